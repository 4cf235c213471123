/*
 * Robolectric tests of the guest setup in GuestActivity. Each test runs against a local
 * ContentServer serving a JSON file written for that test. They cover picking an avatar, name and
 * language; keeping the fetched list and reading it back offline; an error status; a gallery
 * picture; and the no-network dialog. Static AppConfig state outlives each test in the same JVM,
 * so setUp resets it first. The fetch completes off the main thread, so tests poll the main
 * looper.
 */
package com.learn.languages.lingofar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import contentserver.ContentServer;
import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuestSetupTest {

    /**
     * Two languages: Spanish with one level, Greetings, holding one question, and French with two
     * empty levels, Colours and Animals. The distinct level names let a test tell which language's
     * levels were saved.
     */
    private static final String DATA = "{\"languages\":["
            + "{\"quizId\":1,\"quizText\":\"Spanish\",\"quizItems\":[{\"entryId\":1,\"entryText\":\"Greetings\",\"entryValue\":"
            + "[{\"question\":\"Hola\",\"answer\":\"Hello\",\"option1\":\"Hello\",\"option2\":\"Bye\",\"option3\":\"Yes\",\"option4\":\"No\"}]}]},"
            + "{\"quizId\":2,\"quizText\":\"French\",\"quizItems\":["
            + "{\"entryId\":1,\"entryText\":\"Colours\",\"entryValue\":[]},"
            + "{\"entryId\":2,\"entryText\":\"Animals\",\"entryValue\":[]}]}]}";

    /**
     * A fresh temporary folder per test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Resets static fields an earlier test may have filled, so counts such as size 2 start
        // from empty.
        AppConfig.languageList.clear();
        AppConfig.selectedEntries.clear();
        AppConfig.selectedLanguage = null;
        AppConfig.languageSelected = false;
        AppConfig.profileImageUri = null;
        File data = folder.newFile("languages.json");
        Files.write(data.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        // The server address is read back with getUrl after start rather than built from the port
        // argument.
        server = new ContentServer(0, data.toPath());
        server.start();
        // Must be set before any activity is built, because ApiRetrofit reads serverUrl each time
        // it builds a client.
        AppConfig.serverUrl = server.getUrl();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the server never stays up into the next test.
        server.stop();
    }

    /**
     * Starts GuestActivity and waits for the fetch to finish. ApiRetrofit posts callbacks to the
     * main handler, so each pass sleeps 50 ms and idles the main looper to run them. The loop
     * stops once overcatcount is non-zero, which after this fetch is 2, or after 100 passes, about
     * 5 seconds. A timeout is not reported here; the caller's assertions fail instead.
     */
    private GuestActivity startAndFetch() throws InterruptedException {
        GuestActivity activity = Robolectric.buildActivity(GuestActivity.class).setup().get();
        SharedPreferences myPref = context.getSharedPreferences("MyPref", 0);
        for (int i = 0; i < 100 && myPref.getInt("overcatcount", 0) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void guestPicksAvatarNameAndLanguageAndReachesHome() throws Exception {
        GuestActivity activity = startAndFetch();
        // One entry per language in DATA.
        assertEquals(2, AppConfig.languageList.size());

        ViewGroup grid = activity.findViewById(R.id.gridlanguage);
        // Picks the third avatar; the assertion below shows its index, 2, is stored as guestpro.
        grid.getChildAt(2).performClick();
        SharedPreferences login = context.getSharedPreferences("login_data", 0);
        assertEquals(2, login.getInt("guestpro", -1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guestlayout).getVisibility());

        // No name is typed, so the stored name of Guest shows the value used when the name field
        // is left as it is.
        activity.findViewById(R.id.submitguesname).performClick();
        assertEquals("Guest", login.getString("username", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guestinforlayout).getVisibility());

        ViewGroup list = activity.findViewById(R.id.categoryList);
        // One row per language, in DATA order.
        assertEquals(2, list.getChildCount());
        assertEquals("Spanish", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("French", ((TextView) list.getChildAt(1).findViewById(R.id.item_title)).getText().toString());

        // Taps French, index 1, whose levels are Colours and Animals.
        list.getChildAt(1).performClick();
        assertEquals("French", login.getString("selectedlang", null));
        String levels = PreferenceManager.getDefaultSharedPreferences(context).getString(AppConfig.selectedEntriesKey, "");
        // The saved text is the failure message, so a failed check shows what was stored;
        // Greetings must be absent because it belongs to Spanish.
        assertTrue(levels, levels.contains("Colours") && levels.contains("Animals") && !levels.contains("Greetings"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fetchedLanguagesAreKeptAndReadBackWithoutServer() throws Exception {
        // The counter equals the number of fetched languages, 2, and the list is saved in default
        // preferences.
        startAndFetch();
        assertEquals(2, context.getSharedPreferences("MyPref", 0).getInt("overcatcount", 0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString(AppConfig.languageListKey, "").contains("French"));

        // With the server stopped and memory cleared, only the saved copy can refill the list.
        server.stop();
        AppConfig.languageList.clear();
        Robolectric.buildActivity(GuestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppConfig.languageList.size());
        // Checks the nesting survives the save: Spanish, then Greetings, then the answer Hello.
        assertEquals("Spanish", AppConfig.languageList.get(0).getQuizText());
        assertEquals("Greetings", AppConfig.languageList.get(0).getQuizItems().get(0).getEntryText());
        assertEquals("Hello", AppConfig.languageList.get(0).getQuizItems().get(0).getEntryValue().get(0).getAnswer());
    }

    @Test
    public void errorStatusFromServerKeepsTheScreenAndSaysNoData() throws Exception {
        // A sub-path the server has no languages.json under, so the request comes back with an
        // error status.
        AppConfig.serverUrl = server.getUrl() + "missing/";
        Robolectric.buildActivity(GuestActivity.class).setup();
        // Polls until any toast appears, up to about 5 seconds.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The toast text, spelling included, must match exactly.
        assertEquals("No Data found. please connect to the intenet and try agian", ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfig.languageList.isEmpty());
        // A zero counter shows nothing was saved after the error.
        assertEquals(0, context.getSharedPreferences("MyPref", 0).getInt("overcatcount", 0));
    }

    @Test
    public void galleryPictureIsKeptAndLoginLinkOpensLogin() throws Exception {
        GuestActivity activity = startAndFetch();
        ShadowActivity shadow = shadowOf(activity);

        // The gallery button must start ACTION_PICK with request code 1; receiveResult then
        // delivers a picked image URI as if the picker returned it.
        activity.findViewById(R.id.galleryPick).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        Uri picture = Uri.parse("content://media/internal/images/media/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The URI string is kept as "profile" in login_data, and the screen moves on to the guest
        // layout.
        assertEquals(picture.toString(), context.getSharedPreferences("login_data", 0).getString("profile", null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guestlayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.profilepictureselctlayout).getVisibility());

        activity.findViewById(R.id.loginLink).performClick();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsNoInternetDialogAndFetchesNothing() throws Exception {
        // A null active network makes AppConfig.isNetworkAvailable return false.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GuestActivity activity = Robolectric.buildActivity(GuestActivity.class).setup().get();
        // No success signal exists to poll for here, so a fixed wait gives any stray callback time
        // to run before checking that nothing was stored.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfig.languageList.isEmpty());
        assertEquals(0, context.getSharedPreferences("MyPref", 0).getInt("overcatcount", 0));
        // The null default shows the key was never written.
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString(AppConfig.languageListKey, null));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View close = dialog.findViewById(R.id.btnDialog);
        assertNotNull(close);
        // The dialog's close button must finish the activity.
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
