/*
 * Defines the SQLite file name, the schema version and one users table with an integer index_m
 * column and a text date column.
 */
package com.example.mohamadreza.test2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class dbhelper extends SQLiteOpenHelper {

    public static final String DB_NAME="db.db";
    public static final int DB_VERSION=3;
    public static final String Table_users = "users";
    public static final String users_index_m="index_m";
    public static final String users_date="date";

    public dbhelper(Context context){
        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint, so several rows may share an index_m.
        String sql = "CREATE TABLE IF NOT EXISTS " + Table_users + " ( " + users_index_m + " INTEGER , " + users_date + " TEXT" + " )";
        db.execSQL(sql);
    }

    /**
     * Empty, so an existing table is left unchanged when DB_VERSION rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
