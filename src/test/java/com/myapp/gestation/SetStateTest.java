/*
 * Opens the state settings screen for each stored yyzt and checks the status line, which panel
 * shows, and which screen each button starts. It also checks the date tip built from the stored
 * year, month and day. next clicks a button and returns the short class name of the activity it
 * started.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetStateTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private String text(SetState a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private String next(SetState a, int button) {
		a.findViewById(button).performClick();
		// getShortClassName drops the package, so this returns names such as .DueDate.
		return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void pregnantShowsDueDateAndButtonsOpenTheirScreens() {
		ctx.getSharedPreferences("Gestation", 0).edit().putInt("yyzt", 1).commit();
		ctx.getSharedPreferences("DueDate", 0).edit().putInt("year", 2026).putInt("month", 10).putInt("day", 8).commit();
		SetState a = Robolectric.buildActivity(SetState.class).setup().get();
		assertEquals("正在怀孕中~~", text(a, R.id.txtstatename));
		// The tip joins the stored ints with dashes and adds no zero padding.
		assertEquals("预产期：2026-10-8", text(a, R.id.txtTips));
		assertEquals(View.VISIBLE, a.findViewById(R.id.llzt1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tupian2).getVisibility());
		// In both states, btn_dq opens the date screen of the current state.
		assertEquals(".DueDate", next(a, R.id.btn_dq));
		assertEquals(".Birthday", next(a, R.id.btn_cs));
		assertEquals(".DueDate", next(a, R.id.btn_hy));
	}

	@Test
	public void bornShowsBirthDateAndGirlPictureWithoutPhoto() {
		ctx.getSharedPreferences("Gestation", 0).edit().putInt("yyzt", 2).commit();
		ctx.getSharedPreferences("Baby", 0).edit().putInt("year", 2025).putInt("month", 3).putInt("day", 5).putString("xb", "女").commit();
		SetState a = Robolectric.buildActivity(SetState.class).setup().get();
		assertEquals("宝宝已出生~~", text(a, R.id.txtstatename));
		assertEquals("出生日期：2025-3-5", text(a, R.id.txtTips));
		assertEquals(View.VISIBLE, a.findViewById(R.id.llzt2).getVisibility());
		// With xb set to 女 and no photo stored, the girl drawable is shown; its resource id is
		// read from the drawable's shadow.
		assertEquals(R.drawable.initcs_nv, shadowOf(((ImageView) a.findViewById(R.id.imgphoto_xb)).getDrawable()).getCreatedFromResId());
		assertEquals(".Birthday", next(a, R.id.btn_dq));
		assertEquals(".DueDate", next(a, R.id.btn_cs2));
		assertEquals(".Birthday", next(a, R.id.btn_hy2));
	}
}
