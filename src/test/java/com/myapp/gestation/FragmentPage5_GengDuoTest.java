/*
 * Exercises the 更多 tab of Gestation: what each row starts, the rating fallback when no store app
 * exists, clearing the internal and external caches, and the web panel. The panel is switched on
 * by a stored config flag together with a network connection. more stores a pregnant state and a
 * due date, builds a fresh activity and returns the tab's fragment view. click and title then read
 * started intents and screen titles through the activity that more stored.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.myapp.taobao.GoodsListActivity;
import com.umeng.fb.ConversationActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentPage5_GengDuoTest {
	/**
	 * Application context used by every test for preferences, cache folders and system services.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Set by more; click reads the started intents from it.
	 */
	private Gestation a;

	/** 怀孕状态下打开主界面并选中“更多” */
	private View more() {
		ctx.getSharedPreferences("Gestation", 0).edit().putInt("yyzt", 1).commit();
		ctx.getSharedPreferences("DueDate", 0).edit().putInt("year", 2027).putInt("month", 3).putInt("day", 8).commit();
		a = Robolectric.buildActivity(Gestation.class).setup().get();
		((FragmentTabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("更多");
		a.getSupportFragmentManager().executePendingTransactions();
		return a.getSupportFragmentManager().findFragmentByTag("更多").getView();
	}

	/**
	 * Returns the next intent the activity started after the click, or null when the row started
	 * none.
	 */
	private Intent click(View v, int row) {
		v.findViewById(row).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Builds the started screen from its intent so the title it shows can be read.
	 */
	private String title(Class<? extends Activity> c, Intent i) {
		return ((TextView) Robolectric.buildActivity(c, i).setup().get().findViewById(R.id.tvTitle)).getText().toString();
	}

	@Test
	public void rowsOpenTheirScreens() {
		View v = more();
		assertEquals(SetState.class.getName(), click(v, R.id.setDueDate).getComponent().getClassName());
		Intent about = click(v, R.id.about);
		// About is built from the intent so the version text it shows can be read.
		Activity ab = Robolectric.buildActivity(About.class, about).setup().get();
		assertEquals("当前版本：1.0", ((TextView) ab.findViewById(R.id.version_name)).getText().toString());
		assertEquals("免责声明", title(Statement.class, click(v, R.id.statement)));
		assertEquals("支持我们", title(Donation.class, click(v, R.id.donation)));
		assertEquals(ConversationActivity.class.getName(), click(v, R.id.feedback).getComponent().getClassName());
		// The rating row sends a view intent addressed to this package's store page.
		Intent market = click(v, R.id.pingjia);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.myapp.gestation", market.getDataString());
		v.findViewById(R.id.share).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// 检查更新：更新服务器没有新版本时提示已是最新
		v.findViewById(R.id.update).performClick();
		// The update query runs on a looper thread named query-update-info. Idling that looper
		// runs the query, and idling the main looper afterwards delivers the result as a toast.
		for (Looper l : ShadowLooper.getAllLoopers()) {
			if (l.getThread().getName().equals("query-update-info") && l.getThread().isAlive()) {
				shadowOf(l).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ratingWithoutAStoreAppStaysOnTheTab() {
		View v = more();
		// checkActivities(true) makes startActivity throw when no activity resolves the intent.
		// The rating row must then show a toast instead of leaving the tab.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		v.findViewById(R.id.pingjia).performClick();
		assertEquals("没有找到应用市场", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void cacheRowEmptiesBothCaches() throws Exception {
		View v = more();
		// One file sits in a subfolder of the internal cache, so clearing has to remove folders as
		// well to leave that directory empty; the other file sits in the external cache.
		File inner = new File(ctx.getCacheDir(), "img/a.jpg");
		inner.getParentFile().mkdirs();
		inner.createNewFile();
		File outer = new File(ctx.getExternalCacheDir(), "b.tmp");
		outer.createNewFile();
		v.findViewById(R.id.mami).performClick();
		assertEquals(0, ctx.getCacheDir().list().length);
		assertFalse(outer.exists());
		assertEquals("缓存清理完毕！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webPanelShowsWhenSwitchedOnAndOpensLinksInGoodsList() {
		// Written before more, so the fragment created there sees the flag.
		ctx.getSharedPreferences("umeng_online_config", 0).edit().putString("c_isShowGduoWebView", "1").commit();
		View v = more();
		WebView web = (WebView) v.findViewById(R.id.webview);
		assertEquals("https://m.example.com/gestation/e_huaiyun_gengduo", shadowOf(web).getLastLoadedUrl());
		// The panel becomes visible only after a page finishes, so onPageFinished is called by
		// hand; the placeholder image is hidden at that point.
		shadowOf(web).getWebViewClient().onPageFinished(web, "x");
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.imgtemp).getVisibility());
		// A clicked link is not loaded in the panel; it opens the goods list with the link as
		// uriStr.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.example.com/goods");
		Intent goods = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("https://m.example.com/goods", goods.getStringExtra("uriStr"));
	}

	@Test
	public void imageShowsWhenSwitchedOffOrOffline() {
		View v = more();
		// Without the flag, the image shows and the web view stays hidden.
		assertEquals(View.GONE, v.findViewById(R.id.webview).getVisibility());
		assertEquals(View.VISIBLE, v.findViewById(R.id.imgtemp).getVisibility());

		ctx.getSharedPreferences("umeng_online_config", 0).edit().putString("c_isShowGduoWebView", "1").commit();
		// With the flag on but no active network, the image still shows, so the panel needs both
		// the flag and a network.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// more is called again so that a new activity and tab read the changed settings.
		v = more();
		assertEquals(View.GONE, v.findViewById(R.id.webview).getVisibility());
		assertEquals(View.VISIBLE, v.findViewById(R.id.imgtemp).getVisibility());
	}
}
