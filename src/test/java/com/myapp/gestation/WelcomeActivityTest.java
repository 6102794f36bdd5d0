/*
 * Checks that the splash screen finishes after its fade and then starts InitActivity when no yyzt
 * is stored, or Gestation when one is.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/**
	 * Returns the class name of the activity started once the splash has finished.
	 */
	private String launch() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Three seconds of main-looper time are idled so that the delayed start after the fade
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(true, welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunOpensInitActivityAfterTheFade() {
		assertEquals(InitActivity.class.getName(), launch());
	}

	@Test
	public void storedStateOpensGestation() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Gestation", Context.MODE_PRIVATE).edit()
				.putInt("yyzt", 1).commit();
		assertEquals(Gestation.class.getName(), launch());
	}
}
