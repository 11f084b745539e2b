/*
 * Reads the province and city lists out of the copied weather database to feed a two-level picker.
 * Each method opens its own database through CopyDatabase.copy and closes it before returning, so
 * the calls may come in any order. getAllProvinces and getAllProvincesID use the same id order, so
 * index i pairs a name with its id. Passing getAllProvinces' result to getAllCityAndCode gives a
 * city array parallel to both.
 */
package com.galmeren.DB;

/*
 * Schema of db_weather (res/raw/db_weather, copied by CopyDatabase), both tables read ordered by id:
 *   province(id INTEGER PRIMARY KEY, name TEXT)  -- ids 1, 2, 3 ... with no gaps, in list order
 *   city(id INTEGER PRIMARY KEY, province_id INTEGER, name TEXT)  -- province_id = province.id
 * city.name is the text of a city row as is: a city ("广州市"), or a city, Constant.splitter's "."
 * and a district ("北京市.朝阳区"); picking a row stores the part before the dot as the city and the
 * part after it as the district, and the list shows the part after the dot.
 */

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBSelectCity {

	/**
	 * Every province name, by id.
	 */
	public static String[] getAllProvinces(Context context) {
		CopyDatabase db = new CopyDatabase();
		SQLiteDatabase myDB = db.copy(context);
		Cursor cursor = myDB.rawQuery("select name from province order by id", null);
		// The array is sized from the cursor count before the read loop, so every slot is filled;
		// an empty table gives a zero-length array.
		String[] provinces = new String[cursor.getCount()];
		int i = 0;
		while (cursor.moveToNext()) {
			provinces[i++] = cursor.getString(0);
		}
		cursor.close();
		myDB.close();
		return provinces;
	}

	/**
	 * Every province id, in the same order as getAllProvinces.
	 */
	public static int[] getAllProvincesID(Context context) {
		CopyDatabase db = new CopyDatabase();
		SQLiteDatabase myDB = db.copy(context);
		Cursor cursor = myDB.rawQuery("select id from province order by id", null);
		int[] ids = new int[cursor.getCount()];
		int i = 0;
		while (cursor.moveToNext()) {
			ids[i++] = cursor.getInt(0);
		}
		cursor.close();
		myDB.close();
		return ids;
	}

	/**
	 * Row i holds the city rows of provinces[i], by city id; a name with no cities gives an empty
	 * row.
	 */
	public static String[][] getAllCityAndCode(String[] provinces, Context context) {
		CopyDatabase db = new CopyDatabase();
		SQLiteDatabase myDB = db.copy(context);
		// Only the outer dimension is fixed here; each row is allocated inside the loop from its
		// own count, so rows may differ in length.
		String[][] cities = new String[provinces.length][];
		for (int i = 0; i < provinces.length; i++) {
			// The name is bound as a query argument, so quotes in it need no escaping; if two
			// provinces shared a name, each would get the cities of both.
			Cursor cursor = myDB.rawQuery("select city.name from city, province"
					+ " where city.province_id = province.id and province.name = ?"
					+ " order by city.id", new String[] { provinces[i] });
			cities[i] = new String[cursor.getCount()];
			int j = 0;
			while (cursor.moveToNext()) {
				cities[i][j++] = cursor.getString(0);
			}
			cursor.close();
		}
		// One connection serves every province query and is closed once, after all rows are built.
		myDB.close();
		return cities;
	}
}
