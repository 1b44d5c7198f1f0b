/*
 * Names the SQLite database file and the tables and columns of a province, city and district
 * hierarchy. CityOperation builds its SQL from these constants, so renaming a value here changes
 * the queries.
 */
package com.alvovik.neighbourmother.sqlite;

public class CityDbSchema {
	public static final String DB_NAME = "zhifu.db";

	// 省
	public static final String PROVINCE_TABLE = "a_province";

	public static final String PROVINCE_ID_COLUMN = "_id";

	public static final String PROVINCE_NAME_COLUMN = "province_name";
	/**
	 * Shared by the province and city queries, which keep only rows where it equals 1.
	 */
	public static final String STATUS_COLUMN = "status";

	// 市
	public static final String CITY_TABLE = "a_city_copy";

	public static final String CITY_ID_COLUMN = "_id";

	public static final String CITY_NAME_COLUMN = "city_name";

	/**
	 * Holds the _id of the city's province.
	 */
	public static final String CITY_PROVINCE_ID_COLUMN = "province_id";

	public static final String CITY_PINYIN_COLUMN = "pinyin";

	// 区县
	public static final String DISTRICT_TABLE = "a_district";
	public static final String DISTRICT_ID_COLUMN = "_id";
	public static final String DISTRICT_NAME_COLUMN = "district_name";
	public static final String DISTRICT_CITY_ID_COLUMN = "city_id";
}
