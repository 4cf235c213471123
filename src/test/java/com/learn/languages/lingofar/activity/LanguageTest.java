/*
 * Drives the home screen through its drawer into LanguageActivity, picks a language there and
 * checks where the choice lands: the "selectedlang" login preference, the drawer's menu title and
 * the level rows of the lessons tab. setUp parses a two-language course with Gson and clears
 * AppConfig's static lists. It then seeds selectedEntries with the Spanish levels, saves the
 * course under AppConfig.languageListKey and removes the active network. The first test follows
 * the round trip, including a freshly built home screen. The second checks that a non-empty
 * AppConfig.languageList is listed instead of the saved course. texts reads one TextView from each
 * row of a list.
 */
package com.learn.languages.lingofar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.learn.languages.lingofar.DrawerActivity;
import com.learn.languages.lingofar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConfig;
import unnamed.LanguageResponse;
import unnamed.Quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick another language from the home screen's drawer; its levels show in the lessons tab. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Spanish has one level, "Greetings", and French has two levels with no questions, so the
     * titles in the lessons tab show which language is active.
     */
    private static final String JSON = "{\"languages\": ["
            + "{\"quizId\": 1, \"quizText\": \"Spanish\", \"quizItems\": ["
            + "  {\"entryId\": 1, \"entryText\": \"Greetings\", \"entryValue\": [{\"question\": \"Hola\", \"answer\": \"Hello\","
            + "   \"option1\": \"Hello\", \"option2\": \"Bye\", \"option3\": \"Yes\", \"option4\": \"No\"}]}]},"
            + "{\"quizId\": 2, \"quizText\": \"French\", \"quizItems\": ["
            + "  {\"entryId\": 1, \"entryText\": \"Salutations\", \"entryValue\": []},"
            + "  {\"entryId\": 2, \"entryText\": \"Nombres\", \"entryValue\": []}]}]}";

    private Context app;
    private List<Quiz> languages;

    @Before
    public void setUp() {
        // AppConfig's lists and DrawerActivity.selectedItem are static, so each test clears them
        // instead of inheriting what an earlier test left behind.
        app = RuntimeEnvironment.getApplication();
        languages = new Gson().fromJson(JSON, LanguageResponse.class).getLanguages();
        AppConfig.languageList.clear();
        AppConfig.languageCache.clear();
        AppConfig.selectedEntries.clear();
        // The seeded levels match the "selectedlang" of Spanish written below, so the home screen
        // starts on ["Greetings"].
        AppConfig.selectedEntries.addAll(languages.get(0).getQuizItems());
        DrawerActivity.selectedItem = null;
        app.getSharedPreferences("login_data", 0).edit()
                .putString("username", "Ana").putString("selectedlang", "Spanish").commit();
        // the guest screen keeps the fetched languages here; AppConfig.languageList is empty after a restart
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppConfig.languageListKey, new Gson().toJson(languages)).commit();
        // With no active network the screens cannot fetch, and the tests check what they show from
        // the saved and in-memory data.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void pickedLanguageIsStoredAndItsLevelsShowInTheLessonsTab() {
        // setup() takes the activity through create, start and resume, so its views and the
        // lessons tab are in place for findViewById.
        ActivityController<DrawerActivity> homeController = Robolectric.buildActivity(DrawerActivity.class).setup();
        DrawerActivity home = homeController.get();
        assertEquals(Arrays.asList("Greetings"), texts(home.findViewById(R.id.levelList), R.id.item_title_main));

        NavigationView nav = (NavigationView) home.findViewById(R.id.navigation_view);
        home.findViewById(R.id.menu_button).performClick();
        nav.getChildAt(1).performClick(); // "Change Language"
        // getNextStartedActivity only returns the recorded intent, so the test builds
        // LanguageActivity from it itself.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());

        // Pausing here lets resume() further down take the home screen through onResume, as when
        // the language screen closes and the user returns.
        homeController.pause();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, open).setup().get();
        ViewGroup languageList = (ViewGroup) screen.findViewById(R.id.languageList);
        assertEquals(Arrays.asList("Spanish", "French"), texts(languageList, R.id.item_title));
        // Row 1 is French, the second language in the JSON order.
        languageList.getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals("French", app.getSharedPreferences("login_data", 0).getString("selectedlang", null));
        // The drawer title already names French before the home screen resumes.
        assertEquals("Change Language (French)", nav.getMenu().findItem(R.id.language).getTitle().toString());

        // On resume the lessons tab switches to French's two levels, in JSON order.
        homeController.resume();
        assertEquals(Arrays.asList("Salutations", "Nombres"), texts(home.findViewById(R.id.levelList), R.id.item_title_main));

        // after a restart the lessons tab reads the saved levels of the new language
        AppConfig.selectedEntries.clear();
        // With selectedEntries emptied, the new home screen can only get French's levels from data
        // saved by the earlier pick.
        DrawerActivity again = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        assertEquals(Arrays.asList("Salutations", "Nombres"), texts(again.findViewById(R.id.levelList), R.id.item_title_main));
    }

    @Test
    public void languagesInMemoryComeBeforeTheSavedOnes() {
        // Only French is in memory while the preferences hold both languages, so the single row
        // shows that the in-memory list wins when it is non-empty.
        AppConfig.languageList.add(languages.get(1));
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(Arrays.asList("French"), texts(screen.findViewById(R.id.languageList), R.id.item_title));
    }

    /**
     * group is cast to ViewGroup, and every child must contain a TextView with textId, or the call
     * fails with a ClassCastException or NullPointerException.
     */
    private static List<String> texts(Object group, int textId) {
        ViewGroup list = (ViewGroup) group;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
