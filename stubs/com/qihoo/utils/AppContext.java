// Stand-in for the 360 update SDK's application context holder (com.qihoo.utils.AppContext).
package com.qihoo.utils;

import android.content.Context;

public class AppContext {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		AppContext.context = context;
	}
}
