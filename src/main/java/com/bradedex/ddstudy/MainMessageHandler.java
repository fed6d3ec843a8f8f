/*
 * Runs on the thread of its looper and turns the results posted by the activity's background
 * threads into UI changes, choosing a branch by msg.what. The payload differs by code. Message 101
 * reads activity.codeResult rather than msg.obj, list codes carry List objects, and friend, event
 * and self-info codes carry Serializable objects that are forwarded to new activities. Message 136
 * depends on state that an earlier 101 with source type "3" set up: videoResult, cacheFile and the
 * two intents on the activity. Only codes -101, -2, 3001, 3002, 3004, 4001 and codes matched by no
 * branch reach the final loadingProgress dismissal.
 */
package com.bradedex.ddstudy;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bradedex.chapter.SectionLoadThread;
import com.bradedex.ddstudy.friends.EventActivity;
import com.bradedex.ddstudy.friends.FriOwnStateActivity;
import com.bradedex.ddstudy.friends.FriendListActivity;
import com.bradedex.ddstudy.friends.FriendsActivity;
import com.bradedex.ddstudy.model.BooksInformationBean;
import com.bradedex.ddstudy.model.LoginRegBean;
import com.bradedex.ddstudy.model.ShujiBean;
import com.bradedex.ddstudy.model.VideoBean;
import com.bradedex.ddstudy.model.XuanZheBean;
import com.bradedex.ddstudy.player.VideoPlayerActivity;
import com.bradedex.ddstudy.shoppingcar.CartResult;
import com.bradedex.ddstudy.util.AppState;
import com.bradedex.ddstudy.util.ResponseMessage;
import com.bradedex.ddstudy.util.UserSession;
import com.bradedex.ddstudy.view.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.List;

