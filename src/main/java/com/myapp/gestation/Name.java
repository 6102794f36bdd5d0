/*
 * Shows a fixed menu of baby-naming article titles and a top banner. getData turns each title in
 * data into a row map whose "id" is that title's array index. SimpleAdapter binds the id into a
 * TextView in each row. A tap reads the id back as text and passes it to createDetailView, which
 * opens NameDetail with the id and the matching title. The order of data must therefore stay
 * aligned with the checkid values that NameDetail looks up. The banner instead opens YunJianZhan
 * at a URL taken from the analytics SDK's "c_name" config parameter.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.myapp.taobao.YunJianZhan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class Name extends Activity {
	
	String[] data = new String[]{
			
			"宝宝起名如何打开思路",
			"宝宝起名必读禁忌",
			"宝宝起名四大原则",
			"宝宝起名与风水学",
			"女孩子起名的艺术",
			"姓名之奇闻异事",
			"宝宝起名趣事大分享一",
			"宝宝起名趣事大分享二",
			"如何给宝宝起个乳名",
			"好听的乳名999则",
			"如何为男孩起个好名字",
			"好听女孩名字500则",
			"宝宝起名与生肖关系",
			"宝宝取名字的实用建议",
			"1200个好听的男孩名字",
			"出自经典文库的160名字",
			"宝宝起个英文名字",
			"选个好听英文名"};
	
	ListView list;
	private Activity mActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_name);
		mActivity=this;
		
		//标题
		TextView tvTitle=(TextView) super.findViewById(R.id.tvTitle);
		tvTitle.setText("宝宝起名攻略");
		
		//返回按钮
		ImageView iv=(ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
			
		});
		//淘宝顶部图片
		LinearLayout rl1=(LinearLayout) super.findViewById(R.id.btn_name01);
		rl1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The URL is read at tap time, not cached, so each tap uses the current config
				// value.
				String CjbgUrl=MobclickAgent.getConfigParams(mActivity, "c_name");
				Intent intent = new Intent(mActivity,YunJianZhan.class);
				intent.putExtra("uriStr", CjbgUrl);
				intent.putExtra("title", "起名攻略");
		    	mActivity.startActivityForResult(intent, 0);
			}
		});
		
		//菜单部分
		list=(ListView) super.findViewById(R.id.list);
		
		SimpleAdapter adapter=new SimpleAdapter(this,getData(),R.layout.list_item,
				new String[]{"id","title","img","imgright"},
				new int[]{R.id.itemid,R.id.title,R.id.img,R.id.imgright});
		list.setAdapter(adapter);		
		
		//设置项目事件监听
		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The id comes from the bound row text rather than from position; for the fourth
				// row it is "3".
				TextView itemid=(TextView)view.findViewById(R.id.itemid);
				String idValue=itemid.getText().toString();
				createDetailView(idValue);
			}			
		});		
		
	}
	
	private ArrayList<HashMap<String,Object>> getData(){
		ArrayList<HashMap<String,Object>> dlist=new ArrayList<HashMap<String,Object>>();
		//生成菜单项列表
		for(int i=0;i<data.length;i++){			
			HashMap<String,Object> map=new HashMap<String,Object>();
			// Stored as an Integer; SimpleAdapter writes it into the itemid TextView in its string
			// form.
			map.put("id",i);
			map.put("title",data[i]);
			map.put("img", R.drawable.item_left_name);
			map.put("imgright", R.drawable.item_right);			
			dlist.add(map);			
		}
		return dlist;		
	}
	
	private void createDetailView(String idValue){
		Intent intent=new Intent(this,NameDetail.class);
		intent.putExtra("idValue", idValue);
		// parseInt turns "3" back into index 3, which gives the title "宝宝起名与风水学" for the detail
		// header.
		intent.putExtra("title", data[Integer.parseInt(idValue)]);
		this.startActivityForResult(intent, 0);		
	}
}
