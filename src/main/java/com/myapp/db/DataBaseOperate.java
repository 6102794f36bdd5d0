/*
 * Reads and deletes diary rows stored in diary.db. Each call opens a new helper and database and
 * closes it before returning. showInfo writes into the list given to the constructor, so a caller
 * sharing that list with an adapter sees the new rows once the adapter is notified.
 */
package com.myapp.db;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.myapp.model.MyDiaryInfoModel;

import java.util.List;

/**
 * 日记表操作：填充调用者传入的列表，调用者持有同一个列表（例如作为适配器数据）
 */
public class DataBaseOperate {
	private Activity activity;
	private List<MyDiaryInfoModel> listInfo;

	public DataBaseOperate(Activity activity, List<MyDiaryInfoModel> listInfo) {
		this.activity = activity;
		this.listInfo = listInfo;
	}

	/**
	 * 清空列表后按 id 倒序（最新的在前）重新读入表中所有日记
	 */
	public void showInfo(String tableName) {
		DataBaseHelper helper = new DataBaseHelper(activity.getBaseContext(), "diary.db");
		SQLiteDatabase db = helper.getReadableDatabase();
		// Selecting all columns ordered by id desc puts the newest entry first. The lookups below
		// expect the columns id, date, week, weather, diaryinfo and fontsize.
		Cursor cursor = db.query(tableName, null, null, null, null, null, "id desc");
		// The list is cleared only after the query has returned, so a query that throws leaves the
		// old contents in place.
		listInfo.clear();
		while (cursor.moveToNext()) {
			MyDiaryInfoModel m = new MyDiaryInfoModel();
			m.setId(cursor.getInt(cursor.getColumnIndex("id")));
			m.setDate(cursor.getString(cursor.getColumnIndex("date")));
			m.setWeek(cursor.getString(cursor.getColumnIndex("week")));
			m.setWeather(cursor.getString(cursor.getColumnIndex("weather")));
			m.setDiaryInfo(cursor.getString(cursor.getColumnIndex("diaryinfo")));
			m.setFontsize(cursor.getDouble(cursor.getColumnIndex("fontsize")));
			listInfo.add(m);
		}
		cursor.close();
		db.close();
	}

	/**
	 * 删除一篇日记
	 */
	public void delete(int id, Activity activity) {
		DataBaseHelper helper = new DataBaseHelper(activity.getBaseContext(), "diary.db");
		SQLiteDatabase db = helper.getWritableDatabase();
		// The id is passed as a bound argument, and an id with no row deletes nothing. The table
		// name is fixed here, unlike in showInfo, which takes it from the caller.
		db.delete("DIARY_INFO", "id=?", new String[] { String.valueOf(id) });
		db.close();
	}
}
