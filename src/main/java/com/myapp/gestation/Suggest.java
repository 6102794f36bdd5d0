/*
 * Displays a tip passed in the launching intent under the title 贴心提示, with a back icon that closes
 * the screen.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 孕周贴心提示：显示通知带来的提示内容（extra "content"）
 */
public class Suggest extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggest);

		/* 头部 */
		TextView tvTitle = (TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("贴心提示");

		// 返回按钮
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvContent = (TextView) super.findViewById(R.id.tvSuggestContent);
		// The text comes from the content string extra. If the intent lacks it, getStringExtra
		// returns null and the view shows nothing.
		tvContent.setText(getIntent().getStringExtra("content"));
	}
}
