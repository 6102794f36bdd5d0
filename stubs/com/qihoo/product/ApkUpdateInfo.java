// Stand-in for the 360 update SDK's update record (com.qihoo.product.ApkUpdateInfo): one version of
// a package and the address its APK is downloaded from.
package com.qihoo.product;

public class ApkUpdateInfo {
	public final String packageName;
	public final int versionCode;
	public final String versionName;
	public final String url;

	public ApkUpdateInfo(String packageName, int versionCode, String versionName, String url) {
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.url = url;
	}
}
