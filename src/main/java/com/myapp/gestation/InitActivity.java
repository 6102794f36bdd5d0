/*
 * First-run screen for choosing a state, with the back icon hidden and the activity published in
 * the static instance field. The two circle buttons call InitGestation with 1 or 2, which opens
 * DueDate or Birthday without finishing this screen or storing the choice here. Every back key
 * press asks before quitting.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.util.CircleImageView;

public class InitActivity extends Activity {
	private Activity mActivity;
	public static InitActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		instance = this;

		setContentView(R.layout.welcome_init);
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("选择孕育状态");
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setVisibility(View.GONE);

		CircleImageView btnHy = (CircleImageView) super.findViewById(R.id.btnHy);
		CircleImageView btnCs = (CircleImageView) super.findViewById(R.id.btnCs);

		btnHy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InitGestation(1);
			}
		});

		btnCs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InitGestation(2);

			}
		});

	}

	/**
	 * Uses the same 1 and 2 numbering that Gestation reads as yyzt; any other value does nothing.
	 */
	private void InitGestation(int yyzt) {
		if (yyzt == 1) {
			Intent intent = new Intent(this, DueDate.class);
			startActivity(intent);
		} else if (yyzt == 2) {
			Intent intent = new Intent(this, Birthday.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Unlike Gestation, repeated back events are not filtered, so holding the key shows the
		// dialog again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showTips();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Confirm finishes only this activity; cancel just closes the dialog.
	 */
	private void showTips() {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("退出程序").setMessage("是否退出孕妇伴侣？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 点击“取消”后的操作,这里不设置没有任何操作
					}
				}).create();
		alertDialog.show();
	}

}
