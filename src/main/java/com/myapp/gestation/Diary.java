/*
 * Hosts the diary list fragment as the whole content view. When the activity returns from being
 * stopped, for example after the editor closes, it asks the fragment to reload.
 */
package com.myapp.gestation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 孕期日记：承载日记列表，编辑页关闭回来时刷新列表
 */
public class Diary extends FragmentActivity {
	private FragmentPage2_RiJi fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new FragmentPage2_RiJi();
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs only after onStop, so a first launch does not trigger this reload.
		fragment.init();
	}
}
