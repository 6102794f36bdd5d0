// Stand-in for Umeng share (com.umeng.socialize.ShareAction): open() lists the display platforms;
// picking one hands text, title and target address to Android's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA[] platforms = {};
	private String text;
	private String title;
	private String targetUrl;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	/**
	 * The image is ignored, whereas Umeng attaches it to the share.
	 */
	public ShareAction withMedia(UMImage image) {
		return this;
	}

	public ShareAction setListenerList(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void open() {
		String[] labels = new String[platforms.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = platforms[i].label;
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
						.putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl).putExtra(Intent.EXTRA_SUBJECT, title);
				activity.startActivity(Intent.createChooser(send, platforms[which].label));
				// onResult fires once the chooser opens, not after a finished share as in Umeng;
				// onError and onCancel never fire.
				if (listener != null) {
					listener.onResult(platforms[which]);
				}
			}
		}).show();
	}
}
