/*
 * Shows the about screen with a back button and a label giving the installed version name. The
 * screen uses the theme saved in the Gestation preferences.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sharedPreferences = getSharedPreferences("Gestation", Application.MODE_PRIVATE);
		// Falls back to R.style.AppTheme when no theme has been stored.
		int theme = sharedPreferences.getInt("theme", R.style.AppTheme);

		// The theme must be set before setContentView so that the inflated views pick it up.
		setTheme(theme);

		setContentView(R.layout.about_dialog);

		/* 头部 */
		TextView tvTitle = (TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("关于我们");

		// 返回按钮
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish(); // 结束当前的activity的生命周期
			}
		});

		TextView tvVersion = (TextView) super.findViewById(R.id.version_name);
		tvVersion.setText(getVersion());
	}

	/**
	 * Returns the fixed Chinese label followed by the package's versionName. If the lookup fails
	 * it returns an empty string, and the label is left blank.
	 */
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return "当前版本：" + version;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
