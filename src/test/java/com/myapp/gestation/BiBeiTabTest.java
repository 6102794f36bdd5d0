/*
 * Checks the 必备 tab of Gestation in pregnancy mode, with the web header switched on through the
 * online config preferences. setUp commits yyzt 1 and c_isShowBibeiWebView, launches the activity
 * and switches to the tab. Each tile click is then expected to start a goods page whose URL is the
 * config value for that tile's key.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.myapp.taobao.GoodsListActivity;
import com.myapp.taobao.GoodsListNoTitleActivity;
import com.myapp.taobao.GoodsListNoTitleActivityForJuHuaSuan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BiBeiTabTest {
	private SharedPreferences config;
	private Gestation activity;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		// yyzt 1 is the pregnancy state saved by the DueDate start button.
		app.getSharedPreferences("Gestation", Context.MODE_PRIVATE).edit().putInt("yyzt", 1).commit();
		config = app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);
		config.edit().putString("c_isShowBibeiWebView", "1").commit();
		activity = Robolectric.setupActivity(Gestation.class);
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("必备");
		ShadowLooper.idleMainLooper();
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// This consumes the started intent, so each click is checked on its own.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertOpens(Intent intent, Class<?> page, String key, String title) {
		assertEquals(page.getName(), intent.getComponent().getClassName());
		// The expected URL is read from config; an unset key gives null, which matches only if the
		// extra is absent too.
		assertEquals(config.getString(key, null), intent.getStringExtra("uriStr"));
		assertEquals(title, intent.getStringExtra("title"));
	}

	@Test
	public void tilesOpenTheirConfiguredPages() {
		assertEquals("孕期必备清单", ((TextView) activity.findViewById(R.id.bb_title)).getText().toString());
		assertEquals(config.getString("e_huaiyun_bibei", null),
				shadowOf((WebView) activity.findViewById(R.id.webviewTop)).getLastLoadedUrl());
		assertEquals(YunQiBiBei.class.getName(), click(R.id.btn_phb1).getComponent().getClassName());
		// Config is changed after launch, so tiles must read TanxOrCnzz at click time.
		config.edit().putString("TanxOrCnzz", "2").commit();
		assertOpens(click(R.id.btn_phb2), GoodsListActivity.class, "PromotionUrl", "全球好货");
		assertOpens(click(R.id.btn_phb4), GoodsListNoTitleActivityForJuHuaSuan.class, "a_phb_3", "聚划算");
		assertOpens(click(R.id.btn_9_4), GoodsListActivity.class, "a_5_1", "吸奶器");
	}

	@Test
	public void tanxOrCnzzChoosesTheKeyPrefix() {
		// Each case lists a TanxOrCnzz value and the keys expected for two tiles: "0" and "1" use
		// the b_ prefix, and "2" uses none.
		String[][] cases = { { "0", "b_a_1_2", "b_a_phb_4" }, { "1", "b_a_1_2", "b_a_phb_4" },
				{ "2", "a_1_2", "a_phb_4" } };
		for (String[] c : cases) {
			config.edit().putString("TanxOrCnzz", c[0]).commit();
			assertOpens(click(R.id.btn_1_2), GoodsListActivity.class, c[1], "去妊娠纹");
			assertOpens(click(R.id.btn_phb5), GoodsListNoTitleActivity.class, c[2], "九块九");
		}
	}
}
