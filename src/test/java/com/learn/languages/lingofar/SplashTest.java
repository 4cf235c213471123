/*
 * Robolectric tests for the splash screen. The MyPref flag isft_lay records that the terms were
 * accepted: without it the terms layout shows, and with it the content layout shows and the splash
 * moves on. When the splash moves on, a username in login_data leads to the home screen and its
 * absence leads to the guest screen; offline, a dialog appears instead. The splash works on
 * another thread, so waitForNextScreen and the dialog loop poll in real time and idle the main
 * looper on each pass.
 */
package com.learn.languages.lingofar;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The static username is reset so the home-screen test proves it was set during this run.
        AppConfig.username = null;
    }

    private void acceptTermsBefore() {
        // Stores the acceptance flag ahead of time so the splash skips the terms.
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("isft_lay", true).commit();
    }

    private void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Lets the frame thread run: sleeps and idles the main looper until the splash starts a screen. */
    private Intent waitForNextScreen(SplashActivity splash) throws InterruptedException {
        // Polls up to 100 times at 50 ms each, so about five seconds of real time pass before it
        // gives up and returns null.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            // Idling runs whatever has been queued on the main looper since the last pass, which
            // is where the next screen gets started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void firstStartShowsTermsAndAcceptingRunsFramesThenGuestScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View terms = splash.findViewById(R.id.termsLayout);
        View content = splash.findViewById(R.id.contentLayout);
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // accept without the check box: a toast, the terms stay and nothing is stored
        splash.findViewById(R.id.acceptLayout).performClick();
        assertEquals("Pleace check team and condition...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, terms.getVisibility());
        // A refused accept does not write the flag at all.
        assertFalse(app.getSharedPreferences("MyPref", 0).contains("isft_lay"));

        ((CheckBox) splash.findViewById(R.id.termsCheckBox)).setChecked(true);
        splash.findViewById(R.id.acceptLayout).performClick();
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("isft_lay", false));
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());

        Intent next = waitForNextScreen(splash);
        assertNotNull("the splash never moved on", next);
        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        ImageView image = splash.findViewById(R.id.image_view);
        // After the frames, the image view is left showing R.drawable.h.
        assertEquals(R.drawable.h, shadowOf(image.getDrawable()).getCreatedFromResId());

        // the next start skips the terms
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A new instance reads the stored flag and goes straight to the content layout.
        assertEquals(View.GONE, again.findViewById(R.id.termsLayout).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.contentLayout).getVisibility());
        assertNotNull(waitForNextScreen(again));
    }

    @Test
    public void storedUserNameOpensHomeScreen() throws Exception {
        acceptTermsBefore();
        app.getSharedPreferences("login_data", 0).edit().putString("username", "Ann").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = waitForNextScreen(splash);
        assertNotNull("the splash never moved on", next);
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        // The stored name is copied into the static AppConfig.username.
        assertEquals("Ann", AppConfig.username);
    }

    @Test
    public void backDuringTheFramesStartsNoScreen() throws Exception {
        acceptTermsBefore();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // Back followed by tearing the activity down must stop the frames, so the full polling
        // window passes without any start.
        controller.pause().stop().destroy();
        assertNull(waitForNextScreen(controller.get()));
    }

    @Test
    public void offlineShowsNoConnectionDialogWhoseTryAgainFinishes() throws Exception {
        acceptTermsBefore();
        goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = null;
        // Waits for the no-connection dialog in the same way, because it also appears only after
        // the background work.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no dialog shown", dialog);
        assertTrue(dialog.isShowing());
        // While offline, only the dialog appears and no screen is started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.tryAgainButton).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void visitTermsOpensPageOnlineAndToastsOffline() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.visitLayout).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Online, the visit link opens AppConfig.visitUrl.
        assertEquals(AppConfig.visitUrl, page.getDataString());

        goOffline();
        splash.findViewById(R.id.visitLayout).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("please connect internet and try again", ShadowToast.getTextOfLatestToast());
    }
}
