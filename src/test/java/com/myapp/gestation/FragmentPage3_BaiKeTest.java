/*
 * Opens the 百科 tab of Gestation in pregnant mode and checks its 19-tile grid. It verifies the
 * screen each tile starts, the title and address extras of the two web tiles, and the tips that
 * the last tile cycles through. openTab must run before tap, because tap clicks through the
 * activity and grid that openTab stores.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;

import com.myapp.taobao.YunJianZhan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentPage3_BaiKeTest {
	private Gestation g;
	private GridView grid;

	/**
	 * Builds the tile's view from the adapter and clicks it, then returns the intent that click
	 * started, or null if it started none.
	 */
	private Intent tap(int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return shadowOf(g).getNextStartedActivity();
	}

	private void openTab() {
		Context ctx = RuntimeEnvironment.getApplication();
		ctx.getSharedPreferences("Gestation", 0).edit().putInt("yyzt", 1).commit();
		// A due date is stored only so the activity has one; its value is not checked here.
		ctx.getSharedPreferences("DueDate", 0).edit().putInt("year", 2027).putInt("month", 3).putInt("day", 1).commit();
		g = Robolectric.buildActivity(Gestation.class).setup().get();
		((FragmentTabHost) g.findViewById(android.R.id.tabhost)).setCurrentTabByTag("百科");
		// The tab switch only queues a transaction, so it must run before the fragment and its
		// view can be looked up.
		g.getSupportFragmentManager().executePendingTransactions();
		grid = (GridView) g.getSupportFragmentManager().findFragmentByTag("百科").getView().findViewById(R.id.gridview);
	}

	@Test
	public void tilesOpenTheirTools() {
		openTab();
		assertEquals(19, grid.getCount());
		// Entries follow grid positions 0 to 17; position 18, the last tile, is checked in the
		// next test.
		Class<?>[] tools = { Diary.class, YunJianZhan.class, Weight.class, YunJianZhan.class, CookBook.class,
				Check.class, CheckDate.class, Nono.class, Name.class, Yuezi.class, Qgt.class, Health.class,
				Bag.class, Blood.class, BabyTrain.class, Signs.class, YunJianZhan.class, YunJianZhan.class };
		for (int i = 0; i < tools.length; i++) {
			assertEquals("tile " + i, tools[i].getName(), tap(i).getComponent().getClassName());
		}
		// Tiles 16 and 17 start the same screen and differ only in their title and uriStr extras.
		Intent music = tap(17);
		assertEquals("胎教音乐", music.getStringExtra("title"));
		assertEquals("https://m.example.com/gestation/c_tjyy", music.getStringExtra("uriStr"));
		Intent news = tap(16);
		assertEquals("孕期资讯", news.getStringExtra("title"));
		assertEquals("https://m.example.com/gestation/c_yqcs", news.getStringExtra("uriStr"));
	}

	@Test
	public void clickTileShowsTipsInOrderThenStartsOver() {
		openTab();
		FragmentPage3_BaiKe f = (FragmentPage3_BaiKe) g.getSupportFragmentManager().findFragmentByTag("百科");
		// infos is read straight from the fragment, so the loop follows its length instead of a
		// fixed count.
		int n = f.infos.length;
		for (int i = 0; i < n; i++) {
			tap(18);
			assertEquals(f.infos[i], ShadowToast.getTextOfLatestToast());
		}
		tap(18); // the ad stand-in pops nothing: no thank-you toast
		// The extra tap adds no toast, so the count still equals the number of tips, and the tap
		// after it wraps back to the first tip.
		assertEquals(n, ShadowToast.shownToastCount());
		tap(18);
		assertEquals(f.infos[0], ShadowToast.getTextOfLatestToast());
	}
}
