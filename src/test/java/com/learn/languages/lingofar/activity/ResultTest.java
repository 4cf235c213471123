/*
 * Stores four result rows straight through ResultDbHelper, then opens ResultActivity and checks
 * the order and text of its list rows. Rows are ordered by correct count, highest first, across
 * languages. In each row, item_date holds the language, item_amount the level and item_correct the
 * correct count in single quotes.
 */
package com.learn.languages.lingofar.activity;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learn.languages.lingofar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ResultDbHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Test
    public void storedResultsAreListedBestFirst() {
        ResultDbHelper db = new ResultDbHelper(RuntimeEnvironment.getApplication());
        // In every row the fourth and fifth values, the correct and wrong counts, add up to the
        // sixth, 12.
        db.insertResult("1", "Spanish", "Greetings", "8", "4", "12");
        db.insertResult("2", "Spanish", "Numbers", "9", "3", "12");
        db.insertResult("1", "French", "Greetings", "5", "7", "12");
        db.insertResult("3", "Spanish", "Colors", "10", "2", "12");

        ResultActivity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // Runs the work queued on the main looper, so the list has its rows laid out before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = results.findViewById(R.id.recycler_view);
        assertEquals(4, list.getChildCount());
        // The order 10, 9, 8, 5 is numeric; compared as strings, "10" would fall after "5".
        String[][] expected = {{"Spanish", "Colors", "'10'"}, {"Spanish", "Numbers", "'9'"}, {"Spanish", "Greetings", "'8'"}, {"French", "Greetings", "'5'"}};
        for (int i = 0; i < expected.length; i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.item_date)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.item_amount)).getText().toString());
            assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.item_correct)).getText().toString());
        }
    }
}
