/*
 * Reads a province, city and district database through DBManager and maps its rows into model
 * objects. getProvince builds a whole tree: for each province it calls loadCitiesByProvince, and
 * that calls findDistrictByCityId for each city. The other public methods look up single rows by
 * name or id, or list cities by pinyin prefix. Every method opens its own database handle and
 * closes it in a finally block. On any exception it prints the stack trace and returns what it had
 * built so far.
 */
package com.alvovik.neighbourmother.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvovik.neighbourmother.model.CityObj;
import com.alvovik.neighbourmother.model.PCityObj;
import com.alvovik.neighbourmother.model.PDistrictObj;
import com.alvovik.neighbourmother.model.PProvinceObj;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CityOperation {
	private Context context;
	/**
	 * Supplies the database handle: each query method asks it for a fresh one and closes it
	 * afterwards.
	 */
	private DBManager dbManager;
	/**
	 * The always-true 1=1 leaves status=1 as the only filter, so provinces with any other status
	 * are never listed.
	 */
	public static final String PROVINCES_QUERY = "SELECT * FROM "
			+ CityDbSchema.PROVINCE_TABLE + " where 1=1 and "
			+ CityDbSchema.STATUS_COLUMN + "=1 ";

	/**
	 * Takes the province id as its one bound parameter and, like the province query, skips cities
	 * whose status is not 1.
	 */
	public static final String CITIES_BY_PROVINCE_QUERY = "SELECT * FROM "
			+ CityDbSchema.CITY_TABLE + " where 1=1 and "
			+ CityDbSchema.CITY_PROVINCE_ID_COLUMN + "=? and "
			+ CityDbSchema.STATUS_COLUMN + "=1 ";

	/**
	 * Shared by findDistrictByCityId and findDistrictByCityIdWithArray. It has no status filter,
	 * so every district row of the city is returned.
	 */
	public static final String DISTRICTS_BY_CITY_QUERY = "SELECT * FROM "
			+ CityDbSchema.DISTRICT_TABLE + " where 1=1 and "
			+ CityDbSchema.DISTRICT_CITY_ID_COLUMN + "=? ";
	public static final String ALL_CITIES_QUERY = "select * from "
			+ CityDbSchema.CITY_TABLE + " where status=1";
	public static final String PROVINCE_BY_NAME_QUERY = "select * from "
			+ CityDbSchema.PROVINCE_TABLE + " where "
			+ CityDbSchema.PROVINCE_NAME_COLUMN + "=?";
	public static final String PROVINCE_BY_ID_QUERY = "select * from "
			+ CityDbSchema.PROVINCE_TABLE + " where "
			+ CityDbSchema.PROVINCE_ID_COLUMN + "=?";
	/**
	 * Has no status filter, so unlike ALL_CITIES_QUERY it can find a city whose status is not 1.
	 */
	public static final String CITY_BY_NAME_QUERY = "select * from "
			+ CityDbSchema.CITY_TABLE + " where "
			+ CityDbSchema.CITY_NAME_COLUMN + "=?";
	public static final String DISTRICT_BY_NAME_QUERY = "select * from "
			+ CityDbSchema.DISTRICT_TABLE + " where 1=1 and "
			+ CityDbSchema.DISTRICT_NAME_COLUMN + "=?";
	/**
	 * The bound value is a LIKE pattern, and getPinyAllCitys appends % to turn it into a prefix
	 * match.
	 */
	public static final String CITIES_BY_PINYIN_QUERY = "select * from "
			+ CityDbSchema.CITY_TABLE + " where " + CityDbSchema.STATUS_COLUMN
			+ "=1 and " + CityDbSchema.CITY_PINYIN_COLUMN + " like ?";
	public static final String DISTRICTS_BY_CITY_ID_QUERY = "select * from "
			+ CityDbSchema.DISTRICT_TABLE + " where 1=1 and "
			+ CityDbSchema.DISTRICT_CITY_ID_COLUMN + "= ?";

	public CityOperation(Context context) {
		this.context = context;
		dbManager = new DBManager(context);
	}

	/**
	 * Runs one query for the provinces, then one per province and one per city. For example, 2
	 * provinces with 3 cities each cost 1 + 2 + 6 = 9 queries.
	 */
	public ArrayList<PProvinceObj> getProvince() {
		SQLiteDatabase db = null;
		ArrayList<PProvinceObj> provinceList = new ArrayList<PProvinceObj>();
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(PROVINCES_QUERY, null);
			while (cursor.moveToNext()) {
				PProvinceObj province = new PProvinceObj();
				province.setAreaId(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.PROVINCE_ID_COLUMN)));
				province.setAreaName(cursor.getString(cursor
						.getColumnIndex(CityDbSchema.PROVINCE_NAME_COLUMN)));
				// Runs while the province cursor is still open. The nested call opens and closes
				// its own handle through dbManager.
				province.setCities(loadCitiesByProvince(province.getAreaId()));
				provinceList.add(province);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return provinceList;
	}

	/**
	 * Returns the active cities of one province, each already filled with its districts. An
	 * unknown province id gives an empty list.
	 */
	private ArrayList<PCityObj> loadCitiesByProvince(int provinceId) {
		ArrayList<PCityObj> cityList = new ArrayList<PCityObj>();
		SQLiteDatabase db = null;
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db
					.rawQuery(CITIES_BY_PROVINCE_QUERY, new String[] { String
							.valueOf(provinceId) });
			while (cursor.moveToNext()) {
				PCityObj city = new PCityObj();
				city.setAreaId(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.CITY_ID_COLUMN)));
				city.setAreaName(cursor.getString(cursor
						.getColumnIndex(CityDbSchema.CITY_NAME_COLUMN)));
				// Adds one more district query for every city read.
				city.setCounties(findDistrictByCityId(city.getAreaId()));
				cityList.add(city);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return cityList;
	}

	/**
	 * Returns districts in cursor order. An unknown city id gives an empty list, not null.
	 */
	public ArrayList<PDistrictObj> findDistrictByCityId(int cityId) {
		ArrayList<PDistrictObj> districtList = new ArrayList<PDistrictObj>();
		SQLiteDatabase db = null;
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(DISTRICTS_BY_CITY_QUERY,
					new String[] { String.valueOf(cityId) });
			while (cursor.moveToNext()) {
				PDistrictObj district = new PDistrictObj();
				district.setAreaId(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.DISTRICT_ID_COLUMN)));
				district.setAreaName(cursor.getString(cursor
						.getColumnIndex(CityDbSchema.DISTRICT_NAME_COLUMN)));
				districtList.add(district);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return districtList;
	}

	/**
	 * Runs the same query and loop as findDistrictByCityId but keeps only each district's name.
	 */
	public ArrayList<String> findDistrictByCityIdWithArray(int cityId) {
		ArrayList<String> districtList = new ArrayList<String>();
		SQLiteDatabase db = null;
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(DISTRICTS_BY_CITY_QUERY,
					new String[] { String.valueOf(cityId) });
			while (cursor.moveToNext()) {
				PDistrictObj district = new PDistrictObj();
				district.setAreaId(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.DISTRICT_ID_COLUMN)));
				district.setAreaName(cursor.getString(cursor
						.getColumnIndex(CityDbSchema.DISTRICT_NAME_COLUMN)));
				districtList.add(district.getAreaName());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return districtList;
	}

	/**
	 * Lists every city with status 1. Its pinyin is computed from the city name rather than read
	 * from the pinyin column.
	 */
	public ArrayList<CityObj> getAllCitys() {
		SQLiteDatabase db = null;
		ArrayList<CityObj> allCitys = new ArrayList<CityObj>();
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(ALL_CITIES_QUERY, null);
			while (cursor.moveToNext()) {
				CityObj city = new CityObj();
				city.set_id(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.CITY_ID_COLUMN)));
				String name = cursor.getString(cursor
						.getColumnIndex(CityDbSchema.CITY_NAME_COLUMN));
				city.setName(name);
				city.setProvice_id(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.CITY_PROVINCE_ID_COLUMN)));
				// Only the first character of the name is converted, so the stored value is the
				// reading of that character alone. The library's default output format adds a tone
				// digit to each reading.
				String[] pinyin = PinyinHelper
						.toHanyuPinyinStringArray(name.charAt(0));
				// For a character with several readings, the first one is kept. If the first
				// character has no Hanyu reading, the library returns null, so this line throws.
				// An empty name makes charAt throw. In either case the catch ends the loop and
				// only the cities read before it are returned.
				city.setPinyin(pinyin[0]);
				allCitys.add(city);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return allCitys;
	}

	/**
	 * Reads pinyin from the stored column and keeps only active cities whose pinyin starts with
	 * the argument. An empty argument becomes "%" and matches every non-null pinyin. A % or _
	 * inside the argument also acts as a LIKE wildcard.
	 */
	public ArrayList<CityObj> getPinyAllCitys(String pinyin) {
		SQLiteDatabase db = null;
		ArrayList<CityObj> allCitys = new ArrayList<CityObj>();
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(CITIES_BY_PINYIN_QUERY,
					new String[] { pinyin + "%" });

			while (cursor.moveToNext()) {
				CityObj city = new CityObj();
				city.set_id(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.CITY_ID_COLUMN)));
				city.setName(cursor.getString(cursor
						.getColumnIndex(CityDbSchema.CITY_NAME_COLUMN)));
				city.setProvice_id(cursor.getInt(cursor
						.getColumnIndex(CityDbSchema.CITY_PROVINCE_ID_COLUMN)));
				city.setPinyin(cursor.getString(cursor
						.getColumnIndex(CityDbSchema.CITY_PINYIN_COLUMN)));
				allCitys.add(city);

			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return allCitys;
	}

	/**
	 * Finds a province by exact name, whatever its status. It returns null when no row matches.
	 * With duplicate names, only the first row SQLite returns is used.
	 */
	public PProvinceObj getProvinceId(String name) {
		SQLiteDatabase db = null;
		PProvinceObj province = null;
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(PROVINCE_BY_NAME_QUERY,
					new String[] { name });
			if (cursor.moveToNext()) {
				province = new PProvinceObj();
				// These literal column names equal PROVINCE_ID_COLUMN and PROVINCE_NAME_COLUMN, so
				// a schema rename has to be repeated here and in the other single-row lookups.
				province.setAreaId(cursor.getInt(cursor.getColumnIndex("_id")));
				String n = cursor.getString(cursor
						.getColumnIndex("province_name"));
				LogUtil.D("getProvinceId_name:" + n);
				province.setAreaName(n);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return province;
	}
	/**
	 * Same as getProvinceId, but matches the _id column. A missing id yields null.
	 */
	public PProvinceObj findProvinceById(int id) {
		SQLiteDatabase db = null;
		PProvinceObj province = null;
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(PROVINCE_BY_ID_QUERY,
					new String[] { String.valueOf(id) });
			if (cursor.moveToNext()) {
				province = new PProvinceObj();
				province.setAreaId(cursor.getInt(cursor.getColumnIndex("_id")));
				String n = cursor.getString(cursor
						.getColumnIndex("province_name"));
				LogUtil.D("getProvinceId_name:" + n);
				province.setAreaName(n);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		
		return province;
	}

	/**
	 * Finds a city by exact name, including cities whose status is not 1, and reads province_id
	 * and pinyin straight from the row. It returns null when nothing matches.
	 */
	public CityObj getCityId(String name) {
		SQLiteDatabase db = null;
		CityObj city = null;
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(CITY_BY_NAME_QUERY,
					new String[] { name });

			if (cursor.moveToNext()) {
				city = new CityObj();
				city.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
				city.setName(cursor.getString(cursor.getColumnIndex("city_name")));
				city.setProvice_id(cursor.getInt(cursor
						.getColumnIndex("province_id")));
				city.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return city;
	}

	/**
	 * Matches the name across all cities. When districts of different cities share that name, the
	 * query has no ORDER BY, so the row returned is whichever one SQLite yields first. Returns
	 * null when no row matches.
	 */
	public PDistrictObj getDistrictId(String name) {
		SQLiteDatabase db = null;
		PDistrictObj district = null;
		try {
			db = dbManager.openDatabase();
			Cursor cursor = db.rawQuery(DISTRICT_BY_NAME_QUERY,
					new String[] { name });
			if (cursor.moveToNext()) {
				district = new PDistrictObj();
				district.setAreaId(cursor.getInt(cursor.getColumnIndex("_id")));
				String n = cursor.getString(cursor
						.getColumnIndex("district_name"));
				LogUtil.D("getDistrictId_name:" + n);
				district.setAreaName(n);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return district;
	}

}
