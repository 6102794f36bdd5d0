/*
 * Shows one prenatal check item's title and text, picked from the check_info.xml asset by the
 * "idValue" extra, with the "title" extra as the screen title. onCreate parses the asset into
 * checks and then calls writeContent, which reads that list. It finally sets up an ad view in
 * AdLinearLayout.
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

/** 
 * 产检项目介绍界面
 * 
 */
public class CheckDetail extends Activity{
	private List<Project> checks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_check_detail);
		
		Bundle bundle = this.getIntent().getExtras();
		// The launching intent must carry extras, since getExtras() is used without a check; a
		// null idValue matches no item.
		String idValue = bundle.getString("idValue");
		String title = bundle.getString("title");
		
		// 设置TitleBar
		TextView tv = (TextView) super.findViewById(R.id.tvTitle);
		tv.setText(title);
		// 设置返回键
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new ImageView.OnClickListener(){
			public void onClick(View v) {
				CheckDetail.this.finish();
			}
		});
		
		parserXml();
		writeContent(idValue);
		
		LinearLayout adlayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
		CommonUtil.initAd(this, adlayout);
	}
	
	/**
	 * 解析产检项目XML
	 */
	private void parserXml() {
		// Exceptions are dropped here; parseXML already catches its own and returns a list.
		try {
			checks = parseXML(this);
		} catch (Exception e) {
		}
	}
	
	private void writeContent(String idValue) {
		TextView tvCheckTitle = (TextView) super.findViewById(R.id.tvCheckDetailTitle);
		TextView tvCheckMethod = (TextView) super.findViewById(R.id.tvCheckDetailMethod);
		TextView tvCheckContent = (TextView) super.findViewById(R.id.tvCheckDetailContent);
		tvCheckMethod.setVisibility(TextView.GONE);
		// A linear search stops at the first item whose checkid equals idValue; with no match the
		// text views keep their layout content.
		for(int i = 0; i < checks.size(); i++) {
			Project p = checks.get(i);
			if(p.getCheckid().equals(idValue)) {
				tvCheckTitle.setText(p.getTitle());
				// In the stored text "$" marks a line break and "^" an indent of two full-width
				// spaces.
				tvCheckContent.setText(p.getContent().replace("$", "\n").replace("^", "　　"));
				break;
			}
		}
	}
	
	/** 
     * 应用内部解析产检项目xml  
     * @param context 上下文对象 
     */
    public List<Project> parseXML(Context context) {
    	List<Project> ps = new ArrayList<Project>();
    	// On any failure an empty list is returned, possibly holding whatever was parsed before the
    	// exception.
    	try (InputStream is = context.getAssets().open("check_info.xml")) {
            ProjectParserImpl parser = new ProjectParserImpl();
            // ps is replaced only when parse returns normally; a failure before that leaves the
            // empty list.
            ps = parser.parse(is);
		} catch (Exception e) {
		}
		return ps;
    }
}
