/*
 * Loads one Baby_info row, chosen by its xh key, from the SQLite file at DBManager's path and
 * copies its text columns into a BabyInfoModel. The constructor keeps only the activity, and each
 * query opens and closes its own connection.
 */
package com.myapp.db;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.myapp.model.BabyInfoModel;
import com.myapp.model.FoodInfoModel;

import java.util.List;

public class DBCommonOperate {
	private Activity activity;

	public DBCommonOperate(Activity activity, List<FoodInfoModel> listInfo) {
		this.activity = activity;
	}

	public BabyInfoModel queryOneById(int xh) {
		// The database is opened straight from its path rather than through DataBaseHelper, so no
		// schema creation runs here and the file must already exist.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + DBManager.DB_NAME, null);

		Cursor cursor = db.query("Baby_info", null, " xh = '" + xh + "'", null, null, null, null);
		BabyInfoModel info = new BabyInfoModel();
		// If several rows share the xh value, the last one read wins. If no row matches, the model
		// comes back empty with xh unset.
		while (cursor.moveToNext()) {
			String period = cursor.getString(cursor.getColumnIndex("zhq"));
			String sgnan = cursor.getString(cursor.getColumnIndex("sgnan"));
			String sgnv = cursor.getString(cursor.getColumnIndex("sgnv"));
			String tznan = cursor.getString(cursor.getColumnIndex("tznan"));
			String tznv = cursor.getString(cursor.getColumnIndex("tznv"));
			String xts = cursor.getString(cursor.getColumnIndex("xts"));
			String gatx = cursor.getString(cursor.getColumnIndex("gatx"));
			String fyqk = cursor.getString(cursor.getColumnIndex("fyqk"));
			String yyys = cursor.getString(cursor.getColumnIndex("yyys"));
			String bbhl = cursor.getString(cursor.getColumnIndex("bbhl"));
			String zjkt = cursor.getString(cursor.getColumnIndex("zjkt"));

			info.setXh(xh);
			info.setZhq(period);
			info.setSgnan(sgnan);
			info.setSgnv(sgnv);
			info.setTznan(tznan);
			info.setTznv(tznv);
			info.setXts(xts);
			info.setGatx(gatx);
			info.setFyqk(fyqk);
			info.setYyys(yyys);
			info.setBbhl(bbhl);
			info.setZjkt(zjkt);

		}
		cursor.close();
		db.close();
		return info;
	}
	
}
