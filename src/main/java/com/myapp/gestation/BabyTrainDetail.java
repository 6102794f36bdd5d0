/*
 * Shows one article. It reads the idValue and title extras, parses babytrain_info.xml into Project
 * records, and fills the content view from the first record whose checkid equals idValue. It
 * finishes by placing an ad in the ad layout.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.model.Project;
import com.myapp.util.CommonUtil;
import com.myapp.xmlparser.ProjectParserImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BabyTrainDetail extends Activity {
	private List<Project> projects;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.c_check_detail);

		// 获取当前Intent
		Intent oldIntent = getIntent();
		Bundle bundle = oldIntent.getExtras();
		String idValue = bundle.getString("idValue");
		String title = bundle.getString("title");

		/* 头部 */
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText(title);

		// 返回按钮
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish(); // 结束当前的activity的生命周期
			}
		});

		// Must run before writeContent, which loops over projects. Because parseXML swallows every
		// failure, projects ends up as an empty list rather than null, and the content then stays
		// blank.
		parserXml();

		writeContent(idValue);

		LinearLayout adlayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
		CommonUtil.initAd(this, adlayout);
	}

	private void parserXml() {
		try {
			projects = parseXML(this);

		} catch (Exception e) {

		}
	}

	private void writeContent(String idValue) {
		TextView tvCheckTitle = (TextView) super.findViewById(R.id.tvCheckDetailTitle);
		TextView tvCheckMethod = (TextView) super.findViewById(R.id.tvCheckDetailMethod);
		TextView tvCheckContent = (TextView) super.findViewById(R.id.tvCheckDetailContent);

		// The title and method views are hidden, so only the content text shows, even though the
		// title text is still set below.
		tvCheckTitle.setVisibility(View.GONE);
		tvCheckMethod.setVisibility(View.GONE);

		for (int i = 0; i < projects.size(); i++) {
			Project p = projects.get(i);
			// The match is an exact string compare: idValue "3" matches checkid "3" but not "03".
			if (p.getCheckid().equals(idValue)) {
				tvCheckTitle.setText(p.getTitle());
				String content = p.getContent();
				// "$" marks a line break and "^" becomes two full-width spaces used as a paragraph
				// indent. For example, "^A$^B" shows as two indented lines.
				content = content.replace("$", "\n").replace("^", "　　");
				tvCheckContent.setText(content);
				// Only the first matching record is used.
				break;
			}
		}
	}

	public List<Project> parseXML(Context context) {
		List<Project> ps = new ArrayList<Project>();
		try (InputStream xml = context.getAssets().open("babytrain_info.xml")) {

			ProjectParserImpl cp = new ProjectParserImpl();
			ps = cp.parse(xml);

		} catch (Exception e) {

		}

		return ps;
	}
}
