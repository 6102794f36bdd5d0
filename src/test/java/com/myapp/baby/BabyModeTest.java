/*
 * Runs the Gestation activity in baby mode under Robolectric and checks the age texts, photo
 * results, growth rows, week browsing, encyclopedia tiles and the 必备 web page. Each test first
 * calls open, which commits a birth date and sex to preferences and then launches the activity on
 * a chosen tab. Assertions then read view texts, visibilities, started intents, toasts or WebView
 * URLs. setNetwork swaps the shadow connectivity state between tests steps. Expected ages are
 * relative to today, so open derives the birth date from the current calendar on every run.
 */
package com.myapp.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.myapp.gestation.Gestation;
import com.myapp.gestation.R;
import com.myapp.taobao.YunJianZhan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BabyModeTest {
	/**
	 * Replaced on every open call, so a test that calls open twice asserts only against the newest
	 * activity.
	 */
	private Gestation activity;

	/** 宝宝模式，出生日期为今天减去给定的年、月、天（按日期数字相减，不够减时像碎片一样借上月的天数） */
	private void open(String tab, String sex, int years, int months, int days) {
		Calendar birth = Calendar.getInstance();
		// Borrowing: on the 5th with days 10, day is -5; if last month had 30 days it becomes 25
		// and one more month is subtracted.
		int day = birth.get(Calendar.DAY_OF_MONTH) - days;
		if (day < 1) {
			Calendar last = Calendar.getInstance();
			last.add(Calendar.MONTH, -1);
			day += last.getActualMaximum(Calendar.DAY_OF_MONTH);
			months++;
		}
		// Month is 1-based here: in March (MONTH 2) with months 5, month is -2, which makes the
		// next line borrow a year and the stored month 10.
		int month = birth.get(Calendar.MONTH) + 1 - months;
		int year = birth.get(Calendar.YEAR) - years + (month < 1 ? -1 : 0);
		Context app = RuntimeEnvironment.getApplication();
		// yyzt 2 is the same value the Birthday screen saves after a birth date is entered, so the
		// activity starts in baby mode.
		app.getSharedPreferences("Gestation", Context.MODE_PRIVATE).edit().putInt("yyzt", 2).commit();
		app.getSharedPreferences("Baby", Context.MODE_PRIVATE).edit().putString("xb", sex).putInt("year", year)
				.putInt("month", month < 1 ? month + 12 : month)
				.putInt("day", day).commit();
		// setupActivity drives the activity to resumed, so the preferences must already be
		// committed before this call.
		activity = Robolectric.setupActivity(Gestation.class);
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
		// Lets the work posted by the tab switch run before the caller asserts on the tab's views.
		ShadowLooper.idleMainLooper();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void setNetwork(boolean on) {
		// Passing null leaves no active network, which the baike and 必备 tests expect to be treated
		// as offline.
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void ageTextAndEntry() {
		open("成长", "男", 0, 0, 0);
		assertEquals("宝宝出生啦！", text(R.id.tvcsts));
		assertEquals("出生第1周", text(R.id.tvcurday));
		// Ten days after birth lands in the second week, while a birth today is in the first.
		open("成长", "男", 0, 0, 10);
		assertEquals("宝宝10天", text(R.id.tvcsts));
		assertEquals("出生第2周", text(R.id.tvcurday));
		open("成长", "男", 0, 8, 0);
		assertEquals("宝宝8月", text(R.id.tvcsts));
		assertEquals("8个月", text(R.id.tvcurday));
		open("成长", "男", 1, 2, 3);
		assertEquals("宝宝1岁2月3天", text(R.id.tvcsts));
		assertEquals("1岁2个月", text(R.id.tvcurday));
		// 去年本月、比今天晚一天出生：借一年，11个月加上月天数减一天
		open("成长", "男", 1, 0, -1);
		Calendar last = Calendar.getInstance();
		last.add(Calendar.MONTH, -1);
		assertEquals("宝宝11月" + (last.getActualMaximum(Calendar.DAY_OF_MONTH) - 1) + "天", text(R.id.tvcsts));
	}

	@Test
	public void cancelledCameraStartsNoCrop() {
		open("成长", "男", 0, 3, 0);
		// 相机返回“取消”（请求码 2）：不应去裁剪一张没拍的照片
		activity.getSupportFragmentManager().findFragmentByTag("成长").onActivityResult(2, Activity.RESULT_CANCELED, null);
		// getNextStartedActivity returns null when nothing was started, so this proves no crop
		// intent was sent.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void pickedPhotoWithoutACropAppShowsATip() {
		open("成长", "男", 0, 3, 0);
		// With activity checking on, starting an intent that no installed activity resolves fails,
		// as on a device without a crop app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// 相册选好照片（请求码 1），而设备上没有裁剪应用
		activity.getSupportFragmentManager().findFragmentByTag("成长").onActivityResult(1, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("没有找到裁剪图片的应用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowShownForEachSex() {
		open("成长", "男", 1, 2, 3);
		assertEquals("73.1～83.0厘米", text(R.id.tvsgnan));
		assertEquals("8.1～12.6公斤", text(R.id.tvtznan));
		assertEquals(View.GONE, activity.findViewById(R.id.llsgnv).getVisibility());
		open("成长", "女", 1, 2, 3);
		assertEquals("71.0～81.7厘米", text(R.id.tvsgnv));
		assertEquals("7.4～12.1公斤", text(R.id.tvtznv));
		assertEquals(View.GONE, activity.findViewById(R.id.llsgnan).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lltznv).getVisibility());
	}

	@Test
	public void browsingStopsAtOneAndFortySix() {
		open("成长", "女", 0, 0, 0);
		// Pressing back at the first week leaves the entry at week 1.
		activity.findViewById(R.id.ivLast).performClick();
		assertEquals("出生第1周", text(R.id.tvcurday));
		activity.findViewById(R.id.ivNext).performClick();
		assertEquals("出生第2周", text(R.id.tvcurday));
		// Once the view has moved off the current entry, imgjin is shown and tapping it returns to
		// week 1, the entry for a birth today.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imgjin).getVisibility());
		activity.findViewById(R.id.imgjin).performClick();
		assertEquals("出生第1周", text(R.id.tvcurday));
		// 46 presses from week 1 end on the 2岁 entry.
		for (int i = 0; i < 46; i++) {
			activity.findViewById(R.id.ivNext).performClick();
		}
		assertEquals("2岁", text(R.id.tvcurday));
	}

	@Test
	public void baikeTilesOpenPagesOnlyWithNetwork() {
		open("百科", "男", 0, 3, 0);
		// Each tile starts YunJianZhan with the page URL in uriStr and the tile name in title.
		activity.findViewById(R.id.btn_bbfs).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(YunJianZhan.class.getName(), next.getComponent().getClassName());
		assertEquals("https://m.example.com/gestation/e_baike_bbfs", next.getStringExtra("uriStr"));
		assertEquals("宝宝辅食", next.getStringExtra("title"));
		activity.findViewById(R.id.btn_zsk).performClick();
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(YunJianZhan.class.getName(), next.getComponent().getClassName());
		assertEquals("https://m.example.com/gestation/e_baike_yezx", next.getStringExtra("uriStr"));
		// Offline, a tile starts nothing and only shows the connection toast.
		setNetwork(false);
		activity.findViewById(R.id.btn_yzc).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("无法连接网络，请连接网络后重试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void biBeiShowsOfflinePanelAndRetries() {
		open("社区", "男", 0, 3, 0);
		// The network is cut before switching to 必备, so the tab loads in the offline state and
		// shows the error panel.
		setNetwork(false);
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("必备");
		ShadowLooper.idleMainLooper();
		View error = activity.findViewById(R.id.btn_error);
		WebView web = (WebView) activity.findViewById(R.id.webview);
		assertEquals(View.VISIBLE, error.getVisibility());
		// btnCal acts as retry: it keeps the panel while offline, and once online hides it and
		// loads the page.
		activity.findViewById(R.id.btnCal).performClick();
		assertEquals(View.VISIBLE, error.getVisibility());
		setNetwork(true);
		activity.findViewById(R.id.btnCal).performClick();
		assertEquals(View.GONE, error.getVisibility());
		assertEquals("https://m.example.com/gestation/e_yuer_bibei", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void biBeiKeepsTheDefaultPageWhenTheParameterIsUnset() {
		// Written before open so the activity reads it at start; an empty value must fall back to
		// the built-in page rather than load an empty URL.
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
				.putString("e_yuer_bibei", "").commit();
		open("必备", "男", 0, 3, 0);
		WebView web = (WebView) activity.findViewById(R.id.webview);
		assertEquals("http://babycare.example/yebb.html", shadowOf(web).getLastLoadedUrl());
	}
}
