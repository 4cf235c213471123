/*
 * Robolectric test for the market tab. setUp resets the static state, seeds login_data, builds the
 * home screen, clicks the second tab and idles the main looper before it looks up the app list.
 * The test compares the list against the market_app_names and market_app_links string arrays, then
 * taps the last card once online and once offline.
 */
package com.learn.languages.lingofar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The market tab lists the other apps; a tap opens the app's link online, else a toast. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    private Context app;
    private DrawerActivity home;
    private ListView appList;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static state from earlier tests would otherwise survive into this activity.
        AppConfig.selectedEntries.clear();
        DrawerActivity.selectedItem = null;
        app.getSharedPreferences("login_data", 0).edit()
                .putString("username", "Ana").putString("selectedlang", "Spanish").commit();
        home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0);
        // The second child of the tab strip is the market tab; idling lets the tab switch and the
        // list population finish before appList is read.
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        appList = (ListView) home.findViewById(R.id.appList);
    }

    @Test
    public void listsTheAppsAndATapOpensTheLinkOnlineOrToastsOffline() {
        String[] names = app.getResources().getStringArray(R.array.market_app_names);
        String[] links = app.getResources().getStringArray(R.array.market_app_links);
        // Every name has a laid-out row, and each row's title matches the name at the same index.
        assertEquals(names.length, appList.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) appList.getChildAt(i).findViewById(R.id.card_view_title)).getText().toString());
        }

        // The last card is used, at index names.length - 1, so the link is checked against the
        // same index in the links array.
        View lastCard = appList.getChildAt(names.length - 1).findViewById(R.id.card_view);
        lastCard.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(links[names.length - 1], open.getDataString());

        // After the network is cleared, the same tap launches nothing and shows the connection
        // toast instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        lastCard.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
