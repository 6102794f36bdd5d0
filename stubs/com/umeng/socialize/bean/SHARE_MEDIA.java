// Stand-in for Umeng share platforms (com.umeng.socialize.bean.SHARE_MEDIA).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间");

	/** Name shown in the share list. */
	public final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}
}
