// Stand-in for Umeng push tags (com.umeng.message.tag.TagManager): added tags are kept in
// SharedPreferences "umeng_push_tags" under "tags".
package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {
	private final Context context;

	public TagManager(Context context) {
		this.context = context;
	}

	/**
	 * Tags are only stored on the device, whereas Umeng sends them to its push server.
	 */
	public Result add(String... tags) {
		SharedPreferences sp = context.getSharedPreferences("umeng_push_tags", Context.MODE_PRIVATE);
		Set<String> all = new HashSet<String>(sp.getStringSet("tags", new HashSet<String>()));
		all.addAll(Arrays.asList(tags));
		sp.edit().putStringSet("tags", all).apply();
		return new Result(all);
	}

	public static class Result {
		private final Set<String> tags;

		Result(Set<String> tags) {
			this.tags = tags;
		}

		@Override
		public String toString() {
			return "ok " + tags;
		}
	}
}
