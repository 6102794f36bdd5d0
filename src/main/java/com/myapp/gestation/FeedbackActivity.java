/*
 * Creates or edits one diary entry. The caller's extras choose the mode: "method" = "add" creates
 * an entry, while "edit" replaces the text of an existing one using "id" and the current
 * "diaryInfo". initView pre-fills the text box in edit mode and wires the back and submit buttons.
 * Submit ignores blank text, logs an analytics event and hands the text to AddNewDiary, which
 * writes to DIARY_INFO in diary.db and finishes the activity when no exception occurs.
 */
package com.myapp.gestation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.db.DataBaseHelper;
import com.myapp.util.CommonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class FeedbackActivity extends Activity {

	/**
	 * Set after initView, but read only inside the submit click handler, which cannot run before
	 * onCreate returns.
	 */
	private Activity mContext;
	private EditText mContentEdit = null;
	private Button mSubmitBtn = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback);
		initView();
		// toggleSoftInput switches the keyboard's shown state, here bringing it up for
		// mContentEdit, which initView has focused.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		
		mContext = this;
		

	}

	private void initView() {
		
		String method = this.getIntent().getExtras().getString("method");
		String diaryInfo = this.getIntent().getExtras().getString("diaryInfo");
		
		TextView title = (TextView) super.findViewById(R.id.tvTitle);   
	    title.setText("记录成长点滴");
	    
		mContentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		// Any method other than "edit", including "add", starts with an empty box.
		if("edit".equals(method)){
		mContentEdit.setText(diaryInfo);	
		}
		mContentEdit.requestFocus();
		ImageView iv = (ImageView) super.findViewById(R.id.ivBack);
		iv.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				finish();
	    				
			}
		});
		
		mSubmitBtn = (Button) findViewById(R.id.submit_button);		
		mSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// trim is used only for the blank test; the saved text keeps its surrounding
				// whitespace.
				if (!mContentEdit.getText().toString().trim().equals("")){
					MobclickAgent.onEvent(mContext,"10016");
					String content = mContentEdit.getText().toString();
					
					AddNewDiary(content);
					
				}
			}
		});
	}


	@SuppressLint("NewApi")
	public void AddNewDiary(String content){
	     
	    DataBaseHelper dbHelper = new DataBaseHelper(this, "diary.db");   
	    try {
	 
	   	// An exception while opening or writing is logged and leaves the activity open, since
	   	// finish is skipped.
	   	SQLiteDatabase db = dbHelper.getReadableDatabase();
	   	String method = this.getIntent().getExtras().getString("method");
	   	int id = this.getIntent().getExtras().getInt("id");
	
	   	// New rows get the creation date and weekday from CommonUtil, a fixed weather value and
	   	// font size 12. Any other method updates only diaryinfo of the row whose id came in the
	   	// extras.
	   	if("add".equals(method)){
	   	ContentValues values = new ContentValues();  
	    values.put("date", CommonUtil.getFormatCreatedDate());  
	    values.put("week", CommonUtil.DateToWeek(new Date()));  
	    values.put("weather", "晴");
	    values.put("fontsize", 12);
	 
	    values.put("diaryinfo", content);
	    //通过以上设置好了ContentValues中要存入到表中的值并且构造好了对象ContentValues,然后将它们传入db.insert函数，  
	    //这个函数里传入的第一个参数为表名，第二个参数用于指定在ContentValues中为空的列名。
	    //这个示例中传入null是不可能有整条所有列的值均为空的记录存入数据表的。第三个参数即存放了数据的ContentValues对象  
	    db.insert("DIARY_INFO", null, values);
	    	}else{
	    		
	    		ContentValues values = new ContentValues();  
	    		values.put("diaryinfo", content);	 
	    		
	    	// getInt yields 0 when the "id" extra is absent; FragmentPage2_RiJi passes the list
	    	// model's id in edit mode.
	    	db.update("DIARY_INFO", values, "id=?", new String[]{String.valueOf(id)});
	   	}
	     
	   	
	    Intent i2 = new Intent(this, Diary.class);
	    i2.putExtra("callback", 2);
	    finish();
		} catch (Exception e) {
			Log.e("FeedbackActivity", e.toString());
		} finally {
			// Closes the helper and its database on success and on error alike.
			dbHelper.close();
		}
}

	
	
	
}
