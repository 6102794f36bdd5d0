/*
 * Lets the user set a pregnancy due date, either entered directly or calculated as 280 days after
 * the first day of the last period, and stores it. setMethod switches the shared DatePicker,
 * labels and btnCal between the two modes and records the mode in flag. btnCal then calls
 * setDPValue(flag), which writes year, 1-based month, day and method to the "DueDate" preferences
 * and shows the date in etResult. btnStart goes on only once etResult holds a date: it sets "yyzt"
 * to 1 in the "Gestation" preferences, finishes any live InitActivity, SetState and Gestation
 * instances, and opens Gestation. Two static helpers decode a bitmap from a file path or an HTTP
 * URL.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class DueDate extends Activity { 

	
@Override
@SuppressLint("NewApi")
protected void onCreate(Bundle savedInstanceState) { 
   super.onCreate(savedInstanceState); 
   setContentView(R.layout.duedate); 
   TextView title = (TextView) super.findViewById(R.id.tvTitle);   
   title.setText("设置预产期");
   ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
   iv.setOnClickListener(new View.OnClickListener() {					
		@Override
		public void onClick(View v) {
			finish();
  				
		}
	});
   // btnCal always saves the picked date; only when yyzt is already nonzero does it also close the
   // earlier screens and reopen Gestation, because onCreate hides llycq and llbtn in that state.
   Button btn = (Button) super.findViewById(R.id.btnCal);
   btn.setOnClickListener(new View.OnClickListener() {					
		@Override
		public void onClick(View v) {
				//调用计算预产期方法
				setDPValue(flag);
				// setDPValue has already committed by this point, so the date is stored even when
				// the screen stays open.
				SharedPreferences sharedPreferences = getSharedPreferences("Gestation", Context.MODE_PRIVATE); 
				int yyzt = sharedPreferences.getInt("yyzt", 0);
				if(yyzt!=0){
					// Each static instance is null-checked because it may not be alive; finishing
					// them closes the old screens before a fresh Gestation starts.
					if (InitActivity.instance != null) {
						InitActivity.instance.finish();  
					}
					if (SetState.instance != null) {
						SetState.instance.finish();  
					}
					if (Gestation.instance != null) {
						Gestation.instance.finish();  
					}
					// 写入已预约状态
					SharedPreferences.Editor editor1 = sharedPreferences.edit();
					editor1.putInt("yyzt", 1);
					editor1.commit();
					Intent intent = new Intent(DueDate.this, Gestation.class);
					// setResult only matters if this activity was started for a result;
					// startActivity opens Gestation either way.
					setResult(RESULT_OK, intent);
					startActivity(intent);
					finish();
				}
		}
	});
   //开始您的孕期
   Button btnStart = (Button) super.findViewById(R.id.btnStart);
   btnStart.setOnClickListener(new View.OnClickListener() {					
		@Override
		public void onClick(View v) {
				//获取文本值
				TextView tvDuedate = (TextView)findViewById(R.id.etResult);
				// The text is compared as a string, so the prompt set in the else branch below never
				// counts as a due date.
				if(!"".equals(tvDuedate.getText().toString())&&!"请先设置预产期哦！".equals(tvDuedate.getText().toString())){
				
				// Unlike btnCal, this path writes yyzt without checking it first, and that value
				// is what makes onCreate hide the setup panels on later visits.
				SharedPreferences sp = getSharedPreferences("Gestation", Context.MODE_PRIVATE);				
				// 写入已预约状态
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt("yyzt", 1);
				editor.commit();
				
				if (InitActivity.instance != null) {
					InitActivity.instance.finish();  
				}
				if (SetState.instance != null) {
					SetState.instance.finish();  
				}
				if (Gestation.instance != null) {
					Gestation.instance.finish();  
				}
				
				Intent intent = new Intent(DueDate.this, Gestation.class);
				setResult(RESULT_OK, intent);
				startActivity(intent);
				finish();
				}else{
					tvDuedate.setText("请先设置预产期哦！"); 
				}
		}
	}); 
   
	// btn_ll_cal and btn_ll_enter are the two mode tabs; bottom1 and bottom2 are toggled opposite
	// each other to mark the selected tab. bottom2 starts hidden to match the direct-entry mode
	// set at the end of onCreate.
	LinearLayout btn_ll_cal = (LinearLayout) super.findViewById(R.id.btn_ll_cal);					
	LinearLayout btn_ll_enter = (LinearLayout) super.findViewById(R.id.btn_ll_enter);
	bottom1 = super.findViewById(R.id.bottom1);
	bottom2 = super.findViewById(R.id.bottom2);
	bottom2.setVisibility(View.INVISIBLE);
	textTips = (TextView)super.findViewById(R.id.textTips);
	textTips.setVisibility(View.INVISIBLE);
	btn_ll_cal.setOnClickListener(new View.OnClickListener() {					
		@Override
		public void onClick(View v) {
			setMethod(0);
			bottom1.setVisibility(View.INVISIBLE);
			bottom2.setVisibility(View.VISIBLE);
		}
	});
	btn_ll_enter.setOnClickListener(new View.OnClickListener() {					
		@Override
		public void onClick(View v) {
			setMethod(1);
			bottom1.setVisibility(View.VISIBLE);
			bottom2.setVisibility(View.INVISIBLE);
		}
	});

	// A nonzero yyzt means a due date was already accepted, so llycq and llbtn are set to GONE and
	// take no space.
	SharedPreferences sharedPreferences = getSharedPreferences("Gestation", Context.MODE_PRIVATE); 
	int yyzt = sharedPreferences.getInt("yyzt", 0);
	if(yyzt!=0){
		LinearLayout llycq = (LinearLayout) super.findViewById(R.id.llycq);					
		LinearLayout llbtn = (LinearLayout) super.findViewById(R.id.llbtn);	
		llycq.setVisibility(View.GONE);	
		llbtn.setVisibility(View.GONE);
	}
	
	// Must run after textTips is assigned, because setMethod touches it; mode 1 pre-fills the
	// picker with the saved due date if there is one.
	setMethod(1);
}


@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		event.getRepeatCount();
	}
	
			return super.onKeyDown(keyCode, event);
	}

/**
 * Current mode: 1 for direct entry, 0 for calculation from the last period. setMethod sets it and
 * btnCal passes it to setDPValue.
 */
