// Stand-in for Umeng push registration (com.umeng.message.UmengRegistrar): the device id is made
// once on the device and kept.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		String id = sp.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("registration_id", id).apply();
		}
		return id;
	}
}
