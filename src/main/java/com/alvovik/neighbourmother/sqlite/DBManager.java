/*
 * Opens the bundled city database read-only, first building it from an SQL script in assets when
 * the file is absent. The existence check runs under a lock on the class, so callers holding
 * different DBManager instances still cannot build it twice at once.
 */
package com.alvovik.neighbourmother.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 打开城市库 zhifu.db。首次使用时由随应用发布的 assets/zhifu.sql 建库；每次调用都返回一个新的
 * 只读连接，由调用方自行关闭。
 */
public class DBManager {
	private static final String SQL_ASSET = "zhifu.sql";
	private final Context context;

	public DBManager(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase() throws IOException {
		File dbFile = context.getDatabasePath(CityDbSchema.DB_NAME);
		synchronized (DBManager.class) {
			if (!dbFile.exists()) {
				createDatabase(dbFile);
			}
		}
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * 先写入临时文件，全部语句执行成功后再改名，中途失败不会留下残缺的库。
	 */
	private void createDatabase(File dbFile) throws IOException {
		dbFile.getParentFile().mkdirs();
		File tmpFile = new File(dbFile.getPath() + ".tmp");
		// Drops a side file left by an earlier failed build, so the script always runs into an
		// empty database.
		tmpFile.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tmpFile, null);
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SQL_ASSET), "UTF-8"));
		try {
			db.beginTransaction();
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				statement.append(line).append('\n');
				// A statement ends at a line whose trimmed text ends with ';', so one statement
				// may span several lines, which are kept with their line breaks.
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
			reader.close();
		}
		if (!tmpFile.renameTo(dbFile)) {
			throw new IOException("cannot create " + dbFile);
		}
	}
}
