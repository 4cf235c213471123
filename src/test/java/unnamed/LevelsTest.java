/*
 * Tests the lessons tab of the home screen. A language's threshold in the login preferences leaves
 * levels above it locked. Tapping a locked row only shows a toast. Opening an unlocked level
 * through the choice list starts the chosen screen and fills the static lists of AppConfig and
 * HomeFragment, plus LevelsFragment.currentLevel, with that level's data.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.learn.languages.lingofar.DrawerActivity;
import com.learn.languages.lingofar.R;
import com.learn.languages.lingofar.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The lessons tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Before
    public void setUp() {
        LessonsFixture.reset();
    }

    @Test
    public void levelsPastTheStoredThresholdAreLockedAndAnUnlockedOneOpensTheChosenScreenWithItsQuestions() {
        // the language's threshold is 1: levels 0 and 1 are open, level 2 is locked
        LessonsFixture.loginPrefs().edit().putInt(LessonsFixture.LANGUAGE, 1).commit();
        // Each list ends up with exactly one entry, so this leftover must be cleared when a level
        // opens.
        AppConfig.questions.add(new Question()); // left over from an earlier lesson
        DrawerActivity home = LessonsFixture.home().get();

        assertEquals(View.GONE, LessonsFixture.levelRow(home, 1).findViewById(R.id.locked_layout).getVisibility());
        assertEquals(View.VISIBLE, LessonsFixture.levelRow(home, 2).findViewById(R.id.locked_layout).getVisibility());
        // A locked level shows neither the open row nor the completed mark.
        assertEquals(View.GONE, LessonsFixture.levelRow(home, 2).findViewById(R.id.completed_layout).getVisibility());

        LessonsFixture.levelRow(home, 2).performClick();
        LessonsFixture.idle();
        // A locked level only shows the toast: no choice list opens and no screen starts.
        assertEquals("This level is locked: finish the levels before it", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Entry 1 of the choice list starts ChatActivity.
        Intent started = LessonsFixture.open(home, 1, 1);
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, LevelsFragment.currentLevel);
        // levelName and lessonName take the language, while category and lessonType take the level
        // name.
        assertEquals("Spanish", AppConfig.levelName);
        assertEquals("Spanish", AppConfig.lessonName);
        assertEquals("Numbers", AppConfig.category);
        assertEquals("Numbers", AppConfig.lessonType);
        // Every list holds Numbers' single question, Uno, and none of them keeps the leftover.
        List[] lists = {AppConfig.questions, AppConfig.options, AppConfig.choices, HomeFragment.lessons, HomeFragment.questions};
        for (List list : lists) {
            assertEquals(1, list.size());
            assertEquals("Uno", ((Question) list.get(0)).getQuestion());
        }
    }
}
