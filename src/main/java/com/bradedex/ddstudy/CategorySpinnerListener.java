/*
 * Turns a category spinner choice into MainActivity.categoryId and starts a BookPageFetchThread
 * for that category. The thread asks for page pageNumber with 10 books a page, using the
 * actionCode this listener was built with, and its reply goes to MainActivity's handler. kemuId is
 * read but never written here.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;
    private final String actionCode;

	CategorySpinnerListener(MainActivity activity, String actionCode) {
		this.activity = activity;
        this.actionCode = actionCode;
    }

    @Override
    public final void onItemSelected(final AdapterView parent, View view,
                                     int position, long id) {
        // Positions 1 to 8 map to the ids 2, 3, 4, 7, 8, 9, 10 and 11, and any other position to
        // 0; for example position 4 gives "7".
        if (position == 1) {
            activity.categoryId = "2";
        } else if (position == 2) {
            activity.categoryId = "3";
        } else if (position == 3) {
            activity.categoryId = "4";
        } else if (position == 4) {
            activity.categoryId = "7";
        } else if (position == 5) {
            activity.categoryId = "8";
        } else if (position == 6) {
            activity.categoryId = "9";
        } else if (position == 7) {
            activity.categoryId = "10";
        } else if (position == 8) {
            activity.categoryId = "11";
        } else {
            activity.categoryId = "0" ;}

        // categoryNames must hold an entry for every position the spinner can report.
        Log.e("spinner2222的点击事件----", position + "\n"
                + activity.categoryNames[position] + "-----" + activity.kemuId);
        // kemuId must not be null. Subject "0" is always sent as the literal "0", and otherwise
        // the stored kemuId is sent; position 0 with subject "0" asks for category "0".
        if (position == 0 && activity.kemuId.equals("0")){
            new BookPageFetchThread(activity, activity.handler, "0", "0", activity.pageNumber + "",
                    "10", actionCode).start();
        } else {
            if (activity.kemuId.equals("0")) {
                new BookPageFetchThread(activity, activity.handler, "0", activity.categoryId + "",
                        activity.pageNumber + "", "10", actionCode).start();
            } else {
                new BookPageFetchThread(activity, activity.handler, activity.kemuId, activity.categoryId + "",
                        activity.pageNumber + "", "10", actionCode).start();
            }
        }

    }

    /**
     * Callback method to be invoked when the selection disappears from this
     * view. The selection can disappear for instance when touch is activated or
     * when the adapter becomes empty.
     *
     * @param parent The AdapterView that now contains no selected item.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

}
