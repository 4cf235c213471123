/*
 * Creates an account. The form collects a name, an email, a password entered twice, a gallery
 * image and a language chosen in LanguageActivity. attemptRegister checks these in order and,
 * unless the email already exists, stores a new UserItem through UserDbHelper, then opens
 * LoginActivity. Two results come back through onActivityResult, told apart by PICKIMAGEREQUEST
 * and LANGUAGEREQUEST; they set the imageSelected and isSelectedLang flags that registration
 * requires. The picked image URI is also written as "profile" in "login_data", and the language
 * step goes through AppConfig.languageList, selectedEntries and selectedLanguage, which
 * GuestActivity also uses.
 */
package com.learn.languages.lingofar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.learn.languages.lingofar.activity.LanguageActivity;

import android.support.v7.app.AppCompatActivity;
import unnamed.AppConfig;
import unnamed.FormValidator;
import unnamed.UserDbHelper;
import unnamed.Quiz;
import unnamed.UserItem;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {


    public static SharedPreferences sharedPref;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences loginPrefs;

    private final AppCompatActivity activity = RegisterActivity.this;

    /**
     * Despite its name this is the CoordinatorLayout, used as the anchor for the Snackbar
     * messages.
     */
    private CoordinatorLayout nestedScrollView;
    private Context context;
    private TextInputLayout textInputLayoutName;
    private TextInputLayout textInputLayoutEmail;
    private TextInputLayout textInputLayoutPassword;
    private TextInputLayout textInputLayoutConfirmPassword;
    private TextInputLayout textInputLayoutProfileImage;
    private TextInputEditText textInputEditTextName;
    private TextInputEditText textInputEditTextEmail;
    private TextInputEditText textInputEditTextPassword;
    private TextInputEditText textInputEditTextConfirmPassword;
    private ImageView appCompatButtonRegister;
    private AppCompatTextView appCompatTextViewLoginLink;
    private FormValidator validator;
    private UserDbHelper db;
    /**
     * Created once in initObjects and reused. Each successful registration overwrites its fields
     * before insertUser.
     */
    private UserItem user;
    private TextView imagePathTv,languagetxt;
    /**
     * Both are static. imagePath is set on each image pick; email is set only after a successful
     * insert.
     */
    public static String  email,imagePath;
    private ImageView imageButton;
    /**
     * Distinct codes, 1 and 2, let onActivityResult tell an image pick from a language pick.
     */
    private int PICKIMAGEREQUEST = 1;
    private int LANGUAGEREQUEST = 2;
    /**
     * Both start false and only onActivityResult sets them true. Clearing the form does not reset
     * them.
     */
    private boolean imageSelected = false, isSelectedLang = false;
    private List<Quiz> languages= new ArrayList<>();
    private SharedPreferences sharedPrefernce;
    private SharedPreferences.Editor editorpref;
    private LinearLayout linearLayoutlang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        context = RegisterActivity.this;
        initViews();
        initListeners();
        initObjects();
        // Must run after initViews, because it attaches to imageButton.
        setupImagePicker();

        sharedPref = getSharedPreferences("login_data", Context.MODE_PRIVATE);
        sharedPrefernce = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        editorpref = sharedPrefernce.edit();

        linearLayoutlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast only warns; the list is still cleared and LanguageActivity still
                // opens.
                if(AppConfig.languageList == null || AppConfig.languageList.isEmpty())
                    Toast.makeText(context, "No Data found. please connect to the intenet and try agian", Toast.LENGTH_SHORT).show();

                // Clearing first drops entries left by earlier choices, including those
                // GuestActivity appended, so only the new choice remains.
                AppConfig.selectedEntries.clear();
                // The language only counts when this request returns RESULT_OK.
                startActivityForResult(new Intent(context, LanguageActivity.class), LANGUAGEREQUEST);

            }
        });
    }

    private void initViews() {
        nestedScrollView = findViewById(R.id.coordinate_Layout);
        textInputLayoutName = findViewById(R.id.textInputLayoutName);
        textInputLayoutEmail = findViewById(R.id.textInputLayoutEmail);
        textInputLayoutPassword = findViewById(R.id.textInputLayoutPassword);
        textInputLayoutConfirmPassword = findViewById(R.id.textInputLayoutConfirmPassword);
        textInputLayoutProfileImage = findViewById(R.id.textInputLayoutProfileImage);

        textInputEditTextName = findViewById(R.id.textInputEditTextName);
        textInputEditTextEmail = findViewById(R.id.textInputEditTextEmail);
        textInputEditTextPassword = findViewById(R.id.textInputEditTextPassword);
        textInputEditTextConfirmPassword = findViewById(R.id.textInputEditTextConfirmPassword);

        appCompatButtonRegister = findViewById(R.id.appCompactButtonRegister);

        appCompatTextViewLoginLink = findViewById(R.id.textViewLinkLogin);

        imagePathTv = findViewById(R.id.profilepicture);
        imageButton = findViewById(R.id.imageButton);
         languagetxt = findViewById(R.id.select_lang);
         
        linearLayoutlang = findViewById(R.id.lang);
    }

    private void initListeners() {
        appCompatButtonRegister.setOnClickListener(this);
        appCompatTextViewLoginLink.setOnClickListener(this);
    }


    private void initObjects() {
        db = new UserDbHelper(activity);
        user = new UserItem();
        validator = new FormValidator(activity);
    }

    private void setupImagePicker() {
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image comes back in onActivityResult under PICKIMAGEREQUEST.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                pickPhoto.setType("image/*");
                startActivityForResult(pickPhoto, PICKIMAGEREQUEST);

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appCompactButtonRegister:
                attemptRegister();
                break;

            case R.id.textViewLinkLogin:
                try {
                    Intent intentLogin = new Intent(context, LoginActivity.class);
                    startActivity(intentLogin);
                }catch (Exception e){

                }

                break;
        }
    }

    private void attemptRegister() {


        // Checks run in order: name, email empty, email format, password, password match, image,
        // language. The first failure returns. For example, a complete form without an image stops
        // at the image check, and the language is never checked.
        if (!validator.validateNotEmpty(textInputEditTextName, textInputLayoutName, getString(R.string.error_message_name))) {
            return;
        }

        if (!validator.validateNotEmpty(textInputEditTextEmail, textInputLayoutEmail, getString(R.string.error_message_email))) {
            return;
        }

        if (!validator.validateEmail(textInputEditTextEmail, textInputLayoutEmail, getString(R.string.error_message_email))) {
            return;
        }

        if (!validator.validateNotEmpty(textInputEditTextPassword, textInputLayoutPassword, getString(R.string.error_message_password))) {
            return;
        }

        if (!validator.validatePasswordMatch(textInputEditTextPassword, textInputEditTextConfirmPassword, textInputLayoutConfirmPassword, getString(R.string.error_password_match))) {
            return;
        }

        // The validator receives the imageSelected flag rather than a field value, so only a
        // successful pick can pass this step.
        if (!validator.validateCheckbox(imageSelected, textInputLayoutProfileImage, "please Select The Image File First")) {
            return;
        }

        if (!isSelectedLang) {
            Toast.makeText(activity, "Please Select Language", Toast.LENGTH_SHORT).show();
            return;
        }




        // The email is trimmed both for the lookup and for storage. The password is trimmed too,
        // so "pass " is stored as "pass" and still matches at login, where LoginActivity also
        // trims.
        if (!db.emailExists(textInputEditTextEmail.getText().toString().trim())) {

            user.setName(textInputEditTextName.getText().toString().trim());
            user.setEmail(textInputEditTextEmail.getText().toString().trim());
            user.setPassword(textInputEditTextPassword.getText().toString().trim());
            // Uses the static imagePath from the latest pick. The imageSelected check above
            // ensures a pick produced a URI.
            user.setProfileImage(imagePath);
            db.insertUser(user);
            email = textInputEditTextEmail.getText().toString().trim();
            try {
                Intent intentRegister = new Intent(context, LoginActivity.class);
                // This activity is not finished, so the Snackbar below still shows on it once the
                // user returns from LoginActivity.
                startActivity(intentRegister);
            }catch (Exception e){

            }

            Snackbar.make(nestedScrollView, getString(R.string.success_message), Snackbar.LENGTH_LONG).show();
            // Clears the text fields and path label. The image and language flags stay true for
            // another registration.
            emptyInputEditText();


        } else {
            Snackbar.make(nestedScrollView, getString(R.string.error_email_exists), Snackbar.LENGTH_LONG).show();
        }

    }

    private void emptyInputEditText() {

        textInputEditTextName.setText(null);
        textInputEditTextEmail.setText(null);
        textInputEditTextPassword.setText(null);
        textInputEditTextConfirmPassword.setText(null);
        imagePathTv.setText(null);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked. If getData returns null, the
        // label shows "null" and imageSelected stays false, so registration remains blocked.
        if (requestCode == PICKIMAGEREQUEST  && data != null) {
            Uri selectedImage = data.getData();
            AppConfig.profileImageUri = selectedImage;
            imagePath = String.valueOf(AppConfig.profileImageUri);
            editor = sharedPref.edit();
            editor.putString("profile", imagePath);
            editor.commit();
            imagePathTv.setText(imagePath);

            if (selectedImage != null) {
                imageSelected = true;

            }
        }
        // The label shows whatever AppConfig.selectedLanguage holds when this result arrives.
        if (requestCode == LANGUAGEREQUEST && resultCode == RESULT_OK) {
            isSelectedLang = true;
            languagetxt.setText(AppConfig.selectedLanguage);
        }

    }

}
