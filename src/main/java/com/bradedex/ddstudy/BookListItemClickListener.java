/*
 * Handles a tap on a book in the main list. It hides the list-screen controls, shows the detail
 * layout and back button, and records the tapped position. It then starts two background threads
 * that report through activity.handler: BookInfoThread for the book details and FetchChapterThread
 * for its chapters. MainMessageHandler receives their results as messages and hides the progress
 * bar shown at the end here.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bradedex.ddstudy.model.XuanZheBean;
import com.bradedex.ddstudy.util.AppState;

final class BookListItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    BookListItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.mainList.setVisibility(View.GONE);
        activity.spinnerLayout.setVisibility(View.GONE);
        activity.homeButton.setVisibility(View.GONE);
        activity.helpButton.setVisibility(View.GONE);
        activity.activateButton.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.VISIBLE);
        activity.detailLayout.setVisibility(View.VISIBLE);
        // MainMessageHandler later uses currentPage as the index into videoList to attach the
        // book's title and subject type to player intents. AppState.count holds a copy of it.
        activity.currentPage = arg2;
        Log.e("bookList---------", (new StringBuilder(String.valueOf(activity.videoList.toString()))).append("\n").append(arg2).toString());
        (new BookInfoThread(this.activity, this.activity.handler, this.activity.videoList.get(arg2).getBid())).start();
        AppState.count = this.activity.currentPage;
        // The null check runs first, so equals is never called on a null subject type. Subject
        // type "3" shows the all-chapters label and requests chapters with the fixed arguments
        // "1", "1" and the subject type. Any other type, including null, requests chapters with
        // currentPageNo and "10", and hides the label.
        if (activity.videoList.get(arg2).getSubjectType() != null && ((XuanZheBean) this.activity.videoList.get(arg2)).getSubjectType().equals("3")) {
            this.activity.allChaptersTv.setVisibility(View.VISIBLE);
            (new FetchChapterThread(this.activity.videoList.get(arg2).getBid(), "1", "1", this.activity.videoList.get(arg2).getSubjectType(), this.activity, this.activity.handler)).start();
        } else {
            (new FetchChapterThread(this.activity, this.activity.handler, this.activity.videoList.get(arg2).getBid(), (new StringBuilder(String.valueOf(this.activity.currentPageNo))).toString(), "10", "")).start();
            this.activity.allChaptersTv.setVisibility(View.GONE);
        }

        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
