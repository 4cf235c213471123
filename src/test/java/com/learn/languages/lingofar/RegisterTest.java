/*
 * Robolectric tests for the registration screen. setUp clears the static language and selection
 * state and puts a single quiz, French, with no items, into AppConfig.languageList, so the
 * language screen has exactly one entry. The helpers fill the four fields, answer the picture pick
 * with a fixed content URI, and complete a language choice by building LanguageActivity from the
 * intent that was launched and returning its result code. register() clicks the button and idles
 * the main looper. The tests check field-by-field refusal, the empty language list, an email
 * already in use, and hashed-looking storage of a successful registration.
 */
package com.learn.languages.lingofar;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learn.languages.lingofar.activity.LanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.LanguageEntry;
import unnamed.Quiz;
import unnamed.UserDbHelper;
import unnamed.UserItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The content URI handed back as the picked image; its string form is what the profile picture
     * field shows afterwards.
     */
    private static final Uri PICTURE = Uri.parse("content://media/internal/images/media/3");

    private RegisterActivity activity;
    private ShadowActivity shadow;
    private UserDbHelper db;

    @Before
    public void setUp() {
        AppConfig.languageList.clear();
        AppConfig.selectedEntries.clear();
        AppConfig.selectedLanguage = null;
        DrawerActivity.selectedItem = null;
        Quiz french = new Quiz();
        french.setQuizText("French");
        // An empty item list is enough, since only the language name is used here.
        french.setQuizItems(new ArrayList<LanguageEntry>());
        AppConfig.languageList.add(french);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadow = shadowOf(activity);
        db = new UserDbHelper(activity);
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void fill(String name, String email, String password, String confirm) {
        type(R.id.textInputEditTextName, name);
        type(R.id.textInputEditTextEmail, email);
        type(R.id.textInputEditTextPassword, password);
        type(R.id.textInputEditTextConfirmPassword, confirm);
    }

    private void register() {
        activity.findViewById(R.id.appCompactButtonRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence error(int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    private ShadowActivity.IntentForResult startedForResult() {
        // A launch for a result is also recorded as an ordinary start; popping that entry first
        // keeps later getNextStartedActivity checks from seeing it.
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult();
    }

    private void pickPicture() {
        activity.findViewById(R.id.imageButton).performClick();
        ShadowActivity.IntentForResult pick = startedForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivers RESULT_OK with the URI as data to the activity's result handler, just as the
        // picker would.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICTURE));
    }

    /** Opens the language screen from the language row, picks its first language and returns. */
    private void pickLanguage() {
        activity.findViewById(R.id.lang).performClick();
        ShadowActivity.IntentForResult open = startedForResult();
        assertEquals(LanguageActivity.class.getName(), open.intent.getComponent().getClassName());
        // LanguageActivity is built from the same intent, so it gets whatever extras the register
        // screen sent.
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, open.intent).setup().get();
        ((ViewGroup) languages.findViewById(R.id.languageList)).getChildAt(0).performClick();
        // The result code is whatever the language screen set when its first row was clicked; no
        // data intent is passed back.
        shadow.receiveResult(open.intent, shadowOf(languages).getResultCode(), null);
    }

    /**
     * A depth-first search of the view tree for a TextView with exactly this text, used when a
     * message can appear anywhere in the window rather than on a known field.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void fullRegistrationStoresUserAndOpensLogin() {
        fill("Ana", "ana@example.com", "secret", "secret");
        pickPicture();
        assertEquals(PICTURE.toString(), ((TextView) activity.findViewById(R.id.profilepicture)).getText().toString());
        pickLanguage();
        assertEquals("French", ((TextView) activity.findViewById(R.id.select_lang)).getText().toString());

        register();
        assertTrue(db.checkCredentials("ana@example.com", "secret"));
        // The plain password is absent from the stored column, while checkCredentials still
        // accepts it, so the password is transformed before it is stored.
        Cursor stored = db.getReadableDatabase().rawQuery("SELECT user_password FROM user", null);
        stored.moveToFirst();
        assertFalse(stored.getString(0).contains("secret"));
        stored.close();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incompleteFormIsRefusedFieldByField() {
        // With an empty form, the name is checked first.
        register();
        assertEquals(activity.getString(R.string.error_message_name), error(R.id.textInputLayoutName).toString());

        fill("Ana", "ana.example.com", "secret", "secret");
        register();
        // Once the name is valid its error is cleared, and the bad email is reported next.
        assertNull(error(R.id.textInputLayoutName));
        assertEquals(activity.getString(R.string.error_message_email), error(R.id.textInputLayoutEmail).toString());

        // Passwords that differ only in letter case count as a mismatch.
        fill("Ana", "ana@example.com", "secret", "secreT");
        register();
        assertEquals(activity.getString(R.string.error_password_match), error(R.id.textInputLayoutConfirmPassword).toString());

        fill("Ana", "ana@example.com", "secret", "secret");
        register();
        // A valid text form without a picture is refused on the image field.
        assertEquals("please Select The Image File First", error(R.id.textInputLayoutProfileImage).toString());

        pickPicture();
        activity.findViewById(R.id.lang).performClick();
        ShadowActivity.IntentForResult open = startedForResult();
        // A cancelled language screen leaves no language chosen, so registration is refused with a
        // toast and no user is stored.
        shadow.receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        register();
        assertNull(error(R.id.textInputLayoutProfileImage));
        assertEquals("Please Select Language", ShadowToast.getTextOfLatestToast());
        assertFalse(db.emailExists("ana@example.com"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void languageRowWithoutLanguagesSaysSo() {
        // The list is emptied after the activity is built; the row click reads it at click time
        // and shows the no-data toast.
        AppConfig.languageList.clear();
        activity.findViewById(R.id.lang).performClick();
        assertEquals("No Data found. please connect to the intenet and try agian", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usedEmailIsRefused() {
        UserItem user = new UserItem();
        user.setName("Other");
        user.setEmail("ana@example.com");
        user.setPassword("first");
        db.insertUser(user);

        fill("Ana", "ana@example.com", "secret", "secret");
        pickPicture();
        pickLanguage();
        register();
        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.error_email_exists)));
        // The existing user's password still stands and the new one is not accepted, so nothing
        // was overwritten.
        assertFalse(db.checkCredentials("ana@example.com", "secret"));
        assertNull(shadow.getNextStartedActivity());
    }
}
