/*
 * Walks every nested class of R, resolves each field's int id through the app's Resources, and
 * checks that the resolved name matches the class and field name. Ids that do not resolve are
 * skipped. The number that do resolve must equal the number of <public entries counted in
 * public.xml.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every id of R.java that the packaged table holds must be the resource of that type and name. */
@RunWith(RobolectricTestRunner.class)
public class RTest {

	@Test
	public void packagedIdsResolveToTheirOwnNames() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int resolved = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// styleable holds attribute arrays and indexes rather than resource ids, so it is
			// skipped.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field f : type.getFields()) {
				String name;
				try {
					name = res.getResourceName(f.getInt(null));
				} catch (Resources.NotFoundException e) {
					continue;
				}
				assertEquals("com.myapp.gestation:" + type.getSimpleName() + "/" + f.getName(), name);
				resolved++;
			}
		}
		String pinned = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
		assertEquals(pinned.split("<public ").length - 1, resolved);
	}
}
