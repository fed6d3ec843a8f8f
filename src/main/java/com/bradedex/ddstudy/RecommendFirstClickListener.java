/*
 * On click, starts a VideoListFetchThread with the oneCode of the first related or first
 * recommended item, then dismisses the activity's loading dialog. The related list is used only
 * when its first entry has bid "-1". Otherwise the recommended list is used, and if that list is
 * empty a toast appears instead.
 */
package com.bradedex.ddstudy;

import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.bradedex.ddstudy.player.VideoListFetchThread;

final class RecommendFirstClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;
	
	RecommendFirstClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		Log.e("我被点击---------", "---------");
		
		//无关联可学，仅推荐视频
		if((activity.relatedItems!=null)&&(activity.relatedItems.size()>0)&&(activity.relatedItems.get(0).getBid()!=null)&&activity.relatedItems.get(0).getBid().equals("-1")){
			// Only the first item's oneCode is passed on.
			if(activity.relatedItems.size()>0){
				new VideoListFetchThread(activity.handler,activity.relatedItems.get(0).getOneCode(),activity.videoCode,activity).start();
				activity.loadingDialog.dismissDialog();
			}else{
				Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
			}
			
			
		}
		
		//有关联可学
		else{
			// Only the size of recommendItems is checked here, so the list must be non-null when
			// the click arrives.
			if(activity.recommendItems.size()>0){
				new VideoListFetchThread(activity.handler, activity.recommendItems.get(0).getOneCode(),activity.videoCode,activity).start();
				activity.loadingDialog.dismissDialog();
			}else{
				Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
}
