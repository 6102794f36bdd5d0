/*
 * Drives the 成长 tab of Gestation under Robolectric. Each test stores a pregnant state and a due
 * date some days from today, opens the tab and waits for the progress bar. It then checks the week
 * number, countdown, week details and recipe list, browsing between weeks, the week XML parser and
 * sharing. open must run before bar, text or click, because they all read the activity that open
 * stores.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.myapp.model.Pragnant;
import com.myapp.xmlparser.PragnantParserImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentPage1_BianHua_newTest {
	/**
	 * Activity built by the latest open call, which the helpers below read from.
	 */
	private Activity a;
	/**
	 * Due date that open stored, kept so a test can build the expected date text from it.
	 */
	private Calendar due;

	/** Opens the 成长 tab of Gestation, pregnant, due the given number of days from today. */
	private void open(int daysToDue) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// A yyzt of 1 selects the pregnancy pages, the mapping that GestationTest checks.
		c.getSharedPreferences("Gestation", 0).edit().putInt("yyzt", 1).commit();
		due = Calendar.getInstance();
		due.add(Calendar.DATE, daysToDue);
		// Calendar months are zero-based, so one is added before the month is stored; the date is
		// kept as three separate ints.
		c.getSharedPreferences("DueDate", 0).edit().putInt("year", due.get(Calendar.YEAR))
				.putInt("month", due.get(Calendar.MONTH) + 1).putInt("day", due.get(Calendar.DATE)).commit();
		a = Robolectric.buildActivity(Gestation.class).setup().get();
		((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Idling runs the tab switch and the work it queued on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// the progress arrives from a worker thread through a handler
		for (int i = 0; i < 100 && bar().getProgress() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private NumberProgressBar bar() {
		return (NumberProgressBar) a.findViewById(R.id.number_progress_bar);
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
	}

	@Test
	public void statusDetailAndRecipesOfTodaysWeek() throws Exception {
		// With 70 days to go, 280 - 70 = 210 days have passed, which is 30 whole weeks and 0 days,
		// so the screen shows week 30 and a 70-day countdown.
		open(70);
		assertEquals("30", text(R.id.tvcurday));
		assertEquals(due.get(Calendar.YEAR) + "年" + (due.get(Calendar.MONTH) + 1) + "月" + due.get(Calendar.DATE) + "日",
				text(R.id.tvDuedate));
		assertEquals("30周  +0天", text(R.id.tvLastDay));
		assertEquals("70天", text(R.id.tvRestDay));
		// 210 of 280 days is 75 percent.
		assertEquals(75, bar().getProgress());
		assertEquals(30, a.getSharedPreferences("week", 0).getInt("week", -1));

		assertEquals("约39.9厘米", text(R.id.tvsc));
		assertEquals("约1319克", text(R.id.tvtz));
		assertEquals("骨髓开始造血，大脑迅速发育。", text(R.id.tvbaby));
		assertTrue(text(R.id.tvcheck22).startsWith("第四次常规产检"));
		// imgqh is hidden before the due date and shown once it has passed.
		assertEquals(View.GONE, a.findViewById(R.id.imgqh).getVisibility());

		ListView foods = (ListView) a.findViewById(R.id.foodlist);
		assertEquals(1, foods.getAdapter().getCount());
		View row = foods.getAdapter().getView(0, null, foods);
		assertEquals("山药排骨汤", ((TextView) row.findViewById(R.id.foodName)).getText().toString());
		foods.performItemClick(row, 0, 0);
		// The started intent carries the recipe's id as a String extra, the same form that
		// FoodDetailTest supplies.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FoodDetail.class.getName(), next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("foodid"));
	}

	@Test
	public void pastDueDateShowsDashesAndStopsAtWeek40() throws Exception {
		// Ten days past due gives 290 days passed. The week is capped at 40, the bar at 100, and
		// the weeks-plus-days text turns into dashes.
		open(-10);
		assertEquals("--", text(R.id.tvLastDay));
		assertEquals("40", text(R.id.tvcurday));
		assertEquals(100, bar().getProgress());
		assertEquals(View.VISIBLE, a.findViewById(R.id.imgqh).getVisibility());
		// Next is pressed at week 40, and back-to-today must then land on week 40 again, together
		// with that week's length.
		click(R.id.ivNext);
		click(R.id.btn_back_today);
		assertEquals("40", text(R.id.tvcurday));
		assertEquals("约51.2厘米", text(R.id.tvsc));
	}

	@Test
	public void browsingStaysWithin0To40AndReturnsToToday() throws Exception {
		// With 300 days to go, fewer than zero of the 280 days have passed, so week 0 is shown and
		// Last cannot move below it.
		open(300);
		assertEquals("0", text(R.id.tvcurday));
		click(R.id.ivLast);
		assertEquals("0", text(R.id.tvcurday));
		click(R.id.ivNext);
		assertEquals("1", text(R.id.tvcurday));
		// Week 1 has no length value, so its length reads as --.
		assertEquals("--", text(R.id.tvsc));

		// The calendar button shows a picker grid with one cell for each week from 0 to 40
		// inclusive, which is why it has 41 cells.
		click(R.id.btn_rl);
		View picker = a.findViewById(R.id.btn_yzs);
		assertEquals(View.VISIBLE, picker.getVisibility());
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		assertEquals(41, grid.getAdapter().getCount());
		// A null view is passed, so the grid's listener has to work from the position alone;
		// choosing a week also hides the picker.
		grid.performItemClick(null, 35, 35);
		assertEquals("35", text(R.id.tvcurday));
		assertEquals("约46.2厘米", text(R.id.tvsc));
		assertEquals(View.GONE, picker.getVisibility());
		click(R.id.btn_back_today);
		assertEquals("0", text(R.id.tvcurday));
	}

	@Test
	public void emptyWeekFieldReadsAsEmptyText() throws Exception {
		// Parses a one-week document directly, without any activity, to show that an empty share
		// element yields an empty string rather than null.
		List<Pragnant> weeks = new PragnantParserImpl().parse(new ByteArrayInputStream(
				"<root><pragnant><id>3</id><share></share><baby>心脏开始跳动</baby></pragnant></root>"
						.getBytes(StandardCharsets.UTF_8)));
		assertEquals(3, weeks.get(0).getId());
		assertEquals("", weeks.get(0).getShare());
		assertEquals("心脏开始跳动", weeks.get(0).getBaby());
	}

	@Test
	public void shareReportsThroughTheListener() throws Exception {
		open(70);
		// Picking the first share target reports success in a toast and then opens the system
		// chooser.
		click(R.id.btn_share);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
	}
}
