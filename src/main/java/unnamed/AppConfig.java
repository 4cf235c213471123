/*
 * Process-wide mutable state that activities and fragments share through static fields. It holds
 * the content server address, preference keys, the language, level and question lists, the current
 * selection, profile and background values, and a connectivity check. The values live only as long
 * as the process, so screens refill the lists from saved preferences when they find them empty,
 * and tests reset them before each run.
 */
package unnamed;

import com.learn.languages.lingofar.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field is static and unsynchronised, so writes are meant to come from the main thread.
 */
public class AppConfig {

    // Base address of the content server; tests and runs point it at this machine.
    public static String serverUrl = System.getProperty("lingofar.server", "http://127.0.0.1:8080/");

    /**
     * Fixed web addresses, one for the terms page and one for the default avatar image.
     */
    public static String visitUrl = "https://www.example.com/terms";
    public static String defaultImageUrl = "https://www.example.com/avatar.png";

    /**
     * Ad unit identifiers handed to the ad components; two pairs hold equal values.
     */
    public static String adUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Keys under which GuestActivity saves and loads the language list and the chosen language's
     * levels in the default shared preferences.
     */
    public static String languageListKey = "languageList";
    public static String selectedEntriesKey = "selectedEntries";

    /**
     * LevelsFragment refills all three of these with the same level's questions each time a level
     * opens.
     */
    public static List<Question> questions = new ArrayList<>();
    public static List<Question> options = new ArrayList<>();
    public static List<Question> choices = new ArrayList<>();
    /**
     * Full list of fetched languages; LanguageActivity uses it in preference to the saved copy
     * when it is not empty.
     */
    public static List<Quiz> languageList = new ArrayList<>();
    /**
     * Levels of the chosen language, replaced as a whole by LanguageActivity.selectLanguage.
     */
    public static List<LanguageEntry> selectedEntries = new ArrayList<>();
    /**
     * Rebuilt on every LanguageActivity creation and shown by its adapter.
     */
    public static List<Quiz> languageCache = new ArrayList<>();

    /**
     * selectLanguage sets both of these to the same language name.
     */
    public static String selectedLanguage;
    public static String selectedLang;
    public static String selectedLanguageName;
    public static String selectedPosition;
    /**
     * Becomes true once a language has been chosen; nothing here resets it.
     */
    public static boolean languageSelected;

    public static String username;
    public static String profilePath;
    public static Uri profileImageUri;
    public static Bitmap profileBitmap;
    public static int profileResId;
    public static int guestAvatarIndex;

    public static String levelName;
    public static String category;
    public static String lessonName;
    public static String lessonType;

    /**
     * "N/A" is the initial value, standing for no background chosen.
     */
    public static String backgroundUri = "N/A";
    public static int backgroundIndex;
    public static int backgroundResId;
    public static Bitmap backgroundBitmap;
    public static Bitmap cachedBitmap;
    /**
     * Read from the generated R class when AppConfig is first loaded.
     */
    public static int placeholderResId = R.drawable.guest_avatar0;

    /**
     * Returns false when there is no active network (null info), and true when the active one is
     * connected or still connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
