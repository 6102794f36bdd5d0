/*
 * Shows the disclaimer page under the title 免责声明, with a back icon that finishes the activity.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 免责声明
 */
public class Statement extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved theme id from the Gestation preferences is applied before setContentView so
		// the layout is inflated with it. AppTheme is the fallback.
		setTheme(getSharedPreferences("Gestation", Application.MODE_PRIVATE).getInt("theme", R.style.AppTheme));
		setContentView(R.layout.statement);

		/* 头部 */
		TextView tvTitle = (TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("免责声明");

		// 返回按钮
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
