/*
 * Holds one row of the users table: an int index_m and a date string, which stays null until it is
 * set.
 */
package com.example.mohamadreza.test2.to;

public class User {
    private int index_m;
    private String date;

    public int getIndex_m() {
        return index_m;
    }

    public void setIndex_m(int index_m) {
        this.index_m = index_m;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
