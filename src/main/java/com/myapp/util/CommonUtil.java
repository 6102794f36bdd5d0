/*
 * Static helpers used across screens: loading and recycling bitmaps, looking up a drawable by
 * name, checking connectivity, opening the in-app web page and the share panel, formatting diary
 * dates, and ad hooks that do nothing. The only state is the constant weekday table.
 */
package com.myapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import com.myapp.gestation.R;
import com.myapp.taobao.YunJianZhan;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 公共方法
 */
public class CommonUtil {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday, which Calendar numbers 1, comes first.
	 */
	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 读取资源图片，以省内存的方式解码
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so a 1000 by 1000 image
		// takes about 2 MB rather than 4, and transparent areas are lost.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * 回收数组中所有的图片
	 */
	public static void recycleBitmap(Bitmap[] bmp) {
		for (int i = 0; i < bmp.length; i++) {
			if (bmp[i] != null && !bmp[i].isRecycled()) {
				bmp[i].recycle();
			}
			// Each slot is set to null even if it was already recycled or null, so the array keeps
			// no references and a second call does nothing harmful.
			bmp[i] = null;
		}
	}

	/**
	 * 读取uri对应的图片，文件不存在或无法读取时返回null
	 */
	public static Bitmap getBitmapFromUri(Uri uri, Context context) {
		try {
			// A missing or unreadable uri throws and the method returns null. A stream that cannot
			// be decoded also gives null from decodeStream.
			InputStream is = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 按图片名取drawable的id，找不到时用默认图片
	 */
	public static int getDrawableIdByPicName(String picName, Context context) {
		// A null name looks up no_picture. getIdentifier returns 0 when no drawable has the name,
		// which triggers the fallback below.
		int id = context.getResources().getIdentifier(picName == null ? "no_picture" : picName, "drawable",
				context.getPackageName());
		if (id <= 0) {
			id = R.drawable.xianjian01;
		}
		return id;
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean hasNetWork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * 用文章页打开网址
	 */
	public static void startWebViewActivityByUrl(Context context, String title, String url, boolean isMargin,
			boolean isShowShareBtn) {
		// Delegates with an empty image id and empty share text.
		startWebViewActivityByUrl(context, title, url, "", "", isMargin, isShowShareBtn);
	}

	public static void startWebViewActivityByUrl(Context context, String title, String url, String imgid,
			String shareContent, boolean isMargin, boolean isShowShareBtn) {
		// Passes every argument as an extra under a fixed key, so the receiving activity has to
		// read the same keys.
		Intent intent = new Intent(context, YunJianZhan.class);
		intent.putExtra("title", title);
		intent.putExtra("uriStr", url);
		intent.putExtra("imgid", imgid);
		intent.putExtra("shareContent", shareContent);
		intent.putExtra("isMargin", isMargin);
		intent.putExtra("isShowShareBtn", isShowShareBtn);
		context.startActivity(intent);
	}

	/**
	 * 分享网址：标题、图片、内容和网址交给分享面板
	 */
	public static void shareByUrl(Activity activity, String title, String imgUrl, String content, String url) {
		ShareAction action = new ShareAction(activity).setDisplayList(new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE }).withText(content).withTitle(title)
				.withTargetUrl(url);
		// A null image url leaves the share without media; text, title and target url are set in
		// every case.
		if (imgUrl != null) {
			action.withMedia(new UMImage(activity, imgUrl));
		}
		action.open();
	}

	/**
	 * 日记的创建时间
	 */
	public static String getFormatCreatedDate() {
		// Formats to the minute, using the device's default time zone and locale.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/**
	 * 日期对应的星期：星期一 … 星期日
	 */
	public static String DateToWeek(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an index
		// from 0 to 6. A Monday gives 2 - 1 = 1, which is 星期一.
		return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 启动广告：广告网络不在本程序内，这里不显示广告 */
	public static void initStartAd(Activity activity) {
	}

	/** 页面广告：广告网络不在本程序内，这里不显示广告 */
	public static void initAd(Activity activity, LinearLayout adlayout) {
	}

	/** 插屏广告：广告网络不在本程序内，不弹出广告，返回false */
	public static boolean initChaPingAd(Activity activity) {
		return false;
	}

	/** 退出广告：广告网络不在本程序内，不显示广告，也不结束进程 */
	public static void adExit(Activity activity) {
	}
}
