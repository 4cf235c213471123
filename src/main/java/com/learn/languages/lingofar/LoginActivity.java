/*
 * Signs in a user stored by UserDbHelper. attemptLogin checks the form fields in order with
 * FormValidator, then passes the trimmed email and password to checkCredentials. On a match it
 * stores the email as "username" in "login_data" and opens DrawerActivity. The register link opens
 * RegisterActivity. onCreate wires views, then listeners, then helpers, and opens the preference
 * files last; all of this finishes before any tap can reach onClick.
 */
package com.learn.languages.lingofar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.AppCompatActivity;
import unnamed.FormValidator;
import unnamed.UserDbHelper;
import unnamed.Quiz;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Keeps this activity as the Context for the database helper, the validator and the intents.
     */
    private final AppCompatActivity activity = LoginActivity.this;
    /**
     * A static field separate from GuestActivity's field of the same name, though both open the
     * same "login_data" file.
     */
    public static SharedPreferences sharedPref;
    public static SharedPreferences.Editor editor;
    private String username;
    private Context mContext;
    private TextInputEditText textInputEditTextEmail;
    private TextInputEditText textInputEditTextPassword;
    private ImageView appCompactButtonLogin;
    private TextInputLayout textInputLayoutEmail,textInputLayoutPassword;
    private AppCompatTextView textViewLinkRegister;
    private FormValidator validator;
    private UserDbHelper db;
    private List<Quiz> languages= new ArrayList<>();
    private int permissionRequestCode=1;

    private SharedPreferences sharedPrefernce;
    private SharedPreferences.Editor editorpref;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        mContext = LoginActivity.this;

        // The permission prompt is asynchronous; the form is set up without waiting for the
        // answer.
        if(!hasStoragePermission())
            requestStoragePermission();
        // initViews must run before initListeners, because the listeners attach to the views it
        // finds. In the other order, setOnClickListener would hit null.
        initViews();
        initListeners();
        initObjects();
        sharedPref = getSharedPreferences("login_data", Context.MODE_PRIVATE);
        sharedPrefernce = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        editorpref = sharedPrefernce.edit();
    }

    private void initViews() {
        textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
        textInputLayoutPassword = findViewById(R.id.textInputLayoutPassword);
        textInputEditTextEmail = findViewById(R.id.textInputEditTextEmail);
        textInputEditTextPassword = findViewById(R.id.textInputEditTextPassword);
        appCompactButtonLogin = findViewById(R.id.appCompactButtonLogin);
        textViewLinkRegister = findViewById(R.id.textViewLinkRegister);
    }

    private void initListeners() {
        appCompactButtonLogin.setOnClickListener(this);
        textViewLinkRegister.setOnClickListener(this);
    }

    private void initObjects() {
        db = new UserDbHelper(activity);
        validator  = new FormValidator(activity);

    }

    @Override
    public void onClick(View v) {
        // One listener serves both the login image button and the register link, told apart by
        // view id.
        switch (v.getId()) {

            case R.id.appCompactButtonLogin:
                attemptLogin();
                break;

            case R.id.textViewLinkRegister:
                try {
                    Intent intentRegister = new Intent(mContext, RegisterActivity.class);
                    startActivity(intentRegister);
                }catch (Exception e){

                }

                break;
        }
    }


    /*
     * Logins the registered user into app
     */
    private void attemptLogin() {

        // The checks run as: email empty, email format, password empty. The first one that returns
        // false stops the attempt, so each tap reports at most one error.
        if (!validator.validateNotEmpty(textInputEditTextEmail, textInputLayoutEmail, getString(R.string.error_message_email))) {
            return;
        }
        if (!validator.validateEmail(textInputEditTextEmail, textInputLayoutEmail, getString(R.string.error_message_email))) {
            return;
        }

        if (!validator.validateNotEmpty(textInputEditTextPassword, textInputLayoutPassword, getString(R.string.error_message_password))) {
            return;
        }

        if (db.checkCredentials(textInputEditTextEmail.getText().toString().trim()
                , textInputEditTextPassword.getText().toString().trim())) {

            // The email, not the registered name, becomes the stored username.
            username = textInputEditTextEmail.getText().toString().trim();
            editor = sharedPref.edit();
            editor.putString("username", username);
            editor.commit();

            try {
                Intent accountsIntent = new Intent(activity, DrawerActivity.class);
                // The fields are cleared before the new screen starts, so returning here shows an
                // empty form.
                emptyInputEditText();
                startActivity(accountsIntent);
            }catch (Exception e){

            }

        } else {
            Toast.makeText(activity, "Wrong User Name or Password", Toast.LENGTH_SHORT).show();
        }
    }


    /*
     * Empty the input fields
     */
    private void emptyInputEditText() {
        // setText(null) leaves each field empty.
        textInputEditTextEmail.setText(null);
        textInputEditTextPassword.setText(null);
    }

    // This function confirms the storage permissions
    public boolean hasStoragePermission() {
        // Granted only when both storage permissions are held; either one missing makes onCreate
        // request both.
        int readpermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writepermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readpermission == PackageManager.PERMISSION_GRANTED && writepermission == PackageManager.PERMISSION_GRANTED;

    }

        private void requestStoragePermission() {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }


    /**
     * Adds nothing to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
