/*
 * MamiActivity2 and MamiActivity3 are each expected to load the address given as "uriStr" into
 * R.id.webview. No title extra is passed, so both must start without one.
 */
package com.myapp.taobao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.myapp.gestation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MamiActivityTest {

	/**
	 * Returns the last URL the WebView was told to load, as recorded by Robolectric's shadow; this
	 * is null if nothing was loaded.
	 */
	private String loaded(Class<? extends Activity> type, String uriStr) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("uriStr", uriStr);
		WebView webView = Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.webview);
		return shadowOf(webView).getLastLoadedUrl();
	}

	@Test
	public void recommendedShopLoadsItsAddress() {
		assertEquals("https://m.example.com/tuijian", loaded(MamiActivity2.class, "https://m.example.com/tuijian"));
	}

	@Test
	public void pregnancyNewsLoadsItsAddress() {
		assertEquals("https://m.example.com/zixun", loaded(MamiActivity3.class, "https://m.example.com/zixun"));
	}
}
