// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): events and page calls go to the
// log; the online parameters come from umeng_online_config.properties, the stand-in server's data.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final String PREFS = "umeng_online_config";

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void onPageStart(String page) {
		Log.i(TAG, "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.i(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}

	/** Copies the server's parameters into the local store; values already stored are kept. */
	public static void updateOnlineConfig(Context context) {
		Properties server = new Properties();
		try (Reader in = new InputStreamReader(
				MobclickAgent.class.getResourceAsStream("umeng_online_config.properties"), StandardCharsets.UTF_8)) {
			server.load(in);
		} catch (Exception e) {
			Log.w(TAG, "online config not loaded", e);
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		for (String key : server.stringPropertyNames()) {
			if (!sp.contains(key)) {
				editor.putString(key, server.getProperty(key));
			}
		}
		editor.apply();
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
