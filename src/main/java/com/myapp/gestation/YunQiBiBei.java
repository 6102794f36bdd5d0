/*
 * Shows a fixed ranking of twelve items and opens a goods list for the one tapped. getData builds
 * one map per row, SimpleAdapter binds those maps to list_item_bb views, and the item click
 * listener reads the id and title back from the tapped row's views. With a network available it
 * calls createDetailView, which picks a remote config key by that id, logs an analytics event
 * named by the id and starts GoodsListActivity with the fetched value and the title; without a
 * network it only shows a toast.
 */
package com.myapp.gestation;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.taobao.GoodsListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class YunQiBiBei extends Activity 
 {  
	ListView list;
	/**
	 * Kept so the anonymous listener and createDetailView can pass this activity as the Context
	 * for the toast and analytics calls.
	 */
	private Activity mActivity  = null;  
    
    
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    
	    this.mActivity = this; 
	        
	    this.setContentView(R.layout.fragment_hy_phb);
	    
	    TextView tvTitle=(TextView)findViewById(R.id.tvTitle);
	    tvTitle.setText("孕期必备排行榜");
	    
	    ImageView iv = (ImageView)super.findViewById(R.id.ivBack);
        
        iv.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
        	YunQiBiBei.this.finish();
          }
        });  
	                    
	    // Fetched once here and captured by the click listener, which asks it for the active
	    // network on every tap rather than at startup.
	    ConnectivityManager cm = (ConnectivityManager)mActivity.getSystemService(CONNECTIVITY_SERVICE);  
	    
	    list=(ListView)findViewById(R.id.list);
		// The from and to arrays pair up by position: id goes to itemid, xh to xh, pm to pm, title
		// to title, and the two drawable ids to the img and imgright image views, so both arrays
		// must keep the same order and length.
		SimpleAdapter adapter=new SimpleAdapter(this, getData(),R.layout.list_item_bb, 
				   new String[]{"id","xh","pm","title","img","imgright"}, 
				   new int[]{R.id.itemid,R.id.xh,R.id.pm,R.id.title,R.id.img,R.id.imgright}) ;
		
			
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{
				
				// Checked per tap, so a connection lost after the screen opened is caught before
				// any navigation.
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();  
		    	
		        // getActiveNetworkInfo returns null when no network is active, hence the null
		        // check before isAvailable.
		        if(networkInfo != null && networkInfo.isAvailable())
		        {     		
		        	// The id comes from the row's itemid text rather than from position, so the id
		        	// string put in getData is what createDetailView matches against.
		        	TextView txtID=(TextView)view.findViewById(R.id.itemid);
					String idString=txtID.getText().toString();
					
					TextView txtTitle=(TextView)view.findViewById(R.id.title);
					String titlelString=txtTitle.getText().toString();
					
					// Passes the row's id and its displayed title; the title is handed on
					// unchanged to the next screen.
					createDetailView(idString,titlelString);
		        }
		        else
		        {
		        	// Offline taps only show this toast and do not navigate.
		        	Toast.makeText(mActivity, "请连接网络！", Toast.LENGTH_LONG).show();
		        }	
			}
		});
	    
	    
	}
	
	/**
	 * 填充排行榜数据
	 */
	private ArrayList<HashMap<String, Object>> getData() { 
    	// Insertion order is display order; the xh strings 1 to 12 are separate data and must be
    	// kept in step by hand when rows are added or moved, since the map variable names do not
    	// follow that order.
    	ArrayList<HashMap<String, Object>> dlist = new ArrayList<HashMap<String, Object>>();
    	HashMap<String, Object> map = new HashMap<String, Object>();  
        // Each id here needs a matching branch in createDetailView, otherwise the tap falls back
        // to the default config key and logs no event.
        map.put("id", "1940");
        map.put("xh", "1");
        map.put("pm", "96%"); 
        map.put("title","防辐射服");
        // Drawable resource ids are stored as Integer objects; SimpleAdapter sets an Integer on an
        // ImageView as an image resource.
        map.put("img",R.drawable.b_ffsf);
        // Every row uses the same item_right drawable.
        map.put("imgright",R.drawable.item_right);
        dlist.add(map);
        
        // The pm values fall as xh rises, from 96% at row 1 to 75% at row 12.
        HashMap<String, Object> map7 = new HashMap<String, Object>();  
        map7.put("id", "1963");
        map7.put("xh", "2");
        map7.put("pm", "93%"); 
        map7.put("title","孕妇护肤品");
        map7.put("img",R.drawable.b_yfhzp);
        map7.put("imgright",R.drawable.item_right);
        dlist.add(map7);
        
        HashMap<String, Object> map12 = new HashMap<String, Object>();  
        map12.put("id", "1971");
        map12.put("xh", "3");
        map12.put("pm", "92%"); 
        map12.put("title","孕妇春秋装");
        map12.put("img",R.drawable.b_yfxz);
        map12.put("imgright",R.drawable.item_right);
        dlist.add(map12);
        
    	HashMap<String, Object> map1 = new HashMap<String, Object>();  
        map1.put("id", "1953");
        map1.put("xh", "4");
        map1.put("pm", "90%"); 
        map1.put("title","孕妇托腹裤");
        map1.put("img",R.drawable.b_tfk);
        map1.put("imgright",R.drawable.item_right);
        dlist.add(map1);
        
        HashMap<String, Object> map8 = new HashMap<String, Object>();  
        map8.put("id", "1964");
        map8.put("xh", "5");
        map8.put("pm", "88%"); 
        map8.put("title","待产包套装");
        map8.put("img",R.drawable.b_dcb);
        map8.put("imgright",R.drawable.item_right);
        dlist.add(map8);
        
        HashMap<String, Object> map10 = new HashMap<String, Object>();  
        map10.put("id", "1959");
        map10.put("xh", "6");
        map10.put("pm", "87%"); 
        map10.put("title","产后束腹带");
        map10.put("img",R.drawable.b_sfd);
        map10.put("imgright",R.drawable.item_right);
        dlist.add(map10);
        
        HashMap<String, Object> map3 = new HashMap<String, Object>();  
        map3.put("id", "1939");
        map3.put("xh", "7");
        map3.put("pm", "85%"); 
        map3.put("title","孕妇枕");
        map3.put("img",R.drawable.b_yfzhen);
        map3.put("imgright",R.drawable.item_right);
        dlist.add(map3);
        
        HashMap<String, Object> map11 = new HashMap<String, Object>();  
        map11.put("id", "1973");
        map11.put("xh", "8");
        map11.put("pm", "83%"); 
        map11.put("title","产后月子服");
        map11.put("img",R.drawable.b_yzf);
        map11.put("imgright",R.drawable.item_right);
        dlist.add(map11);
        
        HashMap<String, Object> map5 = new HashMap<String, Object>();  
        map5.put("id", "1957");
        map5.put("xh", "9");
        map5.put("pm", "82%"); 
        map5.put("title","孕妇哺乳文胸");
        map5.put("img",R.drawable.b_yzny);
        map5.put("imgright",R.drawable.item_right);
        dlist.add(map5);
        
        HashMap<String, Object> map6 = new HashMap<String, Object>();  
        map6.put("id", "1961");
        map6.put("xh", "10");
        map6.put("pm", "80%"); 
        map6.put("title","孕妇内裤");
        map6.put("img",R.drawable.b_yznk);
        map6.put("imgright",R.drawable.item_right);
        dlist.add(map6);
        
        HashMap<String, Object> map9 = new HashMap<String, Object>();  
        map9.put("id", "1966");
        map9.put("xh", "11");
        map9.put("pm", "78%"); 
        map9.put("title","产妇卫生巾");
        map9.put("img",R.drawable.b_wsj);
        map9.put("imgright",R.drawable.item_right);
        dlist.add(map9);
        
        HashMap<String, Object> map14 = new HashMap<String, Object>();  
        map14.put("id", "1965");
        map14.put("xh", "12");
        map14.put("pm", "75%"); 
        map14.put("title","产妇帽");
        map14.put("img",R.drawable.b_cfm);
        map14.put("imgright",R.drawable.item_right);
        dlist.add(map14);
    	        
        // A new list is built on each call; onCreate calls it once for the adapter.
        return dlist;  	 
    }	
	
	/**
	 * 跳转到详细界面
	 * @param idValue
	 * @param title
	 */
	private void createDetailView(String idValue,String title){ 
		// b_a_tbmy is the fallback when idValue matches no branch below, and in that case no
		// analytics event is logged either.
		String uriStr = MobclickAgent.getConfigParams(this, "b_a_tbmy");
		
		// Each branch replaces the key and logs an event named by idValue; for example, tapping
		// the row with id 1940 fetches b_a_ffsf and logs event 1940.
		if("1939".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfz");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1939");	
		}
		else if("1940".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_ffsf");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1940");
		}
		else if("1963".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfhfp");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1963");
		}
		else if("1958".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfzh");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1958");
		}
		else if("1953".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yftfk");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1953");
		}
		else if("1956".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfltk");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1956");
		}
		else if("1957".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfny");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1957");
		}
		else if("1961".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfnk");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1961");
		}
		else if("1971".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfcqz");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1971");
		}
		else if("1972".equals(idValue)){
			// Ids 1971 and 1972 read the same key, b_a_yfcqz, but log separate events.
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yfcqz");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1972");
		}
		else if("1964".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_dcb");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1964");
		}
		else if("1966".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_cfwsj");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1966");
		}
		else if("1973".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yzf");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1973");
		}
		else if("1959".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_chsfd");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1959");
		}
		else if("1965".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_cfm");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1965");
		}
		else if("1974".equals(idValue)){
			// This and the following branches repeat the pattern, each with its own key and event
			// name.
			uriStr = MobclickAgent.getConfigParams(this, "b_a_cfwcbrs");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1974");
		}	
		else if("1975".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_xsenp");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1975");
		}
		else if("1976".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_xsefz");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1976");
		}
		else if("1977".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yebb");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1977");
		}
		else if("1978".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_xsepf");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1978");
		}
		else if("1979".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_xsemz");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1979");
		}
		else if("1980".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_xsexhtz");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1980");
		}
		else if("1981".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_xseznk");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1981");
		}
		else if("1982".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_bynz");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1982");
		}
		else if("1983".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yewj");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1983");
		}
		else if("1984".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_npxj");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1984");
		}
		else if("1985".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yec");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1985");
		}
		else if("1987".equals(idValue)){
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yech");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1987");
		}
		else if("1988".equals(idValue)){
			// An idValue that matches none of these, including null, leaves uriStr at the
			// fallback; calling equals on the literal means a null id cannot throw.
			uriStr = MobclickAgent.getConfigParams(this, "b_a_yez");
			//---统计排行榜事件-------------			
			MobclickAgent.onEvent(mActivity, "1988");
		}
		
		Intent intent = new Intent(this,GoodsListActivity.class); 

		// The fetched config value and the row title are passed under the extra names uriStr and
		// title, and the activity is started with request code 0.
		intent.putExtra("uriStr",uriStr);
		intent.putExtra("title",title);
		//开启Activity  
		startActivityForResult(intent, 0); 
		
	}

}
