/*
 * Runs the guest entry flow. On creation it asks for storage permissions and shows a dialog when
 * the network check fails. It then either downloads the language catalogue through Retrofit or
 * restores it from a Gson string in the default SharedPreferences; the "overcatcount" value in
 * "MyPref" decides which. The screen moves through the picker, guest and name panels by toggling
 * visibility: a grid tap or gallery pick reveals the guest panel, submitting a name reveals the
 * language list, and tapping a language opens DrawerActivity. Choices are written to the
 * "login_data" preferences and to static AppConfig fields, which RegisterActivity also reads.
 */
package com.learn.languages.lingofar;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learn.languages.lingofar.util.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.support.v7.app.AppCompatActivity;
import unnamed.ApiRetrofit;
import unnamed.AppConfig;
import unnamed.CategoryAdapter;
import unnamed.LanguageEntry;
import unnamed.LanguageResponse;
import unnamed.Quiz;

public class GuestActivity extends AppCompatActivity {

    /**
     * Every child of this grid is cast to ImageView in onCreate, so adding a child of any other
     * type throws ClassCastException at startup.
     */
    private GridLayout languageGrid;
    private RecyclerView languageList;
    /**
     * Only visibility and the root background change between steps. The picker, guest and name
     * panels all stay inflated for the life of the activity.
     */
    private RelativeLayout pickerLayout, guestLayout, rootLayout, nameLayout;
    private TextInputEditText usernameInput;
    private ImageView submitButton;
    private CategoryAdapter languageAdapter;
    private int gridChildCount;
    private String username;
    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;
    private Dialog internetDialog;
    private List<Quiz> languages= new ArrayList<>();

    /**
     * The "login_data" file. This class writes the keys guestpro, username, selectedlang and
     * profile to it, each followed by commit.
     */
    public static SharedPreferences sharedPref;
    public static SharedPreferences.Editor editor;

    /**
     * The "MyPref" file. Its editor is created once in onCreate and reused later by the fetch
     * callback to store overcatcount.
     */
    public static SharedPreferences sharedprefernceguestpage;
    public static SharedPreferences.Editor editorguestpage;
    public static SharedPreferences loginPrefs;
    public static SharedPreferences.Editor loginEditor;
    public static SharedPreferences appPrefs;

