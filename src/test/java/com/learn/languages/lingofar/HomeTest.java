/*
 * Robolectric tests for the home drawer screen. setUp clears the static lists in AppConfig and
 * DrawerActivity.selectedItem, seeds the login_data preferences and only then builds the activity,
 * so each test starts from the same state. Each test opens the drawer with the menu button, taps a
 * row found through menuRow, and idles the main looper wherever the screen defers its work.
 * Connectivity is switched through the shadow ConnectivityManager. Online, the result, language
 * and Back paths first show a dialog and launch nothing until the looper is idled; offline, they
 * launch at once.
 */
package com.learn.languages.lingofar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.learn.languages.lingofar.activity.LanguageActivity;
import com.learn.languages.lingofar.activity.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.ResultDbHelper;
import unnamed.UserDbHelper;
import unnamed.UserItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's header, tabs, drawer menu and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Context app;
    private DrawerActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These static collections outlive any single activity, so building a new activity would
        // not reset them; clearing them here keeps one test's lesson or language state from
        // leaking into the next.
        AppConfig.selectedEntries.clear();
        AppConfig.languageCache.clear();
        AppConfig.languageList.clear();
        DrawerActivity.selectedItem = null;
        // commit() writes synchronously, so the activity's onCreate already sees the name, the
        // language and guestpro 1; the header test expects that value to give guest_avatar5.
        app.getSharedPreferences("login_data", 0).edit()
                .putString("username", "Ana").putString("selectedlang", "Spanish").putInt("guestpro", 1).commit();
        // setup() drives the activity through create, start, resume and visible, so views and the
        // drawer are ready for clicks.
        home = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    @Test
    public void headerShowsNameAndAvatarAndTabsAreLessonsAndMarket() {
        View header = ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("Ana", ((TextView) header.findViewById(R.id.profile_name)).getText().toString());
        ImageView avatar = (ImageView) header.findViewById(R.id.profile_image);
        assertEquals(R.drawable.guest_avatar5, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // The TabLayout's first child is its tab strip; each tab is a ViewGroup whose first child
        // is the label TextView, which is how the tab texts are read.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("LESSONS", ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("MARKET", ((TextView) ((ViewGroup) strip.getChildAt(1)).getChildAt(0)).getText().toString());
        home.findViewById(R.id.menu_button).performClick();
        // The row text is only checked after idling, which lets the drawer finish any work the
        // click posted.
        idle();
        assertEquals("Change Language(Spanish)", menuRow(R.id.language).getText().toString());
    }

    @Test
    public void resultsAndLanguageOpenAfterTheAdOnlineAndDirectlyOffline() {
        tapMenu(R.id.result);
        // The tap shows a progress dialog first, and no screen is launched until the main looper
        // runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        // After idling, the dialog is dismissed and ResultActivity has been started, in that order
        // of events.
        assertFalse(progress.isShowing());
        assertEquals(ResultActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tapMenu(R.id.language);
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        assertEquals(LanguageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The drawer stores the tapped item in the static selectedItem; its title has a space
        // before the bracket, unlike the row text asserted in the first test.
        assertEquals("Change Language (Spanish)", DrawerActivity.selectedItem.getTitle().toString());

        // With no active network, both rows start their screens directly with no idle step in
        // between.
        goOffline();
        tapMenu(R.id.result);
        assertEquals(ResultActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tapMenu(R.id.language);
        assertEquals(LanguageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheMarketTextAndRateShowsTheRateDialog() {
        tapMenu(R.id.share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store link built from this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        tapMenu(R.id.rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Close dismisses the rate dialog without launching anything, so a second tap on rate is
        // needed to get a fresh dialog.
        rate.findViewById(R.id.close).performClick();
        assertFalse(rate.isShowing());

        tapMenu(R.id.rate);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rateBtn).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        // Rating launches the store view and also dismisses the dialog.
        assertFalse(rate.isShowing());
    }

    @Test
    public void logoutClearsUsersResultsAndLoginDataAndOpensTheGuestScreen() {
        // A stored user and one result row are seeded so the test can show that logout deletes
        // both.
        UserDbHelper users = new UserDbHelper(app);
        UserItem user = new UserItem();
        user.setName("Ana");
        user.setEmail("ana@example.com");
        user.setPassword("secret1");
        user.setProfileImage("N/A");
        users.insertUser(user);
        ResultDbHelper results = new ResultDbHelper(app);
        results.insertResult("0", "Spanish", "Greetings", "3", "0", "3");

        tapMenu(R.id.logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.exit_button).performClick();

        assertFalse(users.emailExists("ana@example.com"));
        assertTrue(results.getAllResults().isEmpty());
        SharedPreferences login = app.getSharedPreferences("login_data", 0);
        // Logout removes every key from login_data, not only the user name.
        assertTrue(login.getAll().isEmpty());
        assertEquals(GuestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home screen finishes itself after starting the guest screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenLeadsToTheExitScreen() {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.menu_button).performClick();
        // The drawer opens synchronously on click, so no idle is needed before the check.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        pressBack();
        // The first Back only closes the open drawer and launches nothing.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(home).getNextStartedActivity());

        pressBack();
        // With the drawer closed, Back shows a dialog online and defers the exit screen until the
        // looper is idled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        goOffline();
        pressBack();
        // Offline, Back goes straight to the exit screen.
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Finds a row by walking the menu items and mapping index i to child i + 1 of the
     * NavigationView, because one child comes before the rows; for example, the item at index 0 is
     * child 1.
     */
    private TextView menuRow(int itemId) {
        NavigationView nav = (NavigationView) home.findViewById(R.id.navigation_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            if (nav.getMenu().getItem(i).getItemId() == itemId) {
                return (TextView) nav.getChildAt(i + 1);
            }
        }
        // Fails the test with the id when the menu holds no such item.
        throw new AssertionError("no menu item " + itemId);
    }

    private void tapMenu(int itemId) {
        // Opens the drawer first so the row is reached the same way a user would reach it.
        home.findViewById(R.id.menu_button).performClick();
        menuRow(itemId).performClick();
    }

    private void pressBack() {
        // Sends a full press because the platform's Back handling tracks the down event and acts
        // on the up event.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void goOffline() {
        // A null active network info is what the screens see as being offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper, which are the posted callbacks the
        // screens defer their launches to.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
