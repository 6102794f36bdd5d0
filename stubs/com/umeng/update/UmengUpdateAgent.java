// Stand-in for Umeng update (com.umeng.update.UmengUpdateAgent): the app checks for updates through
// the 360 update SDK, so this never has an update to show.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		// Only logs; Umeng shows a dialog.
		Log.i("UmengUpdateAgent", "no Umeng update server");
	}
}
