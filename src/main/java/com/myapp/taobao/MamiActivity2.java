/*
 * Shows the intent's uriStr in a WebView under the shared title bar layout, whose back arrow
 * closes the activity. loadUrl starts the load and opens a cancelable progress dialog, which the
 * WebViewClient's onPageFinished dismisses. Every link is kept inside this WebView, and the back
 * key steps through its history before leaving.
 */
package com.myapp.taobao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.gestation.R;

/**
 * 推荐淘宝
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class MamiActivity2 extends Activity
{
	private WebView myWebView;
	private String uriStr = "";
	ProgressDialog dialog = null;

	/**
	 * The title stays empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodslist);
		// 标题
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("");
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				MamiActivity2.this.finish();
			}
		});
		myWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = myWebView.getSettings();
		// 设置是否支持文档存储
		webSettings.setDomStorageEnabled(true);
		// getStringExtra yields null when the extra is absent.
		uriStr = getIntent().getStringExtra("uriStr");
		// The load starts here, before JavaScript is enabled and before the WebViewClient below is
		// attached; only DOM storage is set by this point.
		loadUrl(uriStr);
		webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		myWebView.setWebViewClient(new WebViewClient()
		{
			/**
			 * 页面完成
			 */
			public void onPageFinished(WebView view, String url)
			{
				dialog.dismiss();
			}

			/**
			 * 表单需要重新提交时直接重发
			 */
			public void onFormResubmission(WebView view, Message dontResend, Message resend)
			{
				resend.sendToTarget();
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning false lets the WebView load every link itself rather than handing it
				// to another app.
				return false;
			};
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack())
		{
			myWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void loadUrl(String uriStr)
	{
		if (myWebView != null)
		{
			myWebView.loadUrl(uriStr);
			dialog = ProgressDialog.show(this, null, "加载中，请稍后..");
			dialog.setCancelable(true);
			myWebView.reload();
		}
	}
}
