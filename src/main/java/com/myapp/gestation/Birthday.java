/*
 * Lets the user set the baby's birth date and sex, starting from the values saved in the "Baby"
 * preferences. On confirm, it closes the other tracked activities through their static instance
 * fields. It then saves the date and sex, writes 2 under yyzt in the "Gestation" preferences, and
 * starts a new Gestation screen. Two static helpers load a Bitmap from a file path or from a URL.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class Birthday extends Activity {
	private int flag = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday);

		/* 头部 */
		TextView tvTitle = (TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("设置宝宝出生日期");

		// 返回按钮
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish(); // 结束当前的activity的生命周期
			}
		});

		Button btn = (Button) super.findViewById(R.id.btnCal);
		btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The open screens are closed before a new Gestation is started in setDPValue, so
				// they do not stay underneath it.
				if (InitActivity.instance != null) {
					InitActivity.instance.finish();
				}
				if (SetState.instance != null) {
					SetState.instance.finish();
				}
				if (Gestation.instance != null) {
					Gestation.instance.finish();
				}
				Birthday.this.setDPValue();
			}
		});

		DatePicker dp = (DatePicker) super.findViewById(R.id.dpStart);
		// Capping the picker at today keeps future birth dates from being chosen.
		dp.setMaxDate(new Date().getTime());

		SharedPreferences sharedPreferences = getSharedPreferences("Baby", Application.MODE_PRIVATE);

		// A year of 1 means nothing has been saved yet, and the picker then keeps its own default
		// date.
		int year = sharedPreferences.getInt("year", 1);
		int month = sharedPreferences.getInt("month", 1);
		int day = sharedPreferences.getInt("day", 1);
		Calendar now = Calendar.getInstance();
		Date nowDate = new Date();
		now.setTime(nowDate);
		if (year != 1) {
			// The month is stored 1-based but DatePicker expects it 0-based, so a stored 3 (March)
			// becomes 2.
			dp.init(year, month - 1, day, null);
		}

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.client_charge_radiogroup);
		String xb = sharedPreferences.getString("xb", "男");
		// The default "男" selects the first radio button. Any other stored value selects the
		// second.
		if ("男".equals(xb)) {
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(1);
			radioButton.setChecked(true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setDPValue() {
		DatePicker dp = (DatePicker) super.findViewById(R.id.dpStart);
		int year = dp.getYear();
		int month = dp.getMonth();
		int day = dp.getDayOfMonth();

		RadioGroup group = (RadioGroup) findViewById(R.id.client_charge_radiogroup);
		int radioButtonId = group.getCheckedRadioButtonId();
		// The label of the checked button is what gets stored as xb. onCreate always checks one
		// button, so this lookup finds a view.
		RadioButton rb = (RadioButton) findViewById(radioButtonId);
		String xb = rb.getText().toString();

		SharedPreferences sp = getSharedPreferences("Baby", Application.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("year", year);
		// Converts the picker's 0-based month back to 1-based, so 11 is stored as 12.
		editor.putInt("month", month + 1);
		editor.putInt("day", day);
		editor.putString("xb", xb);
		// commit writes before returning, so the values are saved before the next screen is
		// launched.
		editor.commit();

		SharedPreferences sp1 = getSharedPreferences("Gestation", Application.MODE_PRIVATE);
		Editor editor11 = sp1.edit();
		editor11.putInt("yyzt", 2);
		editor11.commit();

		// The same intent is used both as the result for any caller and to start Gestation. This
		// screen then finishes.
		Intent intent = new Intent(this, Gestation.class);
		setResult(RESULT_OK, intent);
		startActivity(intent);
		finish();
	}

	/**
	 * Returns null when the file is missing. decodeStream also yields null for data it cannot
	 * decode.
	 */
	public static Bitmap getLocalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null for a malformed URL or when the connection or read fails. The call blocks until
	 * the download ends, so it must not run on the main thread.
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added. Returning true still allows the options menu to be displayed.
		return true;
	}
}
