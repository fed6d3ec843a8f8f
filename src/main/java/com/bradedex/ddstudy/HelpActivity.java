/*
 * Help screen built from a page container. onCreate stores the screen size in static fields, then
 * adds eight pages in order to the layout's ScrollView: an image, a question list, four answer
 * images, a version page and a feedback page. Touches and taps on the list go to listeners that
 * get the ScrollView. A PageControlView is registered as the page listener and is told the current
 * page once all pages exist.
 */
package com.bradedex.ddstudy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class HelpActivity extends Activity {
	public static int screenWidth;
	public static int screenHeight;
	private ImageView backView;
	private TextView titleView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_help);
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored in static fields because the size math below reads HelpActivity.screenWidth,
		// measured in pixels of the current display.
		screenWidth= dm.widthPixels;
		screenHeight= dm.heightPixels;
		titleView=(TextView)findViewById(R.id.tv);
		LinearLayout.LayoutParams titleViewParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleViewParams.gravity=Gravity.CENTER;
		// Ten percent of the width, rounded to nearest by adding 0.5 before truncating: a width of
		// 725 gives 72.5 + 0.5 = 73, and a width of 720 gives 72.
		int leftMargin=(int) ((HelpActivity.screenWidth*0.1F)+0.5F);
		int height= HelpActivity.screenHeight;
		titleViewParams.setMargins(leftMargin, 0, 0, 0);
		titleView.setLayoutParams(titleViewParams);
		backView=(ImageView)findViewById(R.id.help_back);
		backView.setOnClickListener(new HelpBackClickListener(this));
		// This ScrollView is the project's page container with setPageListener and
		// notifyCurrentPage, not the Android widget; each addView below appends one page.
		final ScrollView scrollView=(ScrollView)findViewById(R.id.scroll);
		//-------------------------------------------1
		ImageView scrollImageView0=new ImageView(this);
		scrollImageView0.setScaleType(ImageView.ScaleType.FIT_XY);
		// FIT_XY stretches each image to fill its page whatever its aspect ratio.
		scrollImageView0.setImageDrawable(this.getResources().getDrawable(R.drawable.ddstudy_helpmain1));
		scrollView.addView(scrollImageView0);
		//-------------------------------------------2
		LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// Inflated with a null parent, so the root's XML layout params are not applied; addView
		// later gives it the container's params.
		final LinearLayout scrollImageMain02=(LinearLayout)mLayoutInflater.inflate(R.layout.activity_help_qmain, null);
		ListView helpListView=(ListView)scrollImageMain02.findViewById(R.id.help_listview);
		String []data={"Q1：如何快速获取微视频                  ","Q2：如何使用串码观看获取微视频","Q3：如何注册并可以获取哪些注册用户专属服务","Q4：如何使用评价功能（短信、彩信、微信、语音）","Q5：如何使用移动设备安装最新的软件","Q6：意见反馈"};
		// The touch listener and the item-click listener both get the ScrollView, so list
		// interaction can act on the page container. The six strings become the list rows through
		// item_helplist.
		helpListView.setOnTouchListener(new HelpTouchListener(this, scrollView));
		helpListView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_helplist, data));
		helpListView.setOnItemClickListener(new HelpItemClickListener(this, scrollView));
		scrollView.addView(scrollImageMain02);
		//-------------------------------------------3
		ImageView scrollImageView3=new ImageView(this);
		scrollImageView3.setScaleType(ImageView.ScaleType.FIT_XY);
		scrollImageView3.setImageDrawable(this.getResources().getDrawable(R.drawable.ddstudy_help3q1));
		scrollView.addView(scrollImageView3);
		//-------------------------------------------4
		ImageView scrollImageView4=new ImageView(this);
		scrollImageView4.setScaleType(ImageView.ScaleType.FIT_XY);
		scrollImageView4.setImageDrawable(this.getResources().getDrawable(R.drawable.ddstudy_helpmain4q2));
		scrollView.addView(scrollImageView4);
		//-------------------------------------------5
		ImageView scrollImageView5=new ImageView(this);
		scrollImageView5.setScaleType(ImageView.ScaleType.FIT_XY);
		scrollImageView5.setImageDrawable(this.getResources().getDrawable(R.drawable.ddstudy_helpmain5q3));
		scrollView.addView(scrollImageView5);
		//-------------------------------------------6
		ImageView scrollImageView6=new ImageView(this);
		scrollImageView6.setScaleType(ImageView.ScaleType.FIT_XY);
		scrollImageView6.setImageDrawable(this.getResources().getDrawable(R.drawable.ddstudy_helpmain6q4));
		scrollView.addView(scrollImageView6);
		//-------------------------------------------7
		FrameLayout scrollImageMain07=(FrameLayout)mLayoutInflater.inflate(R.layout.activity_help_version, null);
		scrollView.addView(scrollImageMain07);
		//-------------------------------------------8
		final LinearLayout scrollImageMain08=(LinearLayout)mLayoutInflater.inflate(R.layout.activity_help_sendmain, null);
		scrollView.addView(scrollImageMain08);
		
		EditText editText =(EditText)scrollImageMain08.findViewById(R.id.help_6q_et);
	    // A square feedback box 55 percent of the width on each side: a 720-pixel width gives 396
	    // by 396.
	    LinearLayout.LayoutParams mParams1=new LinearLayout.LayoutParams(
				(int) ((HelpActivity.screenWidth*0.55F)+0.5F), 
				(int) ((HelpActivity.screenWidth*0.55F)+0.5F)
				);
	    editText.setLayoutParams(mParams1);
	    
	    ImageView sendImageView=(ImageView)scrollImageMain08.findViewById(R.id.help_6q_sendiv);
		//设置图片的宽度
	    LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(
				(int) ((HelpActivity.screenWidth*0.55F)+0.5F), 
				(int) ((HelpActivity.screenWidth*0.15F)+0.5F)
				);
	    // The send image is 55 by 15 percent of the width, 396 by 108 on a 720-pixel screen. A
	    // click on it only goes to HelpUnderConstructionListener.
	    sendImageView.setLayoutParams(mParams);
	    sendImageView.setOnClickListener(new HelpUnderConstructionListener(this));
		// Registered after all eight pages are added, then notified at once, so the listener gets
		// the starting page without waiting for a page change.
		scrollView.setPageListener((PageControlView)findViewById(R.id.pageControl));
		scrollView.notifyCurrentPage();
	}

}
