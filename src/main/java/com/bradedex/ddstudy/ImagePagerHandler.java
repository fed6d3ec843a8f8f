package com.bradedex.ddstudy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.RelativeVideoBean;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.player.RecordUploadThread;
import com.bradedex.ddstudy.player.VideoPlayerActivity;
import com.bradedex.ddstudy.view.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * Main-thread dispatcher for ImagePagerActivity that acts on message codes. Code 0 toggles the
 * left panels, 257 stores related items and builds the include views, and 1003 shows
 * recommendations. Code 101 receives the VideoBean and branches on its source type, and 136 starts
 * playback once the downloaded file is large enough. Each code has its own if, so later checks
 * still run after a match. The branches write activity fields such as videoInfo, visitNum and
 * downloadFile that the listeners and later messages read, so 136 depends on downloadFile having
 * been set by a type "3" message 101.
 */
final class ImagePagerHandler extends Handler {
	
	final ImagePagerActivity activity;
	
	ImagePagerHandler(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		//自动播放信息
		if (msg.what == 0) {
			ImagePagerActivity
					.toggleLeftPanels(activity);
		}

		if (msg.what == 257) {
			// msg.obj must be a List of RelativeVideoBean. Recommendations are loaded only when
			// lessonType is neither null nor "0".
			activity.relatedItems = (List<RelativeVideoBean>) msg.obj;
			if (activity.lessonType != null
					&& !activity.lessonType
							.equals("0")) {
				ImagePagerActivity
						.loadRecommendItems(activity);
			}
			activity.initIncludeView();
		}
		if (msg.what == 1003) {
			ImagePagerActivity
					.showRecommendItems(activity);
			Log.e("RELATIVE_GET_SUCCESSED---------",
					"RELATIVE_GET_SUCCESSED--------");
		}
		//数据显示
		if (msg.what == 101) {
			activity.videoInfo = (VideoBean) msg.obj;
			// getSourceType must be non-null. Type "1" hands off to VideoPlayerActivity, "2" shows
			// an image pager and "3" fetches a micro-lesson stream; any other value only updates
			// videoInfo.
			if (activity.videoInfo.getSourceType().equals("1")) {
				ImagePagerActivity.enableTabButtons(activity);
				Intent videoPlayerIntent = new Intent();
				videoPlayerIntent.setClass(
						activity,
						VideoPlayerActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(
						"videoURL",
						activity.videoInfo);
				videoPlayerIntent.putExtras(bundle);
				// The code passed to the player comes from the first recommended item when there
				// is one, and otherwise from the activity's own videoCode.
				if (activity.recommendItems
						.size() > 0) {
					videoPlayerIntent
							.putExtra(
									"videoCode",
									(activity.recommendItems
											.get(0))
											.getOneCode());
				} else {
					videoPlayerIntent
							.putExtra(
									"videoCode",
									activity.videoCode);
				}
				videoPlayerIntent
						.putExtra("vid",
								activity.videoInfo
										.getVid());
				videoPlayerIntent
						.putExtra("hasfront",
								activity.videoInfo
										.getHasFront());
				videoPlayerIntent
						.putExtra("hasBack",
								activity.videoInfo
										.getHasBack());
				activity.startActivity(videoPlayerIntent);
				activity.loadingDialog.dismissDialog();
				// The checks for "2" and "3" below still run on the same bean after finish, but
				// they cannot match.
				activity.finish();
			}

			if (activity.videoInfo.getSourceType().equals("2")) {
				activity.videoInfo = (VideoBean) msg.obj;
				activity.videoId = activity.videoInfo
						.getHid();

				// 获取权限信息
				activity.maxVisitNum = activity.videoInfo
						.getMaxVisitNum();
				activity.visitNum = activity.videoInfo
						.getVisitNum();

				// When visitNum is 0, the limit notice replaces the pages. The loading dialog is
				// dismissed and the upload thread started in both cases.
				if (activity.visitNum == 0) {
					ImagePagerActivity.showVisitLimit(activity, activity.visitNum);
				} else {
					activity.videoFrame
							.setVisibility(View.GONE);
					activity.viewPager
							.setVisibility(View.VISIBLE);
					activity.loadImageList();
					ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(
							activity, activity.getSupportFragmentManager(),
							activity.pageUrls);
					activity.viewPager
							.setAdapter(pagerAdapter);
				}
				activity.loadingDialog.dismissDialog();
				activity.mediaType = activity.videoInfo
						.getHasFront();

				// 向后台记录视频数据
				new RecordUploadThread(activity,
						activity.videoId, 1).start();
			}

			if (activity.videoInfo.getSourceType().equals("3")) {
				// 3 微课类型
				ImagePagerActivity.enableTabButtons(activity);
				Log.e("dsfdgjkhdfkjvxvn",
						activity.videoInfo
								.toString());
				// For example, a dataUrl of /v with gId 7 gives /v?cNo=7&pt=android.
				activity.remoteUrl = activity.videoInfo
						.getDataUrl()
						+ "?cNo="
						+ activity.videoInfo.getGId()
						+ "&pt=android";

				// The target is <vid>.mp4 in the external storage root; message 136 later checks
				// this same file.
				activity.downloadFile = new File(
						Environment
								.getExternalStorageDirectory(),
						activity.videoInfo.getVid() + ".mp4");
				// A new videoLoadingDialog is created here; ImagePagerDelayedMessageRunnable later
				// dismisses it.
				activity.videoLoadingDialog = new LoadingDialog(
						activity);
				activity.fetchData();
				activity.loadingDialog.dismissDialog();
				if (activity.progressDialog != null
						&& activity.progressDialog
								.isShowing()) {
					activity.progressDialog
							.dismiss();
				}
			}
		}
		if (msg.what == 136) {
			// If the file does not exist yet, the message is ignored.
			if (activity.downloadFile.exists()) {
				try {
					FileInputStream fileInputStream = new FileInputStream(
							activity.downloadFile);
					// available() on a fresh stream serves as the file size. Below 330000 bytes
					// the play service is restarted and the method returns, so 200000 returns
					// early while 400000 goes on to play. If opening the file throws, the error is
					// printed and playback still starts.
					if (fileInputStream
							.available() < 330000) {
						// 文件还太小时重新启动服务
						activity.startService(activity.playIntent);
						Toast.makeText(
								activity.getApplicationContext(),
								"正在加载……", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Passes the enkey and enPos strings that ImagePagerParseCallback stored on the
				// activity. This activity is not finished here.
				Intent intent = new Intent(
						activity,
						VideoPlayActivity.class);

				intent.putExtra("videoURL", activity.videoInfo);
				intent.putExtra("time", activity.videoInfo.getTryLookTime());
				intent.putExtra("vid", activity.videoInfo.getVid());
				intent.putExtra("videoCode", activity.videoCode);
				intent.putExtra("enkey",
						activity.enkeyText);
				intent.putExtra("enPos",
						activity.enPosText);
				Log.e("传值enkey + enpos",
						activity.enkeyText
								+ "\n"
								+ activity.enPosText);
				activity.startActivity(intent);
			}
		}
	}
}
