/*
 * Creates the diary.db schema the first time the database is opened. The diary table is seeded
 * with one default entry, and the food table is filled from the food.xml asset. Records parsed by
 * parseFoodXML are inserted in list order. A failure anywhere in onCreate is rethrown, so a
 * partial schema is never kept.
 */
package com.myapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.myapp.model.FoodInfoModel;
import com.myapp.util.CommonUtil;
import com.myapp.xmlparser.FoodParserImpl;
import com.myapp.xmlparser.IFoodParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * Passed to SQLiteOpenHelper. Raising it makes the helper call onUpgrade, which does nothing.
	 */
	private static final int VERSION = 1;
	private static final String TABLE_INFO = "create table DIARY_INFO(date TEXT,week TEXT,weather TEXT,diaryinfo TEXT,fontsize DOUBLE,id INTEGER PRIMARY KEY AUTOINCREMENT)";
	private static final String TB_FoodInfo = "CREATE TABLE Food_info ( foodid   INTEGER PRIMARY KEY ASC AUTOINCREMENT,picUrl   TEXT,title    TEXT,gongxiao TEXT,week     INTEGER,material TEXT,method   TEXT,prompt   TEXT );";
	/**
	 * Only the two-argument constructor sets this. onCreate needs it to read food.xml, so a helper
	 * built by another constructor creates an empty food table.
	 */
	private Context ctx = null;

	public DataBaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DataBaseHelper(Context context, String name) {
		this(context, name, VERSION);
		this.ctx = context;
	}

	public DataBaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(TABLE_INFO);
			String date = CommonUtil.getFormatCreatedDate();
			String week = CommonUtil.DateToWeek(new Date());
			String weather = "晴";
			String diaryinfo = "妈妈不要太懒哦~小宝贝出生后，发现麻麻没有写孕期日记，会怪麻麻的哦~";
			// The default diary row gets a font size of 12 and a fixed id of 1. This works because
			// the table is new and empty here.
			String Insert_Sql = " insert into DIARY_INFO values('" + date + "', '" + week + "', '" + weather + "', '"
					+ diaryinfo + "',12,1)";
			db.execSQL(Insert_Sql);

			db.execSQL(TB_FoodInfo);
			List<FoodInfoModel> foodsList = parseFoodXML(ctx);
			for (int i = 0; i < foodsList.size(); i++) {
				FoodInfoModel fi = foodsList.get(i);
				// Ids run from 1 in XML order, so the third parsed record gets foodid 3.
				// FoodInfoOperate.queryOneById relies on these 1-based ids.
				int foodid = i + 1;

				String insertSql = "insert into Food_info values(";
				insertSql = insertSql + foodid + ",'" + fi.getPicUrl() + "','" + fi.getTitle() + "','"
						+ fi.getGongxiao() + "','" + fi.getWeek() + "','" + fi.getMaterial() + "','" + fi.getMethod()
						+ "','" + fi.getPrompt() + "')";
				db.execSQL(insertSql);
			}
		} catch (Exception ex) {
			// 捕获到异常
			ex.printStackTrace();
			// Rethrown, so the creation is rolled back and runs again on the next open.
			throw ex;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public List<FoodInfoModel> parseFoodXML(Context context) {
		List<FoodInfoModel> foodsList = new ArrayList<FoodInfoModel>();
		// A missing asset, a parse error or a null context all end in the catch. The method then
		// returns an empty list and no food rows are inserted.
		try (InputStream xml = context.getAssets().open("food.xml")) {
			IFoodParser fp = new FoodParserImpl();
			foodsList = fp.parse(xml);
		} catch (Exception e) {

		}

		return foodsList;
	}

}
