/*
 * Robolectric tests for the chat lesson. LessonsFixture.reset clears the shared lesson state;
 * startChat takes the intent the lessons tab launches, builds ChatActivity from it, and advances
 * the main looper clock so the first bot message appears. playBothQuestions answers the level's
 * two questions, checking the message count and the score after each one. Offline the lesson ends
 * in the finish dialog and a stored result; online it ends in the ad prompt.
 */
package com.learn.languages.lingofar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.learn.languages.lingofar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.AppConfig;
import unnamed.LessonsFixture;
import unnamed.ResultItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat lesson over a level's questions, opened from the lessons tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private ChatActivity chat;

    @Before
    public void setUp() {
        LessonsFixture.reset();
    }

    private void startChat() {
        // Uses the intent that the fixture's home screen starts from the lessons tab, so the chat
        // gets the same extras as in the app.
        Intent intent = LessonsFixture.open(LessonsFixture.home().get(), 0, 1);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitForBot();
    }

    private static void waitForBot() {
        // idleFor moves the looper clock forward one second, which runs the bot's delayed posts
        // that fall within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int messages() {
        // Counts the adapter's entries rather than the visible rows, so scrolling cannot affect
        // it.
        return ((ListView) chat.findViewById(R.id.msgview)).getAdapter().getCount();
    }

    private String score() {
        return ((TextView) chat.findViewById(R.id.text_view_score)).getText().toString();
    }

    /** Answers both questions of level 0 (one right, one wrong) and lets the lesson end. */
    private void playBothQuestions() {
        // The score counts questions answered out of the total, not correct answers: it goes from
        // 0 / 2 to 1 / 2 after the right answer and to 2 / 2 after the wrong one.
        assertEquals(1, messages()); // "Hola"
        assertEquals("0 / 2", score());
        LessonsFixture.touch(chat.findViewById(R.id.chatchoice1)); // "Hello": right
        // Each answer adds two entries at once (1 to 3, then 4 to 6); the next question only
        // arrives after waitForBot.
        assertEquals(3, messages());
        assertEquals("1 / 2", score());
        waitForBot();
        assertEquals(4, messages()); // "Adiós"
        LessonsFixture.touch(chat.findViewById(R.id.chatchoice1)); // "Please": wrong
        assertEquals(6, messages());
        assertEquals("2 / 2", score());
        waitForBot();
    }

    @Test
    public void offlineTheChatScoresStoresTheResultAndShowsTheFinishDialog() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Offline, the lesson skips the ad prompt and goes straight to the finish dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        startChat();
        playBothQuestions();

        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.isShowing());
        // The finish text reports correct answers, 1 of the 2, unlike the running score.
        assertEquals("1 question out of 2", ((TextView) finish.findViewById(R.id.text_view_finish_score)).getText().toString());
        List<ResultItem> rows = LessonsFixture.results();
        assertEquals(1, rows.size());
        assertEquals("Greetings", rows.get(0).getLevel());
        assertEquals("1", rows.get(0).getCorrectAnswer());
        assertEquals("1", rows.get(0).getWrongAnswer());
        // The login preferences hold 1 under the language name after this lesson.
        assertEquals(1, LessonsFixture.loginPrefs().getInt("Spanish", 0));

        finish.findViewById(R.id.btn_ok).performClick();
        assertTrue(chat.isFinishing());
        // OK finishes the chat and empties the shared question list.
        assertTrue(AppConfig.questions.isEmpty());
    }

    @Test
    public void onlineTheEndOffersTheRewardedAdWhoseFailedLoadEndsInAnAlert() {
        startChat();
        playBothQuestions();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View adButton = prompt.findViewById(R.id.btn_view_ad);
        assertNotNull(adButton);
        // The fixture runs the ad button through a failed load and checks that the lesson ends
        // with the alert.
        LessonsFixture.watchAdAndLeaveOnItsFailure(adButton, chat);
    }

    @Test
    public void aClosedRewardedAdLeavesTheFinishDialogOnTheOpenLesson() {
        startChat();
        playBothQuestions();
        chat.onRewardedVideoAdClosed(); // the ad service reports the watched ad closed

        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.isShowing());
        assertEquals("1 question out of 2", ((TextView) finish.findViewById(R.id.text_view_finish_score)).getText().toString());
        assertFalse(chat.isFinishing());
        // The lesson stays open with both questions still loaded, because only the OK button
        // clears them.
        assertEquals(2, AppConfig.questions.size());
    }
}
