/*
 * Shows one pregnancy taboo article. onCreate reads the "idValue" and "title" extras and sets the
 * header. It then parses all Project entries from the nono_info.xml asset. writeContent copies the
 * first Project whose checkid equals idValue into the content view, and an ad is added last.
 * parserXml must run before writeContent, because writeContent walks the projects field that
 * parserXml fills.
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

public class NonoDetail extends Activity {
	private List<Project> projects;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_check_detail);
        //接收传参
		Bundle bundle=this.getIntent().getExtras();
		String idValue=bundle.getString("idValue");
		String title=bundle.getString("title");
		//标题
  		TextView tv=(TextView) super.findViewById(R.id.tvTitle);
  		tv.setText(title);
  		//返回按钮
  		ImageView iv=(ImageView) super.findViewById(R.id.ivBack);
  		iv.setOnClickListener(new View.OnClickListener(){
  			public void onClick(View v) {
  				finish();
  			}  			
  		});

        //解析xml
  		parserXml();
  		
        //展示动作内容
	    writeContent(idValue);
 		//广告
 		LinearLayout adlayout=(LinearLayout)findViewById(R.id.AdLinearLayout);
 		CommonUtil.initAd(this, adlayout);
	}
	
	/**
	 * A failed parse leaves projects null, which makes the loop in writeContent throw.
	 */
	private void parserXml(){
		try{
			projects=parseXML(this); 
		}catch(Exception e){
			
		}		
	}	
	
	private void writeContent(String idValue){
        //标题
        TextView tvCheckTitle=(TextView) super.findViewById(R.id.tvCheckDetailTitle);
        //主要内容
        TextView tvCheckContent=(TextView) super.findViewById(R.id.tvCheckDetailContent);
        //方法
        TextView tvCheckMethod=(TextView) super.findViewById(R.id.tvCheckDetailMethod);
        
        // Both views are hidden, so the title and method text set below are not shown; only the
        // content is.
        tvCheckMethod.setVisibility(View.GONE);
        tvCheckTitle.setVisibility(View.GONE);
        
        for(int i=0;i<projects.size();i++){
        	Project p=projects.get(i);
        	if(p.getCheckid().equals(idValue)){
        		//写入标题
        		tvCheckTitle.setText(p.getTitle());
        		//写入主要内容
        		tvCheckContent.setText(p.getContent().replace("$", "\n").replace("^", "　　"));
        		//写入方法
        		tvCheckMethod.setText(p.getMethod().replace("$", "\n").replace("^", "　　"));        		
        		// Stops at the first matching checkid; any later duplicates are ignored.
        		break;
        	}
        }		
	}	
	
	public List<Project> parseXML(Context context){
		ProjectParserImpl parser=null;
		List<Project> ps = new ArrayList<Project>();
		//读取assets里xml文件
		try (InputStream is = context.getAssets().open("nono_info.xml")) {
			parser=new ProjectParserImpl();
			ps = parser.parse(is);
		} catch(Exception e){

		}
		return ps;
	}
	
}
