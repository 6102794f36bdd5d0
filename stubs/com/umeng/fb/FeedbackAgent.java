// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent): no feedback server; messages stay on
// the device (see ConversationActivity).
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** There is no server to fetch replies from. */
	public void sync() {
		Log.i("FeedbackAgent", "no feedback server to sync with");
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}
