/*
 * Shows the fixed pre-birth preparation screen with a title and a back button that closes it.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

public class Bag extends Activity {
	private Activity bag=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps a reference to this activity so the anonymous listener can call finish on it, the
		// same as calling Bag.this.finish().
		this.bag=this;
		setContentView(R.layout.c_bag);
		/* 头部 */
		TextView tvTitle = (TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("产前准备");

		// 返回按钮
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				bag.finish(); // 结束当前的activity的生命周期
			}
		});
	}
	
}
