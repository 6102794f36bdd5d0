// Stand-in for Umeng share's image (com.umeng.socialize.media.UMImage). Android's share sheet gets
// text only, so the image is not carried.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public UMImage(Context context, int resId) {
	}

	public UMImage(Context context, String url) {
	}
}
