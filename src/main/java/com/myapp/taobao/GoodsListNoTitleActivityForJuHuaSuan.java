/*
 * Opens the intent's uriStr in a full-screen WebView and serves selected script requests from the
 * app's assets. loadUrl shows a cancelable progress dialog that the WebViewClient's onPageFinished
 * dismisses. The client keeps http and https navigation inside this WebView, drops every other
 * scheme, and answers any request whose URL contains the injection token with a JavaScript asset
 * instead of the network response.
 */
package com.myapp.taobao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.myapp.gestation.R;

import java.io.IOException;

/**
 * 淘宝聚划算
 */
@SuppressLint(
{ "SetJavaScriptEnabled" })
public class GoodsListNoTitleActivityForJuHuaSuan extends Activity
{
	private static final String INJECTION_TOKEN = "**injection**";
	private WebView myWebView;
	private String uriStr = "";
	private String title = "淘宝天猫特价商品";
	ProgressDialog dialog = null;
	private Context mActivity = null;
	private int cishu = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodslist_notitle);
		// mActivity keeps this activity so the inner client can reach getAssets.
		mActivity = this;
		Bundle bundle = this.getIntent().getExtras();
		uriStr = bundle.getString("uriStr");
		myWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		// 设置是否支持文档存储
		webSettings.setDomStorageEnabled(true);
		loadUrl(uriStr);
		myWebView.setWebViewClient(new WebViewClient()
		{
			/**
			 * 页面完成
			 */
			public void onPageFinished(WebView view, String url)
			{
				dialog.dismiss();
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// URLs of any other scheme return true, so nothing is loaded for them.
				if (!url.startsWith("http:") && !url.startsWith("https:"))
				{
					return true;
				}
				view.loadUrl(url);
				return false;
			}

			/**
			 * 表单需要重新提交时直接重发
			 */
			public void onFormResubmission(WebView view, Message dontResend, Message resend)
			{
				resend.sendToTarget();
			}

			public WebResourceResponse shouldInterceptRequest(WebView view, String url)
			{
				WebResourceResponse response = super.shouldInterceptRequest(view, url);
				if (url != null && url.contains(INJECTION_TOKEN))
				{
					String assetPath = url.substring(url.indexOf(INJECTION_TOKEN) + INJECTION_TOKEN.length(),
							url.length());
					try
					{
						response = new WebResourceResponse("application/javascript", "UTF8", mActivity.getAssets()
								.open(assetPath));
					}
					catch (IOException e)
					{
						// If the asset cannot be opened the trace is printed and the default
						// response from super is returned.
						e.printStackTrace();
					}
				}
				return response;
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
			dialog = ProgressDialog.show(this, null, "正在跳转，请稍后..");
			dialog.setCancelable(true);
			myWebView.reload();
		}
	}
}
