/*
 * Main-thread Handler that drives the activity's pay, playback and related-video screens from
 * message codes posted by worker threads and runnables. A switch handles pricing (903), payment
 * results (901, 902) and related-list outcomes (1003, 1002, 1004). Separate if blocks then handle
 * the 101 video-info result, dialog dismissal (137), a missing video (-101), the two
 * PlaybackTicker stops (18, 19) and the delayed start (136). All state lives in VideoPlayActivity
 * fields, so later branches depend on earlier ones: 136 needs the files and loadingView set by 101
 * source type 3, and the key texts and playIntent set by VideoParseCallback.
 */
package com.bradedex.ddstudy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.player.VideoPlayerActivity;
import com.bradedex.ddstudy.util.ResponseMessage;
import com.bradedex.ddstudy.view.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class PlayerMessageHandler extends Handler {

				final VideoPlayActivity activity;

				PlayerMessageHandler(VideoPlayActivity activity) {
					this.activity = activity;
				}

				@Override
				public void handleMessage(Message message) {
					switch (message.what) {
					// Type 1 takes a percent: price 20 with value 80 gives 16. Type 2 subtracts.
					// Type 0 restores the list price. With a null cardCheck the price is left
					// unchanged.
					case 903:
						if (activity.cardCheck != null
								&& activity.cardCheck.getType() == 1) {
							activity.price = activity.payInfo.getRating()
									* activity.cardCheck.getPrice()
									/ 100;
						}
						if (activity.cardCheck != null
								&& activity.cardCheck.getType() == 2) {
							activity.price = activity.payInfo.getRating()
									- activity.cardCheck.getPrice();
							// The floor stops a discount at least as large as the rating from
							// producing zero or a negative charge: rating 20 minus 25 gives 0.01.
							if (activity.price <= 0) {
								activity.price = 0.01f;
							}
						}
						if (activity.cardCheck != null
								&& activity.cardCheck.getType() == 0) {
							activity.price = activity
									.payInfo.getRating();
						}

						// Runs for every 903 message, so the label always shows the current price,
						// even when no card type matched.
						activity.actualPriceView.setText(new StringBuilder(
								String.valueOf(activity.price)).append("元")
								.toString());

						break;

					case 901:
					case 902:
						// Restarts the one-second PlaybackTicker, which the 18 and 19 branches
						// remove.
						activity.handler.postDelayed(activity.playbackTicker, 1000);
						Log.e("RQF_LOGIN", "------执行");

						// message.obj must be the raw response String here. ResponseMessage turns
						// it into the toast text.
						ResponseMessage respMsg = new ResponseMessage(
								(String) message.obj);
						Toast.makeText(activity, respMsg.getMessage(),
								Toast.LENGTH_SHORT).show();

						// Hides the card step and shows the final pay view before calling
						// playVideo.
						activity.payPhase2View.setVisibility(View.GONE);
						activity.payPhase3View.setVisibility(View.VISIBLE);
						// 播放
						VideoPlayActivity.playVideo(activity);
						break;

					case 1003:
						// 1003 comes from VideoListLoader after it has already stored videoList on
						// the activity, so bindRelatedVideos can read it from there.
						activity.videoRelativeView.setVisibility(View.VISIBLE);
						VideoPlayActivity.bindRelatedVideos(activity);
						break;

					case 1002:
						Toast.makeText(activity, "请检查网络...",
								Toast.LENGTH_LONG).show();
						break;
					case 1004:
						Toast.makeText(activity, "视频不存在...",
								Toast.LENGTH_LONG).show();
						break;
					}

					// 101 carries a VideoBean in obj, and its sourceType picks the route. Type 1
					// opens VideoPlayerActivity and type 2 opens ImagePagerActivity, both
					// finishing this activity; type 3 stays here to download.
					if (message.what == 101) {
						activity.videoInfo = (VideoBean) message.obj;
						if (activity.videoInfo.getSourceType().equals("1")) {
							Intent intent = new Intent();
							intent.setClass(activity, VideoPlayerActivity.class);
							Bundle bundle = new Bundle();
							// The whole bean travels as a Serializable extra under videoURL, with
							// videoCode and vid added as separate extras.
							bundle.putSerializable("videoURL", activity.videoInfo);
							intent.putExtras(bundle);
							// All three branches put the same value. selectedIndex must be a valid
							// index into videoList.
							if (activity.videoList.size() > 1) {
								if (activity.videoList.get(activity.selectedIndex)
										.getOneCode().equals("null")) {
									intent.putExtra("videoCode", activity.videoList
											.get(activity.selectedIndex).getOneCode());
								} else {
									intent.putExtra("videoCode", activity.videoList
											.get(activity.selectedIndex).getOneCode());
								}
							} else {
								intent.putExtra("videoCode", activity.videoList
										.get(activity.selectedIndex).getOneCode());
							}
							intent.putExtra("vid", activity.videoInfo.getVid());
							activity.startActivity(intent);
							activity.finish();
						}
						if (activity.videoInfo.getSourceType().equals("2")) {
							Intent intent = new Intent();
							intent.setClass(activity, ImagePagerActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("videoURL", activity.videoInfo);
							intent.putExtras(bundle);
							intent.putExtra("videoCode", activity.videoList
									.get(activity.selectedIndex).getOneCode());
							intent.putExtra("vid", activity.videoInfo.getVid());
							activity.startActivity(intent);
							activity.finish();
						}
						if (activity.videoInfo.getSourceType().equals("3")) {
							Log.e("videoinfo.tostrign", activity.videoInfo.toString());
							activity.maxVisitNum = activity.videoInfo.getMaxVisitNum();// 免费次数
							activity.visitNum = activity.videoInfo.getVisitNum();// 看过次数
							// A visitNum of 0 goes to the limit dialog instead of downloading. Any
							// other count, including a negative one, sets up the download.
							if (activity.visitNum == 0) {
								Log.e("+++++++++++",
										"++++++++++++++111111111111111111111111");
								VideoPlayActivity.requestLimitDialog(this.activity, activity.visitNum);
							} else {
								Log.e("+++++++++++",
										"++++++++++++++2222222222222222222222222");

								// Builds the download address as the data URL plus ?cNo=, the GId
								// value, then &pt=android.
								activity.videoUrl = (activity.videoInfo
										.getDataUrl()
										+ "?cNo="
										+ activity.videoInfo.getGId() + "&pt=android");
								// downloadFile and videoFile name the same path, vid plus .mp4 on
								// external storage. The 136 branch checks size through
								// downloadFile and decrypts from videoFile.
								activity.downloadFile = new File(
										Environment.getExternalStorageDirectory(),
										activity.videoInfo.getVid() + ".mp4");
								// The 136 branch dismisses loadingView without a null check, so it
								// must be created here before that message arrives.
								activity.loadingView = new LoadingDialog(activity);
								activity.downloadVideo();
								activity.videoFile = new File(
										Environment.getExternalStorageDirectory(),
										activity.videoInfo.getVid() + ".mp4");
								// tempFile has one fixed name, so every video shares the same
								// decrypted output path.
								activity.tempFile = new File(
										Environment.getExternalStorageDirectory(),
										"sssa.mp4");
								Log.e("file1, file2\t", activity.downloadFile + ";"
										+ activity.videoFile + ";" + activity.tempFile);

							}
							// This dismissal runs on both visitNum paths of source type 3. Types 1
							// and 2 finish the activity instead.
							if (activity.progressDialog != null
									&& activity.progressDialog.isShowing()) {
								activity.progressDialog.dismiss();

							}

						}
					}
					// 137 only closes whichever loading dialogs exist; each one is null-checked.
					if (message.what == 137) {

						if (activity.loadingView != null)
							activity.loadingView.dismissDialog();
						if (activity.progressDialog != null
								&& activity.progressDialog.isShowing()) {
							activity.progressDialog.dismiss();

						}
					}

					if (message.what == -101) {
						Toast.makeText(activity, "该视频不存在", Toast.LENGTH_SHORT).show();
					}
					// 18 means PlaybackTicker passed the trial limit. Removing the ticker stops it
					// from sending 18 again every second while the pay view is shown.
					if (message.what == 18) {
						activity.handler
								.removeCallbacks(activity.playbackTicker);
						Log.e("vk shiping 停止----", activity.playPosition + "");
						activity.payPhase1View
								.setVisibility(View.VISIBLE);

					}
					// 19 stops the ticker and hides the pay view, leaving playback running.
					if (message.what == 19) {
						activity.handler
								.removeCallbacks(activity.playbackTicker);
						Log.e("vk shiping 停止----", activity.playPosition + "");
						activity.payPhase1View.setVisibility(View.GONE);
					}
					// 136 arrives from DelayedPlayRunnable after VideoParseCallback has stored
					// enkeyText, enPosText and playIntent. parseInt throws NumberFormatException
					// if either text is not a decimal integer.
					if (message.what == 136) {

						Log.e("0x88--------", "执行_+_+_+_+_+_+_");
						activity.videoRelativeView.setVisibility(View.GONE);

						// encByte is taken from enkey; encKey is then reused for enPos
						activity.encKey = Integer.parseInt(activity.enkeyText);

						// The cast keeps only the low 8 bits: an enkey of 300 gives an encByte of
						// 44.
						activity.encByte = (byte) activity.encKey;
						activity.videoCode = activity.playIntent.getStringExtra("videoCode");

						activity.encKey = Integer.parseInt(activity.enPosText);
						activity.fromMark = activity.playIntent.getStringExtra("mark");
						// Here decryption runs on the main thread, unlike in DecryptVideoTask and
						// RetryPlaybackTask. An IOException is only logged, and playback still
						// starts.
						try {
							VideoPlayActivity.decryptFile(activity.videoFile, activity.tempFile,
									activity.encByte, activity.encKey);

						} catch (IOException e) {
							e.printStackTrace();
						}

						activity.videoView.start();
						activity.loadingView.dismissDialog();
						activity.setListener();
						// When the downloaded file exists but available() reports fewer than
						// 330000 bytes, playIntent is started again as a service and a loading
						// toast is shown.
						if (activity.downloadFile.exists()) {
							try {

								FileInputStream fis = new FileInputStream(
										activity.downloadFile);
								if (fis.available() < 330000) {
									activity.startService(activity.playIntent);
									Toast.makeText(activity.getApplicationContext(),
											"正在加载……",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				}
			}