private int flag = 1;

/**
 * The saved year defaults to 1 when nothing was stored, so year != 1 is the test for a saved date.
 * Stored months are 1-based and the picker's are 0-based, hence month-1 when reading back.
 */
private void setMethod(int method){
	
	DatePicker dp = (DatePicker)this.findViewById(R.id.dpStart);
	
	//用于读取上次选择的日期，并显示输入框
	SharedPreferences sharedPreferences= getSharedPreferences("DueDate", Context.MODE_PRIVATE); 
	int year = sharedPreferences.getInt("year", 1);
	int month = sharedPreferences.getInt("month", 1);
	int day = sharedPreferences.getInt("day", 1);
	
	//1= 按照预产期选择 0=按末次月经选择
	if(method == 0){
		textTips.setVisibility(View.VISIBLE);
		flag = 0;
		TextView tv = (TextView)this.findViewById(R.id.tvdpDes);
		tv.setText("请选择您末次月经的第一天");
		Button button = (Button)this.findViewById(R.id.btnCal);
		button.setText("开始计算");
		if(year!=1)
		{
			// The stored value is always a due date, because in mode 0 setDPValue saves the result
			// of the +280. Subtracting 280 days here therefore shows the last-period day that
			// yields it, and Calendar.add rolls month and year as needed.
			Calendar lastYJDate = Calendar.getInstance(); 
			lastYJDate.set(year, month-1, day, 0, 0, 0); 
			lastYJDate.set(Calendar.MILLISECOND, 0); 
			lastYJDate.add(Calendar.DATE, -280);
			dp.init(lastYJDate.get(Calendar.YEAR),lastYJDate.get(Calendar.MONTH), lastYJDate.get(Calendar.DATE), null);
		}
		else{
			Calendar today = Calendar.getInstance();
			today.setTime(new Date());
			int y = today.get(Calendar.YEAR);
			int m = today.get(Calendar.MONTH);
			int d = today.get(Calendar.DATE);
			m = m-1;
			if(m == 0){
				m = 12;
				y = y -1;
			}
			dp.init(y,m,d,null);
		}
	}else{
		textTips.setVisibility(View.INVISIBLE);
		flag = 1;
		TextView tv = (TextView)this.findViewById(R.id.tvdpDes);
		tv.setText("请输入产检时医生告知的预产期，如果您没有产检，可以选择上方的“计算预产期”");
		Button button = (Button)this.findViewById(R.id.btnCal);
		button.setText("确认保存");
		if(year!=1)
		{
			Calendar dueDate = Calendar.getInstance(); 
			dueDate.set(year, month-1, day, 0, 0, 0); 
			dueDate.set(Calendar.MILLISECOND, 0);
			dp.init(dueDate.get(Calendar.YEAR),dueDate.get(Calendar.MONTH), dueDate.get(Calendar.DATE), null);
		}
		else{
			Calendar today = Calendar.getInstance();
			today.setTime(new Date());
			int y = today.get(Calendar.YEAR);
			int m = today.get(Calendar.MONTH);
			int d = today.get(Calendar.DATE);
			m = m+8;
			if(m >= 13){
				m = m - 12;
				y = y+1;
			}
			dp.init(y,m,d,null);
		}
	} 
	
}

