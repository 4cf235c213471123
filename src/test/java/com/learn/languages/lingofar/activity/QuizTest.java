/*
 * Tests QuestionActivity, the quiz opened from a level row by choosing entry 0 in the list that
 * asks. It covers how answers are marked and counted, and the end dialog with its score. It also
 * covers the row stored in the result database, the per-language threshold in the login
 * preferences that unlocks levels, the online ad prompt and the rate prompt. setUp resets the
 * shared fixture state, marks the app as rated so the rate dialog stays away, and builds the home
 * screen. startQuiz, playQuiz and backHome chain the fixture's steps: open a level, answer by
 * option number, then pause and resume the home screen so it reloads.
 */
package com.learn.languages.lingofar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.learn.languages.lingofar.DrawerActivity;
import com.learn.languages.lingofar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.LessonsFixture;
import unnamed.ResultItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quiz over a level's questions, opened from the lessons tab. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Drawable ids that background() compares against, through the resource each view background
     * was created from.
     */
    private static final int PLAIN = R.drawable.option_plain, RIGHT = R.drawable.option_right, WRONG = R.drawable.option_wrong;
    /**
     * playQuiz maps pick 1..4 to index 0..3 here, so a pick of 0 or 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] OPTIONS = {R.id.optionText1, R.id.optionText2, R.id.optionText3, R.id.optionText4};

    private ActivityController<DrawerActivity> home;

    @Before
    public void setUp() {
        LessonsFixture.reset();
        // With "chackrate" true the rate prompt does not show over the quiz;
        // theRatePromptShowsAtStartUntilRated removes the flag to bring it back.
        LessonsFixture.loginPrefs().edit().putBoolean("chackrate", true).commit();
        home = LessonsFixture.home();
    }

    /**
     * The tests that expect the score dialog call this; the online test does not, and its quiz
     * ends in the ad prompt instead.
     */
    private static void offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private QuestionActivity startQuiz(int level) {
        Intent intent = LessonsFixture.open(home.get(), level, 0);
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper, so the first question is on screen before the
        // test reads it.
        LessonsFixture.idle();
        return quiz;
    }

    /** Answers each question with the given option (1..4) and goes next; returns the quiz at its end. */
    private QuestionActivity playQuiz(int level, int... picks) {
        QuestionActivity quiz = startQuiz(level);
        for (int pick : picks) {
            // Answers go in as the fixture's down touch event rather than a click, then Next moves
            // on and the looper is idled.
            LessonsFixture.touch(quiz.findViewById(OPTIONS[pick - 1]));
            quiz.findViewById(R.id.imgBtnNext).performClick();
            LessonsFixture.idle();
        }
        return quiz;
    }

    /** Returns to the home screen, as after a lesson screen closed. */
    private void backHome() {
        home.pause().resume();
        LessonsFixture.idle();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void answersAreMarkedAndTheEndShowsTheScoreStoresTheResultAndUnlocksTheNextLevel() {
        offline();
        // Level 0, "Greetings", holds Hola and Adiós, hence the count "1 / 2".
        QuestionActivity quiz = startQuiz(0);
        assertEquals("1 / 2", text(quiz.findViewById(R.id.lbl_count)));
        assertEquals("Hola", text(quiz.findViewById(R.id.quiz_question)));

        LessonsFixture.touch(quiz.findViewById(R.id.optionText1)); // "Hello": right
        assertEquals(RIGHT, background(quiz.findViewById(R.id.o1)));
        assertTrue(text(quiz.findViewById(R.id.message)).contains("Correct answer!"));
        // The first answer has locked the question, so o2 keeps the plain background.
        LessonsFixture.touch(quiz.findViewById(R.id.optionText2)); // a second answer is not taken
        assertEquals(PLAIN, background(quiz.findViewById(R.id.o2)));

        quiz.findViewById(R.id.imgBtnNext).performClick();
        assertEquals("2 / 2", text(quiz.findViewById(R.id.lbl_count)));
        assertEquals("Adiós", text(quiz.findViewById(R.id.quiz_question)));
        // Moving to the next question resets the option backgrounds to plain.
        assertEquals(PLAIN, background(quiz.findViewById(R.id.o1)));

        LessonsFixture.touch(quiz.findViewById(R.id.optionText1)); // "Please": wrong
        assertEquals(WRONG, background(quiz.findViewById(R.id.o1)));
        assertTrue(text(quiz.findViewById(R.id.message)).contains("Wrong answer!"));

        quiz.findViewById(R.id.imgBtnNext).performClick();
        LessonsFixture.idle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // One right and one wrong answer give "1 question out of 2".
        assertEquals("1 question out of 2", text(result.findViewById(R.id.dialog_score_rate)));
        List<ResultItem> rows = LessonsFixture.results();
        assertEquals(1, rows.size());
        assertEquals("Spanish", rows.get(0).getLanguage());
        assertEquals("Greetings", rows.get(0).getLevel());
        assertEquals("1", rows.get(0).getCorrectAnswer());
        assertEquals("1", rows.get(0).getWrongAnswer());
        // Finishing level 0 at threshold 0 raised Spanish's threshold to 1, with only one of two
        // answers right.
        assertEquals(1, LessonsFixture.loginPrefs().getInt("Spanish", 0));

        result.findViewById(R.id.closeBtn).performClick();
        assertTrue(quiz.isFinishing());

        // back on the home screen the next level is open, the one after still locked
        backHome();
        // With threshold 1, level 1 shows no lock while level 2 stays locked.
        assertEquals(View.GONE, LessonsFixture.levelRow(home.get(), 1).findViewById(R.id.locked_layout).getVisibility());
        assertEquals(View.VISIBLE, LessonsFixture.levelRow(home.get(), 2).findViewById(R.id.locked_layout).getVisibility());
        assertNotNull(LessonsFixture.open(home.get(), 1, 0));
    }

    @Test
    public void resultsAreOneRowPerLevelUpdatedOnReplayAndOnlyTheLevelAtTheThresholdRaisesIt() {
        offline();
        // Level 0 at threshold 0 raises it to 1.
        playQuiz(0, 1, 2); // both right
        backHome();
        playQuiz(1, 1);    // wrong
        // Level 1 was at the threshold, so finishing it raises the threshold to 2 even with no
        // right answer.
        assertEquals(2, LessonsFixture.loginPrefs().getInt("Spanish", 0));
        backHome();
        // Level 0 is now below the threshold of 2, so this replay changes its row and leaves the
        // threshold alone.
        playQuiz(0, 1, 1); // replay of level 0: one right, one wrong

        List<ResultItem> rows = LessonsFixture.results();
        // Three quizzes leave two rows, because the replay replaced the "Greetings" row with its
        // new 1 right and 1 wrong instead of adding one.
        assertEquals(2, rows.size());
        for (ResultItem row : rows) {
            if (row.getLevel().equals("Greetings")) {
                assertEquals("1", row.getCorrectAnswer());
                assertEquals("1", row.getWrongAnswer());
            } else {
                assertEquals("Numbers", row.getLevel());
                assertEquals("0", row.getCorrectAnswer());
                assertEquals("1", row.getWrongAnswer());
            }
        }
        assertEquals(2, LessonsFixture.loginPrefs().getInt("Spanish", 0));
    }

    @Test
    public void onlineTheEndOffersTheRewardedAdWhoseFailedLoadEndsInAnAlert() {
        // Without offline() the quiz ends on the ad prompt, yet the result row is stored all the
        // same.
        QuestionActivity quiz = playQuiz(0, 1, 2);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View adButton = prompt.findViewById(R.id.startAdBtn);
        assertNotNull(adButton);
        assertEquals(1, LessonsFixture.results().size());

        // Tapping the ad button leads to the "Something went wrong" alert, whose positive button
        // finishes the quiz.
        LessonsFixture.watchAdAndLeaveOnItsFailure(adButton, quiz);
    }

    @Test
    public void theRatePromptShowsAtStartUntilRated() {
        LessonsFixture.loginPrefs().edit().remove("chackrate").commit();
        startQuiz(0);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Closing only dismisses the prompt and does not set "chackrate", so the next start shows
        // it again.
        prompt.findViewById(R.id.rate_dialog_close).performClick();
        assertFalse(prompt.isShowing());

        startQuiz(0);
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.rate_dialog_ok).performClick();
        assertTrue(LessonsFixture.loginPrefs().getBoolean("chackrate", false));

        // Once rated, starting a quiz shows no rate prompt.
        startQuiz(0);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.rate_dialog_ok)); // the latest is the level's list
    }
}
