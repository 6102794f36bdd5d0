/*
 * Shows a web page given by the "url" extra under the title from the "title" extra, using an empty
 * title to fall back to "孕期资讯". The WebView runs JavaScript with DOM storage, keeps links inside
 * itself, and resends form posts without asking. A progress dialog created in loadUrl is dismissed
 * when a page finishes. The back key steps back through web history first, while the back icon
 * opens Gestation and finishes this screen.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageActivity extends Activity {
	private WebView myWebView;
	private String uriStr;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Overwritten by the extras further down whenever the activity is started with them.
		uriStr = "news.pregnancy-site.example";
		title = "孕期资讯";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenzhang);
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MessageActivity.this,
						Gestation.class);
				startActivityForResult(intent, 0);
				finish();
			}
		});

		Bundle bundle = this.getIntent().getExtras();
		uriStr = bundle.getString("url");
		title = bundle.getString("title");
		// Only an empty string gets the default; a missing "title" extra leaves title null.
		if ("".equals(title))
			title = "孕期资讯";
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText(title);

		myWebView = (WebView) findViewById(R.id.webview);

		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setBlockNetworkImage(false);
		myWebView.getSettings().setDomStorageEnabled(true);

		// The client is installed before loadUrl so the first page's finish reaches it and
		// dismisses the dialog.
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();
			}

			// Returning false lets the WebView load each clicked link itself instead of handing it
			// to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			public void onFormResubmission(WebView view, Message dontResend,
					Message resend) {
				// Re-posts the form data at once instead of asking the user.
				resend.sendToTarget();
			}

		});

		loadUrl(uriStr);
	}

	/**
	 * Created by loadUrl before a page loads, and dismissed in onPageFinished.
	 */
	ProgressDialog dialog = null;

	// 点击后退按钮,让WebView后退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only consumes back while there is history; on the first page the default handling closes
		// the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && myWebView.canGoBack()) {
			myWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void loadUrl(String url) {
		// Does nothing before onCreate has looked up the WebView.
		if (myWebView != null) {
			myWebView.loadUrl(url);
			dialog = ProgressDialog.show(this, null, "页面加载中，请稍后..");
			dialog.setCancelable(true);
			myWebView.reload();
		}

	}

}
