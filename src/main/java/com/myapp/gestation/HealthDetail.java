/*
 * Shows one health topic whose index arrives as the "idValue" extra and whose title arrives as the
 * "title" extra, so it needs both extras to start. parseXML loads every entry from the
 * health_info.xml asset, and writeContent fills the three text views from the first entry whose
 * checkid equals idValue. An ad is then set up in AdLinearLayout.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.model.Project;
import com.myapp.util.CommonUtil;
import com.myapp.xmlparser.ProjectParserImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HealthDetail extends Activity {
	private List<Project> health;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_check_detail);
		Bundle bundle = this.getIntent().getExtras();
		String idValue = bundle.getString("idValue");
		String title = bundle.getString("title");

		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText(title);
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HealthDetail.this.finish();
			}
		});

		parserXml();
		// 见解析xml信息赋值给textView
		writeContent(idValue);

		// 开发者通过下面这个API取得LinearLayout
		LinearLayout adlayout = (LinearLayout) findViewById(R.id.AdLinearLayout);

		CommonUtil.initAd(this, adlayout);
	}

	private void parserXml() {
		try {
			health = this.parseXML(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Linear scan that stops at the first match; with no match, or with an empty list, the views
	 * keep their layout text. In content, '$' becomes a line break and '^' a two-character
	 * full-width indent, so "a$^b" shows "a", then an indented "b".
	 */
	private void writeContent(String idValue) {
		TextView tvCheckTitle = (TextView) super
				.findViewById(R.id.tvCheckDetailTitle);
		TextView tvCheckContent = (TextView) super
				.findViewById(R.id.tvCheckDetailContent);
		TextView tvCheckMethod = (TextView) super
				.findViewById(R.id.tvCheckDetailMethod);

		for (int i = 0; i < health.size(); i++) {
			Project p = health.get(i);
			if (p.getCheckid().equals(idValue)) {
				tvCheckTitle.setText(p.getTitle());
				tvCheckContent.setText(p.getContent().replace("$", "\n")
						.replace("^", "　　"));
				tvCheckMethod.setText(p.getMethod().replace("$", "\n")
						.replace("^", "　　"));
				break;
			}
		}
	}

	/**
	 * Returns an empty list if opening or parsing the asset throws, so health is never null after
	 * parserXml; the stream is closed by try-with-resources.
	 */
	public List<Project> parseXML(Context context) {
		List<Project> ps = new ArrayList<Project>();
		try (InputStream is = context.getAssets().open("health_info.xml")) {
			ProjectParserImpl parser = new ProjectParserImpl();
			ps = parser.parse(is);
		} catch (Exception e) {
		}
		return ps;
	}
}
