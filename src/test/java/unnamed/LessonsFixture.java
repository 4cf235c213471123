package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.learn.languages.lingofar.DrawerActivity;
import com.learn.languages.lingofar.R;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The home screen with a small Spanish course in place: the lesson tests reach their screens through it. */
public class LessonsFixture {

    /**
     * This is both the course's name and the preference key that holds its level threshold.
     */
    public static final String LANGUAGE = "Spanish";

    // level 0 "Greetings": Hola, Adiós; level 1 "Numbers": Uno; level 2 "Colors": Rojo
    private static final String COURSE = ("{'languages':[{'quizId':1,'quizText':'Spanish','quizItems':["
            + "{'entryId':1,'entryText':'Greetings','entryValue':["
            + "{'question':'Hola','answer':'Hello','option1':'Hello','option2':'Goodbye','option3':'Thanks','option4':'Please'},"
            + "{'question':'Adiós','answer':'Goodbye','option1':'Please','option2':'Goodbye','option3':'Hello','option4':'Sorry'}]},"
            + "{'entryId':2,'entryText':'Numbers','entryValue':["
            + "{'question':'Uno','answer':'One','option1':'Two','option2':'One','option3':'Three','option4':'Four'}]},"
            + "{'entryId':3,'entryText':'Colors','entryValue':["
            + "{'question':'Rojo','answer':'Red','option1':'Red','option2':'Blue','option3':'Green','option4':'Black'}]}"
            + "]}]}").replace('\'', '"');

    /** Clears the static state the lesson screens share, signs in a user with Spanish and loads its levels. */
    public static void reset() {
        // The lesson screens share these static fields, which outlive a test, so every test starts
        // from the same empty state.
        AppConfig.questions.clear();
        AppConfig.options.clear();
        AppConfig.choices.clear();
        AppConfig.languageList.clear();
        AppConfig.languageCache.clear();
        AppConfig.selectedEntries.clear();
        AppConfig.selectedLanguage = null;
        AppConfig.levelName = AppConfig.lessonName = AppConfig.category = AppConfig.lessonType = null;
        HomeFragment.lessons.clear();
        HomeFragment.questions.clear();
        LevelsFragment.levelThreshold = 0;
        LevelsFragment.currentLevel = 0;
        DrawerActivity.selectedItem = null;
        loginPrefs().edit().putString("username", "Ann").putString("selectedlang", LANGUAGE).commit();
        // The levels load in COURSE order, so a row's index is its level number.
        AppConfig.selectedEntries.addAll(new Gson().fromJson(COURSE, LanguageResponse.class).getLanguages().get(0).getQuizItems());
    }

    public static android.content.SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_data", Context.MODE_PRIVATE);
    }

    public static ActivityController<DrawerActivity> home() {
        // Draining the looper fills the lessons tab before callers read its rows.
        ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class).setup();
        idle();
        return controller;
    }

    /** The row of the lessons tab for a level. */
    public static View levelRow(Activity home, int level) {
        // Gives null for a level past the last row.
        return ((ViewGroup) home.findViewById(R.id.levelList)).getChildAt(level);
    }

    /** Taps a level, picks the screen from the list that asks (0 quiz, 1 chat, 2 start chat) and returns the intent started. */
    public static Intent open(Activity home, int level, int screen) {
        levelRow(home, level).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser must be the latest AlertDialog and hold an item list.
        shadowOf(dialog).clickOnItem(screen);
        idle();
        // Gives null if the pick started nothing. The started intent is consumed, so a second call
        // returns the next one.
        return shadowOf(home).getNextStartedActivity();
    }

    public static void touch(View view) {
        // Only ACTION_DOWN is sent, at (0, 0). No ACTION_UP follows, so no click fires; only touch
        // listeners respond.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
        idle();
    }

    public static List<ResultItem> results() {
        ResultDbHelper db = new ResultDbHelper(RuntimeEnvironment.getApplication());
        List<ResultItem> rows = db.getAllResults();
        // The helper is closed after each read so no database stays open between calls.
        db.close();
        return rows;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ad prompt's button: the stand-in's failed load brings up the alert, whose button leaves the screen. */
    public static void watchAdAndLeaveOnItsFailure(View adButton, Activity screen) {
        adButton.performClick();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        Assert.assertTrue(alert.isShowing());
        Assert.assertEquals("Something went wrong", shadowOf(alert).getTitle().toString());

        // The positive button is what finishes the screen.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Assert.assertTrue(screen.isFinishing());
    }
}
