/*
 * Stores a promotion address under PromotionUrl in the online-config preferences, then starts the
 * promotion screen and checks its fixed title and that its web view loads that address.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

	@Test
	public void loadsTheConfiguredPromotionPage() {
		// Written before setupActivity, so the screen finds the address when it is created.
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
				.putString("PromotionUrl", "https://m.example.com/qqhk").commit();
		PromotionActivity activity = Robolectric.setupActivity(PromotionActivity.class);
		assertEquals("亲情回馈", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("https://m.example.com/qqhk",
				shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
