/*
 * Shows the prenatal check plan for one pregnancy stage at a time, read from the check_plan.xml
 * asset. onCreate builds weekScope, which maps each week 0 to 40 to a stage label. It then shows
 * the stage for the week saved under "week", parses the plans and displays the matching plan via
 * init. The previous and next arrows move week across stage boundaries and redisplay. init needs
 * plans loaded by parserXml first.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.model.Plan;
import com.myapp.util.SAXParserContentHandler;

import java.util.List;

public class CheckPlan extends Activity{
	private int week;
	/**
	 * Indexed by pregnancy week 0..40; each entry is a one-element array holding that week's stage
	 * label, which is also the planid looked up in the XML.
	 */
	private String[][] weekScope = new String[41][];
	private List<Object> plans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_check_plan);
		// 设置TitleBar
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText("产检计划时间表");
		// 设置返回键
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new ImageView.OnClickListener(){
			public void onClick(View v)
			{
				CheckPlan.this.finish();
			}
		});

		week = getSharedPreferences("week", MODE_PRIVATE).getInt("week", 1);
		for (int i = 0; i <= 40; i++) {
			weekScope[i] = new String[1];
			if (i >= 0 && i <= 5) {
				weekScope[i][0] = "0~5";
			} else if (i > 5 && i <= 8) {
				weekScope[i][0] = "6~8";
			} else if (i > 8 && i <= 11) {
				weekScope[i][0] = "9~11";
			} else if (i == 12) {
				weekScope[i][0] = "12";
			} else if (i > 12 && i <= 16) {
				weekScope[i][0] = "13~16";
			} else if (i > 16 && i <= 20) {
				weekScope[i][0] = "17~20";
			} else if (i > 20 && i <= 24) {
				weekScope[i][0] = "21~24";
			} else if (i > 24 && i <= 28) {
				weekScope[i][0] = "25~28";
			} else if (i > 28 && i <= 32) {
				weekScope[i][0] = "29~32";
			} else if (i > 32 && i <= 35) {
				weekScope[i][0] = "33~35";
			} else if (i == 36) {
				weekScope[i][0] = "36";
			} else if (i == 37) {
				weekScope[i][0] = "37";
			} else if (i >= 37) {
				weekScope[i][0] = "38~42";
			}
		}
		// A saved week outside 0..40 leaves the screen with no arrow listeners and no plan text.
		if (week >= 0 && week <= 40) {
			TextView tvCheckWeek = (TextView) super.findViewById(R.id.tvCheckWeek);
			tvCheckWeek.setText(weekScope[week][0]);
			// 上一周事件监听
			ImageView ivLast = (ImageView) super.findViewById(R.id.ivCheckLast);
			ivLast.setOnClickListener(new ImageView.OnClickListener(){
				public void onClick(View v) {
					ivLastEvent();
				}
			});
			// 下一周事件监听
			ImageView ivNext = (ImageView) super.findViewById(R.id.ivCheckNext);
			ivNext.setOnClickListener(new ImageView.OnClickListener(){
				public void onClick(View v) {
					ivNextEvent();
				}
			});
			parserXml();
			init(weekScope[week][0]);
		}
	}
	/**
	 * 点击上一周时获取上一时间段的内容
	 */
	public void ivLastEvent() {
		int lastWeek;
		// Walks back until the label changes, landing on the last week of the previous stage: from
		// 15 (13~16) it passes 14 and 13 and stops at 12. Inside 0~5 the walk ends at 0 with the
		// same label.
		if (week > 1) {
			lastWeek = week - 1;
			while (weekScope[lastWeek][0].equals(weekScope[week][0])
					&& lastWeek > 0) {
				lastWeek--;
			}
			week = lastWeek;
			TextView tvcurday = (TextView) super.findViewById(R.id.tvCheckWeek);
			tvcurday.setText(weekScope[lastWeek][0]);
			init(weekScope[lastWeek][0]);
		}
	}
	/**
	 * 点击下一周时获取下一时间段的内容
	 */
	public void ivNextEvent() {
		int nextWeek;
		// Walks forward until the label changes, landing on the first week of the next stage: from
		// 13 it stops at 17 (17~20). Within 38~42 it stops at 40 with the label unchanged.
		if (week < 40) {
			nextWeek = week + 1;
			while (weekScope[nextWeek][0].equals(weekScope[week][0])
					&& nextWeek < 40) {
				nextWeek++;
			}
			week = nextWeek;
			TextView tvcurday = (TextView) super.findViewById(R.id.tvCheckWeek);
			tvcurday.setText(weekScope[nextWeek][0]);
			init(weekScope[nextWeek][0]);
		}
	}
	
	/**
	 * 解析产检计划XML
	 */
	private void parserXml() {
		try {
			SAXParserContentHandler contentHandler = new SAXParserContentHandler();
			Plan p = new Plan();
			plans = contentHandler.parseReadLocalXml(this, "check_plan.xml", p);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Shows the first plan whose planid equals the stage label, turning "$" into line breaks and
	 * "^" into full-width indents; with no match the views are left as they were.
	 */
	private void init(String strWeek) {
		TextView tvPlanTitle = (TextView) super.findViewById(R.id.tvPlanTitle);
		TextView tvPlanContent = (TextView) super.findViewById(R.id.tvPlanContent);
		for(int i = 0; i < plans.size(); i++) {
			Plan p = (Plan) plans.get(i);
			if(p.getPlanid().equals(strWeek)) {
				tvPlanTitle.setText(p.getTitle());
				tvPlanContent.setText(p.getContent().replace("$", "\n").replace("^", "　　"));
				break;
			}
		}
	}
}
