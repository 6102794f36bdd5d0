/*
 * Checks that the Birthday screen saves the baby's birth date and sex, switches the app to baby
 * mode and opens Gestation.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {
	@Test
	public void savesBirthAndSexThenOpensGestation() {
		Birthday a = Robolectric.buildActivity(Birthday.class).setup().get();
		DatePicker dp = a.findViewById(R.id.dpStart);
		// The picker may not allow a date after now.
		assertTrue(dp.getMaxDate() <= System.currentTimeMillis());
		// The picker month is 0-based, so 2 is saved as month 3.
		dp.updateDate(2025, 2, 5);
		((RadioGroup) a.findViewById(R.id.client_charge_radiogroup)).getChildAt(1).performClick();
		a.findViewById(R.id.btnCal).performClick();

		SharedPreferences sp = a.getSharedPreferences("Baby", 0);
		assertEquals("2025-3-5 女", sp.getInt("year", 0) + "-" + sp.getInt("month", 0) + "-" + sp.getInt("day", 0) + " " + sp.getString("xb", ""));
		assertEquals(2, a.getSharedPreferences("Gestation", 0).getInt("yyzt", 0));
		assertEquals(Gestation.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
