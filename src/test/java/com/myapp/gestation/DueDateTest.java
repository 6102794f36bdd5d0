/*
 * Checks the DueDate screen: computing a due date from a picked date or from the last period,
 * saving it, and starting the app. calculate sets the picker, presses calculate and returns the
 * result text. Tests then check the stored preferences, the start button and the screens it opens
 * or finishes.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DueDateTest {
	/**
	 * JUnit builds a fresh test instance per test, so each test begins with a new DueDate screen.
	 */
	private DueDate a = Robolectric.buildActivity(DueDate.class).setup().get();

	private String calculate(int year, int month, int day) {
		((DatePicker) a.findViewById(R.id.dpStart)).updateDate(year, month, day);
		a.findViewById(R.id.btnCal).performClick();
		return ((TextView) a.findViewById(R.id.etResult)).getText().toString();
	}

	@Test
	public void directEntrySavesOneBasedMonthAndStartOpensGestation() {
		// InitActivity is created first so the start button can be seen finishing it; DueDate is
		// then rebuilt after it.
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		a = Robolectric.buildActivity(DueDate.class).setup().get();
		assertEquals("2026年10月8日", calculate(2026, 9, 8));
		SharedPreferences sp = a.getSharedPreferences("DueDate", 0);
		assertEquals(10, sp.getInt("month", 0));
		// method 1 marks a directly entered due date.
		assertEquals(1, sp.getInt("method", -1));

		a.findViewById(R.id.btnStart).performClick();
		assertEquals(1, a.getSharedPreferences("Gestation", 0).getInt("yyzt", 0));
		assertEquals(Gestation.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(init.isFinishing());
		assertTrue(a.isFinishing());
	}

	@Test
	public void lastPeriodAdds280Days() {
		// This switches to last-period mode and shows bottom2.
		a.findViewById(R.id.btn_ll_cal).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.bottom2).getVisibility());
		// 1 January 2026 plus 280 days is 8 October 2026; method 0 records this mode.
		assertEquals("2026年10月8日", calculate(2026, 0, 1));
		SharedPreferences sp = a.getSharedPreferences("DueDate", 0);
		assertEquals(2026, sp.getInt("year", 0));
		assertEquals(8, sp.getInt("day", 0));
		assertEquals(0, sp.getInt("method", -1));
	}

	@Test
	public void startWithoutResultShowsPromptAndStays() {
		a.findViewById(R.id.btnStart).performClick();
		// A second press still only shows the prompt and starts nothing.
		a.findViewById(R.id.btnStart).performClick();
		assertEquals("请先设置预产期哦！", ((TextView) a.findViewById(R.id.etResult)).getText().toString());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void withDueDateSetSaveButtonOpensGestation() {
		// With yyzt already 1, the rebuilt screen hides llycq and llbtn, and calculating opens
		// Gestation directly.
		a.getSharedPreferences("Gestation", 0).edit().putInt("yyzt", 1).commit();
		a = Robolectric.buildActivity(DueDate.class).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.llycq).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.llbtn).getVisibility());
		calculate(2026, 9, 8);
		assertEquals(Gestation.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
