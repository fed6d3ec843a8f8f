/*
 * Main-thread handler for PersonalActivity that turns worker-thread messages into UI changes,
 * keyed on msg.what. It sets the circular head photo after a download, shows a notice when there
 * are no more orders, and reports the outcome of a password change. It reads and writes activity
 * fields directly (progressDialog, headPhotoView, picDir, picFileName), so those must be set
 * before the matching message arrives.
 */
package com.bradedex.ddstudy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bradedex.ddstudy.password.ChangePasswordThread;
import com.bradedex.ddstudy.shoppingcar.CartResult;
import com.bradedex.ddstudy.download.FileSaver;

final class PersonalHandler extends Handler {
    final PersonalActivity activity;

	PersonalHandler(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
        // For what 256 the progress dialog is closed first; arg1 == 1 means the photo file exists
        // under storageRoot/picDir/picFileName, and any other value falls back to the bundled
        // userpic drawable.
        if (msg.what == 256) {
            activity.progressDialog.dismiss();
                    if (msg.arg1 == 1) {
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(FileSaver.storageRoot + "/" + activity.picDir + "/"
                                        + activity.picFileName);
                        // Both branches pass through toRoundBitmap, so the view always shows a
                        // round image.
                        activity.headPhotoView.setImageBitmap(activity.toRoundBitmap(bitmap)); // 设置头像
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                                R.drawable.userpic);
                        activity.headPhotoView.setImageBitmap(activity.toRoundBitmap(bitmap)); // 设置头像
                    }
        } else if (msg.what == 10001) {
        } else if(msg.what == 85){
            Log.e("个人列表为空值------",  "+_+++++++");
            // Message 85 only produces a toast saying there is no more order information; no view
            // is changed.
            Toast.makeText(activity, "没有更多订单信息", Toast.LENGTH_SHORT).show();
        }else if (msg.what == ChangePasswordThread.successWhat) {
            // A password-change result arrives as a CartResult; flag "1" shows a fixed success
            // toast, and any other flag shows the server's own message.
            CartResult cartResult = (CartResult) msg.obj;
            if(cartResult.getFlag().equals("1")){
                Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(activity, cartResult.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == ChangePasswordThread.failureWhat) {

        }
    }
}
