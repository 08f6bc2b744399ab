/*
 * Test helpers that start activities the way the app does, read the intent each one starts next,
 * and read or write the payment date through UserDA. storeDate and storedDate need the row with
 * index_m 1, so tests launch the app once before using them.
 */
package com.example.mohamadreza.test2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.mohamadreza.test2.da.UserDA;
import com.example.mohamadreza.test2.to.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Starts screens as the app does and reads or writes the subscription row, for the tests. */
final class Screens {

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume, so any intent its startup
        // code starts is already queued.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the manifest's launcher. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextName(Activity activity) {
        Intent intent = next(activity);
        // Null when the activity started nothing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Returns an opened UserDA; the caller closes it.
     */
    static UserDA users() {
        UserDA userDA = new UserDA(RuntimeEnvironment.getApplication());
        userDA.open();
        return userDA;
    }

    /** Rewrites the date of row index_m 1, which the first run stores. */
    static void storeDate(String date) {
        User user = new User();
        user.setIndex_m(1);
        user.setDate(date);
        UserDA userDA = users();
        userDA.updateUser(user);
        userDA.close();
    }

    static String storedDate() {
        UserDA userDA = users();
        String date = userDA.getuserbyindex_m(1).getDate();
        userDA.close();
        return date;
    }

    static String date(Calendar day) {
        // Same unpadded format WebActivity stores, e.g. "2024/3/5".
        return day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH);
    }
}
