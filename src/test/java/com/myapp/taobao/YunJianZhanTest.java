/*
 * Builds YunJianZhan from intent extras and checks its title, its share button and the address it
 * loads. It also drives the share flow: the button opens a dialog, item 0 starts a chooser, and
 * the test reads the wrapped send intent's text and subject.
 */
package com.myapp.taobao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.myapp.gestation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YunJianZhanTest {

	/**
	 * imgid is passed as the string "3", and isMargin is always true here; only the share-button
	 * flag varies.
	 */
	private YunJianZhan start(String uriStr, boolean share) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunJianZhan.class)
				.putExtra("uriStr", uriStr).putExtra("title", "辅食添加").putExtra("imgid", "3")
				.putExtra("shareContent", "六个月开始添加辅食").putExtra("isMargin", true)
				.putExtra("isShowShareBtn", share);
		return Robolectric.buildActivity(YunJianZhan.class, intent).setup().get();
	}

	@Test
	public void taobaoPageGetsGoodsTitleAndNoShareButton() {
		// With a taobao.com address, the intent's title is expected to be replaced by "商品详情".
		YunJianZhan activity = start("https://h5.m.taobao.com/item", false);
		assertEquals("商品详情", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		// isShowShareBtn is false in this call, so the button is expected to be GONE.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_share).getVisibility());
		assertEquals("https://h5.m.taobao.com/item",
				shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void shareHandsTitleTextAndAddressToTheShareSheet() {
		YunJianZhan activity = start("https://m.example.com/fushi", true);
		assertEquals("辅食添加", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		activity.findViewById(R.id.btn_share).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the dialog is expected to be the system share.
		shadowOf(dialog).clickOnItem(0);
		// Runs the work posted by the dialog click before the started activity is read.
		ShadowLooper.idleMainLooper();
		// The started intent is a chooser, which carries the real ACTION_SEND intent in
		// EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The text is shareContent, a space, then the page address.
		assertEquals("六个月开始添加辅食 https://m.example.com/fushi", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("辅食添加", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareBeforeThePageHasAnAddressUsesTheIntentTitle() {
		// No uriStr and no shareContent are given; the subject is still expected to come from the
		// title extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunJianZhan.class)
				.putExtra("title", "辅食添加").putExtra("isShowShareBtn", true);
		YunJianZhan activity = Robolectric.buildActivity(YunJianZhan.class, intent).setup().get();
		activity.findViewById(R.id.btn_share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("辅食添加", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
