/*
 * Exercises the pregnancy tool screens under Robolectric: fetal weight, blood type, check plan,
 * signs, check dates, cookbook and static pages. Inputs go in through views or preferences
 * committed before launch. Each test then clicks the way a user does and reads the result from
 * view text, list rows or the latest dialog.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiKeToolsTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void weightAveragesEnteredMeasuresAndBlankClears() {
		Weight a = Robolectric.setupActivity(Weight.class);
		((EditText) a.findViewById(R.id.et_BPD)).setText("9.0");
		// With only BPD entered, the result comes from that one measure: 9.0 gives 5.80斤.
		a.findViewById(R.id.btnCal).performClick();
		assertEquals("5.80斤", text(a, R.id.tvResult));
		((EditText) a.findViewById(R.id.et_AC)).setText("30");
		a.findViewById(R.id.btnCal).performClick();
		// (5.8 + (-2686.60+171.48*30)/500) / 2
		assertEquals("5.36斤", text(a, R.id.tvResult));
		((EditText) a.findViewById(R.id.et_BPD)).setText("");
		((EditText) a.findViewById(R.id.et_AC)).setText("");
		a.findViewById(R.id.btnCal).performClick();
		assertEquals("", text(a, R.id.tvResult));
		((EditText) a.findViewById(R.id.et_BPD)).setText("9.0");
		((EditText) a.findViewById(R.id.et_AC)).setText(".");
		a.findViewById(R.id.btnCal).performClick();
		assertEquals("", text(a, R.id.tvResult));
	}

	@Test
	public void bloodPredictsChildTypes() {
		Blood a = Robolectric.setupActivity(Blood.class);
		// The default radio selections already predict A型 and O型.
		a.findViewById(R.id.btnCal).performClick();
		assertEquals("A型、O型", text(a, R.id.tvResult));
		RadioGroup rg2 = (RadioGroup) a.findViewById(R.id.rg2);
		// Choosing the second option of the second group widens the result to all four types.
		rg2.getChildAt(1).performClick();
		a.findViewById(R.id.btnCal).performClick();
		assertEquals("A型、B型、O型、AB型", text(a, R.id.tvResult));
	}

	@Test
	public void checkPlanStepsByPeriod() {
		// Week 12 is committed before launch so the plan opens on its period.
		RuntimeEnvironment.getApplication().getSharedPreferences("week", 0).edit().putInt("week", 12).commit();
		CheckPlan a = Robolectric.setupActivity(CheckPlan.class);
		assertEquals("12", text(a, R.id.tvCheckWeek));
		assertEquals("第一次正式产检、建卡", text(a, R.id.tvPlanTitle));
		a.findViewById(R.id.ivCheckLast).performClick();
		assertEquals("9~11", text(a, R.id.tvCheckWeek));
		assertEquals("建档准备", text(a, R.id.tvPlanTitle));
		// Two forward presses from 9~11 pass 12 and land on 13~16.
		a.findViewById(R.id.ivCheckNext).performClick();
		a.findViewById(R.id.ivCheckNext).performClick();
		assertEquals("13~16", text(a, R.id.tvCheckWeek));
		assertTrue(text(a, R.id.tvPlanContent).startsWith("　　孕15～20周"));
	}

	@Test
	public void checkPlanStopsAtBothEnds() {
		RuntimeEnvironment.getApplication().getSharedPreferences("week", 0).edit().putInt("week", 37).commit();
		CheckPlan a = Robolectric.setupActivity(CheckPlan.class);
		// Two presses past the start reach 38~42, the last period.
		a.findViewById(R.id.ivCheckNext).performClick();
		a.findViewById(R.id.ivCheckNext).performClick();
		assertEquals("38~42", text(a, R.id.tvCheckWeek));
		// Fourteen backward presses are more than the periods the test walks through, so it passes
		// only if the first period 0~5 holds.
		for (int i = 0; i < 14; i++) {
			a.findViewById(R.id.ivCheckLast).performClick();
		}
		assertEquals("0~5", text(a, R.id.tvCheckWeek));
		assertEquals("确认怀孕", text(a, R.id.tvPlanTitle));
	}

	@Test
	public void signsShowTextOfTappedSign() {
		Signs a = Robolectric.setupActivity(Signs.class);
		ListView list = (ListView) a.findViewById(R.id.list);
		assertEquals(6, list.getCount());
		// getChildAt works because setupActivity lays the list out; the tapped sign opens an alert
		// whose title and message are read back.
		list.performItemClick(list.getChildAt(2), 2, 2);
		ShadowAlertDialog d = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("胎动减少", d.getTitle().toString());
		assertTrue(d.getMessage().toString().contains("2小时少于10次"));
	}

	@Test
	public void checkDateListsTenChecksFromDueDateAndHighlightsCurrent() {
		android.content.Context ctx = RuntimeEnvironment.getApplication();
		// Month here is 1-based, as the DueDate screen stores it, so the due date is 1 March 2027.
		ctx.getSharedPreferences("DueDate", 0).edit().putInt("year", 2027).putInt("month", 3).putInt("day", 1).commit();
		ctx.getSharedPreferences("week", 0).edit().putInt("week", 30).commit();
		CheckDate a = Robolectric.setupActivity(CheckDate.class);
		ListView list = a.foodListView;
		assertEquals(10, list.getCount());
		// Row 0 is 196 days, 28 weeks, before the due date and row 9 is the due date itself.
		assertEquals("2026年8月17日", date(list, 0));
		assertEquals("2026年12月7日", date(list, 3));
		assertEquals("2027年3月1日", date(list, 9));
		// At week 30, row 3 is checked; it falls 84 days before the due date.
		assertEquals(3, list.getCheckedItemPosition());
		// Child indexes count from the first visible row, so the position is shifted before
		// reading the child.
		assertTrue(list.getChildAt(3 - list.getFirstVisiblePosition()).isActivated());
		assertTrue(!list.getChildAt(4 - list.getFirstVisiblePosition()).isActivated());
	}

	@SuppressWarnings("unchecked")
	private static String date(ListView list, int row) {
		// Each row is a map, with its display date under the key date.
		return (String) ((java.util.Map<String, Object>) list.getItemAtPosition(row)).get("date");
	}

	@Test
	public void cookBookListsRecipesOfTheWeekAndOpensOne() {
		// Week 12 yields exactly one recipe; tapping it starts FoodDetail with foodid "13".
		RuntimeEnvironment.getApplication().getSharedPreferences("week", 0).edit().putInt("week", 12).commit();
		CookBook a = Robolectric.setupActivity(CookBook.class);
		ListView list = (ListView) a.findViewById(R.id.foodlist);
		assertEquals(1, list.getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals("清炒西兰花", ((TextView) row.findViewById(R.id.foodName)).getText().toString());
		list.performItemClick(row, 0, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(FoodDetail.class.getName(), i.getComponent().getClassName());
		assertEquals("13", i.getStringExtra("foodid"));
	}

	@Test
	public void staticPagesShowTheirTitleAndGoBack() {
		Yuezi y = Robolectric.setupActivity(Yuezi.class);
		assertEquals("产后月子护理", text(y, R.id.tvTitle));
		y.findViewById(R.id.ivBack).performClick();
		assertTrue(y.isFinishing());
		Bag b = Robolectric.setupActivity(Bag.class);
		assertEquals("产前准备", text(b, R.id.tvTitle));
		b.findViewById(R.id.ivBack).performClick();
		assertTrue(b.isFinishing());
		// Qgt is only launched, to prove it starts without error.
		Robolectric.setupActivity(Qgt.class);
	}
}
