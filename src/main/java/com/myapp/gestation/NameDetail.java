/*
 * Shows one naming article chosen by id. onCreate reads the "idValue" and "title" extras and sets
 * the header. It then loads every Project from the name_info.xml asset through parserXml and
 * parseXML. writeContent copies the first Project whose checkid equals idValue into the views, and
 * an ad is then attached to AdLinearLayout. Both ids are compared as strings, so they must match
 * exactly.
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

public class NameDetail extends Activity {
	private List<Project> projects;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_check_detail);
        //接收传参
		Bundle bundle=this.getIntent().getExtras();
		// getExtras is expected to be non-null, because Name always puts both extras.
		String idValue=bundle.getString("idValue");
		String title=bundle.getString("title");
		//标题
  		TextView tv=(TextView) super.findViewById(R.id.tvTitle);
  		tv.setText(title);  		
		//返回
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
	 * If parsing fails here, projects keeps its earlier value, which is null on a first start, and
	 * writeContent then throws on projects.size().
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
        
        // The title and method views are hidden, so only the content text is visible even though
        // all three are filled.
        tvCheckTitle.setVisibility(View.GONE);
        tvCheckMethod.setVisibility(View.GONE);
        
        for(int i=0;i<projects.size();i++){
        	Project p=projects.get(i);
        	if(p.getCheckid().equals(idValue)){
        		//写入标题
        		tvCheckTitle.setText(p.getTitle());
        		//写入主要内容
        		tvCheckContent.setText(p.getContent().replace("$", "\n").replace("^", "　　"));
        		//写入方法
        		tvCheckMethod.setText(p.getMethod().replace("$", "\n").replace("^", "　　"));        		
        		// Only the first matching Project is used; with no match, the views keep their
        		// layout text.
        		break;
        	}
        }		
	}	
	
	public List<Project> parseXML(Context context){
		ProjectParserImpl parser=null;
		List<Project> ps = new ArrayList<Project>();
		//读取assets里xml文件
		try (InputStream is = context.getAssets().open("name_info.xml")) {
			parser=new ProjectParserImpl();
			ps = parser.parse(is);
		} catch(Exception e){

		}
		// When the asset can't be opened or parsed, ps is still the empty list, so no article
		// matches.
		return ps;
	}
	
}
