/*
 * Checks that SgtzActivity applies the theme saved in the Gestation preferences and shows its
 * title and the height and weight chart. It also checks that the chart bitmap survives the
 * activity being stopped and restarted.
 */
package com.myapp.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.gestation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SgtzActivityTest {

	@Test
	public void showsTheChartUnderTheSavedTheme() {
		// The theme is committed before launch, since the title_bg color checked below is expected
		// to come from it.
		RuntimeEnvironment.getApplication().getSharedPreferences("Gestation", Context.MODE_PRIVATE).edit()
				.putInt("theme", R.style.BabyTheme).commit();
		SgtzActivity activity = Robolectric.setupActivity(SgtzActivity.class);
		assertEquals("身高体重对照表", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		assertNotNull(((ImageView) activity.findViewById(R.id.imgsgtz)).getDrawable());
		TypedValue bg = new TypedValue();
		// With reference resolution on, bg.data holds the final color value, which is compared
		// with theme_baby.
		activity.getTheme().resolveAttribute(R.attr.title_bg, bg, true);
		assertEquals(activity.getResources().getColor(R.color.theme_baby), bg.data);
	}

	@Test
	public void chartIsNotRecycledWhenTheUserReturns() {
		// pause, stop, restart, start, resume reproduces leaving the screen and coming back; the
		// chart must still hold a usable bitmap afterwards.
		SgtzActivity activity = Robolectric.buildActivity(SgtzActivity.class).setup().pause().stop().restart().start()
				.resume().get();
		ImageView chart = (ImageView) activity.findViewById(R.id.imgsgtz);
		assertFalse(((BitmapDrawable) chart.getDrawable()).getBitmap().isRecycled());
	}
}
