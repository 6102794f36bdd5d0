// Stand-in for the Umeng community search screen (com.umeng.comm.ui.activities.SearchActivity):
// a plain screen with a title; there is no feed server to search.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SearchActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = new TextView(this);
		title.setText("搜索");
		title.setTextSize(20);
		setContentView(title);
	}
}
