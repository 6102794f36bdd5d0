/*
 * Runs the app's five-tab main screen, whose theme, tab pages, icons and update colour depend on
 * the integer stored under "yyzt" in the "Gestation" preferences. onCreate reads that value first,
 * applies the theme before setContentView, fills the three parallel tab arrays, and only then
 * calls initView, which builds one tab per array slot. It then starts NotificationService, sets up
 * update checks and push, and tags the push registration from a background AddTagTask. The public
 * init...View methods each open one feature screen, and onKeyDown asks before leaving unless the
 * last new intent carried callback 2.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.myapp.baby.FragmentPage1_BianHua_baby;
import com.myapp.baby.FragmentPage3_BaiKe_baby;
import com.myapp.baby.FragmentPage4_BiBei_baby;
import com.myapp.db.DBManager;
import com.myapp.service.NotificationService;
import com.myapp.util.CommonUtil;
import com.qihoo.updatesdk.lib.UpdateHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

@SuppressLint("InflateParams")
public class Gestation extends FragmentActivity {

	private FragmentTabHost mTabHost;
	/**
	 * Assigned in onCreate, so it refers to the most recently created instance.
	 */
	public static Gestation instance = null;
	public static final String EXTRA_MESSAGE = "com.myapp.gestation.MESSAGE";
	private LayoutInflater layoutInflater;

	/**
	 * Indexed by tab position: 0 is the community fragment and 4 the "more" page for every state,
	 * while slots 1 to 3 are filled only when yyzt is 1 or 2.
	 */
	private Class<?> fragmentArray[] = new Class<?>[5];

	/**
	 * Callback extra from the latest onNewIntent; it stays -1 until such an intent arrives or when
	 * the extra is absent, and onKeyDown only treats 2 specially.
	 */
	private int rc = -1;
	/**
	 * Only 1 and 2 select a theme, tab set, update colour and push tag; any other stored value
	 * selects none of them.
	 */
	private int yyzt = 0;

	/**
	 * Parallel to fragmentArray: entry i is the icon for tab i.
	 */
	private int mImageViewArray[] = new int[5];

	/**
	 * Labels for the tabs, also used as tab tags, which is why onAttachFragment can find the
	 * community fragment under "社区".
	 */
	private String mTextviewArray[] = new String[5];

	/**
	 * Same name passed to onPageStart in onResume and onPageEnd in onPause, so the two calls pair
	 * up.
	 */
	private static final String mPageName = "AnalyticsHome";

	/**
	 * Set in onCreate before any AddTagTask starts, because the task's background thread reads it.
	 */
	private PushAgent mPushAgent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences spGestation = getSharedPreferences("Gestation",
				MODE_PRIVATE);
		yyzt = spGestation.getInt("yyzt", 0);
		// The theme has to be set before setContentView so the inflated layout uses it; the style
		// id is also saved under "theme", and commit writes it synchronously.
		if (yyzt == 1) {
			super.setTheme(R.style.AppTheme);
			SharedPreferences.Editor ed = spGestation.edit();
			ed.putInt("theme", R.style.AppTheme);
			ed.commit();
		} else if (yyzt == 2) {
			super.setTheme(R.style.BabyTheme);
			SharedPreferences.Editor ed = spGestation.edit();
			ed.putInt("theme", R.style.BabyTheme);
			ed.commit();
		}
		setContentView(R.layout.main_tab_layout);

		instance = this;
		if (yyzt == 1) {
			// For yyzt 1 the tabs become: community, FragmentPage1_BianHua_new,
			// FragmentPage4_BiBei_new, FragmentPage3_BaiKe, FragmentPage5_GengDuo.
			fragmentArray[1] = FragmentPage1_BianHua_new.class;
			fragmentArray[2] = FragmentPage4_BiBei_new.class;
			fragmentArray[3] = FragmentPage3_BaiKe.class;
			mImageViewArray = new int[] { R.drawable.tab_message_btn,
					R.drawable.tab_home_btn, R.drawable.tab_must_btn,
					R.drawable.tab_selfinfo_btn, R.drawable.tab_more_btn };
			MobclickAgent.onEvent(this, "huaiyun");
		} else if (yyzt == 2) {
			fragmentArray[1] = FragmentPage1_BianHua_baby.class;
			fragmentArray[2] = FragmentPage4_BiBei_baby.class;
			fragmentArray[3] = FragmentPage3_BaiKe_baby.class;
			mImageViewArray = new int[] { R.drawable.tab_message_btn_baby,
					R.drawable.tab_home_btn_baby, R.drawable.tab_must_btn_baby,
					R.drawable.tab_selfinfo_btn_baby,
					R.drawable.tab_more_btn_baby };
			MobclickAgent.onEvent(this, "yuer");
		}
		fragmentArray[0] = CommunityMainFragment.class;
		fragmentArray[4] = FragmentPage5_GengDuo.class;

		mTextviewArray[0] = "社区";
		mTextviewArray[1] = "成长";
		mTextviewArray[2] = "必备";
		mTextviewArray[3] = "百科";
		mTextviewArray[4] = "更多";

		MobclickAgent.getConfigParams(this, "ifXianshiBibei");
		getSharedPreferences("flag", MODE_PRIVATE);

		// Must come after all three arrays are filled, since initView reads every slot.
		initView();

		// 启动通知
		Intent serviceIntent = new Intent(this, NotificationService.class);
		this.startService(serviceIntent);

		MobclickAgent.updateOnlineConfig(this);

		UpdateHelper.getInstance().setDebugMode(true);
		// The update helper's colour differs by state, and for state 2 it is given the application
		// context rather than the activity.
		if (yyzt == 1) {
			UpdateHelper.getInstance().init(this, Color.parseColor("#DC3A47"));
			UpdateHelper.getInstance().autoUpdate("com.myapp.gestation");
		} else if (yyzt == 2) {
			UpdateHelper.getInstance().init(getApplicationContext(),
					Color.parseColor("#59C946"));
			UpdateHelper.getInstance().autoUpdate("com.myapp.gestation");
		}

		// Push is enabled here, before onAppStart and before AddTagTask reads mPushAgent.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		UmengRegistrar.getRegistrationId(this);

		PushAgent.getInstance(this).onAppStart();

		// Only catches failures while starting the task; exceptions inside the tag call are
		// handled in doInBackground.
		try {
			if (yyzt == 1) {
				new AddTagTask("huaiyun").execute();
			} else if (yyzt == 2) {
				new AddTagTask("yuer").execute();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		DBManager dbHelper = new DBManager(this);

		dbHelper.openDatabase();
		dbHelper.closeDatabase();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

	}

	/**
	 * Runs on every fragment attach; the lookup returns null until the "社区" tab's fragment has
	 * been added, and afterwards its back button is hidden again on each attach.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		CommunityMainFragment cmf = (CommunityMainFragment) getSupportFragmentManager()
				.findFragmentByTag("社区");
		if (null != cmf) {
			/** 如果不是作为社区主界面出现，需要把Back Button 隐藏 **/
			cmf.setBackButtonVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Kept for onKeyDown: a later back press exits without the dialog when this is 2.
		rc = intent.getIntExtra("callback", -1);

		// 必须调用这个
		setIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	// 定义方法，初始化数据
	private void initView() {
		layoutInflater = LayoutInflater.from(this);

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab, and R.id.realtabcontent is the container the tab
		// fragments are placed in.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);

		// 向TabHost里添加标签
		int count = fragmentArray.length;
		// With count 5, tab i gets tag and label mTextviewArray[i], indicator getTabItemView(i)
		// and fragment class fragmentArray[i], with no arguments.
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
					.setIndicator(getTabItemView(i));

			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
	}

	/**
	 * 获取Tab item对应的View
	 */
	private View getTabItemView(int index) {
		// Builds the indicator from the state's layout, then sets the icon and label at the same
		// index, so a wrong index shows a mismatched icon and label.
		View view = layoutInflater.inflate(R.layout.tab_item_view, null);
		if (yyzt == 1) {
			view = layoutInflater.inflate(R.layout.tab_item_view, null);
		} else if (yyzt == 2) {
			view = layoutInflater.inflate(R.layout.tab_item_view_baby, null);
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);

		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);

		return view;
	}

	/**
	 * Every launcher uses request code 0; those from initBabyTrainView on also put EXTRA_MESSAGE
	 * "abc".
	 */
	public void initDueDateView() {
		Intent intent = new Intent(this, DueDate.class);
		startActivityForResult(intent, 0);
	}

	public void initSetStateView() {
		Intent intent = new Intent(this, SetState.class);
		startActivityForResult(intent, 0);
	}

	public void initDiaryView() {
		Intent intent = new Intent(this, Diary.class);
		startActivityForResult(intent, 0);
	}

	public void initDonationView() {
		Intent intent = new Intent(this, Donation.class);
		startActivityForResult(intent, 0);
	}

	public void initBabyTrainView() {
		Intent intent = new Intent(this, BabyTrain.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initCheckDateView() {
		Intent intent = new Intent(this, CheckDate.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initCookBookView() {
		Intent intent = new Intent(this, CookBook.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initBloodView() {
		Intent intent = new Intent(this, Blood.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initSexView() {
		Intent intent = new Intent(this, Qgt.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initBagView() {
		Intent intent = new Intent(this, Bag.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initHealthView() {
		Intent intent = new Intent(this, Health.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initNonoView() {
		Intent intent = new Intent(this, Nono.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initWeightView() {
		Intent intent = new Intent(this, Weight.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initCheckView() {
		Intent intent = new Intent(this, Check.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initNameView() {
		Intent intent = new Intent(this, Name.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initSignsView() {
		Intent intent = new Intent(this, Signs.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initYueziView() {
		Intent intent = new Intent(this, Yuezi.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initAboutView() {
		Intent intent = new Intent(this, About.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	public void initStatementView() {
		Intent intent = new Intent(this, Statement.class);
		intent.putExtra(EXTRA_MESSAGE, "abc");
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * With rc 2 every key goes to the default handling. Otherwise the first back press (repeat
	 * count 0) opens the quit dialog and returns false, while held-down repeats and other keys go
	 * to super. Example: rc -1, back pressed once, so showTips runs and the activity stays open.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (rc) {
		case 2:
			flag = super.onKeyDown(keyCode, event);
			break;
		default:
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				showTips();
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
			break;
		}

		return flag;
	}

	private void showTips() {
		// Cancel only dismisses the dialog; confirm finishes this activity first and then calls
		// CommonUtil.adExit.
		final MyDialog dialog = new MyDialog(Gestation.this, R.style.MyDialog);
		dialog.setContentView(R.layout.quitdialog);
		LinearLayout btn_qx = (LinearLayout) dialog.findViewById(R.id.btn_qx);
		LinearLayout btn_qd = (LinearLayout) dialog.findViewById(R.id.btn_qd);
		btn_qx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btn_qd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				exit();
			}
		});
		dialog.show();
	}

	private void exit() {
		CommonUtil.adExit(this);
	}

	/**
	 * Splits a comma-separated tag string, so "huaiyun" yields one tag, and adds the tags to the
	 * push registration off the main thread.
	 */
	class AddTagTask extends AsyncTask<Void, Void, String> {
		String[] tags;
		String tagString;

		public AddTagTask(String tagString) {
			this.tagString = tagString;
			tags = tagString.split(",");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Stays null when the tag call throws; otherwise it holds the result's toString.
			String result = null;
			try {
				result = mPushAgent.getTagManager().add(tags).toString();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

}
