/*
 * Robolectric tests for the login screen. setUp grants both storage permissions before building
 * the activity, so it requests nothing on start, and then stores one user, Ana, through
 * UserDbHelper. login() types into the two fields and clicks the login button; error() reads a
 * TextInputLayout's error text. The tests cover a successful login that reaches home, field
 * errors, a toast for a wrong password, and the register link.
 */
package com.learn.languages.lingofar;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserDbHelper;
import unnamed.UserItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity activity;
    private TextView email, password;

    @Before
    public void setUp() {
        // storage already allowed: the screen asks for nothing on start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        email = activity.findViewById(R.id.textInputEditTextEmail);
        password = activity.findViewById(R.id.textInputEditTextPassword);
        UserItem user = new UserItem();
        user.setName("Ana");
        user.setEmail("ana@example.com");
        user.setPassword("secret");
        // The user is stored after the activity exists; this still works because the credentials
        // are only checked when the button is clicked.
        new UserDbHelper(activity).insertUser(user);
    }

    private void login(String mail, String pass) {
        email.setText(mail);
        password.setText(pass);
        activity.findViewById(R.id.appCompactButtonLogin).performClick();
    }

    private CharSequence error(int layoutId) {
        // Returns null when the layout shows no error, which the tests use to prove an earlier
        // error was cleared.
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    @Test
    public void registeredUserLogsInAndReachesHome() {
        login("ana@example.com", "secret");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        // The saved username is the email that was typed, not the stored name Ana.
        assertEquals("ana@example.com", activity.getSharedPreferences("login_data", 0).getString("username", null));
        // A successful login clears the email field.
        assertEquals("", email.getText().toString());
    }

    @Test
    public void badInputShowsFieldErrorsAndWrongPasswordAToast() {
        String emailError = activity.getString(R.string.error_message_email);
        login("", "secret");
        assertEquals(emailError, error(R.id.textInputLayoutEmail).toString());

        // A missing @ gets the same message as an empty email.
        login("ana.example.com", "secret");
        assertEquals(emailError, error(R.id.textInputLayoutEmail).toString());

        login("ana@example.com", "");
        // With a valid email, the earlier email error is gone and only the password error shows.
        assertNull(error(R.id.textInputLayoutEmail));
        assertEquals(activity.getString(R.string.error_message_password), error(R.id.textInputLayoutPassword).toString());
        // An empty password stops before the credential check, so no toast has appeared yet.
        assertNull(ShadowToast.getTextOfLatestToast());

        login("ana@example.com", "wrong");
        assertEquals("Wrong User Name or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A rejected login starts no screen and writes no username.
        assertNull(activity.getSharedPreferences("login_data", 0).getString("username", null));
    }

    @Test
    public void registerLinkOpensRegister() {
        activity.findViewById(R.id.textViewLinkRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
