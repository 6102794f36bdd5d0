/*
 * Runs NotificationService under Robolectric at a chosen wall-clock time and checks what it posts.
 * The tick helper shifts the JVM default time zone and stores a due date in the "DueDate"
 * preferences. It then creates the service, advances the main looper and hands back the
 * NotificationManager. The tests expect week-numbered titles, a tip notification whose tap opens
 * Suggest with the tip, and no notification one minute after 20:00.
 */
package com.myapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.myapp.gestation.R;
import com.myapp.gestation.Suggest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	/**
	 * Captured when the test instance is built so restoreZone can undo tick's setDefault;
	 * otherwise later tests in the same JVM would run in the shifted zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Picks a time zone in which the wall clock now reads hh:mm:30, and runs the first tick with a due date daysAhead from today. */
	private NotificationManager tick(int hour, int min, int daysAhead) {
		// For 20:00 the target is ((20*60+0)*60+30)*1000 = 72,030,000 ms after midnight, and day
		// is 86,400,000 ms.
		long day = 24L * 3600 * 1000, target = ((hour * 60L + min) * 60 + 30) * 1000;
		// The offset is (target - now) mod day, so now plus the offset lands on the target time of
		// day. floorMod keeps it in [0, day) when the target is earlier than the current UTC time;
		// for example, at 12:00:00 UTC it gives 28,830,000 ms. The cast to int is exact because
		// day is below Integer.MAX_VALUE.
		TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(target - System.currentTimeMillis(), day), "T"));
		// Read after setDefault, so "today" is the date in the shifted zone.
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DATE, daysAhead);
		Context ctx = RuntimeEnvironment.getApplication();
		// Calendar.MONTH is 0-based, so one is added to store the month as 1 to 12.
		ctx.getSharedPreferences("DueDate", 0).edit().putInt("year", due.get(Calendar.YEAR))
				.putInt("month", due.get(Calendar.MONTH) + 1).putInt("day", due.get(Calendar.DATE)).commit();
		Robolectric.buildService(NotificationService.class).create();
		// Advancing one second from hh:mm:30 stays inside minute hh:mm.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return ctx.getSystemService(NotificationManager.class);
	}

	@Test
	public void weekOneIsDueDateMinus273DaysAndWeekFortyTheDueDate() {
		// A due date 273 days ahead is expected to give week 1, and a due date of today week 40.
		NotificationManager nm = tick(20, 0, 273);
		assertEquals("孕1周贴心提示", nm.getActiveNotifications()[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
		// A second tick in the same test overwrites the stored due date and creates a new service;
		// the check reads the first active notification.
		nm = tick(20, 0, 0);
		assertEquals("孕40周贴心提示", nm.getActiveNotifications()[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void tipNotificationOpensSuggestShowingTheTip() {
		NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
		service.sendNotification(12, "多喝牛奶");
		// The tip is expected to be posted under notification id 1.
		Notification n = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
		assertEquals("孕12周贴心提示", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("多喝牛奶", n.extras.getString(Notification.EXTRA_TEXT));
		// The saved intent of the notification's PendingIntent starts Suggest, so the tip text has
		// to travel in that intent.
		Suggest suggest = Robolectric.buildActivity(Suggest.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		assertEquals("多喝牛奶", ((TextView) suggest.findViewById(R.id.tvSuggestContent)).getText().toString());
	}

	@Test
	public void tickAwayFromEightPmPostsNothing() {
		// 20:01 is one minute past the only time of day this file shows producing a notification.
		assertTrue(shadowOf(tick(20, 1, 0)).getAllNotifications().isEmpty());
	}
}
