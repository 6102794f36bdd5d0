/*
 * Builds the "more" screen: a set of icon rows whose taps are routed through onClick to helpers
 * that call into the host Gestation activity, send feedback, clear caches, rate the app or share
 * it, while the update row has its own listener. It can also show a WebView whose URL is read from
 * an online config parameter chosen by the saved "yyzt" value. The placeholder image imgtemp stays
 * in view until a page finishes loading, and it comes back on a load error. Links tapped in the
 * page open GoodsListActivity instead of navigating in place. The bitmaps loaded in onCreateView
 * are kept in bmp and recycled in onDestroyView.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.taobao.GoodsListActivity;
import com.myapp.util.CommonUtil;
import com.myapp.util.DataCleanManager;
import com.qihoo.updatesdk.lib.UpdateHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

@SuppressLint("InflateParams")
public class FragmentPage5_GengDuo extends Fragment implements View.OnClickListener {
	/**
	 * Slots 0–9 hold the bitmaps set in onCreateView, kept together so onDestroyView can recycle
	 * them in one call.
	 */
	private Bitmap[] bmp = new Bitmap[10];
	private FragmentActivity mActivity = null;
	FeedbackAgent agent;
	/**
	 * Filled from config each time share() runs.
	 */
	String contentUrl="";
	private ImageView imgtemp;
	private WebView myWebView;
	/**
	 * Stays empty unless yyzt is 1 or 2, and an empty value keeps the web view hidden.
	 */
	private String uriStr="";
	/**
	 * Sent as the title to GoodsListActivity for every link the page opens.
	 */
	private String title="商品列表";
	ProgressDialog dialog=null;
	// Set by a load error, so that onPageFinished, which still follows it, keeps the image.
	private boolean loadFailed=false;

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mActivity =getActivity();
		View v = inflater.inflate(
				R.layout.fragment_hy_gengduo, null, false);
		TextView tv = (TextView) v.findViewById(R.id.tvTitle);
		tv.setText("更多");
		ImageView iv = (ImageView) v.findViewById(R.id.ivBack);
		iv.setVisibility(View.INVISIBLE);
		ImageView imgzt=(ImageView) v.findViewById(R.id.imgzt);
		ImageView imgsm=(ImageView) v.findViewById(R.id.imgsm);
		ImageView imggy=(ImageView) v.findViewById(R.id.imggy);
		ImageView imgzc=(ImageView) v.findViewById(R.id.imgzc);
		ImageView imghp=(ImageView) v.findViewById(R.id.imghp);
		ImageView imgfx=(ImageView) v.findViewById(R.id.imgfx);
		ImageView imggx=(ImageView) v.findViewById(R.id.imggx);
		ImageView imgfk=(ImageView) v.findViewById(R.id.imgfk);
		ImageView imgqk=(ImageView) v.findViewById(R.id.imgqk);
		imgtemp=(ImageView) v.findViewById(R.id.imgtemp);
		// Each assignment also stores the bitmap in its bmp slot so it can be recycled later.
		imgzt.setImageBitmap(bmp[0]=CommonUtil.readBitmap(mActivity, R.drawable.gd_zt));
		imgsm.setImageBitmap(bmp[1]=CommonUtil.readBitmap(mActivity, R.drawable.gd_sm));
		imggy.setImageBitmap(bmp[2]=CommonUtil.readBitmap(mActivity, R.drawable.gd_gy));
		imgzc.setImageBitmap(bmp[3]=CommonUtil.readBitmap(mActivity, R.drawable.gd_zc));
		imghp.setImageBitmap(bmp[4]=CommonUtil.readBitmap(mActivity, R.drawable.gd_hp));
		imgfx.setImageBitmap(bmp[5]=CommonUtil.readBitmap(mActivity, R.drawable.gd_fx));
		imggx.setImageBitmap(bmp[6]=CommonUtil.readBitmap(mActivity, R.drawable.gd_gx));
		imgfk.setImageBitmap(bmp[7]=CommonUtil.readBitmap(mActivity, R.drawable.gd_fk));
		imgqk.setImageBitmap(bmp[8]=CommonUtil.readBitmap(mActivity, R.drawable.gd_qk));
		imgtemp.setImageBitmap(bmp[9]=CommonUtil.readBitmap(mActivity, R.drawable.gd_temp));

		LinearLayout rl1 = (LinearLayout) v.findViewById(R.id.setDueDate);
		rl1.setOnClickListener(this);
		LinearLayout rl2 = (LinearLayout) v.findViewById(R.id.about);
		rl2.setOnClickListener(this);
		LinearLayout rl3 = (LinearLayout) v.findViewById(R.id.statement);
		rl3.setOnClickListener(this);
		LinearLayout rl4 = (LinearLayout) v.findViewById(R.id.feedback);
		rl4.setOnClickListener(this);
		LinearLayout rl5 = (LinearLayout) v.findViewById(R.id.update);
		// The update row gets the separate listener, which is why onClick has no update case.
		rl5.setOnClickListener(listener);
		LinearLayout rl7 = (LinearLayout) v.findViewById(R.id.donation);
		rl7.setOnClickListener(this);
		LinearLayout rl9 = (LinearLayout) v.findViewById(R.id.share);
		rl9.setOnClickListener(this);
		LinearLayout rl10 = (LinearLayout) v.findViewById(R.id.pingjia);
		rl10.setOnClickListener(this);
		LinearLayout rl8 = (LinearLayout) v.findViewById(R.id.mami);
		rl8.setOnClickListener(this);

		SharedPreferences spGestation = mActivity.getSharedPreferences("Gestation",
				Context.MODE_PRIVATE);
		// A missing key gives 0, and any value other than 1 or 2 leaves uriStr empty.
		int yyzt=spGestation.getInt("yyzt", 0);
		if(yyzt==1)
		{
			uriStr= MobclickAgent.getConfigParams(mActivity, "e_huaiyun_gengduo");
		}
		else if(yyzt==2)
		{
			uriStr= MobclickAgent.getConfigParams(mActivity, "e_yuer_gengduo");
		}

		myWebView = (WebView) v.findViewById(R.id.webview);
		String c_isShowGduoWebView = MobclickAgent.getConfigParams(getActivity(), "c_isShowGduoWebView");
		// Only the exact string "1" enables the web view; null or any other value shows the
		// placeholder.
		if ("1".equals(c_isShowGduoWebView)) {
			// With no network or no URL, the placeholder is shown instead of loading.
			if (!CommonUtil.hasNetWork(mActivity) || "".equals(uriStr)) {
				myWebView.setVisibility(View.GONE);
				imgtemp.setVisibility(View.VISIBLE);
			} else {
				initWebView();
			}
		} else {
			myWebView.setVisibility(View.GONE);
			imgtemp.setVisibility(View.VISIBLE);
		}

		return v;
	}

	private void initWebView() {
		myWebView.setFocusable (true);
		myWebView.setFocusableInTouchMode(true);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setBlockNetworkImage(false);
		myWebView.getSettings().setDomStorageEnabled(true);

		// Cleared before each load so an earlier failure cannot keep the placeholder up.
		loadFailed = false;
		loadUrl(uriStr);

		myWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// The placeholder image stays until the first page finishes, then the web view
				// replaces it, unless the load failed.
				if (loadFailed) {
					return;
				}
				imgtemp.setVisibility(View.GONE);
				myWebView.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent intent = new Intent(mActivity, GoodsListActivity.class);
				intent.putExtra("uriStr", url);
				intent.putExtra("title", title);
				startActivityForResult(intent, 0);
				return true;
			}

			public void onFormResubmission(WebView view, Message dontResend,
										   Message resend) {
				// Resends the form data at once, with no prompt.
				resend.sendToTarget();
			}

			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);
				loadFailed = true;
				// loadFailed stays true until initWebView runs again, so later page finishes do
				// not bring the web view back.
				imgtemp.setVisibility(View.VISIBLE);
				myWebView.setVisibility(View.GONE);
			}
		});
	}

	public void loadUrl(String url) {

		// myWebView is set only in onCreateView, so a call made before that does nothing.
		if (myWebView != null) {
			myWebView.loadUrl(url);
			myWebView.reload();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids with no case here, such as the update row's, fall through to default and do nothing.
		int id = v.getId();
		switch (id) {
			case R.id.setDueDate:
				createDueDate();
				break;
			case R.id.statement:
				createStatementDialog();
				break;
			case R.id.about:
				createAboutDialog();
				break;
			case R.id.donation:
				createDonationDialog();
				break;
			case R.id.pingjia:
				pingjia();
				break;
			case R.id.share:
				share();
				break;
			case R.id.feedback:
				createFeedback();
				break;
			case R.id.mami:
				createMami();
				break;
			default:
				break;
		}
	}

	private void share() {
		UMImage image = new UMImage(mActivity, R.drawable.t_url2);//资源文件
		// Limits the share panel to these four platforms.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

		// The link is appended to the share text and is also the target URL; if the config value
		// is empty, both lack a link.
		contentUrl=MobclickAgent.getConfigParams(mActivity, "Apk_url");
		String shareContent = "《孕妇伴侣》是专为妈咪们提供怀孕育儿全程指导的一款智能应用，" + contentUrl;
		new ShareAction(mActivity).setDisplayList(displaylist)
				.withText(shareContent)
				.withTitle("孕妇伴侣——怀孕育儿必备")
				.withTargetUrl(contentUrl)
				.withMedia(image)
				.setListenerList(umShareListener)
				.open();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Recycled once the view is gone; the next onCreateView reloads all ten bitmaps.
		CommonUtil.recycleBitmap(bmp);
	}

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Compares the platform by enum name, so favorites get a "saved" toast instead of a
			// "shared" one.
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				Toast.makeText(mActivity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	private void pingjia()
	{
		// Opens this app's store page; with no app for market links, a toast says so.
		Uri uri = Uri.parse("market://details?id=com.myapp.gestation");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK makes the store open in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mActivity, "没有找到应用市场", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Casts the host activity to Gestation, so this fragment must be attached to that activity or
	 * the cast throws; the other row helpers below do the same.
	 */
	private void createDueDate() {
		((Gestation) getActivity()).initSetStateView();
	}

	private void createFeedback() {
		// A new agent is made on every tap, and sync runs before the feedback screen opens.
		agent = new FeedbackAgent(mActivity);
		agent.sync();
		agent.startFeedbackActivity();
	}

	private void createMami() {
		// The toast appears after both cleanups no matter what they did, since no result is
		// checked.
		DataCleanManager.cleanInternalCache(mActivity);
		DataCleanManager.cleanExternalCache(mActivity);
		Toast.makeText(mActivity, "缓存清理完毕！", Toast.LENGTH_SHORT).show();
	}


	@SuppressLint("InflateParams")
	private void createAboutDialog() {
		((Gestation) getActivity()).initAboutView();
	}

	/**
	 * Returns the version name with a label prefix, or "" on any exception, for example when the
	 * fragment has no activity.
	 */
	public String getVersion() {
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			String version = info.versionName;
			return "当前版本：" + version;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private void createDonationDialog() {
		// Records the analytics event before the donation view opens.
		MobclickAgent.onEvent(getActivity(),"10017");
		((Gestation) getActivity()).initDonationView();
	}

	@SuppressLint("InflateParams")
	private void createStatementDialog() {
		((Gestation) getActivity()).initStatementView();
	}

	UmengUpdateListener updateListener = new UmengUpdateListener() {
		public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
			// A null activity means the fragment is detached, and then the result is dropped with
			// no dialog or toast.
			Context mcontext=getActivity();
			if(mcontext!=null) {
				switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
						break;
					case 1: // has no update
						Toast.makeText(mcontext, "已经是最新版本", Toast.LENGTH_SHORT).show();
						break;
					case 2: // none wifi
						Toast.makeText(mcontext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
						break;
					case 3: // time out
						Toast.makeText(mcontext, "连接超时，请确认网络连接正常", Toast.LENGTH_SHORT).show();
						break;
				}
			}
		}
	};

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Starts a manual update check for this app's package name.
			UpdateHelper.getInstance().manualUpdate("com.myapp.gestation");
		}
	};

}
