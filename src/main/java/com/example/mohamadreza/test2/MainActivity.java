/*
 * Computes today's gestational age and an estimated due date in the Jalali calendar. It works from
 * a reference date and the age the user entered for that date. Five NumberPickers take the
 * reference year (last or current Jalali year), the month, the day, and the age in weeks and days.
 * Any picker change runs calculator, which rereads the stored date, starts InitialActivity if that
 * date has expired, and then updates both labels. Day counts treat months 1-6 as 31 days and later
 * months as 30, with 1399, 1403, 1408 and 1412 taken as 366-day years.
 */
package com.example.mohamadreza.test2;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.mohamadreza.test2.da.UserDA;
import com.example.mohamadreza.test2.to.User;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {

    NumberPicker np1;
    NumberPicker np2;
    NumberPicker np3;
    NumberPicker np4;
    NumberPicker np5;

    /**
     * The current and previous Jalali years as text; calculator parses year_display1 again to turn
     * np1's index into a year.
     */
    String year_display1;
    String year_display2;

    TextView tvfor1;
    TextView tvfor2;

    String datestring;
    int year;
    int month;
    int day;
    boolean login_final=false;

    /**
     * In the same-year case daysfrompicktobeginyear is the reference day of the year; in the
     * previous-year case it is the days left in that year. deltadays is the number of days from
     * the reference date to today.
     */
    int daysfrompicktobeginyear;
    int daysfromnowtobeginyear;
    int deltadays;

    private UserDA userDA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Calendar cal = Calendar.getInstance();
        int year_gre = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed to gDate unchanged; calculator adds 1 to the
        // converted month, so it treats getMonth() as zero-based too.
        int month_gre = cal.get(Calendar.MONTH);
        int day_gre = cal.get(Calendar.DAY_OF_MONTH);

        JalaliCalendar.gDate miladidate = new JalaliCalendar.gDate(year_gre,month_gre,day_gre);
        JalaliCalendar.gDate shamsidate =JalaliCalendar.MiladiToJalali(miladidate);

        year_display1 = String.valueOf(shamsidate.getYear());
        year_display2=String.valueOf(shamsidate.getYear()-1);


        tvfor1=(TextView)findViewById(R.id.tv1);
        tvfor2=(TextView)findViewById(R.id.tv2);

        np1= (NumberPicker) findViewById(R.id.numberPicker1);
        // Index 1 shows last year and index 2 this year; calculator turns the index back into a
        // year with value + current year - 2.
        String[] data1 = new String[]{year_display2, year_display1};
        np1.setMinValue(1);
        np1.setMaxValue(data1.length);
        np1.setWrapSelectorWheel(false);
        np1.setDisplayedValues(data1);
        np1.setValue(1);

        np2 = (NumberPicker) findViewById(R.id.numberPicker2);
        // Twelve labels for values 1 to 12; calculator uses the value directly as the month
        // number.
        String[] data2 = new String[]{"فروردین ۱", "اردیبهشت ۲", "خرداد ۳", "تیر ۴", "مرداد ۵", "شهریور ۶", "مهر ۷", "آبان ۸", "آذر ۹", "دی ۱۰", "بهمن ۱۱", "اسفند ۱۲"};
        np2.setMinValue(1);
        np2.setMaxValue(data2.length);
        np2.setWrapSelectorWheel(false);
        np2.setDisplayedValues(data2);
        np2.setValue(1);


        np3 = (NumberPicker) findViewById(R.id.numberPicker3);
        // Labels run from "1" to "31", so the picker value is the day itself, and every month
        // offers 31 days.
        String[] data3 = new String[31];
        for (int i = 0; i < data3.length; i++) {
            data3[i] = Integer.toString(i+1);
        }
        np3.setMinValue(1);
        np3.setMaxValue(data3.length);
        np3.setWrapSelectorWheel(false);
        np3.setDisplayedValues(data3);
        np3.setValue(1);


        np4 = (NumberPicker) findViewById(R.id.numberPicker4);
        // Labels run from 0 to 44 weeks while values run from 1 to 45, so calculator subtracts 1
        // to get the weeks.
        String[] data4 = new String[]{"0 W", "1 W", "2 W", "3 W", "4 W", "5 W", "6 W", "7 W", "8 W", "9 W",
                "10 W", "11 W", "12 W", "13 W", "14 W", "15 W", "16 W", "17 W", "18 W", "19 W",
                "20 W", "21 W", "22 W", "23 W", "24 W", "25 W", "26 W", "27 W", "28 W", "29 W",
                "30 W", "31 W", "32 W", "33 W", "34 W", "35 W", "36 W", "37 W", "38 W", "39 W",
                "40 W", "41 W", "42 W", "43 W", "44 W"};
        np4.setMinValue(1);
        np4.setMaxValue(data4.length);
        np4.setWrapSelectorWheel(false);
        np4.setDisplayedValues(data4);
        np4.setValue(1);

        np5 = (NumberPicker) findViewById(R.id.numberPicker5);
        // The same offset applies to days: values 1 to 7 mean 0 to 6 days.
        String[] data5 = new String[]{"0 d","1 d","2 d","3 d","4 d","5 d","6 d"};
        np5.setMinValue(1);
        np5.setMaxValue(data5.length);
        np5.setWrapSelectorWheel(false);
        np5.setDisplayedValues(data5);
        np5.setValue(1);

        // set value change listener
        np1.setOnValueChangedListener(this);
        np2.setOnValueChangedListener(this);
        np3.setOnValueChangedListener(this);
        np4.setOnValueChangedListener(this);
        np5.setOnValueChangedListener(this);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        calculator();
    }
    private void calculator(){
        // Each change opens a new UserDA and reads row index_m 1. A stored date that is not three
        // slash-separated integers throws here.
        userDA = new UserDA(this);
        userDA.open();
        User user=userDA.getuserbyindex_m(1);
        datestring=user.getDate();
        String[] datearr= datestring.split("/");
        year=Integer.valueOf(datearr[0]);
        month=Integer.valueOf(datearr[1]);
        day=Integer.valueOf(datearr[2]);

        DateFormat dateFormatyear = new SimpleDateFormat("yyyy");
        DateFormat dateFormatmonth = new SimpleDateFormat("MM");
        DateFormat dateFormatday = new SimpleDateFormat("dd");
        Date date = new Date();
        int year_current=Integer.valueOf(dateFormatyear.format(date));
        int month_current=Integer.valueOf(dateFormatmonth.format(date));
        int day_current=Integer.valueOf(dateFormatday.format(date));

        // The same one-year validity rule as CheckActivity. On expiry InitialActivity is started,
        // but the calculation below still runs and updates the labels.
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
        }
        if(!login_final) {
            Intent intent_= new Intent(this,InitialActivity.class);
            startActivity(intent_);
        }


        // With current year C, value 1 gives 1 + C - 2 = C - 1 and value 2 gives C.
        int int_np1=np1.getValue()+Integer.parseInt(year_display1) - 2;

        int int_np2=np2.getValue();
        int int_np3=np3.getValue();
        // Pickers start at 1, so subtracting 1 gives 0-44 weeks and 0-6 days.
        int int_np4=np4.getValue()-1;
        int int_np5=np5.getValue()-1;

        Calendar cal_now = Calendar.getInstance();
        int year_now = cal_now.get(Calendar.YEAR);
        int month_now = cal_now.get(Calendar.MONTH);
        int day_now = cal_now.get(Calendar.DAY_OF_MONTH);

        JalaliCalendar.gDate miladidate = new JalaliCalendar.gDate(year_now,month_now,day_now);
        JalaliCalendar.gDate shamsidate_now =JalaliCalendar.MiladiToJalali(miladidate);

        // When the reference date is in the current year, deltadays is today's day of year minus
        // the reference day of year; it is negative if the reference date is later than today.
        if(shamsidate_now.getYear()==int_np1) {
            if(int_np2<7){
                // Day of year: months 1-6 have 31 days and month 7 starts after 186 days, so month
                // 3 day 10 gives 2*31+10 = 72 and month 7 day 1 gives 187.
                daysfrompicktobeginyear= ((int_np2-1)*31)+int_np3;
            }else {
                daysfrompicktobeginyear =(((int_np2-7)*30)+186)+int_np3;
            }
            // getMonth() is taken as zero-based, so 1 is added before applying the same
            // day-of-year formula to today.
            if(shamsidate_now.getMonth()+1<7){
                daysfromnowtobeginyear= ((shamsidate_now.getMonth()+1-1)*31)+shamsidate_now.getDay();
            }else {
                daysfromnowtobeginyear =(((shamsidate_now.getMonth()+1-7)*30)+186)+shamsidate_now.getDay();
            }
            deltadays =daysfromnowtobeginyear- daysfrompicktobeginyear;
        }else {
            if(int_np2<7){
                daysfrompicktobeginyear= 365-(((int_np2-1)*31)+int_np3);
            }else {
                daysfrompicktobeginyear =365-((((int_np2-7)*30)+186)+int_np3);
            }
            if(shamsidate_now.getMonth()+1<7){
                daysfromnowtobeginyear= ((shamsidate_now.getMonth()+1-1)*31)+shamsidate_now.getDay();
            }else {
                daysfromnowtobeginyear =(((shamsidate_now.getMonth()+1-7)*30)+186)+shamsidate_now.getDay();
            }if((int_np1 == 1399)||(int_np1 == 1403)||(int_np1 == 1408)||(int_np1 == 1412)){
            daysfrompicktobeginyear++;
        }
            deltadays = daysfrompicktobeginyear+ daysfromnowtobeginyear;
        }

        /*Displaying gestational age from today*/
        int dayspregnancy = int_np4*7+int_np5;
        dayspregnancy = dayspregnancy + deltadays;

        // The entered age in days plus deltadays: 10W and 3d with deltadays 14 gives 73+14 = 87,
        // shown as 12W+3d. Java's % keeps the left operand's sign, so a negative total gives a
        // zero or negative day part.
        int day_final=dayspregnancy%7;
        int week_final=(dayspregnancy-day_final)/7;

        String lab1=Integer.toString(week_final)+"W"+"+"+Integer.toString(day_final)+"d";
        tvfor1.setText(lab1);
        /*Displaying gestational age from today*/

        /*calculate duedate*/
        int zamanemandeta280=280-int_np4*7-int_np5;
        // zamanemandeta280 is the number of days from the entered age up to 280 days. Adding it to
        // the reference day of year gives the due date as a day count from the start of the
        // reference year.
        int roozealanazebteda;
        if(int_np2<7){
            roozealanazebteda= ((int_np2-1)*31)+int_np3;
        }else {
            roozealanazebteda =(((int_np2-7)*30)+186)+int_np3;
        }

        // Example: reference month 2 day 10 (day 41) with 4W0d entered gives 41 + (280-28) = 293.
        int majmoo=roozealanazebteda+zamanemandeta280;

        int sale_zaiman;
        int mahe_zaiman;
        int rooze_zaiman;

        // If the count passes the reference year's length (366 for the listed years, 365
        // otherwise), the due date falls in the next year and that length is subtracted once; the
        // count stays below twice the year length, so one subtraction is enough.
        if((int_np1 == 1399)||(int_np1 == 1403)||(int_np1 == 1408)||(int_np1 == 1412)){
            if(majmoo>366){
                sale_zaiman=int_np1+1;
                majmoo=majmoo-366;
            }else{
                sale_zaiman=int_np1;
            }
        }else{
            if(majmoo>365){
                sale_zaiman=int_np1+1;
                majmoo=majmoo-365;
            }else{
                sale_zaiman=int_np1;
            }
        }

        // Maps the count back to a month and day with the same 31/30 lengths: 293 falls in
        // 277-306, which gives month 10, day 293-276 = 17. Any count below 32 is month 1
        // unchanged, including zero or negative counts when the entered age is over 280 days. Any
        // count from 337 up is month 12.
        if(majmoo<32) {
            mahe_zaiman=1;
        }else if(31<majmoo && majmoo<63){
            mahe_zaiman = 2 ;
            majmoo =majmoo-31;
        }else if(62<majmoo && majmoo<94){
            mahe_zaiman = 3 ;
            majmoo =majmoo-62;
        }else if(93<majmoo && majmoo<125){
            mahe_zaiman = 4 ;
            majmoo =majmoo-93;
        }else if(124<majmoo && majmoo<156){
            mahe_zaiman = 5 ;
            majmoo =majmoo-124;
        }else if(155<majmoo && majmoo<187){
            mahe_zaiman = 6 ;
            majmoo =majmoo-155;
        }else if(186<majmoo && majmoo<217){
            mahe_zaiman = 7 ;
            majmoo =majmoo-186;
        }else if(216<majmoo && majmoo<247){
            mahe_zaiman = 8 ;
            majmoo =majmoo-216;
        }else if(246<majmoo && majmoo<277){
            mahe_zaiman = 9 ;
            majmoo =majmoo-246;
        }else if(276<majmoo && majmoo<307){
            mahe_zaiman = 10 ;
            majmoo =majmoo-276;
        }else if(306<majmoo && majmoo<337) {
            mahe_zaiman = 11;
            majmoo = majmoo -306;
        }else{
            mahe_zaiman=12;
            majmoo=majmoo-336;
        }
        rooze_zaiman=majmoo;


        // Shown as year/month/day without zero padding.
        String lab2=Integer.toString(sale_zaiman)+"/"+Integer.toString(mahe_zaiman)+"/"+Integer.toString(rooze_zaiman);
        tvfor2.setText(lab2);
    }
}
