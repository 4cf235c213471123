/*
 * Robolectric tests of ExitActivity's two buttons. The exit button must finish the activity. The
 * market button must start a VIEW intent for the store page when some app resolves it, or show a
 * toast and start nothing when none does. The activity finishes in both cases.
 */
package com.learn.languages.lingofar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private ExitActivity exit;
    private Uri storePage;

    @Before
    public void setUp() {
        // startActivity throws ActivityNotFoundException when no app takes the intent, as on a device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Built once so the intent registered with the package manager and the asserted data use
        // the same URI.
        storePage = Uri.parse("market://details?id=com.learn.languages.lingofar");
    }

    @Test
    public void exitButtonClosesTheTask() {
        exit.findViewById(R.id.exit_button).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void storeButtonOpensMarketOrToastsWhenNoAppTakesIt() {
        // A fake resolver entry; with activity checking on, the VIEW intent only starts because
        // this entry matches it.
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.android.vending";
        market.activityInfo.name = "Market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storePage), market);

        exit.findViewById(R.id.market_button).performClick();
        Intent started = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(storePage, started.getData());
        // The success path must not also show the fallback toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(exit.isFinishing());

        // Removing the only resolver makes the next start fail, which drives the fallback branch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, storePage), "com.android.vending");
        // A fresh activity keeps the intent started by the first one, and its finishing state, out
        // of this half of the test.
        ExitActivity other = Robolectric.buildActivity(ExitActivity.class).setup().get();
        other.findViewById(R.id.market_button).performClick();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
        // Null here means no intent was recorded, so the failed start had no other effect.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
