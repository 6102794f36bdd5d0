/*
 * Checks the encyclopedia list screens and their detail pages under Robolectric. tapRow clicks a
 * list row and captures the intent the screen starts. open then launches the class that intent
 * names, using the intent as its extras, so each test follows the user's path from list to detail.
 * Detail pages are checked through their title, body and method views, including which of them are
 * hidden.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.taobao.YunJianZhan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiKeArticlesTest {

	/** Taps a row of the screen's list the way the user does and returns the intent it starts. */
	static Intent tapRow(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		// The adapter builds the row directly, so the list need not be laid out for the click to
		// carry a real row view.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		// This consumes the started intent, so each tap must be followed by its own capture.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Starts the detail screen with the intent its list sent. */
	static Activity open(Intent intent) {
		// The class comes from the intent's component; asSubclass fails fast if it is not an
		// Activity.
		return Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void checkRowsOpenPlanAndCheckDetail() {
		Check a = Robolectric.setupActivity(Check.class);
		assertEquals(CheckPlan.class.getName(), tapRow(a, R.id.list, 0).getComponent().getClassName());
		Activity d = open(tapRow(a, R.id.list, 2));
		assertEquals("教你看B超单", text(d, R.id.tvTitle));
		assertEquals("教你看B超单", text(d, R.id.tvCheckDetailTitle));
		assertTrue(text(d, R.id.tvCheckDetailContent).startsWith("　　BPD：双顶径"));
		// B-ultrasound detail has no method section, so that view is hidden.
		assertEquals(View.GONE, d.findViewById(R.id.tvCheckDetailMethod).getVisibility());
	}

	@Test
	public void healthLastRowOpensItsDetail() {
		Health a = Robolectric.setupActivity(Health.class);
		// Row 11 is the last health row; its idValue extra is the string "11", not an int.
		Intent i = tapRow(a, R.id.list, 11);
		assertEquals("11", i.getStringExtra("idValue"));
		Activity d = open(i);
		assertEquals("妊娠高血压", text(d, R.id.tvTitle));
		assertEquals("妊娠高血压", text(d, R.id.tvCheckDetailTitle));
		assertTrue(text(d, R.id.tvCheckDetailContent).contains("140/90"));
		assertTrue(text(d, R.id.tvCheckDetailMethod).contains("定期测血压"));
	}

	@Test
	public void nonoRowOpensNonoDetail() {
		Activity d = open(tapRow(Robolectric.setupActivity(Nono.class), R.id.list, 1));
		assertEquals("孕期饮食禁忌", text(d, R.id.tvTitle));
		assertTrue(text(d, R.id.tvCheckDetailContent).contains("200毫克"));
		// The Nono detail shows no separate title view, unlike Check and Health.
		assertEquals(View.GONE, d.findViewById(R.id.tvCheckDetailTitle).getVisibility());
	}

	@Test
	public void nameOpensGuidePageAndNameDetail() {
		Name a = Robolectric.setupActivity(Name.class);
		// The URL is written after the screen is set up, so the button must read c_name at click
		// time.
		a.getSharedPreferences("umeng_online_config", 0).edit().putString("c_name", "https://m.example.com/name").commit();
		a.findViewById(R.id.btn_name01).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(YunJianZhan.class.getName(), web.getComponent().getClassName());
		assertEquals("https://m.example.com/name", web.getStringExtra("uriStr"));
		Activity d = open(tapRow(a, R.id.list, 17));
		assertEquals("选个好听英文名", text(d, R.id.tvTitle));
		assertTrue(text(d, R.id.tvCheckDetailContent).contains("Lily"));
	}

	@Test
	public void babyTrainRowOpensBabyTrainDetail() {
		Activity d = open(tapRow(Robolectric.setupActivity(BabyTrain.class), R.id.list, 2));
		assertEquals("音乐胎教要恰当使用", text(d, R.id.tvTitle));
		assertTrue(text(d, R.id.tvCheckDetailContent).contains("10～20分钟"));
	}

	@Test
	public void healthTopicsFragmentWorksInAnyFragmentActivity() {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		FragmentPage5 f = new FragmentPage5();
		// executePendingTransactions forces the fragment's view to be created now, since commit
		// alone only schedules it.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("孕期健康", ((TextView) f.getView().findViewById(R.id.tvTitle)).getText().toString());
		ListView list = (ListView) f.getView().findViewById(R.id.list);
		// The fragment starts the detail from the host activity, so the intent is read from the
		// host's shadow.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity d = open(shadowOf(host).getNextStartedActivity());
		assertEquals("孕期补钙", text(d, R.id.tvCheckDetailTitle));
	}

	@Test
	public void qgtDetailShowsItsPage() {
		QgtDetail d = Robolectric.setupActivity(QgtDetail.class);
		assertEquals("清代清宫图详解", text(d, R.id.tvTitle));
		// The back icon finishes the page instead of starting another screen.
		d.findViewById(R.id.ivBack).performClick();
		assertTrue(d.isFinishing());
	}
}
