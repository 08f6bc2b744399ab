/*
 * Robolectric tests of where the launch screen sends the user, judged by the stored payment date.
 */
package com.example.mohamadreza.test2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {

    @Test
    public void firstRunStoresSeedDateAndOffersSubscription() throws Exception {
        // The first launch writes the seed date into the row and forwards to the subscription
        // offer.
        Activity start = Screens.launch();
        assertEquals(CheckActivity.class, start.getClass());
        assertEquals("2016/1/1", Screens.storedDate());
        assertEquals(InitialActivity.class.getName(), Screens.nextName(start));
    }

    @Test
    public void subscriptionLastsOneYearToTheDay() throws Exception {
        Screens.launch();
        Calendar paid = Calendar.getInstance();
        assertEquals(MainActivity.class.getName(), startPaidOn(paid));
        // Exactly one year before today still counts as paid; the next add, on the same calendar,
        // makes it one year and one day.
        paid.add(Calendar.YEAR, -1);
        assertEquals(MainActivity.class.getName(), startPaidOn(paid));
        paid.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(InitialActivity.class.getName(), startPaidOn(paid));
    }

    /**
     * Overwrites the stored date, relaunches and returns the class name of the screen the launcher
     * forwards to.
     */
    private static String startPaidOn(Calendar paid) throws Exception {
        Screens.storeDate(Screens.date(paid));
        return Screens.nextName(Screens.launch());
    }
}
