/*
 * On first launch, shows a swipeable guide; on later launches, starts MainActivity and finishes
 * itself. On first run it clears the isFirstRun flag in the "share" preferences and decodes three
 * bitmaps into full-screen page layouts. It binds them to guidePager through GuidePagerAdapter and
 * PageChangeListener. Those helpers read pageViews, guidePager and goButton on this activity and
 * write userScrolling. The go button is sized and placed from the screen metrics, and
 * GoMainListener takes it to MainActivity.
 */
package com.bradedex.ddstudy.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.bradedex.ddstudy.MainActivity;
import com.bradedex.ddstudy.R;

import java.io.InputStream;
import java.util.ArrayList;

public class WelcomeActivity extends Activity {
	private ViewGroup rootView;
	private ImageView[] dots;
	boolean userScrolling = false;
	private ViewGroup dotGroup;
	ViewPager guidePager;
	ImageButton goButton;
	//屏幕宽高
	private int displayWidth,displayHeight;
	//内容区高度
	private int contentHeight,contentWidth;
	
	/**
	 * Decodes a raw resource as RGB_565, two bytes per pixel instead of four for ARGB_8888. It
	 * marks the bitmap purgeable and input-shareable so the system may reclaim its pixel memory.
	 */
	private static Bitmap loadBitmap(Context context,int resId){
        BitmapFactory.Options opt = null;
        opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;  
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is =  context.getResources().openRawResource(resId);
        Bitmap bi = BitmapFactory.decodeStream(is, null, opt);
        return bi;
    }
	/**
	 * Page layouts in display order; the adapter indexes it by pager position.
	 */
	ArrayList pageViews;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//---------------------------
		SharedPreferences prefs = this.getSharedPreferences("share", 0);
		// A missing key counts as first run. The flag is written false straight away, so the guide
		// appears once even if the user leaves before tapping go.
		boolean firstRun = prefs.getBoolean("isFirstRun", true);
		Editor editor = prefs.edit();
		if(firstRun){
			Log.e("debug", "第一次运行");
			editor.putBoolean("isFirstRun", false);
			editor.commit();
		}else{
			Log.e("debug", "不是第一次运行");
			startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
			finish();
		}
		//-------------------------
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		// The no-title feature must be requested before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		  Bitmap[] loadBitmaps={
	        		loadBitmap(this, R.drawable.welback1),
	        		loadBitmap(this, R.drawable.welback2),
	        		loadBitmap(this, R.drawable.welback3),
	        		
	        };
		  LayoutInflater inflater = getLayoutInflater();
	        pageViews = new ArrayList();
	        // One page per bitmap, each an ImageView stretched with FIT_XY to fill its
	        // LinearLayout.
	        for(int i=0;i<loadBitmaps.length;i++){
	        	LinearLayout layout=new LinearLayout(this);
	        	ViewGroup.LayoutParams mParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        		ImageView iv= new ImageView(this);
        		iv.setScaleType(ScaleType.FIT_XY);//充满屏幕
        		iv.setImageBitmap(loadBitmaps[i]);
        		layout.addView(iv, mParams);
	            pageViews.add(layout);
	        }
	        dots = new ImageView[pageViews.size()];
	        rootView = (ViewGroup) inflater.inflate(R.layout.welcome, null);
	        dotGroup = (ViewGroup)rootView.findViewById(R.id.viewGroup);
	        
	        guidePager = (ViewPager)rootView.findViewById(R.id.guidePages);
	        
	        setContentView(rootView);
	        
	        
	        guidePager.setAdapter(new GuidePagerAdapter(this));
	        guidePager.setOnPageChangeListener(new PageChangeListener(this));
	        contentHeight = displayHeight;
	        contentWidth = displayWidth;
	       
	        // This lookup needs setContentView to have attached rootView first.
	        goButton  = (ImageButton)findViewById(R.id.wel_go_imgbtn);
	        Log.e("welcomeactivity----", contentHeight+"\n"+contentWidth);
	        // Width is 39% and height 5% of the screen, rounded by adding 0.5 before truncating.
	        // On a 1080 x 1920 display that is 421 x 96 px, with a top margin of 1440 px from the
	        // 75% factor.
	        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams((int)(contentWidth*0.39f+0.5f),(int)(contentHeight*0.05f+0.5f));
	        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
	        btnParams.setMargins(0, (int)(contentHeight*0.75f+0.5f), 0, 0);
	        goButton.setLayoutParams(btnParams);
	       
	        goButton.setOnClickListener(new GoMainListener(this));
	}
}
