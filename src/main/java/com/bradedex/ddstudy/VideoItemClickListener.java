/*
 * Tapping a chapter stores its position in pageIndex, shows the loading dialog and requests that
 * chapter's mvrn through GateRequestThread. When no scanCode is set, MainMessageHandler reads
 * chapterList at pageIndex to get the videoCode, so the list must not change before the reply
 * arrives.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.widget.AdapterView;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
   final MainActivity activity;

   VideoItemClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.pageIndex = position;
      this.activity.loadingProgress.show();
      (new GateRequestThread(this.activity.handler, this.activity.chapterList.get(position).getMvrn(), this.activity)).start();
   }
}