/**
 * Reads the picker. For flag 1 it saves the picked day as the due date; for flag 0 it saves that
 * day plus 280 days. The same date is written to etResult as 年月日 text. The month is stored
 * 1-based, which setMethod undoes, and the "method" key records which mode produced the date.
 */
private void setDPValue(int flag){
	
	DatePicker dp = (DatePicker)this.findViewById(R.id.dpStart);
	int year = dp.getYear();
	int month = dp.getMonth();
	int day = dp.getDayOfMonth();
	
	SharedPreferences sp = getSharedPreferences("DueDate", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = sp.edit();
	
	if (flag == 0){
		// 如果用母次月经 计算预产期则预产期推后280天
		Calendar c = Calendar.getInstance(); 
		c.set(year, month, day, 0, 0, 0); 
		c.set(Calendar.MILLISECOND, 0); //此句就是把毫秒置零
		// 在结束日期上加上时间 
		c.add(Calendar.DATE, 280); 
		int newyear = c.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so +1 gives the calendar month used both in the text and in
		// storage.
		int newmonth = c.get(Calendar.MONTH)+1;
		int newday = c.get(Calendar.DATE);
		
		TextView et = (TextView)this.findViewById(R.id.etResult);
		et.setText(String.valueOf(newyear)+"年"+String.valueOf(newmonth)+"月"+String.valueOf(newday)+"日");
		editor.putInt("year", newyear);
		editor.putInt("month", newmonth);
		editor.putInt("day", newday);
		editor.putInt("method", 0);
	}
	else{
		TextView et = (TextView)this.findViewById(R.id.etResult);
		et.setText(String.valueOf(year)+"年"+String.valueOf(month+1)+"月"+String.valueOf(day)+"日");
		editor.putInt("year", year);
		editor.putInt("month", month+1);
		editor.putInt("day", day);
		editor.putInt("method", 1);
	}
	
	editor.commit(); 
}

/**
 * 加载本地图片
 */
public static Bitmap getLocalBitmap(String url) {
 // Returns null, after printing the stack trace, when the file cannot be opened or read.
 // decodeStream also yields null for data it cannot decode.
 Bitmap bitmap=null;
 try {
  FileInputStream fis = new FileInputStream(url);
  bitmap = BitmapFactory.decodeStream(fis);
  fis.close();
 } catch (IOException e) {
  e.printStackTrace();
 }
 return bitmap;
}


/**
 * 加载网络图片
 */
public static Bitmap getHttpBitmap(String url) {
     // A malformed URL returns null at once, and a connection or read failure also leaves bitmap
     // null.
     URL myFileUrl = null;
     Bitmap bitmap = null;
     try {
         myFileUrl = new URL(url);
     } catch (MalformedURLException e) {
         e.printStackTrace();
         return bitmap;
     }
     try {
         HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
         conn.setDoInput(true);
         conn.connect();
         InputStream is = conn.getInputStream();
         bitmap = BitmapFactory.decodeStream(is);
         is.close();
     } catch (IOException e) {
         e.printStackTrace();
     }
     return bitmap;
}

private TextView textTips;
private View bottom1;
private View bottom2;

/**
 * No items are added, so the options menu has nothing to show.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu){		
		return true;
	}

}
