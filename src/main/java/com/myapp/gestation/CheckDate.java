/*
 * Shows a list of ten routine prenatal check-ups, each with the calendar date it falls on, worked
 * out from the due date stored in the "DueDate" preferences. onCreate loads the due date into the
 * year, month and day fields and builds the rows through init and getData. It then uses the week
 * saved under "week" to pick and highlight the current stage's row via getFrequence.
 * getPragnantInfo must run before init because getData reads those three fields. The back button
 * closes this screen and opens Gestation.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.myapp.util.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/** 
 * 产检时间表界面
 * 
 */
public class CheckDate extends Activity {
	public ListView foodListView = null;
	/**
	 * Due date parts, with month treated as 1-based because getData subtracts 1 for Calendar; all
	 * stay 0 until getPragnantInfo fills them.
	 */
	private int year = 0, month = 0, day = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_checkdate);
		
		// 设置TitleBar
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("产检时间表");
		// 设置返回键
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new ImageView.OnClickListener() {
			public void onClick(View v) {
				// finish() only marks this activity to close, so the startGestation call that
				// follows still runs and opens Gestation in its place.
				CheckDate.this.finish();
				startGestation();
			}
		});
		// 读取预产期
		getPragnantInfo();
		
		foodListView = (ListView) super.findViewById(R.id.foodlist);
		// Must come after getPragnantInfo, since every row's date is computed from the loaded due
		// date.
		init();
		// 设置初始高亮显示
		int week = getSharedPreferences("week", MODE_PRIVATE).getInt("week", 1);
		// 当前周，高亮显示
		int frq = getFrequence(week);
		foodListView.requestFocus();
		foodListView.setItemChecked(frq, true);
		foodListView.smoothScrollToPosition(frq);
		foodListView.setSelection(frq);
		// getSelectedView can return null here, for example before the list has laid out its
		// children, so the yellow background is applied only when a view comes back.
		View v = foodListView.getSelectedView();
		if (v != null) {
			v.setBackgroundColor(Color.YELLOW);
		}
		
	}

	private void startGestation() {
		Intent intent = new Intent(this, Gestation.class);
		this.startActivityForResult(intent, 0);
	}
 
	/**
	 * Binds the rows from getData to list_item_checkdate: each key in the String array fills the
	 * view id at the same index, so both arrays must keep the same order and length.
	 */
	public void init() {
		SimpleAdapter adapter = new SimpleAdapter(this, getData(),
				R.layout.list_item_checkdate, new String[] { "foodid",
						"picUrl", "foodName", "checkdate", "gongxiao",
						"imgright", "date" }, new int[] { R.id.foodid,
						R.id.imgfood, R.id.foodName, R.id.checkdate,
						R.id.gongxiao, R.id.imgright, R.id.date });
		foodListView.setAdapter(adapter);
		
	}

	/**
	 * Builds the rows in list order. One Calendar is moved forward cumulatively, so each row's
	 * date depends on every add before it, and reordering the cases would shift every later date.
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();

		Calendar c = Calendar.getInstance();
		// 将日历首先复位到预产日期
		c.set(year, month - 1, day, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		// 将日历设为预产日期的280天前
		c.add(Calendar.DAY_OF_MONTH, -280);

		// i runs 1 to 10 and serves both as the switch case and as the foodid stored in the row.
		for (int i = 1; i < 11; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			switch (i) {
			case 1:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第一次常规产检");
				map.put("checkdate", "孕12周");
				map
						.put("gongxiao",
								"检查项目：初次产检（血压、体重、宫高、腹围、多普勒、妇检）、孕期营养监测、B超、心电图、MDI分泌物");
				map.put("imgright", R.drawable.item_right);
				// Running total 84 days = 12 weeks, matching 孕12周.
				c.add(Calendar.DATE, 84);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 2:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第二次常规产检");
				map.put("checkdate", "孕16~20周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）、唐氏糖筛、血常规+血型（ABO+RH）、尿常规、肝功+两对半、血糖、血钙、血脂、丙肝抗体、梅毒反应素、HIV抗体、优生四项（巨细胞病毒、单纯疱疹病毒、风疹病毒、弓形虫）、微量元素");
				map.put("imgright", R.drawable.item_right);
				// 84 + 28 = 112 days = 16 weeks, the start of this row's 16~20 week window.
				c.add(Calendar.DATE, 28);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 3:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第三次常规产检");
				map.put("checkdate", "孕20~24周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）、妊娠期高血压预测、妊娠期糖尿病筛查（糖筛）、大畸形筛查");
				map.put("imgright", R.drawable.item_right);
				// 112 + 28 = 140 days = 20 weeks.
				c.add(Calendar.DATE, 28);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;

			case 4:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第四次常规产检");
				map.put("checkdate", "孕28~30周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心），B超、血常规、尿常规");
				map.put("imgright", R.drawable.item_right);
				// Jumps 56 days to 196 = 28 weeks.
				c.add(Calendar.DATE, 56);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 5:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第五次常规产检");
				map.put("checkdate", "孕32~34周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）、血常规、尿常规");
				map.put("imgright", R.drawable.item_right);
				// 196 + 28 = 224 days = 32 weeks.
				c.add(Calendar.DATE, 28);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 6:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第六次常规产检");
				map.put("checkdate", "孕36周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）、胎心监护");
				map.put("imgright", R.drawable.item_right);
				// 224 + 28 = 252 days = 36 weeks.
				c.add(Calendar.DATE, 28);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 7:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第七次常规产检");
				map.put("checkdate", "孕37周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）、胎心监护、彩超、血常规、尿常规");
				map.put("imgright", R.drawable.item_right);
				// From here each row adds one week: 259 days = 37 weeks.
				c.add(Calendar.DATE, 7);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 8:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第八次常规产检");
				map.put("checkdate", "孕38周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）胎心监护");
				map.put("imgright", R.drawable.item_right);
				c.add(Calendar.DATE, 7);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 9:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第九次常规产检");
				map.put("checkdate", "孕39周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）、胎心监护");
				map.put("imgright", R.drawable.item_right);
				c.add(Calendar.DATE, 7);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			case 10:
				map.put("foodid", i);
				map.put(
						"picUrl",
						CommonUtil.getDrawableIdByPicName("item_left_green",
								this));
				map.put("foodName", "第十次常规产检");
				map.put("checkdate", "孕40周");
				map
						.put("gongxiao",
								"检查项目：产检（血压、体重、宫高、腹围、多普勒胎心）、胎心监护、B超、血凝四项、血常规、尿常规、心电图");
				map.put("imgright", R.drawable.item_right);
				// The total reaches 280 days, so the last row's date is the stored due date
				// itself.
				c.add(Calendar.DATE, 7);
				map.put("date", c.get(Calendar.YEAR) + "年"
						+ String.valueOf(c.get(Calendar.MONTH) + 1) + "月"
						+ c.get(Calendar.DATE) + "日");
				break;
			}
			dlist.add(map);
		}
		return dlist;
	}
	
	/**
	 * 根据时间获取当前周数对应的产检时间段
	 * @param week 孕周
	 * @return 当前周对应的产检列表位置
	 */
	private int getFrequence(int week) {
		int frq = -1;
		// Week 16 is caught here, so the next branch's >= 16 test never matches it. The ranges are
		// ≤16 → 1, 17..19 → 2, 20..27 → 3, 28..31 → 4 and 32..35 → 5, and weeks 36..40 each get
		// their own row.
		if (week <= 16) {
			frq = 1;
		} else if (week >= 16 && week < 20) {
			frq = 2;
		} else if (week >= 20 && week < 28) {
			frq = 3;
		} else if (week >= 28 && week < 32) {
			frq = 4;
		} else if (week >= 32 && week < 36) {
			frq = 5;
		} else if (week == 36) {
			frq = 6;
		} else if (week == 37) {
			frq = 7;
		} else if (week == 38) {
			frq = 8;
		} else if (week == 39) {
			frq = 9;
		} else if (week == 40) {
			frq = 10;
		}
		// Converts the 1-based row number to a list position; a week above 40 matches no branch
		// and yields -1 - 1 = -2.
		return frq - 1;
	}
	/**
	 * 读取本地保存的预产期
	 */
	public void getPragnantInfo() {
		// 获取信息
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"DueDate", Context.MODE_PRIVATE);// 实例化SharedPreferences对象
		// Each missing key defaults to 1, so with no saved due date the schedule is computed from
		// day 1 of month 1 of year 1.
		year = sharedPreferences.getInt("year", 1);
		month = sharedPreferences.getInt("month", 1);
		day = sharedPreferences.getInt("day", 1);
	}
}
