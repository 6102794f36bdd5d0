/*
 * Reads recipe rows from diary.db through DataBaseHelper. queryAll refills the caller's shared
 * list in place with summary fields for one week. queryOneById returns every column of one recipe.
 * Each call opens and closes its own connection, so the first call on a new install also creates
 * and fills the database.
 */
package com.myapp.db;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.myapp.model.FoodInfoModel;

import java.util.List;

public class FoodInfoOperate {
	private Activity activity;
	/**
	 * The list is owned by the caller and changed in place, so anything bound to it sees the new
	 * rows only after queryAll returns.
	 */
	private List<FoodInfoModel> listInfo;

	public FoodInfoOperate(Activity activity, List<FoodInfoModel> listInfo) {
		this.activity = activity;
		this.listInfo = listInfo;
	}

	public void queryAll(String tableName, int week) {
		// The two-argument constructor is the one that keeps the context, which first-time
		// creation needs to load food.xml.
		DataBaseHelper helper = new DataBaseHelper(activity.getBaseContext(), "diary.db");
		SQLiteDatabase db = helper.getReadableDatabase();

		// Rows are sorted newest id first: week rows with ids 3, 5 and 9 come out as 9, 5, 3.
		Cursor cursor = db.query(tableName, null, " week = '" + week + "'", null, null, null, "foodid desc");
		// The list is cleared first, so it holds only this week's rows and ends up empty when
		// nothing matches.
		listInfo.clear();
		while (cursor.moveToNext()) {
			FoodInfoModel fi = new FoodInfoModel();

			int foodid = cursor.getInt(cursor.getColumnIndex("foodid"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
			String gongxiao = cursor.getString(cursor.getColumnIndex("gongxiao"));

			fi.setFoodid(foodid);
			fi.setTitle(title);
			fi.setPicUrl(picUrl);
			fi.setGongxiao(gongxiao);
			listInfo.add(fi);
		}
		cursor.close();
		db.close();
	}

	/**
	 * The id is matched against foodid, which starts at 1, not at a 0-based list index. With no
	 * match, the returned model has all fields unset.
	 */
	public FoodInfoModel queryOneById(int foodid) {
		DataBaseHelper helper = new DataBaseHelper(activity.getBaseContext(), "diary.db");
		SQLiteDatabase db = helper.getReadableDatabase();

		// SQLite table names ignore case, so this lowercase name still finds Food_info.
		Cursor cursor = db.query("food_info", null, " foodid = '" + foodid + "'", null, null, null, null);
		FoodInfoModel fi = new FoodInfoModel();
		// foodid is the primary key, so the loop runs at most once.
		while (cursor.moveToNext()) {
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
			String gongxiao = cursor.getString(cursor.getColumnIndex("gongxiao"));
			int week = cursor.getInt(cursor.getColumnIndex("week"));
			String material = cursor.getString(cursor.getColumnIndex("material"));
			String method = cursor.getString(cursor.getColumnIndex("method"));
			String prompt = cursor.getString(cursor.getColumnIndex("prompt"));

			fi.setFoodid(foodid);
			fi.setTitle(title);
			fi.setPicUrl(picUrl);
			fi.setGongxiao(gongxiao);
			fi.setWeek(week);
			fi.setMaterial(material);
			fi.setMethod(method);
			fi.setPrompt(prompt);
		}
		cursor.close();
		db.close();
		return fi;
	}

}
