/*
 * Stores the tapped row as pageIndex, shows the loading progress, then starts a GateRequestThread
 * for that row's mvrn, whose reply goes to MainActivity's handler.
 */
package com.bradedex.ddstudy;

import android.view.View;
import android.widget.AdapterView;

import com.bradedex.ddstudy.model.ShujiBean;

final class BookVideoClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

	BookVideoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
                                  int position, long id) {
        activity.pageIndex = position;
        activity.loadingProgress.show();
        // Each chapterList entry must be a ShujiBean, and position indexes chapterList directly,
        // so the list must be in the same order as the rows shown.
        new GateRequestThread(activity.handler,
                ((ShujiBean) activity.chapterList.get(position)).getMvrn(), activity).start();
    }
}
