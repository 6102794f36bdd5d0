/*
 * Starts the food detail screen under Robolectric with a foodid extra, checks that the title,
 * name, ingredients, picture and method come from the entry with that id, and checks that the back
 * arrow finishes the activity.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoodDetailTest {
	/**
	 * Casts the view with this id to TextView and returns its current text as a String.
	 */
	private String text(FoodDetail a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheRecipeSeededFromFoodXml() {
		// The id is passed as a String extra named foodid, not as an int.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodDetail.class).putExtra("foodid", "2");
		FoodDetail a = Robolectric.buildActivity(FoodDetail.class, intent).setup().get();
		assertEquals("孕期食谱", text(a, R.id.tvTitle));
		assertEquals("黑豆糯米粥", text(a, R.id.foodName));
		assertEquals("黑豆50克，糯米100克，红糖适量。", text(a, R.id.tvMeterial));
		// The picture is the ImageView's background, not its source, so the resource id is read
		// from the background drawable's shadow.
		assertEquals(R.drawable.one_heidounuomizhou,
				shadowOf(((ImageView) a.findViewById(R.id.foodImg)).getBackground()).getCreatedFromResId());
		assertTrue(text(a, R.id.tvMethod).startsWith("黑豆泡软"));
		a.findViewById(R.id.ivBack).performClick();
		assertTrue(a.isFinishing());
	}
}
