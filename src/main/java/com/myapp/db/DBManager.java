/*
 * On the first call to openDatabase, copies the bundled database from raw resources into the app's
 * database directory, then opens that file. The constructor sets the static DB_PATH, so it must
 * run before openDatabase. closeDatabase releases the handle only if one was opened.
 */
package com.myapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.myapp.gestation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 把res/raw中的育儿数据库yuer.db复制到程序的数据库目录，已存在时不再复制
 */
public class DBManager {
	public static final String DB_NAME = "yuer.db";
	/** 数据库所在目录，由构造方法按程序的数据库目录设置 */
	public static String DB_PATH;

	private Context context;
	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
		// The parent of yuer.db's path is the directory, which openDatabase joins back with
		// DB_NAME.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent();
	}

	public void openDatabase() {
		File file = new File(DB_PATH, DB_NAME);
		try {
			// An existing file is never overwritten, so a changed bundled copy only takes effect
			// after the old file is removed.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				InputStream is = context.getResources().openRawResource(R.raw.yuer);
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int count;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			database = SQLiteDatabase.openOrCreateDatabase(file, null);
		} catch (Exception e) {
			// Failures are only printed; database stays null and closeDatabase then does nothing.
			e.printStackTrace();
		}
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}
}
