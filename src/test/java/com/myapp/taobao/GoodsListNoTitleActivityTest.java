/*
 * Both list screens are expected to load the "uriStr" extra into R.id.webview. The JuHuaSuan
 * variant is also expected to take over a link with a non-http(s) scheme, so the WebView does not
 * load it.
 */
package com.myapp.taobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class GoodsListNoTitleActivityTest {

	/**
	 * Passes the address and a fixed title, runs setup through create, start and resume, and
	 * returns the screen's WebView.
	 */
	private WebView open(Class<? extends Activity> type, String uriStr) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("uriStr", uriStr)
				.putExtra("title", "九块九");
		return (WebView) Robolectric.buildActivity(type, intent).setup().get().findViewById(R.id.webview);
	}

	@Test
	public void bothListsLoadTheirAddress() {
		assertEquals("https://m.example.com/99", shadowOf(open(GoodsListNoTitleActivity.class,
				"https://m.example.com/99")).getLastLoadedUrl());
		WebView jhs = open(GoodsListNoTitleActivityForJuHuaSuan.class, "https://m.example.com/jhs");
		assertEquals("https://m.example.com/jhs", shadowOf(jhs).getLastLoadedUrl());
		// 聚划算页不打开非http(s)的链接
		assertTrue(shadowOf(jhs).getWebViewClient().shouldOverrideUrlLoading(jhs, "tbopen://item"));
	}
}
