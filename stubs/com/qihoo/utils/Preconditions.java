// Stand-in for the 360 update SDK's checks and log (com.qihoo.utils.Preconditions).
package com.qihoo.utils;

import android.util.Log;

public class Preconditions {
	/** Set by UpdateHelper.setDebugMode. */
	public static boolean debug;

	public static void checkState(boolean state, String message) {
		if (!state) {
			throw new IllegalStateException(message);
		}
	}

	public static void checkArgument(boolean argument) {
		if (!argument) {
			throw new IllegalArgumentException();
		}
	}

	public static void log(String tag, String message) {
		if (debug) {
			Log.d(tag, message);
		}
	}
}
