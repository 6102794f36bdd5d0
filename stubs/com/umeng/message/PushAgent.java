// Stand-in for Umeng push (com.umeng.message.PushAgent): no push server; tags are kept on the device.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.tag.TagManager;

public class PushAgent {
	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void enable() {
		Log.i("PushAgent", "push enabled");
	}

	public void onAppStart() {
		Log.i("PushAgent", "app start");
	}

	public TagManager getTagManager() {
		return new TagManager(context);
	}
}