final class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // Hiding the progress bar here covers every code, so branches are not required to hide it
        // themselves, although some do again.
        activity.progressBar.setVisibility(View.GONE);
        String result;
        Intent intent;
        Bundle bundle;
        // Message 101 reads the response already stored in activity.codeResult. Copying it into
        // the static videoResult lets message 136 read the same object later.
        if (msg.what == 101) {
            MainActivity.videoResult = activity.codeResult;
            // A hasVideo value of "0" shows an "under construction" toast and closes the loading
            // dialog; nothing else happens.
            if (MainActivity.videoResult.getHasVideo().equals("0")) {
                Toast.makeText(activity, "视频正在建设中，近期将上线", Toast.LENGTH_SHORT).show();
                if (activity.loadingProgress != null && activity.loadingProgress.isShowing()) {
                    activity.loadingProgress.dismiss();
                }
            } else {
                // A paid video that needs login returns at this point and leaves loadingProgress
                // open. The confirm button of the prompt closes it.
                if (MainActivity.videoResult.getPriceFlag() == 1 && MainActivity.videoResult.getTimeFlag() == 2) {
                    new AlertDialog.Builder(activity).setTitle("请登录").setMessage("该视频是收费视频，请您登录").setPositiveButton("确定", new ConfirmDialogListener(this)).show();
                    return;
                }

                intent = new Intent();
                // The source type picks the destination: "1" opens the video player, "2" the image
                // pager, and "3" loads the lesson info. Any other value does nothing more.
                if (MainActivity.videoResult.getSourceType().equals("1")) {
                    intent.setClass(activity, VideoPlayerActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("videoURL", activity.codeResult);
                    intent.putExtras(bundle);

                    // The video code comes from scanCode when one was scanned. Otherwise it comes
                    // from the chapter at pageIndex, which VideoItemClickListener sets, so
                    // chapterList must contain that index.
                    if (activity.scanCode != null) {
                        intent.putExtra("videoCode", activity.scanCode);
                    } else {
                        intent.putExtra("videoCode", activity.chapterList.get(activity.pageIndex).getMvrn());
                    }

                    // Any exception here, such as an index beyond a stale or empty videoList, is
                    // only printed. The player still starts, just without these two extras.
                    try {
                        // The "bid" extra carries the book's title, not getBid.
                        intent.putExtra("bid", activity.videoList.get(activity.currentPage).getTitle());
                        intent.putExtra("subjectType", activity.videoList.get(activity.currentPage).getSubjectType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    intent.putExtra("vid", MainActivity.videoResult.getVid());
                    intent.putExtra("hasfront", MainActivity.videoResult.getHasFront());
                    activity.startActivity(intent);
                } else if (MainActivity.videoResult.getSourceType().equals("2")) {
                    intent.setClass(activity, ImagePagerActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("videoURL", activity.codeResult);
                    intent.putExtras(bundle);

                    if (activity.scanCode != null) {
                        intent.putExtra("videoCode", activity.scanCode);
                    } else {
                        intent.putExtra("videoCode", activity.chapterList.get(activity.pageIndex).getMvrn());
                    }

                    intent.putExtra("vid", MainActivity.videoResult.getVid());
                    intent.putExtra("hasfront", MainActivity.videoResult.getHasFront());
                    activity.startActivity(intent);
                } else if (MainActivity.videoResult.getSourceType().equals("3")) {
                    // The URL is the data URL plus the gId and the platform. For example, data URL
                    // D and gId "7" give D?cNo=7&pt=android.
                    activity.lessonInfoUrl = MainActivity.videoResult.getDataUrl() + "?cNo=" + MainActivity.videoResult.getGId() + "&pt=" + "android";
                    // The cache file is named after the vid in the external storage root, and
                    // message 136 later checks this same file.
                    activity.cacheFile = new File(Environment.getExternalStorageDirectory(), MainActivity.videoResult.getVid() + ".mp4");
                    activity.lessonLoadingDialog = new LoadingDialog(activity);
                    // lessonInfoUrl, cacheFile and lessonLoadingDialog are all assigned before
                    // loadLessonInfo is called.
                    activity.loadLessonInfo();

                    if (activity.loadingProgress != null && activity.loadingProgress.isShowing()) {
                        activity.loadingProgress.dismiss();
                    }
                }
            }
        } else if (msg.what == 136) {
            // If the file does not exist, no player or service starts; the user only sees a
            // "network slow, retry" toast.
            if (activity.cacheFile.exists()) {
                // try-with-resources closes the stream, and any I/O or intent error below is only
                // printed.
                try (FileInputStream fis = new FileInputStream(activity.cacheFile)) {
                    // Nothing has been read from the stream yet, so available() gives the file
                    // size. For example, a 200000-byte file is below 302400, which restarts the
                    // download service and shows a loading toast, while a 400000-byte file goes to
                    // the player.
                    if (fis.available() < 302400) {
                        activity.startService(activity.downloadServiceIntent);
                        Toast.makeText(activity.getApplicationContext(), "正在加载……", Toast.LENGTH_SHORT).show();
                    } else {
                        // This branch uses VideoPlayActivity, a different class from the
                        // VideoPlayerActivity used for source type "1". It carries the encryption
                        // key and position, the try-look time and the vid.
                        activity.pendingIntent = new Intent(activity, VideoPlayActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("videoURL", activity.codeResult);
                        activity.pendingIntent.putExtras(bundle);
                        activity.pendingIntent.putExtra("enkey", activity.enKey);
                        activity.pendingIntent.putExtra("enPos", activity.enPos);
                        activity.pendingIntent.putExtra("time", MainActivity.videoResult.getTryLookTime());
                        activity.pendingIntent.putExtra("vid", MainActivity.videoResult.getVid());

                        try {
                            activity.pendingIntent.putExtra("bid", activity.videoList.get(activity.currentPage).getTitle());
                            // subjectType and priceflag go on downloadServiceIntent, not on the
                            // player intent.
                            activity.downloadServiceIntent.putExtra("subjectType", activity.videoList.get(activity.currentPage).getSubjectType());
                            Log.e("-0-0", activity.videoList.get(activity.currentPage).getTitle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (activity.scanCode != null) {
                            activity.pendingIntent.putExtra("videoCode", activity.scanCode);
                        } else {
                            activity.pendingIntent.putExtra("videoCode", activity.chapterList.get(activity.pageIndex).getMvrn());
                        }

                        activity.downloadServiceIntent.putExtra("priceflag", MainActivity.videoResult.getPriceFlag());
                        Log.e("传值enkey + enpos", activity.enKey + "\n" + activity.enPos + "\n" + MainActivity.videoResult.getPriceFlag());
                        activity.startActivity(activity.pendingIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("播放微课视频异常------", "-------------");
                Toast.makeText(activity.getApplicationContext(), "网络缓慢，请重试", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 1001) {
            // Flag "1" counts as a successful login; any other flag shows a wrong-credentials
            // toast.
            if ("1".equals(((LoginRegBean) msg.obj).getFlag())) {
                UserSession.getInstance(activity).setUserName(UserSession.getInstance(activity).getUserName());
                UserSession.getInstance(activity).setPassword(UserSession.getInstance(activity).getPassword());
            } else {
                Log.e("login", "not success");
                Toast.makeText(activity, "学号或密码错误", Toast.LENGTH_LONG).show();
            }
        } else {
            if (msg.what == -101) {
                Toast.makeText(activity.getApplicationContext(), "找不到相关视频信息，请重试", Toast.LENGTH_SHORT).show();
            } else {
                if (msg.what == 0) {
                    // Code 0 passes the VideoBean to handleCodeResult and returns, so the loading
                    // dialog stays open.
                    activity.handleCodeResult((VideoBean) msg.obj);
                    return;
                }

                if (msg.what == -2) {
                    // Code -2 shows the map-error string resource and then falls through to the
                    // dismissal.
                    Toast.makeText(activity, activity.getResources().getString(R.string.ddstudy_result_map_error), Toast.LENGTH_LONG).show();
                } else {
                    // For code 2001 the payload is a string. "fail" shows a toast that the
                    // invitation code has already been generated three times. Any other value is
                    // shown as the code in a dialog whose share button opens SendCodeActivity
                    // through ShareCodeListener.
                    if (msg.what == 2001) {
                        result = (String) msg.obj;
                        if ("fail".equals(result)) {
                            Toast.makeText(activity.getApplicationContext(), "邀请码已生成三次", Toast.LENGTH_SHORT).show();
                        } else {
                            new AlertDialog.Builder(activity).setTitle("获取的验证码").setMessage("您的验证码是:" + result).setPositiveButton("知道了", null).setNegativeButton("分享给好友", new ShareCodeListener(this)).show();
                        }

                        return;
                    }

                    // Codes 3001 through 4002 forward msg.obj, which must be Serializable, under a
                    // per-screen bundle key to the matching activity. Only 4002 returns before the
                    // dismissal.
                    if (msg.what == 3001) {
                        intent = new Intent();
                        intent.setClass(activity, FriendsActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("stateInfo", (Serializable) msg.obj);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if (msg.what == 3002) {
                        intent = new Intent();
                        intent.setClass(activity, FriOwnStateActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("msgInfo", (Serializable) msg.obj);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if (msg.what == 3004) {
                        intent = new Intent();
                        intent.setClass(activity, FriendListActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("frilist", (Serializable) msg.obj);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if (msg.what == 4001) {
                        intent = new Intent();
                        intent.setClass(activity, EventActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("eventinfo", (Serializable) msg.obj);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else {
                        if (msg.what == 4002) {
                            intent = new Intent();
                            intent.setClass(activity, SelfInfoActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable("stuinfo", (Serializable) msg.obj);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            return;
                        }

                        // The new list replaces videoList and gets a fresh adapter. AppState.items
                        // then refers to the same list object.
                        if (msg.what == BookPageFetchThread.TYPE_LIST_OK) {
                            activity.videoList = (List<XuanZheBean>) msg.obj;
                            activity.videoAdapter = new VideoChoiceAdapter(activity, activity.videoList, AppState.page);
                            activity.mainList.setAdapter(activity.videoAdapter);
                            activity.progressBar.setVisibility(View.GONE);
                            AppState.items = activity.videoList;
                            return;
                        }

                        if (msg.what == BookPageFetchThread.TYPE_LIST_FAILED) {
                            activity.progressBar.setVisibility(View.GONE);
                            Toast.makeText(activity, "书籍获取失败，请检查网络", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (msg.what == FetchChapterThread.MSG_SUCCESS) {
                            activity.progressBar.setVisibility(View.GONE);

                            // The previous chapter list is emptied before its reference is
                            // replaced. The SectionLoadThread success branch below replaces the
                            // list without emptying it.
                            if (activity.chapterList != null) {
                                activity.chapterList.clear();
                            }

                            activity.chapterList = (List<ShujiBean>) msg.obj;
                            Log.e("视频列表----------", activity.chapterList.toString());
                            activity.chapterAdapter = new ShujiListAdapter(activity, activity.chapterList, AppState.page);
                            activity.gridView.setAdapter(activity.chapterAdapter);
                            return;
                        }

                        if (msg.what == FetchChapterThread.MSG_FAIL) {
                            activity.progressBar.setVisibility(View.GONE);
                            Toast.makeText(activity, "书籍视频获取失败，请检查网络", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (msg.what == BookInfoThread.MSG_BOOKS_OK) {
                            activity.selectedBook = (BooksInformationBean) msg.obj;
                            Log.e("_+_+_+_+__+_+))))", activity.selectedBook.toString());
                            activity.videoTitleTv.setText(activity.selectedBook.getTitle());
                            activity.videoCountTv.setText("视频数量：" + activity.selectedBook.getVideoCount());
                            activity.videoIntroTv.setText(activity.selectedBook.getCont());
                            activity.gradeTv.setText("年级：" + activity.selectedBook.getNj());
                            activity.subjectTv.setText("学科：" + activity.selectedBook.getXk());
                            activity.originalPriceTv.setText("原价：" + activity.selectedBook.getPrice() + "元");
                            activity.discountDateTv.setText("优惠日期:" + activity.selectedBook.getNDate());
                            activity.discountPriceTv.setText("优惠价:" + activity.selectedBook.getNPrice() + "元");

                            // On page 4 imageConfig is swapped for options that use the
                            // shijuantitlephoto drawable for the loading, empty and failed states.
                            // Because the options are stored on the activity, they stay in use for
                            // later books whatever the page.
                            if (AppState.page == 4) {
                                activity.imageConfig = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.shijuantitlephoto).showImageForEmptyUri(R.drawable.shijuantitlephoto).showImageOnFail(R.drawable.shijuantitlephoto).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).considerExifParams(true).build();
                            }

                            activity.imageLoader.displayImage(activity.selectedBook.getPicUrl(), activity.videoPhoto, activity.imageConfig);
                            // AppState.result holds the same instance as selectedBook.
                            AppState.result = activity.selectedBook;
                            return;
                        }

                        if (msg.what == BookInfoThread.MSG_BOOKS_FAILED) {
                            Toast.makeText(activity, "获取书籍信息失败了，请检查您的网络", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (msg.what == 901) {
                            Log.e("RQF_LOGIN", "------执行");
                            // Code 901 wraps the string payload in ResponseMessage and shows its
                            // message text.
                            ResponseMessage message = new ResponseMessage((String) msg.obj);
                            Toast.makeText(activity, message.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Code 903 is consumed with no action, and the loading dialog is left as
                        // is.
                        if (msg.what == 903) {
                            return;
                        }

                        if (msg.what == SectionLoadThread.MSG_SUCCESS) {
                            activity.progressBar.setVisibility(View.GONE);
                            activity.chapterList = (List<ShujiBean>) msg.obj;
                            Log.e("zhangjie--------视频列表----------", activity.chapterList.toString());
                            activity.chapterAdapter = new ShujiListAdapter(activity, activity.chapterList, AppState.page);
                            activity.gridView.setAdapter(activity.chapterAdapter);
                            return;
                        }

                        if (msg.what == SectionLoadThread.MSG_FAILURE) {
                            activity.progressBar.setVisibility(View.GONE);
                            Toast.makeText(activity, "获取信息失败，请检查网络", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (msg.what == 97) {
                            activity.cartResult = (CartResult) msg.obj;
                            // A cart status of "1" means the item was added. Any other status
                            // shows the message returned with the result.
                            if (activity.cartResult.getStatus().equals("1")) {
                                Toast.makeText(activity, "成功添加到购物车", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, activity.cartResult.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            return;
                        }

                        if (msg.what == 98) {
                            Toast.makeText(activity, "添加到购物车失败，请重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }

            // Reached by -101, -2, 3001, 3002, 3004, 4001 and any code no branch matched.
            // loadingProgress must be non-null by then.
            activity.loadingProgress.dismiss();
        }
    }
}
