/*
 * Starts the message web screen with a url extra and an empty title, then checks that the default
 * title is shown and that the web view loads that url.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	@Test
	public void loadsTheUrlUnderTheDefaultTitleWhenNoneGiven() {
		// An empty title, not only a missing one, is enough to make the screen fall back to its
		// default title.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
				.putExtra("url", "https://m.example.com/news").putExtra("title", "");
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		assertEquals("孕期资讯", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("https://m.example.com/news",
				shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
