/*
 * Shows the static c_sex_qgt layout and adds no logic of its own.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;

public class Qgt extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.c_sex_qgt);
	}
}
