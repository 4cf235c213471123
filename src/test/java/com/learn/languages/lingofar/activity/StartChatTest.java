/*
 * Tests SatartChatActivity, opened as entry 2 of the choice list for level 0. The bot posts each
 * question after a delay. Each answer adds two list entries, the pick and a verdict. After the
 * last question a completion dialog closes the lesson and empties HomeFragment's static lists.
 * waitForBot advances the main looper's clock, so the delayed bot messages appear.
 */
package com.learn.languages.lingofar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.learn.languages.lingofar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.ChatMessage;
import unnamed.HomeFragment;
import unnamed.LessonsFixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start chat over HomeFragment's lists, opened from the lessons tab. */
@RunWith(RobolectricTestRunner.class)
public class StartChatTest {

    @Before
    public void setUp() {
        LessonsFixture.reset();
    }

    private static void waitForBot() {
        // Runs the tasks due within the next second of looper time, which is when the test expects
        // the bot's next message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String reply(ListView list, int position) {
        // The list's adapter holds ChatMessage items, and a verdict is read from its title.
        return ((ChatMessage) list.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void theChatPostsItsMessagesAndItsCompletionDialogClosesTheLesson() {
        Intent intent = LessonsFixture.open(LessonsFixture.home().get(), 0, 2);
        assertEquals(SatartChatActivity.class.getName(), intent.getComponent().getClassName());
        SatartChatActivity chat = Robolectric.buildActivity(SatartChatActivity.class, intent).setup().get();
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitForBot();
        assertEquals(1, list.getAdapter().getCount()); // "Hola"
        // The buttons carry the current question's options; for Hola, option1 is "Hello".
        assertEquals("Hello", ((TextView) chat.findViewById(R.id.option1)).getText().toString());

        LessonsFixture.touch(chat.findViewById(R.id.button2)); // "Goodbye": wrong
        // The answer and its verdict take the count from 1 to 3, with the verdict at index 2.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(reply(list, 2).contains("Wrong answer!"));
        waitForBot();
        assertEquals(4, list.getAdapter().getCount()); // "Adiós"
        LessonsFixture.touch(chat.findViewById(R.id.button2)); // "Goodbye": right
        // The second question brought the count to 4, and the answer and verdict bring it to 6,
        // verdict at index 5.
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(reply(list, 5).contains("Correct answer!"));
        waitForBot();

        // Level 0 has only two questions, so after the last verdict the bot's turn brings the
        // completion dialog instead of a question.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("Basic Introduction", ((TextView) done.findViewById(R.id.L_text)).getText().toString());
        done.findViewById(R.id.btn_close).performClick();
        // Closing the dialog clears both HomeFragment lists and finishes the chat.
        assertTrue(HomeFragment.lessons.isEmpty());
        assertTrue(HomeFragment.questions.isEmpty());
        assertTrue(chat.isFinishing());
    }
}
