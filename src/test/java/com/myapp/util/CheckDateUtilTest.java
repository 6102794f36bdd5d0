/*
 * Pins the week boundaries of CheckDateUtil.getCheckItem. Weeks 0 to 16 give the first checkup and
 * week 17 the second. Weeks 27, 35, 36 and 40 give the third, fifth, sixth and tenth checkups.
 * Week 41 gives an empty string, not null.
 */
package com.myapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckDateUtilTest {
	@Test
	public void weekPicksTheCheckOfCheckDatesTable() {
		assertTrue(CheckDateUtil.getCheckItem(0).startsWith("第一次常规产检"));
		assertTrue(CheckDateUtil.getCheckItem(16).startsWith("第一次常规产检"));
		assertTrue(CheckDateUtil.getCheckItem(17).startsWith("第二次常规产检"));
		assertTrue(CheckDateUtil.getCheckItem(27).startsWith("第三次常规产检"));
		assertTrue(CheckDateUtil.getCheckItem(35).startsWith("第五次常规产检"));
		assertTrue(CheckDateUtil.getCheckItem(36).startsWith("第六次常规产检"));
		assertTrue(CheckDateUtil.getCheckItem(40).startsWith("第十次常规产检"));
		assertEquals("", CheckDateUtil.getCheckItem(41));
	}
}
