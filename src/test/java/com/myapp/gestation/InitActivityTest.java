/*
 * Checks the first-run state chooser: its title with the back arrow hidden, the pregnant button
 * opening DueDate, the born button opening Birthday, and back asking for confirmation before the
 * activity finishes.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
	@Test
	public void choosesStateAndBackQuitsAfterConfirm() {
		InitActivity a = Robolectric.buildActivity(InitActivity.class).setup().get();
		assertEquals("选择孕育状态", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.ivBack).getVisibility());
		a.findViewById(R.id.btnHy).performClick();
		assertEquals(DueDate.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.btnCs).performClick();
		assertEquals(Birthday.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// onKeyDown is called directly with a back event, and the activity answers with an alert
		// whose positive button quits.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click posted before isFinishing is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}
}
