/*
 * Drives the calculator screen through its five number pickers and reads its two result views.
 * Setup first stores a fresh payment date so the launcher forwards to that screen. Dates are
 * compared as the one-based Jalali strings that jalali() builds.
 */
package com.example.mohamadreza.test2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Activity main;

    @Before
    public void openPaidCalculator() throws Exception {
        // The first launch creates the row that storeDate then overwrites with today.
        Screens.launch();
        Screens.storeDate(Screens.date(Calendar.getInstance()));
        main = Screens.start(Screens.next(Screens.launch()));
    }

    @Test
    public void showsAgeTodayAndDueDateFor280Days() {
        String[] today = jalali(Calendar.getInstance()).split("/");
        // Picking today with the last two pickers at 11 and 4 gives an age of 73 days, 10 weeks
        // and 3 days, so the 280-day due date lies 207 days ahead.
        pick(2, Integer.parseInt(today[1]), Integer.parseInt(today[2]), 11, 4);
        assertEquals("10W+3d", text(R.id.tv1));
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 207);
        assertEquals(jalali(due), text(R.id.tv2));
    }

    @Test
    public void addsTheDaysSinceADateOfLastYear() {
        Calendar day = Calendar.getInstance();
        // Day 1 of month 1 of the previous Jalali year, e.g. "1404/1/1" when today falls in 1405;
        // the loop counts the days back to it.
        String firstOfLastYear = (Integer.parseInt(jalali(day).split("/")[0]) - 1) + "/1/1";
        int days = 0;
        for (; !jalali(day).equals(firstOfLastYear); days++) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        pick(1, 1, 1, 11, 4);
        // The same last two pickers add the same 73 days; e.g. 600 elapsed days give 673, shown as
        // "96W+1d".
        int total = days + 73;
        assertEquals(total / 7 + "W+" + total % 7 + "d", text(R.id.tv1));
    }

    @Test
    public void expiredSubscriptionSendsBackToTheOffer() {
        // After this a picker change meets a stored date that is years old.
        Screens.storeDate("2016/1/1");
        pick(2, 1, 1, 1, 1);
        assertEquals(InitialActivity.class.getName(), Screens.nextName(main));
    }

    @Test
    public void helpOpensGuideAndChannel() throws Exception {
        main.findViewById(R.id.fab).performClick();
        Activity help = Screens.start(Screens.next(main));
        assertTrue(help instanceof HelpActivity);

        help.findViewById(R.id.btnhelp).performClick();
        // next takes each queued intent once, so each read returns the intent from the click just
        // before it.
        Intent guide = Screens.next(help);
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertEquals("http://site.example/docs/guide.pdf", guide.getDataString());

        help.findViewById(R.id.btntelegram).performClick();
        Intent channel = Screens.next(help);
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("https://telegram.me/example_channel", channel.getDataString());
    }

    /** Sets the five pickers to these values, then changes the last one as a user would. */
    private void pick(int... values) {
        int[] ids = {R.id.numberPicker1, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4, R.id.numberPicker5};
        NumberPicker picker = null;
        for (int i = 0; i < ids.length; i++) {
            picker = main.findViewById(ids[i]);
            picker.setValue(values[i]);
        }
        // setValue does not notify the listener, so the listener of the fifth picker, still held
        // in picker, is called by hand.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, values[4]);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String jalali(Calendar day) {
        JalaliCalendar.gDate date = JalaliCalendar.MiladiToJalali(
                new JalaliCalendar.gDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        // The month is raised by one here, unlike JalaliCalendarTest, to match the text the screen
        // shows.
        return date.getYear() + "/" + (date.getMonth() + 1) + "/" + date.getDay();
    }
}
