/*
 * Personal center screen that shows the signed-in user's name and a round avatar, and sends taps
 * on its rows to other screens. onCreate reads the avatar from a fixed file under
 * FileSaver.storageRoot when it exists and crops it to a circle with toRoundBitmap. Otherwise it
 * shows a progress dialog and starts a download service by action, passing the picture url, folder
 * and file name. Signing out clears the UserSession and closes the screen. The password row opens
 * a dialog whose three fields go to ChangePasswordOnClickListener.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradedex.ddstudy.personaldetails.PersonalDetailsActivity;
import com.bradedex.ddstudy.purchaserecords.PurchaseRecordsActivity;
import com.bradedex.ddstudy.shoppingcar.ShoppingcarActivity;
import com.bradedex.ddstudy.util.UserSession;
import com.bradedex.ddstudy.download.FileSaver;

import java.io.File;

public class PersonalActivity extends Activity implements View.OnClickListener {
	public static int screenWidth;
	public static int screenHeight;
	ProgressDialog progressDialog;
	String picDir;
	String picFileName;
	private Intent downloadIntent;
	/**
	 * Read from the UserSession while the activity is constructed, before onCreate runs, and
	 * passed as the url extra to the download service.
	 */
	private String downloadUrl=UserSession.getInstance(this).getPic();
	int bitmapWidth;
	int bitmapHeight;
	int mode=1;
	private LinearLayout detailsLayout;
	private LinearLayout passwordLayout;
	private LinearLayout purchaseLayout;
	private LinearLayout activationLayout;
	private LinearLayout integralLayout, shoppingLayout;
	private Button signOutButton;
	ImageView headPhotoView;
	private TextView userNameView;
	/**
	 * Static, and assigned at the end of onCreate with a PersonalHandler bound to the newest
	 * instance, so code outside this activity can reach it.
	 */
	public static Handler downloadHandler;	
	
	private boolean picExists(){
		// Builds storageRoot/picDir/picFileName and reports whether that file exists. Any
		// exception counts as not present, so the caller falls back to downloading.
		try {
			File file= new File(FileSaver.storageRoot+"/"+picDir+"/"+picFileName);
			if(file.exists()){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Crops the largest centered square from the bitmap and masks it to a circle. The side of the
	 * result is the shorter of the two input dimensions. It also overwrites the bitmapWidth and
	 * bitmapHeight fields with that side.
	 */
	public final Bitmap toRoundBitmap(Bitmap bitmap) {
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		Log.e("图片宽高", bitmapWidth+"---"+bitmapHeight);
		float roundPx;
		float left ,top ,right ,bottom ,dst_left ,dst_top,dst_right ,dst_bottom ;
		// Portrait or square input keeps the top square: a 200 by 300 image uses the full width
		// and rows 0 to 200.
		if (bitmapWidth <= bitmapHeight) {
			roundPx= bitmapWidth / 2;
			
			top = 0;
			bottom = bitmapWidth;
			left = 0;
			right = bitmapWidth;
			
			bitmapHeight = bitmapWidth;
			
			dst_left = 0;
			dst_top = 0;
			dst_right = bitmapWidth;
			dst_bottom = bitmapWidth;
		} else {
			roundPx = bitmapHeight / 2;
			
			// Landscape input trims equal strips from both sides: a 300 by 200 image gives clip
			// 50, source columns 50 to 250 and a 200 by 200 output. The division is on ints, so an
			// odd difference drops the half pixel.
			float clip = (bitmapWidth - bitmapHeight) / 2;
			
			left = clip;
			right = bitmapWidth - clip;
			top = 0;
			bottom = bitmapHeight;
			bitmapWidth = bitmapHeight;
			
			dst_left = 0;
			dst_top = 0;
			dst_right = bitmapHeight;
			dst_bottom = bitmapHeight;
		}

		Bitmap output = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
		final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		// Clears the canvas to fully transparent, so everything outside the circle stays
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// A rounded rectangle whose corner radius is half its side is a circle. Its color only
		// marks coverage for the blend below.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps bitmap pixels only where the circle was drawn, and src is scaled into dst.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}


	@Override
	public void onClick(View v) {
		// Each independent check compares the clicked view by identity, so at most one branch
		// matches a given view.
		if (v == detailsLayout) {
			startActivity(new Intent(this, PersonalDetailsActivity.class));
		}
		// Clears the shown name and the UserSession, shows a long toast, then finishes this
		// screen.
		if (v == signOutButton) {
			userNameView.setText("");
			UserSession.getInstance(this).clear();
			Toast.makeText(this, "注销成功", Toast.LENGTH_LONG).show();
			finish();
		}
		if (v == activationLayout) {
			startActivity(new Intent(this, ActivationAcitivity.class));
		}
		if (v == shoppingLayout) {
			startActivity(new Intent(this, ShoppingcarActivity.class));
		}
		if (v == passwordLayout) {
			final LayoutInflater inflater=LayoutInflater.from(this);
			View passwordView = inflater.inflate(R.layout.modifypassword, null);
			EditText oldPasswordEdit=(EditText)passwordView.findViewById(R.id.midifypassword_opwd_et);
			EditText newPasswordEdit=(EditText)passwordView.findViewById(R.id.midifypassword_npwd_et);
			EditText confirmEdit=(EditText)passwordView.findViewById(R.id.midifypassword_npwd02_et);
			// The confirm listener gets the old password field and both new password fields from
			// the inflated dialog view.
			new AlertDialog.Builder(this).setTitle("修改密码").setView(passwordView).setPositiveButton("确定", new ChangePasswordOnClickListener(this,oldPasswordEdit,newPasswordEdit,confirmEdit)).setNegativeButton("取消", new CancelOnClickListener(this)).create().show();
		}
		if (v == purchaseLayout) {
			startActivity(new Intent(this, PurchaseRecordsActivity.class));
		}
		if (v == integralLayout) {
			startActivity(new Intent(this, JiFenChaXunActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalceter);
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage("正在下载中...");
		picDir="userpic";
		picFileName="userpic.jpg";
		// Built before any view setup so it is ready for startService. The action string selects
		// the service, and the extras give the source url, the folder and the file name.
		downloadIntent= new Intent();
		downloadIntent.setAction("com.bradedex.ddstudy.wx.action.DownService");
		downloadIntent.putExtra("url",downloadUrl);
		downloadIntent.putExtra("path", picDir);
		downloadIntent.putExtra("fileName", picFileName);
		
		userNameView = (TextView) findViewById(R.id.personal_username_tv);
		headPhotoView = (ImageView) findViewById(R.id.personal_headphoto_iv);
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		PersonalActivity.screenWidth= dm.widthPixels;
		PersonalActivity.screenHeight= dm.heightPixels;
		userNameView.setText(UserSession.getInstance(this).getUserName());
		// A picture already on disk is decoded and shown rounded. Otherwise the progress dialog is
		// shown and the download service is started.
		if(picExists()){
			Bitmap bitmap=BitmapFactory.decodeFile(FileSaver.storageRoot+"/"+picDir+"/"+picFileName);
			headPhotoView.setImageBitmap(toRoundBitmap(bitmap));
		}else{
			progressDialog.show();
			startService(downloadIntent);
		}
		detailsLayout = (LinearLayout) findViewById(R.id.personal_linl01);
		passwordLayout = (LinearLayout) findViewById(R.id.personal_password_linl02);
		purchaseLayout = (LinearLayout) findViewById(R.id.personal_purchase_linl03);
		activationLayout = (LinearLayout) findViewById(R.id.personal_tongbuka_linl04);
		integralLayout = (LinearLayout) findViewById(R.id.personal_integral_linl05);
		shoppingLayout = (LinearLayout) findViewById(R.id.personal_shopping_linl06);
		signOutButton = (Button) findViewById(R.id.personal_signout_btn);
		detailsLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		purchaseLayout.setOnClickListener(this);
		activationLayout.setOnClickListener(this);
		integralLayout.setOnClickListener(this);
		shoppingLayout.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
		picExists();
		Log.e("文件是否存在---",picExists()+"");
		// Assigned last, after every view and listener has been set up.
		downloadHandler=new PersonalHandler(this);
	}
}
