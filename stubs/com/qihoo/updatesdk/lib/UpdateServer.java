// Stand-in for the 360 update server: it knows no newer version of any package until one is
// published (by a test's own call).
package com.qihoo.updatesdk.lib;

import com.qihoo.product.ApkUpdateInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdateServer {
	private static final List<ApkUpdateInfo> published = new ArrayList<ApkUpdateInfo>();

	public static synchronized void publish(String packageName, int versionCode, String versionName, String url) {
		published.add(new ApkUpdateInfo(packageName, versionCode, versionName, url));
	}

	public static synchronized void clear() {
		published.clear();
	}

	/** The published versions of the package newer than the installed one, newest first. */
	public static synchronized List<ApkUpdateInfo> query(String packageName, int installedVersionCode) {
		List<ApkUpdateInfo> newer = new ArrayList<ApkUpdateInfo>();
		for (ApkUpdateInfo info : published) {
			if (info.packageName.equals(packageName) && info.versionCode > installedVersionCode) {
				int i = 0;
				while (i < newer.size() && newer.get(i).versionCode > info.versionCode) {
					i++;
				}
				newer.add(i, info);
			}
		}
		return newer;
	}
}
