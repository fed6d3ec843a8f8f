/*
 * Keeps an image pager's position text and four level buttons in step with the selected page, and
 * starts a RecordUploadThread that reports the level of each newly selected page. Pages are
 * grouped in order by the activity's level1Count, level2Count and level3Count, so onPageSelected
 * maps an index to level 1, 2, 3 or, past all three, 4.
 */
package com.bradedex.ddstudy;

import android.support.v4.view.ViewPager;
import android.util.Log;
import com.bradedex.ddstudy.player.RecordUploadThread;

final class ImagePagerPageListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;
	ImagePagerPageListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public final void onPageSelected(int index) {
		// Passes index + 1 and the adapter's page count to the viewpager_indicator format, so
		// index 0 of 12 pages gives 1 and 12.
		String text = activity.getString(R.string.viewpager_indicator,
				index + 1,
				activity.viewPager.getAdapter().getCount());
		activity.indicator.setText(text);
		
		Log.e("imageActivity--------", index+"");
		
		// The bounds are cumulative: with counts 3, 2 and 4, indexes 0-2 are level 1, 3-4 level 2,
		// 5-8 level 3 and 9 upward level 4.
		if(index<activity.level1Count){
			
			activity.videoBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn1_now));
			activity.videoBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn2));
			activity.videoBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn3));
			activity.videoBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn4));
			
			// A new thread starts on every selection, so paging back and forth repeats the report
			// for the same level.
			new RecordUploadThread(activity, activity.videoId, 1).start();
		}
		else if(index>=activity.level1Count&&index<activity.level1Count+activity.level2Count){
			
			activity.videoBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn1));
			activity.videoBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn2_now));
			activity.videoBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn3));
			activity.videoBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn4));
			new RecordUploadThread(activity, activity.videoId, 2).start();
		}
		else if(index>=activity.level1Count+activity.level2Count&&index<activity.level1Count+activity.level2Count+activity.level3Count){
			
			activity.videoBtn1.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn1));
			activity.videoBtn2.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn2));
			activity.videoBtn3.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn3_now));
			activity.videoBtn4.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_btm_btn4));
			new RecordUploadThread(activity, activity.videoId, 3).start();
		}
		else{
			// Level 4 changes no button image, so the buttons keep whatever the previous selection
			// set.
			new RecordUploadThread(activity, activity.videoId, 4).start();
		}
		
	}
}