    /**
     * String form of the last picked image URI, kept in a static field so it outlives this
     * instance.
     */
    public static String profileuri;
    /**
     * Both request codes are 1. Permission answers and activity results come back through
     * different callbacks, so the shared value does not mix them up.
     */
    private int permissionRequestCode = 1;
    private int pickimagerequest = 1;
    private TextView titletext;
    private Typeface mTypeface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; calling it afterwards throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guest_activitypage);


        // The permission prompt is asynchronous, so the rest of onCreate runs without waiting for
        // the user's answer.
        if(!hasStoragePermission())
            requestStoragePermission();
        // The dialog is laid over the screen while onCreate continues; closing it through its
        // button finishes the activity.
        if (!AppConfig.isNetworkAvailable(GuestActivity.this)) {
            showNoInternetDialog();
        }
        progressDialog=new ProgressDialog(this);
        pickerLayout = findViewById(R.id.profilepictureselctlayout);

        guestLayout = findViewById(R.id.guestlayout);
        rootLayout = findViewById(R.id.rootLayout);


        titletext=findViewById(R.id.title_text);

        // createFromAsset throws if the font file is missing from assets, so this file must ship
        // with the app.
        mTypeface = Typeface.createFromAsset(getAssets(),"font/Meiryo W53 Bold.ttf");
        titletext.setTypeface(mTypeface);
        nameLayout = findViewById(R.id.guestinforlayout);
        languageGrid = findViewById(R.id.gridlanguage);
        usernameInput = findViewById(R.id.guestname);
        submitButton = findViewById(R.id.submitguesname);
        languageList = findViewById(R.id.categoryList);
        // Two columns, scrolling vertically, for the language list that setupLanguageList fills
        // later.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        languageList.setLayoutManager(layoutManager);

        sharedPref = getSharedPreferences("login_data", Context.MODE_PRIVATE);

        sharedprefernceguestpage = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        editorguestpage = sharedprefernceguestpage.edit();
        // overcatcount is written only after a successful fetch, so 0 means no catalogue has been
        // cached yet. Any value of 1 or more takes the cache path and skips the network entirely.
        int size = sharedprefernceguestpage.getInt("overcatcount", 0);

        if(size<1){
            if (AppConfig.isNetworkAvailable(GuestActivity.this)) {
                // The fetch is asynchronous: AppConfig.languageList is filled some time after
                // onCreate returns, not before the next line runs.
                fetchLanguages();
            } else {
                Toast.makeText(GuestActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }else{
            // Gson returns null when the key is absent, which is what this check catches. The JSON
            // is parsed twice, once for the test and once for the assignment.
            if (loadLanguageList(this, AppConfig.languageListKey) != null) {
                AppConfig.languageList = loadLanguageList(this, AppConfig.languageListKey);
            }else {
                Toast.makeText(GuestActivity.this, "No Data found. please connect to the intenet and try agian", Toast.LENGTH_SHORT).show();
            }
        }

        gridChildCount = languageGrid.getChildCount();

        for (int i = 0; i < gridChildCount; i++) {
            // A final copy of the loop index lets each listener keep its own position. For
            // example, the third child always reports 2.
            final int position = i;
            ImageView languagePick = (ImageView) languageGrid.getChildAt(i);

            languagePick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap performs the same panel switch. The branches below differ only in
                    // the number they store under guestpro.
                    rootLayout.setBackgroundResource(R.drawable.guestimgbg);
                    pickerLayout.setVisibility(View.GONE);
                    guestLayout.setVisibility(View.VISIBLE);
                    // Example: tapping the fourth image (index 3) stores guestpro = 3. A child at
                    // index 6 or later would switch panels but store nothing.
                    int index = position;
                    if (index == 0) {
                        pickerLayout.setVisibility(View.GONE);
                        guestLayout.setVisibility(View.VISIBLE);
                        // commit writes synchronously and returns only after the value is on disk.
                        editor = sharedPref.edit();
                        editor.putInt("guestpro", 0);//0
                        editor.commit();
                    } else if (index == 1) {
                        pickerLayout.setVisibility(View.GONE);
                        guestLayout.setVisibility(View.VISIBLE);
                        editor = sharedPref.edit();
                        editor.putInt("guestpro", 1);//1
                        editor.commit();
                    } else if (index == 2) {
                        pickerLayout.setVisibility(View.GONE);
                        guestLayout.setVisibility(View.VISIBLE);
                        editor = sharedPref.edit();
                        editor.putInt("guestpro", 2);//2
                        editor.commit();
                    } else if (index == 3) {
                        pickerLayout.setVisibility(View.GONE);
                        guestLayout.setVisibility(View.VISIBLE);
                        editor = sharedPref.edit();
                        editor.putInt("guestpro", 3);//3
                        editor.commit();
                    } else if (index == 4) {
                        pickerLayout.setVisibility(View.GONE);
                        guestLayout.setVisibility(View.VISIBLE);
                        editor = sharedPref.edit();
                        editor.putInt("guestpro", 4);//4
                        editor.commit();
                    } else if (index == 5) {
                        pickerLayout.setVisibility(View.GONE);
                        guestLayout.setVisibility(View.VISIBLE);
                        editor = sharedPref.edit();
                        editor.putInt("guestpro", 5);//5
                        editor.commit();
                    }
                }
            });

        }

        findViewById(R.id.galleryPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image returns through onActivityResult with pickimagerequest as its
                // request code.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                pickPhoto.setType("image/*");
                startActivityForResult(pickPhoto, pickimagerequest);
            }
        });

        findViewById(R.id.loginLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuestActivity.this, LoginActivity.class));
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the name panel and hides the guest panel before the language list is
                // built below.
                rootLayout.setBackgroundResource(R.drawable.params);
                nameLayout.setVisibility(View.VISIBLE);
                guestLayout.setVisibility(View.GONE);
                String nameOfUser = usernameInput.getText().toString();
                // Only a truly empty field falls back to "Guest", which is written into both the
                // field and username. A name made of spaces is not empty and is stored as typed.
                if (nameOfUser.isEmpty()) {
                    usernameInput.setText("Guest");
                    username = "Guest";
                } else {
                    username = nameOfUser;
                }

                editor = sharedPref.edit();
                editor.putString("username", username);
                editor.commit();
                // A new adapter is built on each submit, over whatever AppConfig.languageList
                // holds at that moment.
                setupLanguageList();
            }
        });

    }

    /*
     * Initializing the language list view
     */
    private void setupLanguageList() {
        try {
            // The adapter receives the AppConfig.languageList object itself, not a copy of it.
            languageAdapter = new CategoryAdapter(getApplication(), AppConfig.languageList, new CategoryAdapter.OnCategoryClickListener() {
                @Override
                public void onItemClick(final int position, List<Quiz> categoryList) {
                    try{
                             // startActivity only queues the launch, so the selection is still
                             // stored below before DrawerActivity is created.
                             startActivity(new Intent(GuestActivity.this,DrawerActivity.class));
                    }catch (Exception e){

                    }
                    // The chosen language text goes both into AppConfig and under "selectedlang"
                    // in "login_data".
                    AppConfig.selectedLanguage = categoryList.get(position).getQuizText();
                    editor = sharedPref.edit();
                    editor.putString("selectedlang", AppConfig.selectedLanguage);
                    editor.commit();
                    AppConfig.languageSelected = true;

                    // Copies each entry of the chosen Quiz into a new LanguageEntry and appends it
                    // to AppConfig.selectedEntries. Nothing clears the list here. For example, two
                    // taps on a language with 10 entries leave 20 items.
                    for (int i = 0; i < categoryList.get(position).getQuizItems().size(); i++) {
                        LanguageEntry selectedItem = new LanguageEntry();
                        selectedItem.setEntryId(categoryList.get(position).getQuizItems().get(i).getEntryId());
                        selectedItem.setEntryValue(categoryList.get(position).getQuizItems().get(i).getEntryValue());
                        selectedItem.setEntryText(categoryList.get(position).getQuizItems().get(i).getEntryText());
                        AppConfig.selectedEntries.add(selectedItem);
                    }

                    // The whole accumulated list is serialized, replacing whatever was stored
                    // under selectedEntriesKey before.
                    saveSelectedLanguages(GuestActivity.this, AppConfig.selectedEntries, AppConfig.selectedEntriesKey);

                    Log.e("langs","testList" + AppConfig.selectedEntries.size());

                }
            });
            languageList.setAdapter(languageAdapter);
            languageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception while building or attaching the adapter ends here, and the list stays
            // unset.
            Toast.makeText(GuestActivity.this, "Something Went Wrong!!! Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked. If getData returns null,
        // String.valueOf stores the text "null" under "profile".
        if (requestCode == pickimagerequest && data != null) {
            AppConfig.profileImageUri = data.getData();
            profileuri =String.valueOf(AppConfig.profileImageUri);
            editor = sharedPref.edit();
            editor.putString("profile", profileuri);
            editor.commit();
            // A successful pick moves the user on exactly as a grid tap does.
            pickerLayout.setVisibility(View.GONE);
            guestLayout.setVisibility(View.VISIBLE);
        }
    }

    //Reading the Json format data using retrofit
    public void fetchLanguages() {
        // The Call is created fresh for each fetch. enqueue runs it in the background, and on
        // Android Retrofit delivers the callbacks on the main thread, so the Toast and list
        // updates below run on the UI thread.
        Call<LanguageResponse> call = ApiRetrofit
                .getInstance()
                .create(ApiInterface.class)
                .getDataCall();
        call.enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                // an error status comes without a body: handled as a failed fetch
                if (response.body() == null) {
                    // Passing a null Throwable reuses the failure toast; onFailure does not read
                    // t.
                    onFailure(call, null);
                    return;
                }
                // Each server entry is copied into a new Quiz with its id, text and items, then
                // appended. AppConfig.languageList is not cleared first, so the new entries add to
                // anything it already holds.
                for (int i = 0; i < response.body().getLanguages().size(); i++) {
                    Log.e("langs"," 1 " + response.body().getLanguages().size());
                    Quiz quizTest = new Quiz();
                    quizTest.setQuizId(response.body().getLanguages().get(i).getQuizId());
                    quizTest.setQuizText(response.body().getLanguages().get(i).getQuizText());
                    quizTest.setQuizItems(response.body().getLanguages().get(i).getQuizItems());
                    AppConfig.languageList.add(quizTest);
                }
                Log.e("langs"," 2 " + AppConfig.languageList.size());

                // The catalogue and its size are saved together. Example: 4 languages on an empty
                // list store overcatcount = 4, so the next launch reads the cache. A response with
                // 0 languages leaves the count at 0, so the next launch fetches again.
                saveLanguageList(GuestActivity.this,AppConfig.languageList,AppConfig.languageListKey);
                editorguestpage.putInt("overcatcount", AppConfig.languageList.size());
                editorguestpage.commit();
            }

            @Override
            public void onFailure(Call<LanguageResponse> call, Throwable t) {
                Toast.makeText(GuestActivity.this, "No Data found. please connect to the intenet and try agian", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads from the default SharedPreferences, not from "MyPref" or "login_data". It returns null
     * when nothing is stored under the key. The TypeToken is needed so Gson builds Quiz objects
     * rather than generic maps.
     */
    public static ArrayList<Quiz> loadLanguageList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String serializedObject = prefs.getString(key, null);
        Gson helper = new Gson();
        ArrayList<Quiz> quizList = helper.fromJson(serializedObject, new TypeToken<ArrayList<Quiz>>() {
        }.getType());

        return quizList;
    }

    /**
     * Overwrites the key with the full JSON of the list and commits synchronously. It is the
     * writer that loadLanguageList reads back.
     */
    void saveLanguageList(Context context, List<Quiz> quiz, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson helper = new Gson();
        editor.putString(key, helper.toJson(quiz));
        editor.commit();
    }

    // To load saved list
    public static ArrayList<LanguageEntry> loadSelectedLanguages(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String serializedObject = prefs.getString(key, null);
        Gson helper = new Gson();
        ArrayList<LanguageEntry> selectedLanguages = helper.fromJson(serializedObject, new TypeToken<ArrayList<LanguageEntry>>() {
        }.getType());
        return selectedLanguages;
    }


    // To save current list
    public static void saveSelectedLanguages(Context context, List<LanguageEntry> quiz, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson helper = new Gson();
        editor.putString(key, helper.toJson(quiz));
        editor.commit();
    }

    /**
     * Returns true only when both read and write are granted. If either is missing, onCreate
     * requests both again.
     */
    public boolean hasStoragePermission() {
        int readpermission= ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writepermission= ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readpermission == PackageManager.PERMISSION_GRANTED && writepermission == PackageManager.PERMISSION_GRANTED;

    }
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE },
                permissionRequestCode );
    }

    /**
     * The View parameter matches the signature Android requires for click handlers bound from
     * layout XML. Each call builds and loads a new interstitial.
     */
    public void google_load(View view) {
        progressDialog.show();
        progressDialog.setMessage("Please Wait....");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // show is called only once the ad reports itself loaded. The progress dialog is
                // dismissed either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                progressDialog.dismiss();
            }
            // On failure the user gets the same panel switch as closing the ad, so the flow
            // continues whether or not the ad appears.
            public void onAdFailedToLoad(int errorCode) {

                progressDialog.dismiss();
                nameLayout.setVisibility(View.VISIBLE);
                guestLayout.setVisibility(View.GONE);
            }
            public void onAdOpened()
            {

            }
            public void onAdClosed()
            {
                nameLayout.setVisibility(View.VISIBLE);
                guestLayout.setVisibility(View.GONE);
            }
            public void onAdLeftApplication() {
            }
        });
    }

    private void showNoInternetDialog(){
        // onCreate and onResume both run at startup and may both call this method. The guard keeps
        // a second dialog from stacking on the first.
        if (internetDialog != null && internetDialog.isShowing()) {
            return;
        }
        internetDialog = new Dialog(GuestActivity.this, android.R.style.Theme_Translucent);
        internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color value of 0 is fully transparent, so only the inflated layout is visible over the
        // translucent theme.
        internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        internetDialog.setContentView(R.layout.no_internet_dialog_alert);
        // The back key dismisses the dialog without finishing the activity. Only the close button
        // below ends the screen.
        internetDialog.setCancelable(true);
        ImageView closeDialog = internetDialog.findViewById(R.id.btnDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
                internetDialog.dismiss();
            }
        });

        internetDialog.show();
    }
    @Override
    public void onResume() {
        // Re-checks the connection every time the activity returns to the foreground, not only
        // when it is created.
        if (!AppConfig.isNetworkAvailable(GuestActivity.this)) {
            showNoInternetDialog();
        }
        super.onResume();
    }
}
