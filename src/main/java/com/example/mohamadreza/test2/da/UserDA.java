/*
 * Reads and writes rows of a SQLite table named "users", each holding an index_m and a date, and
 * maps them to and from User objects. A dbhelper built in the constructor supplies the database,
 * but the database field stays null until open() is called, so open() must come before any query
 * or write, and close() ends that use.
 */
package com.example.mohamadreza.test2.da;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.mohamadreza.test2.dbhelper;
import com.example.mohamadreza.test2.to.User;

import java.util.ArrayList;
import java.util.List;

public class UserDA {
    private SQLiteDatabase database;
    /**
     * Both query methods read only these two columns and then look each value up by name, so their
     * order here does not matter.
     */
    private String[] userColumns = {"index_m", "date"};
    private SQLiteOpenHelper sqLiteOpenHelper;

    public UserDA(Context context) {
        sqLiteOpenHelper = new dbhelper(context);
    }

    public void updateUser(User user) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("index_m", user.getIndex_m());
        contentValues.put("date", user.getDate());
        // Every row whose index_m equals the user's is overwritten; index_m is written back with
        // its own value, and if no row matches, nothing changes.
        database.update("users", contentValues, "index_m =?", new String[]{String.valueOf(user.getIndex_m())});
    }

    public void adduser(User user) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("index_m", user.getIndex_m());
        contentValues.put("date", user.getDate());
        database.insert("users", null, contentValues);
    }

    public List<User> getAllUsers() {
        List<User> users = new ArrayList<>();
        // A null selection returns every row, in no guaranteed order.
        Cursor cursor = database.query("users", userColumns, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                User user = new User();
                user.setIndex_m(cursor.getInt(cursor.getColumnIndex("index_m")));
                user.setDate(cursor.getString(cursor.getColumnIndex("date")));
                users.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return users;
    }

    public User getuserbyindex_m(int id) {
        Cursor cursor = database.query("users", userColumns, "index_m =?", new String[]{String.valueOf(id)}, null, null, null);
        User user = new User();
        // With no match the returned User keeps its defaults, index_m 0 and date null; if several
        // rows match, only the first is used.
        if (cursor.moveToFirst()) {
            user.setIndex_m(cursor.getInt(cursor.getColumnIndex("index_m")));
            user.setDate(cursor.getString(cursor.getColumnIndex("date")));
        }
        cursor.close();

        return user;
    }

    public void open() {
        database = sqLiteOpenHelper.getWritableDatabase();
    }

    public void close() {
        database.close();
    }
}
