/*
 * Checks the pregnancy essentials list. With a network, the first row opens the goods list with
 * its title and the address stored under the b_a_ffsf config key. Without a network, the row shows
 * a toast and starts nothing.
 */
package com.myapp.gestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.myapp.taobao.GoodsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YunQiBiBeiTest {
	private YunQiBiBei activity;
	private ListView list;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		// Stored before the activity is set up, because the first row's address comes from this
		// key.
		app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
				.putString("b_a_ffsf", "https://m.example.com/ffsf").commit();
		activity = Robolectric.setupActivity(YunQiBiBei.class);
		list = (ListView) activity.findViewById(R.id.list);
		// The list is measured and laid out by hand so that getChildAt(0) has a row to pass to
		// performItemClick.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
	}

	@Test
	public void rowOpensItsLinkWithNetwork() {
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("https://m.example.com/ffsf", next.getStringExtra("uriStr"));
		assertEquals("防辐射服", next.getStringExtra("title"));
	}

	@Test
	public void rowToastsWithoutNetwork() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the connectivity check fail.
		shadowOf(cm).setActiveNetworkInfo(null);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
	}
}
