/*
 * Shows one web page named by the launching intent, with a themed title bar, a back arrow and a
 * load progress bar. onCreate applies the saved theme, reads the extras, wires the WebView's
 * clients and then loads the page through loadUrl. The WebViewClient and onKeyDown share the
 * WebView: the first URL override stays in this page while each later link opens a new detail
 * screen, and the back key steps through the WebView's history before closing the activity.
 */
package com.myapp.taobao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.myapp.gestation.R;
import com.myapp.util.CommonUtil;

/**
 * 特价商品
 * 
 */
@SuppressLint(
{ "SetJavaScriptEnabled" })
public class GoodsListActivity extends Activity
{
	private WebView myWebView;
	private String uriStr = "";
	private String title = "淘宝天猫特价商品";
	ProgressDialog dialog = null;
	private int cishu = 0;
	ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 取得应用程序进程的shareredPreferences记录
		SharedPreferences shareredPreferences = getSharedPreferences("Gestation", Context.MODE_PRIVATE);
		// The theme must be set before setContentView so the layout inflates with it; with no
		// stored value R.style.AppTheme is used.
		setTheme(shareredPreferences.getInt("theme", R.style.AppTheme));
		setContentView(R.layout.goodslist);
		Bundle bundle = this.getIntent().getExtras();
		// Both extras replace the field defaults, so a missing title extra leaves the title text
		// null.
		uriStr = bundle.getString("uriStr");
		title = bundle.getString("title");
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText(title);
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				GoodsListActivity.this.finish();
			}
		});
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setMax(100);
		myWebView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		myWebView.setWebChromeClient(new WebChromeClient()
		{
			public void onProgressChanged(WebView view, int newProgress)
			{
				pb.setProgress(newProgress);
				// The bar is hidden at 100 and shown again while a later page loads.
				if (newProgress == 100)
				{
					pb.setVisibility(View.GONE);
				}
				else
				{
					pb.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		myWebView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view, String uri)
			{
				boolean flag = false;
				// At cishu 0 the URL is left to this WebView and cishu becomes 1; from then on
				// every call hands the URL to a new screen titled 商品详情 and returns true, so this
				// page stays where it is.
				if (cishu > 0)
				{
					boolean isMargin = false;
					CommonUtil.startWebViewActivityByUrl(GoodsListActivity.this, "商品详情", uri, isMargin, false);
					flag = true;
					cishu++;
				}
				else
				{
					cishu++;
				}
				return flag;
			};
		});
		loadUrl(uriStr);
	}

	public void loadUrl(String uriStr)
	{
		if (myWebView != null)
		{
			myWebView.loadUrl(uriStr);
			myWebView.reload();
		}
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
}
