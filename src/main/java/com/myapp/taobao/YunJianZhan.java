/*
 * Displays a web article from the intent's uriStr with a title bar, a progress bar and an optional
 * share button, and gathers what a share needs while pages load. onCreate reads the extras, picks
 * the WebView margins and title from isMargin and the URL, then attaches a JavaScript bridge and
 * the progress and page clients before loading. As each page finishes, injected script sends the
 * first span's HTML to the bridge as share text, and onLoadResource remembers the first image URL
 * seen; the share button passes these to CommonUtil.shareByUrl. Resume, pause and destroy are
 * forwarded to the WebView.
 */
package com.myapp.taobao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.gestation.R;
import com.myapp.util.CommonUtil;

/**
 * 文章
 */
public class YunJianZhan extends Activity implements OnClickListener
{
    private WebView myWebView;
    private String uriStr = "";
    private String title = "";
    private String imgid = "";
    private String shareContent = "";
    private Activity mActivity;
    private boolean isMargin = true;
    private boolean isShowShareBtn = false;
    ProgressDialog dialog = null;
    ProgressBar pb;
    private String cacheFirstLoadImageUrl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        // 取得应用程序进程的shareredPreferences记录
        SharedPreferences shareredPreferences = getSharedPreferences("Gestation", Context.MODE_PRIVATE);
        // The theme is applied before setContentView so the layout is inflated with it.
        setTheme(shareredPreferences.getInt("theme", R.style.AppTheme));
        setContentView(R.layout.wenzhang);
        Bundle bundle = this.getIntent().getExtras();
        title = bundle.getString("title");
        imgid = bundle.getString("imgid");
        shareContent = bundle.getString("shareContent");
        uriStr = bundle.getString("uriStr");
        // getBoolean returns false when an extra is absent, so a missing isMargin overrides the
        // true default and removes the margins below.
        isMargin = bundle.getBoolean("isMargin");
        isShowShareBtn = bundle.getBoolean("isShowShareBtn");
        // 标题
        TextView tv = (TextView) super.findViewById(R.id.tvTitle);
        
        ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
        iv.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                YunJianZhan.this.finish();
            }
        });
        pb = (ProgressBar) findViewById(R.id.pb);
        pb.setMax(100);
        ImageView btn_share = (ImageView) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no imgid the share uses the live page's title and URL instead of the intent
                // values, once the page has a URL; getUrl returns null before any page has loaded.
                if (("".equals(imgid) || imgid == null) && myWebView.getUrl() != null)
                {
                    // 空或者不存
                    title = myWebView.getTitle();
                    uriStr = myWebView.getUrl();
                    // For a shop page the page title also becomes the share text, replacing the
                    // first-span text stored by showSource.
                    if (uriStr.contains("taobao") || uriStr.contains("tmall"))
                    {
                        // 是淘宝或者天猫
                        shareContent = title;
                    }
                }
                // cacheFirstLoadImageUrl stays null if no .png or .jpg resource has loaded yet.
                CommonUtil.shareByUrl(mActivity, title, cacheFirstLoadImageUrl, shareContent, uriStr);
            }
        });
        if (isShowShareBtn)
        {
            // 显示分享按钮
            btn_share.setVisibility(View.VISIBLE);
        }
        else
        {
            // 不显示分享按钮
            btn_share.setVisibility(View.GONE);
        }
        myWebView = (WebView) findViewById(R.id.webview);
        // Margins are zeroed when isMargin is false, or when it is true and the URL names taobao,
        // tmall or hufupin.html, where the title is also replaced; for example isMargin true with
        // a tmall item URL gives no margins and title 商品详情, while a hufupin.html URL gives 孕期资讯.
        if (!isMargin)
        {
            RelativeLayout.LayoutParams wb_params = (RelativeLayout.LayoutParams) myWebView.getLayoutParams();
            wb_params.setMargins(0, 0, 0, 0);
            myWebView.setLayoutParams(wb_params);
        }
        else if (uriStr.contains("taobao") || uriStr.contains("tmall") || uriStr.contains("hufupin.html"))
        {
            // 淘宝判断
            RelativeLayout.LayoutParams wb_params = (RelativeLayout.LayoutParams) myWebView.getLayoutParams();
            wb_params.setMargins(0, 0, 0, 0);
            myWebView.setLayoutParams(wb_params);
            if (uriStr.contains("taobao") || uriStr.contains("tmall"))
            {
                title = "商品详情";
            }
            else
            {
                title = "孕期资讯";
            }
        }
        // The title is shown only after the margin branch, so the replacement titles take effect.
        tv.setText(title);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // 设置是否支持文档存储
        webSettings.setDomStorageEnabled(true);
        // The bridge name local_obj must match the window.local_obj call injected in
        // onPageFinished.
        myWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        myWebView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int newProgress)
            {
                pb.setProgress(newProgress);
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
            public void onPageFinished(WebView view, String url)
            {
                Log.d("WebView", "onPageFinished ");
                // 取页面第一个span的内容作为分享内容
                view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('span')[0].innerHTML);");
                super.onPageFinished(view, url);
            };
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri)
            {
                return false;
            };
            
            @Override
            public void onLoadResource(WebView view, String url)
            {
                super.onLoadResource(view, url);
                // 还没有记录图片时
                if (cacheFirstLoadImageUrl == null && !TextUtils.isEmpty(url))
                {
                    // 无论如何只记录第一张图片
                    if (url.contains(".png") || url.contains(".jpg"))
                    {
                        cacheFirstLoadImageUrl = url;
                    }
                }
            }
        });
        loadUrl(uriStr);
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
            myWebView.reload();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        
    }
    
    final class InJavaScriptLocalObj
    {
        @JavascriptInterface
        public void showSource(String html)
        {
            Log.i("HTML", html);
            shareContent = html;
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The WebView is told of each resume and pause so its work follows the activity's
        // visibility.
        myWebView.onResume();
        // webView也提供了实例的onResume()和onPause()来控制webView的行为
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        myWebView.onPause();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // destroy releases the WebView's internal state; the view must not be used after this
        // call.
        myWebView.destroy();
    }
}
