/*
 * Splash screen that shows a bitmap under a fade animation and, when the animation ends, opens
 * InitActivity or Gestation depending on the yyzt value in the Gestation preferences. The activity
 * is its own animation listener, so all navigation happens in onAnimationEnd. A stored false for
 * isFirst in the flag preferences sets yyzt to 1 before that choice is made. The bitmap is held in
 * bmp so onDestroy can recycle it, and onResume and onPause bracket the page for the analytics
 * agent.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.myapp.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 程序启动欢迎界面
 * 1、如果开启第一次，则提示用户选择用户预统               
 * 2、如果已经选择用预统，则直接显示第一个任务界面
 */
public class WelcomeActivity extends Activity implements Animation.AnimationListener {

	private ImageView imageView = null;
	private Animation alphaAnimation = null;

	//----统计分析 变量------
	private final String mPageName = "AnalyticsHome";
	//----统计分析 变量------
	
	private Bitmap[] bmp = new Bitmap[1];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences result_sharedPref = getSharedPreferences("Gestation",MODE_PRIVATE);
		result_sharedPref.getInt("yyzt", 0);
		
		this.setContentView(R.layout.welcome);

		imageView = (ImageView) this.findViewById(R.id.welcome_image_view);

		bmp[0]=CommonUtil.readBitmap(this,R.drawable.welcome);
		imageView.setImageBitmap(bmp[0]);
		
		alphaAnimation = AnimationUtils.loadAnimation(this,R.anim.welcome_alpha);

		// Fill-after keeps the image at its last frame so it does not jump back while the next
		// screen starts.
		alphaAnimation.setFillEnabled(true);
		alphaAnimation.setFillAfter(true);
		imageView.setAnimation(alphaAnimation);

		alphaAnimation.setAnimationListener(this);

		CommonUtil.initStartAd(this);

	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the bitmap loaded in onCreate.
		CommonUtil.recycleBitmap(bmp);
	}

	
	/**
	 * Super is not called, so the default key handling, including the back key, is skipped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// 欢迎界面不响应按键
		return false;
		
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}	
	
	
	public void onAnimationEnd(Animation animation) {
		
		SharedPreferences pref = this.getSharedPreferences("flag",MODE_PRIVATE);

		boolean isFirst = pref.getBoolean("isFirst", true);
		SharedPreferences sharedPreferences = getSharedPreferences("Gestation",MODE_PRIVATE);
		// Only a stored false enters here; isFirst is then written back to true, so later launches
		// skip this block unless false is stored again.
		if (!isFirst) {			
			SharedPreferences.Editor editor = sharedPreferences.edit();// 取得编辑器
			editor.putInt("yyzt", 1);// 存储key
			editor.commit();
			
			//---清除第一次启动的临时设置---
			SharedPreferences.Editor ed = pref.edit(); //获取编辑器 
	        ed.putBoolean("isFirst", true); 
	        ed.commit();
			//---清除第一次启动的临时设置---
		}
		
		int yyzt=sharedPreferences.getInt("yyzt", 0);
		// Both paths finish this activity so the back key cannot return to the splash.
		if(yyzt==0){
			
			Intent mainIntent = new Intent(this, InitActivity.class);
			this.startActivity(mainIntent);
			WelcomeActivity.this.finish();
			
		}else{			
			
			Intent i = new Intent(this,Gestation.class);
			startActivity(i);
			
			WelcomeActivity.this.finish();
		}
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {
		
	}
	
	
}
