/*
 * Chooses the first screen by checking a stored date against today's date. It opens the user table
 * through UserDA. When the table is empty it adds a row with index_m 1 and a fixed date; otherwise
 * it reads that row and parses its "year/month/day" string. A stored date stays valid through the
 * same month and day of the next year and leads to MainActivity. An empty table or an expired date
 * leads to InitialActivity.
 */
package com.example.mohamadreza.test2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;

import com.example.mohamadreza.test2.da.UserDA;
import com.example.mohamadreza.test2.to.User;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckActivity extends AppCompatActivity {

    boolean isdataintable=false;
    String datestring;
    int year;
    int month;
    int day;
    boolean login_final=false;

    private UserDA userDA;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        userDA = new UserDA(this);
        userDA.open();
        List<User> users=userDA.getAllUsers();
        // An empty table only gets the seed row here and isdataintable stays false, so the first
        // launch always goes to InitialActivity.
        if(users.size()==0){
            User user=new User();
            user.setIndex_m(1);
            // The seed uses the year/month/day form that the else branch and MainActivity split on
            // "/".
            user.setDate("2016"+"/"+"1"+"/"+"1");
            userDA.adduser(user);
        }else{
            User user=userDA.getuserbyindex_m(1);
            datestring=user.getDate();
            // Expects three slash-separated integers; fewer parts or a non-numeric part throws
            // while parsing.
            String[] datearr= datestring.split("/");
            year=Integer.valueOf(datearr[0]);
            month=Integer.valueOf(datearr[1]);
            day=Integer.valueOf(datearr[2]);
            isdataintable=true;
        }
        if(isdataintable){

            DateFormat dateFormatyear = new SimpleDateFormat("yyyy");
            DateFormat dateFormatmonth = new SimpleDateFormat("MM");
            DateFormat dateFormatday = new SimpleDateFormat("dd");
            Date date = new Date();
            int year_current=Integer.valueOf(dateFormatyear.format(date));
            int month_current=Integer.valueOf(dateFormatmonth.format(date));
            int day_current=Integer.valueOf(dateFormatday.format(date));

            // Valid for one year from the stored date: for a stored Y/5/10, any day in year Y
            // passes, (Y+1)/5/10 passes, (Y+1)/5/11 fails, and any year from Y+2 on fails.
            if (year_current==year){
                login_final=true;
            } else if((year_current-1)==year) {

                if (month_current < month) {
                    login_final = true;
                } else if (month_current == month) {
                    if (day_current > day) {
                        login_final = false;
                    } else{
                        login_final = true;
                    }
                }else{
                    login_final = false;
                }

            }else{
                login_final = false;
            }}else{
            login_final=false;
        }
        if(login_final){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, InitialActivity.class);
            startActivity(intent);
        }
    }
    @Override
    protected void onPause() {
        // The handle is closed in onPause and reopened in onResume, so it is open only while the
        // activity is in the foreground; onCreate also opens it before the first onResume.
        userDA.close();
        super.onPause();
    }

    @Override
    protected void onResume() {
        userDA.open();
        super.onResume();
    }
}
