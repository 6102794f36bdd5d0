package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id that public.xml pins must be the packaged resource of that type and name, and R.java's value. */
@RunWith(RobolectricTestRunner.class)
public class RTest {

	@Test
	public void pinnedIdsResolveToTheirOwnNames() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
		Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(xml);
		int n = 0;
		while (m.find()) {
			int id = (int) Long.parseLong(m.group(3), 16);
			Field f = Class.forName("com.myapp.gestation.R$" + m.group(1)).getField(m.group(2));
			assertEquals(m.group(1) + "/" + m.group(2), id, f.getInt(null));
			assertEquals("com.myapp.gestation:" + m.group(1) + "/" + m.group(2), res.getResourceName(id));
			n++;
		}
		assertTrue(n > 500);
	}
}
