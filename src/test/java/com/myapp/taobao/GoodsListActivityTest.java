/*
 * Checks that GoodsListActivity shows the "title" extra and loads the "uriStr" extra into its
 * WebView. It also checks how its WebViewClient treats links: the first link loads in place, and a
 * later one starts YunJianZhan with that URL and the title "商品详情".
 */
package com.myapp.taobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.myapp.gestation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

	@Test
	public void loadsPageAndOpensLinksFromTheSecondOn() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
				.putExtra("uriStr", "https://m.example.com/list").putExtra("title", "孕妇裙");
		GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
		assertEquals("孕妇裙", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertEquals("https://m.example.com/list", shadowOf(webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		// A false result leaves this URL to the WebView itself, and no activity is started.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.example.com/redirect"));
		// The expected result depends on call order. This is the second link, so the client is
		// expected to take it over and return true.
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.example.com/item"));
		// Reads the intent started by the override that returned true.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(YunJianZhan.class.getName(), next.getComponent().getClassName());
		assertEquals("https://m.example.com/item", next.getStringExtra("uriStr"));
		assertEquals("商品详情", next.getStringExtra("title"));
	}
}
