package com.learn.languages.lingofar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import contentserver.ContentServer;
import unnamed.AppConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, with Robolectric as its host: starts the content server stand-in, launches
 * the app from its launcher intent, runs the main looper and prints the screen that shows and its
 * visible texts. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port, so the address is read back through getUrl.
        ContentServer server = new ContentServer(0, Paths.get("stubs/contentserver/languages.json"));
        server.start();
        try {
            // Set before launch, since ApiRetrofit reads serverUrl again each time a request is
            // built.
            AppConfig.serverUrl = server.getUrl();
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            // Taken from the manifest's launch intent, so changing the launcher activity needs no
            // edit here.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs only what has been posted so far; a reply arriving after this is not reflected
            // in the printed texts.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
        } finally {
            // In finally so that the port is released even when launching throws.
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Only shown, non-empty texts are printed, so hidden layouts add nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
