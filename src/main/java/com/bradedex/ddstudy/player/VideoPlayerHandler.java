/*
 * Main-thread message dispatcher for the video player screen, acting on the fields of the activity
 * it holds. Message 0 is a tick that runs every 100 ms until progressStopped is set. Each tick
 * syncs the seek bar, elapsed time, watch-record uploads, the paywall pause and the bottom-button
 * highlight with the current position. Message 101 takes a VideoBean and, by its source type,
 * plays it here, opens the image pager, or prepares a lesson that message 136 opens once the
 * cached file is big enough. Other codes hide the controller, seek and play, show pay results and
 * prices, and list related videos.
 */
package com.bradedex.ddstudy.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bradedex.ddstudy.ImagePagerActivity;
import com.bradedex.ddstudy.R;
import com.bradedex.ddstudy.VideoPlayActivity;
import com.bradedex.ddstudy.util.Endpoints;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.util.ResponseMessage;
import com.bradedex.ddstudy.view.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

final class VideoPlayerHandler extends Handler {

	final VideoPlayerActivity activity;

	VideoPlayerHandler(VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int curmsc;
		int min;
		int sec;

		switch (msg.what) {
		case 0:
			// Positions are in milliseconds, the same unit as the seek bar max set when the video
			// was prepared.
			curmsc = this.activity.videoView.getCurrentPosition();
			this.activity.seekBar.setProgress(curmsc);
			// Record points 2 and 3 are compared in whole seconds, so point2 = 30 matches any
			// position from 30000 to 30999 ms. Each pending flag is cleared as its thread starts,
			// so an upload fires once per arming. A point of 0 disables it, and a position of
			// exactly 1000 ms is skipped.
			if (this.activity.recordProgress && curmsc != 1000) {
				if (curmsc / 1000 == this.activity.videoInfo.getPoint2()
						&& this.activity.secondRecordPending
						&& this.activity.videoInfo.getPoint2() != 0) {
					new RecordUploadThread(this.activity,
							this.activity.hid,
							2).start();
					this.activity.secondRecordPending = false;
				} else if (curmsc / 1000 == this.activity.videoInfo.getPoint3()
						&& this.activity.thirdRecordPending
						&& this.activity.videoInfo.getPoint3() != 0) {
					new RecordUploadThread(this.activity,
							this.activity.hid,
							3).start();
					this.activity.thirdRecordPending = false;
				}
			}
			// Any movement since the last tick sets progressChanged and clears controlBarHidden.
			// The check below then removes the spinner once playback really advances.
			if (this.activity.lastPosition != curmsc) {
				this.activity.controlBarHidden = false;
				this.activity.progressChanged = true;
			}
			this.activity.lastPosition = curmsc;
			// Buffer percentage is scaled to the seek bar range: 40% of a 600000 ms max gives
			// 240000. Local files show no buffer band.
			if (this.activity.videoIsUrl) {
				this.activity.seekBar
						.setSecondaryProgress(this.activity.videoView
								.getBufferPercentage()
								* this.activity.seekBar.getMax() / 100);
			} else {
				this.activity.seekBar.setSecondaryProgress(0);
			}
			// Same split as the duration label: 125400 ms becomes 125 s, shown as 00:02:05.
			int totalSec = curmsc / 1000;
			min = totalSec / 60;
			int hour = min / 60;
			sec = totalSec % 60;
			min = min % 60;
			this.activity.playedText.setText(String.format("%02d:%02d:%02d",
					hour, min, sec));
			if (this.activity.progressChanged
					&& !this.activity.controlBarHidden) {
				this.activity.hideProgressBar();
			}
			// A paid video (priceFlag 1) that has reached point2 keeps playing only when timeFlag
			// is 0. With timeFlag 2 it asks for login, and otherwise it shows the pay tip unless
			// the video was bought. Any nonzero flag pauses playback. It is checked while playing,
			// so the paused gate does not prompt again on every tick.
			if (this.activity.videoInfo.getPoint2() != -1
					&& this.activity.videoInfo.getPoint2() <= totalSec
					&& this.activity.videoInfo.getPriceFlag() == 1
					&& this.activity.videoView.isPlaying()) {
				if (this.activity.videoInfo.getTimeFlag() != 0) {
					if (this.activity.videoInfo.getTimeFlag() == 2) {
						Log.e("mytest", "!!!!!!");

						new AlertDialog.Builder(this.activity)
								.setTitle("请登录")
								.setMessage("付费视频，请登录后观看")
								.setPositiveButton("确定",
										new FinishDialogClickListener(this))
								.show();
					} else {
						if (this.activity.videoInfo.getTimeFlag() != 1) {
							this.activity.videoInfo.getTimeFlag();
						}
						if (this.activity.hasPurchased) {
							this.activity.payPhase1View
									.setVisibility(View.GONE);
						} else {
							this.activity.payPhase1View
									.setVisibility(View.VISIBLE);
						}
					}
					// Setting paused here makes the next long press resume playback. Controls stay
					// disabled until a pay result (901 or 902) enables them again.
					this.activity.playPauseButton
							.setImageResource(R.drawable.play);
					this.activity.paused = true;
					this.activity.disableControls();
					this.activity.videoView.pause();
				}
			}
			// The highlight shows the latest stage reached, checked from the end backwards, and a
			// point of -1 is skipped. Example: duration 300, point2 90, point3 200. Second 150
			// selects 2, and second 298 selects 4 because 300 - 3 <= 298.
			if (this.activity.durationSeconds - 3 <= totalSec) {
				this.activity.highlightBottomButton(4);
			} else if (this.activity.videoInfo.getPoint3() != -1
					&& this.activity.videoInfo.getPoint3() <= totalSec) {
				this.activity.highlightBottomButton(3);

			} else if (this.activity.videoInfo.getPoint2() != -1
					&& this.activity.videoInfo.getPoint2() <= totalSec) {
				this.activity.highlightBottomButton(2);
			} else if (this.activity.videoInfo.getPoint1() != -1
					&& this.activity.videoInfo.getPoint1() <= totalSec) {
				this.activity.highlightBottomButton(1);
			}

			// While playing with more than 2 seconds left, the face comment and video container
			// are kept hidden; in the last 2 seconds they are left as they are.
			if (this.activity.videoView.isPlaying()
					&& this.activity.durationSeconds - 2 > totalSec) {
				this.activity.hideFaceComment();
				this.activity.videoContainer.setVisibility(View.GONE);
			}

			// keep polling the playback position until stopped
			if (!this.activity.progressStopped) {
				sendEmptyMessageDelayed(0, 100);
			}
			break;
		case 1:
			this.activity.hideController();
			break;
		case 2:
			// msg.obj holds a position in seconds as anything whose string form is an integer, and
			// it is converted to ms for seekTo. A non-numeric value makes parseInt throw
			// NumberFormatException.
			this.activity.videoView.seekTo(Integer.parseInt(String
					.valueOf(msg.obj)) * 1000);
			this.activity.hideProgressBar();
			this.activity.videoView.start();
			break;
		case 101:
			// sourceType "1" plays in place, "2" hands off to the image pager and closes this
			// screen, and "3" loads the micro-lesson's play info (message 136 then opens it).
			if (((VideoBean) msg.obj).getSourceType().equals("1")) {
				this.activity.videoInfo = ((VideoBean) msg.obj);
				this.activity.hid = this.activity.videoInfo.getHid();
				this.activity.maxVisitNum = this.activity.videoInfo
						.getMaxVisitNum();
				int visitNum = this.activity.videoInfo.getVisitNum();
				this.activity.visitNum = visitNum;

				// A visitNum of 0 shows the guest limit dialog instead of loading the video. The
				// bottom buttons are set up and the loading dialog dismissed either way.
				if (visitNum == 0) {
					this.activity.showGuestLimitDialog(
							this.activity.maxVisitNum,
							visitNum);
				} else {
					this.activity.videoView.setVisibility(View.VISIBLE);
					this.activity.videoView.setVideoPath(((VideoBean) msg.obj)
							.getUrl());
				}
				this.activity.setupBottomButtons(
						(VideoBean) msg.obj);
				this.activity.loadingDialog.dismissDialog();

				// The first watch record is uploaded as soon as the video info arrives, before
				// playback starts.
				this.activity.firstRecordPending = true;
				if (this.activity.firstRecordPending) {
					new RecordUploadThread(this.activity,
							this.activity.hid,
							1).start();
					this.activity.firstRecordPending = false;
				}
				if (this.activity.includeLeft1 != null
						&& this.activity.includeLeft2 != null) {
					RelativeLayout layout = this.activity.includeRelativeVideo;
				}
				// All four pending flags are re-armed, so the tick can upload records 2 and 3 for
				// this video even after an earlier video cleared them.
				this.activity.firstRecordPending = true;
				this.activity.secondRecordPending = true;
				this.activity.thirdRecordPending = true;
				this.activity.finalRecordPending = true;
			} else if (((VideoBean) msg.obj).getSourceType().equals("2")) {
				Intent intent = new Intent();
				intent.setClass(this.activity, ImagePagerActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("videoURL", (VideoBean) msg.obj);
				intent.putExtras(bundle);
				// The code under mvrn in the message's data bundle is passed on as videoCode.
				intent.putExtra("videoCode", msg.getData().getString("mvrn"));
				intent.putExtra("vid", ((VideoBean) msg.obj).getVid());
				intent.putExtra("hasfront", ((VideoBean) msg.obj).getHasFront());

				this.activity.startActivity(intent);
				this.activity.loadingDialog.dismissDialog();
				this.activity.finish();
			} else if (((VideoBean) msg.obj).getSourceType().equals("3")) {
				this.activity.lessonInfo = (VideoBean) msg.obj;
				this.activity.lessonCode = msg.getData().getString("mvrn");
				// Example: a dataUrl of /lesson and gId 7 give /lesson?cNo=7&pt=android.
				this.activity.requestUrl = (((VideoBean) msg.obj)
						.getDataUrl()
						+ "?cNo="
						+ ((VideoBean) msg.obj).getGId() + "&pt=android");

				// MyService saves the download as <Endpoints.vid>.mp4
				Endpoints.vid = ((VideoBean) msg.obj).getVid();
				// This is the file message 136 checks before opening the lesson.
				this.activity.cacheFile = new File(
						Environment.getExternalStorageDirectory(),
						Endpoints.vid + ".mp4");
				this.activity.loadingDialog = new LoadingDialog(this.activity);
				this.activity.loadLessonInfo();
				this.activity.loadingDialog.dismissDialog();
				if (this.activity.progressDialog != null
						&& this.activity.progressDialog.isShowing()) {
					this.activity.progressDialog.dismiss();
				}
			}
			// Runs for every 101 message whatever the source type, including after finish in the
			// "2" branch.
			this.activity.markRelatedLoaded();
			Log.e("相关视频 点击----------", msg.obj.toString());
			break;
		case 291:
			this.activity.toggleLeftBars();
			break;
		case 901:
		case 902:
			Log.e("RQF_LOGIN", "------执行");
			// Both pay-result codes share one path: a toast shows the response text, the pay panel
			// moves from phase 2 to phase 3, and the controls disabled by the paywall pause come
			// back.
			ResponseMessage response = new ResponseMessage((String) msg.obj);
			Toast.makeText(this.activity, response.getResultMessage(),
					Toast.LENGTH_SHORT).show();
			this.activity.payPhase2View.setVisibility(View.GONE);
			this.activity.payPhase3View.setVisibility(View.VISIBLE);
			this.activity.hideProgressBar();
			this.activity.enableControls();
			this.activity.updatePayTag();
			break;
		case 903:
			// The price shown depends on the user type. Type 0 pays the rating as is, and type 1
			// pays rating × price / 100, so rating 50 at price 80 gives 40.0. Type 2 subtracts
			// price as an amount and floors a negative result at 0.01, so rating 30 and price 50
			// give 0.01, while exactly zero stays 0.0. Other types or a null userInfo leave the
			// text unchanged.
			if (this.activity.userInfo != null
					&& this.activity.userInfo.getType() == 0) {
				this.activity.actualPriceText.setText("实付价："
						+ this.activity.orderInfo.getRating() + "元");
			}
			if (this.activity.userInfo != null
					&& this.activity.userInfo.getType() == 1) {
				this.activity.payAmount = this.activity.orderInfo.getRating() * this.activity.userInfo
						.getPrice() / 100.0F;
				this.activity.actualPriceText.setText("实付价：" + this.activity.payAmount
						+ "元");

			}
			if (this.activity.userInfo != null
					&& this.activity.userInfo.getType() == 2) {
				this.activity.payAmount = this.activity.orderInfo.getRating()
						- this.activity.userInfo.getPrice();
				if (this.activity.payAmount < 0) {
					this.activity.payAmount = 0.01F;
					this.activity.actualPriceText.setText("实付价："
							+ this.activity.payAmount + "元");

				} else {
					this.activity.actualPriceText.setText("实付价："
							+ this.activity.payAmount + "元");
				}

			}
			if (this.activity.userInfo != null) {
				Log.e("支付完----", this.activity.userInfo.getPrice() + "");
			}
			break;
		case 1013:
			this.activity.hideFaceComment();
			break;
		case 1001:
			// Reposts 1001 to uiHandler after 10 seconds; if uiHandler is this handler, the
			// message keeps repeating.
			this.activity.uiHandler.sendEmptyMessageDelayed(1001, 10000);
			break;
		case 1002:
			VideoPlayerActivity.logDebug("相关视频解析错误");
			break;
		case 1003:
			this.activity.showRelatedVideos();
			break;
		case 1004:
			VideoPlayerActivity.logDebug("相关信息获取错误");
			break;
		default:
			break;
		}

		// Codes 136 and 257 reach here through the switch's default branch.
		if (msg.what == 136) {
			// A missing cache file does nothing. Calling available() on a freshly opened stream
			// serves as the file size. Below 330,000 bytes, the download service starts, a toast
			// shows and the method returns. A read failure is only logged, and the lesson still
			// opens.
			if (this.activity.cacheFile.exists()) {
				try {
					FileInputStream fis = new FileInputStream(
							this.activity.cacheFile);
					int size = fis.available();
					fis.close();
					if (size < 330 * 1000) {
						this.activity.startService(this.activity.serviceIntent);
						Toast.makeText(this.activity.getApplicationContext(),
								"正在加载……", Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(this.activity, VideoPlayActivity.class);
				intent.putExtra("videoURL", this.activity.lessonInfo);
				intent.putExtra("time", this.activity.lessonInfo.getTryLookTime());
				intent.putExtra("vid", this.activity.lessonInfo.getVid());
				intent.putExtra("videoCode", this.activity.lessonCode);
				// The activity's enKey and enPos are passed through unchanged to the lesson
				// player.
				intent.putExtra("enkey", this.activity.enKey);
				intent.putExtra("enPos", this.activity.enPos);
				Log.e("传值enkey + enpos", this.activity.enKey + "\n"
						+ this.activity.enPos);

				this.activity.startActivity(intent);
			}
		}
		if (msg.what == 257) {
			// msg.obj must be a List; it replaces relatedList before the end-of-video
			// recommendations are shown.
			this.activity.relatedList = (List) msg.obj;
			Log.e("showpageinfo----\t", this.activity.relatedList.toString());
			this.activity.showEndRecommendations();

		}
		super.handleMessage(msg);
	}

}
