/*
 * Checks the Gestation host activity under Robolectric. It covers the five tabs and their pages
 * for yyzt 1 and 2, the push tag stored for each state, the quit dialog on back, the callback
 * extra that skips that dialog, and yuer.db being copied only once. setUp stores both a due date
 * and a birth date so either state finds its data, and it makes async tasks run inline.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.baby.FragmentPage1_BianHua_baby;
import com.myapp.baby.FragmentPage3_BaiKe_baby;
import com.myapp.baby.FragmentPage4_BiBei_baby;
import com.myapp.db.DBManager;
import com.umeng.comm.ui.fragments.CommunityMainFragment;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GestationTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Tab labels in tab order; they double as the fragment tags passed to findFragmentByTag.
	 */
	private static final String[] LABELS = { "社区", "成长", "必备", "百科", "更多" };

	@Before
	public void setUp() {
		// Runnable::run makes each AsyncTask run at once on the calling thread, so work started
		// during setup is done when setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ctx.getSharedPreferences("DueDate", 0).edit().putInt("year", 2027).putInt("month", 3).putInt("day", 8).commit();
		ctx.getSharedPreferences("Baby", 0).edit().putInt("year", 2026).putInt("month", 5).putInt("day", 1).putString("xb", "男").commit();
	}

	/**
	 * Stores yyzt before building so that onCreate sees the state, and returns the controller so
	 * callers can deliver new intents.
	 */
	private ActivityController<Gestation> start(int yyzt) {
		ctx.getSharedPreferences("Gestation", 0).edit().putInt("yyzt", yyzt).commit();
		return Robolectric.buildActivity(Gestation.class).setup();
	}

	/** 逐个选中标签，检查标签文字和显示在realtabcontent里的页面 */
	private void checkTabs(int yyzt, Class<?>... pages) {
		// pages holds the expected fragment class for each tab index, in the same order as LABELS.
		Gestation a = start(yyzt).get();
		FragmentTabHost host = (FragmentTabHost) a.findViewById(android.R.id.tabhost);
		for (int i = 0; i < 5; i++) {
			host.setCurrentTab(i);
			// Robolectric的TabHost把标签记在自己的TabSpec里
			View tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorAsView();
			assertEquals(LABELS[i], ((TextView) tab.findViewById(R.id.textview)).getText().toString());
			// Switching tabs only queues a fragment transaction, which must run before the
			// fragment can be found.
			a.getSupportFragmentManager().executePendingTransactions();
			Fragment f = a.getSupportFragmentManager().findFragmentByTag(LABELS[i]);
			assertEquals(pages[i], f.getClass());
			// Each page's view must sit directly inside realtabcontent.
			assertEquals(a.findViewById(R.id.realtabcontent), f.getView().getParent());
		}
		// 社区页的返回按钮被隐藏（getView是支持库包的一层FrameLayout）
		host.setCurrentTab(0);
		a.getSupportFragmentManager().executePendingTransactions();
		ViewGroup community = (ViewGroup) ((ViewGroup) a.getSupportFragmentManager().findFragmentByTag("社区").getView()).getChildAt(0);
		// The back button is INVISIBLE rather than GONE, so it still takes up its space in the
		// layout.
		assertEquals(View.INVISIBLE, community.getChildAt(0).getVisibility());
	}

	private boolean hasTag(String tag) {
		// getStringSet returns null when no tag set was ever stored, in which case this call
		// throws instead of returning false.
		return ctx.getSharedPreferences("umeng_push_tags", 0).getStringSet("tags", null).contains(tag);
	}

	@Test
	public void pregnantTabsAndPushTag() {
		checkTabs(1, CommunityMainFragment.class, FragmentPage1_BianHua_new.class, FragmentPage4_BiBei_new.class,
				FragmentPage3_BaiKe.class, FragmentPage5_GengDuo.class);
		// Each state stores its own tag and not the other state's.
		assertTrue(hasTag("huaiyun"));
		assertFalse(hasTag("yuer"));
	}

	@Test
	public void babyTabsAndPushTag() {
		checkTabs(2, CommunityMainFragment.class, FragmentPage1_BianHua_baby.class, FragmentPage4_BiBei_baby.class,
				FragmentPage3_BaiKe_baby.class, FragmentPage5_GengDuo.class);
		assertTrue(hasTag("yuer"));
		assertFalse(hasTag("huaiyun"));
	}

	/**
	 * Sends a full press, down and then up, through dispatchKeyEvent so the activity's key
	 * handling sees both events.
	 */
	private void back(Gestation a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backAsksBeforeQuitting() {
		Gestation a = start(1).get();
		back(a);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Cancel closes the dialog and leaves the activity running; confirm on the next back press
		// finishes it.
		d.findViewById(R.id.btn_qx).performClick();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());

		back(a);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_qd).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAfterCallback2QuitsWithoutDialog() {
		ActivityController<Gestation> c = start(1);
		// A callback of 2 delivered through onNewIntent makes back finish at once, without showing
		// a dialog.
		c.newIntent(new Intent(ctx, Gestation.class).putExtra("callback", 2));
		back(c.get());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(c.get().isFinishing());
	}

	private int babyInfoRows() {
		// Opens the copied file directly under DBManager.DB_PATH and counts its rows with plain
		// SQL.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DBManager.DB_PATH, "yuer.db").getPath(), null, 0);
		Cursor c = db.rawQuery("select count(*) from Baby_info", null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}

	@Test
	public void yuerDbIsCopiedOnceAndReadable() {
		// The first start copies yuer.db, which holds 46 Baby_info rows. After the rows are
		// deleted, a second start in baby mode must not copy the file again, so the count stays 0.
		start(1);
		assertEquals(46, babyInfoRows());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DBManager.DB_PATH, "yuer.db").getPath(), null, 0);
		db.execSQL("delete from Baby_info");
		db.close();
		start(2);
		assertEquals(0, babyInfoRows());
	}
}
