/*
 * Hosts the main screen: a full-screen drawer layout whose two-tab pager shows lessons and market
 * pages, a drawer header with the stored profile picture and name, and a drawer menu for language,
 * results, share, rate and logout. onCreate copies the login preferences into static AppConfig
 * fields before building the header. The back button and the language and results entries go
 * through an interstitial ad when the network is available, and continue to their target once the
 * ad closes or fails to load. Logout wipes both database helpers, the login preferences and the
 * AppConfig profile state, then returns to GuestActivity.
 */
package com.learn.languages.lingofar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.learn.languages.lingofar.activity.LanguageActivity;
import com.learn.languages.lingofar.activity.ResultActivity;

import unnamed.AppConfig;
import unnamed.LessonPagerAdapter;
import unnamed.ResultDbHelper;
import unnamed.UserDbHelper;
import android.support.v7.app.AppCompatActivity;

/**
 * Registered as its own navigation listener in onCreate, so drawer taps arrive in
 * onNavigationItemSelected.
 */
public class DrawerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ImageView profileImage;
    private TextView profileName;
    private Typeface typeface;
    private NavigationView navigationView;
    private RelativeLayout menuButton;
    /**
     * Looked up once in onCreate; showAdThenOpen compares the tapped item against these by
     * reference to decide where to go after the ad.
     */
    private MenuItem languageItem, resultItem, shareItem, rateItem, logoutItem;
    private Menu menu;
    /**
     * Replaced with a fresh instance on every ad request, and the ad listeners read this field
     * back when the ad loads.
     */
    private InterstitialAd interstitialAd;
    public LessonPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Built anew on each logout tap; its confirm button wipes user data and returns to
     * GuestActivity.
     */
    private Dialog logoutDialog;
    private TextView titleText;
    /**
     * One progress dialog shared by all three ad methods: shown when loading starts, and dismissed
     * when the ad loads or fails.
     */
    private ProgressDialog progressDialog;
    private UserDbHelper userStore;
    private ResultDbHelper resultStore;
    public View headerView;
    DrawerLayout drawerLayout;
    Context context;
    /**
     * Static, so it outlives this activity; set to the tapped item whenever the language entry is
     * chosen.
     */
    public static MenuItem selectedItem;


    public DrawerActivity(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("AAAAAA","destroid");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature has to be requested before setContentView, because the framework
        // rejects it once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drawer_main);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        progressDialog = new ProgressDialog(this);
        // loginPrefs is read below and in the logout handler, so it is assigned before anything
        // else in onCreate uses it.
        RegisterActivity.loginPrefs = getSharedPreferences("login_data", MODE_PRIVATE);
        GuestActivity.appPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);

        navigationView = findViewById(R.id.navigation_view);
        // A null tint list keeps the menu icons in their own colors instead of the theme's default
        // tint.
        navigationView.setItemIconTintList(null);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        menuButton = findViewById(R.id.menu_button);
        titleText = findViewById(R.id.title_text);
        typeface = Typeface.createFromAsset(getAssets(),"font/Meiryo W53 Bold.ttf");
        titleText.setTypeface(typeface);
        userStore = new UserDbHelper(this);
        resultStore = new ResultDbHelper(this);

        // These two tabs give the count the adapter is built with; setupWithViewPager later
        // replaces them with tabs built from the adapter.
        tabLayout.addTab(tabLayout.newTab().setText("LESSONS"));
        tabLayout.addTab(tabLayout.newTab().setText("MARKET"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        headerView = navigationView.getHeaderView(0);
        drawerLayout = findViewById(R.id.drawer_layout);

        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        try{
            // Any failure while building the adapter is swallowed, which leaves the pager without
            // pages.
            pagerAdapter = new LessonPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }catch(Exception ef){

        }

        // Tapping a tab moves the pager to the same position.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Links pager swipes back to the tab strip and repopulates the tabs from the adapter's
        // page titles.
        tabLayout.setupWithViewPager(viewPager);

        // Runs after the tabs are rebuilt, because it restyles the text views that already exist
        // under the tab strip.
        styleTabFonts(tabLayout);

        profileImage = headerView.findViewById(R.id.profile_image);
        profileName = headerView.findViewById(R.id.profile_name);
        profileName.setTypeface(typeface);

        // "N/A" and 0 are the fallbacks when no account data is stored; an "N/A" profile path
        // selects the guest avatar branch below.
        AppConfig.username = RegisterActivity.loginPrefs.getString("username", "N/A");
        AppConfig.profilePath = RegisterActivity.loginPrefs.getString("profile", "N/A");
        AppConfig.guestAvatarIndex = RegisterActivity.loginPrefs.getInt("guestpro",0);


        try {

            if (!AppConfig.profilePath.equals("N/A")) {
                try {
                    // Loads the picture from its stored content URI, then first shrinks it to
                    // 100x100 pixels, so the aspect ratio used below is always 1.
                    AppConfig.profileBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(AppConfig.profilePath));
                    AppConfig.profileBitmap = Bitmap.createScaledBitmap(AppConfig.profileBitmap, 100, 100, false);

                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float scaledWidth = metrics.widthPixels;
                    float scaledHeight = metrics.heightPixels;

                    // Worked example: a 100x100 bitmap on a 1080x1920 screen exceeds neither
                    // dimension, so the last branch runs and the picture becomes 1080x1080; the
                    // first two branches apply only when the bitmap is larger than the screen.
                    float intrinsicWidth = AppConfig.profileBitmap.getWidth();
                    float intrinsicHeight = AppConfig.profileBitmap.getHeight();
                    float aspectRatio = intrinsicWidth / intrinsicHeight;
                    float reciprocalAspectRatio = intrinsicHeight / intrinsicWidth;

                    // Size the picture from the screen dimensions, keeping its aspect ratio
                    if (intrinsicWidth > scaledWidth) {
                        scaledHeight = scaledWidth * reciprocalAspectRatio;
                    } else if (intrinsicHeight > scaledHeight) {
                        scaledWidth = scaledHeight * aspectRatio;
                    } else {
                        scaledHeight = scaledWidth * reciprocalAspectRatio;
                    }
                    // Any decoding or scaling failure is swallowed, leaving the header image as
                    // the layout defines it.
                    AppConfig.profileBitmap = Bitmap.createScaledBitmap(AppConfig.profileBitmap, (int) scaledWidth, (int) scaledHeight, false);
                    profileImage.setImageBitmap(AppConfig.profileBitmap);
                } catch (Exception ex) {

                }

            } else {
                // Maps the stored guest avatar index 0 to 5 onto drawables (for example 1 gives
                // guest_avatar5); any other value falls back to guest_avatar0.
                if (AppConfig.guestAvatarIndex == 0)
                    AppConfig.profileResId = R.drawable.guest_avatar0;
                else if (AppConfig.guestAvatarIndex == 1)
                    AppConfig.profileResId = R.drawable.guest_avatar5;
                else if (AppConfig.guestAvatarIndex == 2)
                    AppConfig.profileResId = R.drawable.guest_avatar1;
                else if (AppConfig.guestAvatarIndex == 3)
                    AppConfig.profileResId = R.drawable.guest_avatar2;
                else if (AppConfig.guestAvatarIndex == 4)
                    AppConfig.profileResId = R.drawable.guest_avatar3;
                else if (AppConfig.guestAvatarIndex == 5)
                    AppConfig.profileResId = R.drawable.guest_avatar6;
                else
                    AppConfig.profileResId = R.drawable.guest_avatar0;
                profileImage.setImageResource(AppConfig.profileResId);

            }

            // Reached after both branches, because the picture branch catches its own errors.
            profileName.setText(AppConfig.username);


        }catch (Exception exc){

        }
        // Fetches the same view again; the listener must be set so that onNavigationItemSelected
        // receives drawer taps.
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);

        menu = navigationView.getMenu();
        // Found by id in the drawer menu; these are the references that showAdThenOpen compares
        // against.
        languageItem = menu.findItem(R.id.language);
        resultItem = menu.findItem(R.id.result);
        shareItem = menu.findItem(R.id.share);
        rateItem = menu.findItem(R.id.rate);
        logoutItem = menu.findItem(R.id.logout);

        // Null means no language has been stored yet, so the entry is shown without a suffix.
        AppConfig.selectedLang = RegisterActivity.loginPrefs.getString("selectedlang",null);

        if(AppConfig.selectedLang == null){
            languageItem.setTitle("Change Language");
        }else{
            languageItem.setTitle("Change Language("+AppConfig.selectedLang+")");
        }

    }

    @Override
    public void onBackPressed() {
        // The same drawer as the field, fetched again by id.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a press with the drawer already closed leads
        // toward the exit screen.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else{
            try {
                // Online, the exit screen waits for the ad to close or fail; offline it opens at
                // once. This activity is not finished in either case and stays beneath
                // ExitActivity.
                if (AppConfig.isNetworkAvailable(this)) {
                    showAdThenExit();
                }else{
                    startActivity(new Intent(DrawerActivity.this,ExitActivity.class));
                }
            }catch(Exception exc){

            }
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each handled entry returns true, so the tapped item is shown as selected; ids not listed
        // still close the drawer after the switch.
        switch (item.getItemId()){

            case R.id.language:
                DrawerActivity.selectedItem = item;
                // Clears the AppConfig language flag and cache before the language screen opens;
                // the title is rebuilt from the stored preference.
                AppConfig.languageSelected = false;
                drawerLayout.closeDrawer(GravityCompat.START);
                AppConfig.languageCache.clear();
                AppConfig.selectedLang = RegisterActivity.loginPrefs.getString("selectedlang",null);
                item.setTitle("Change Language ("+AppConfig.selectedLang+")");
                try {
                    if (AppConfig.isNetworkAvailable(this)) {
                        showAdThenOpen(languageItem);

                    }else{
                        startActivity(new Intent(DrawerActivity.this,LanguageActivity.class));
                    }
                }catch(Exception exc){

                }
                return true;

            case R.id.logout:
                // The translucent theme with a transparent background lets the confirm_logout
                // layout draw its own frame over the screen.
                logoutDialog = new Dialog(DrawerActivity.this,android.R.style.Theme_Translucent);
                logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                logoutDialog.setContentView(R.layout.confirm_logout);
                logoutDialog.setCancelable(true);
                ImageView logoutButton = logoutDialog.findViewById(R.id.exit_button);
                logoutButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // Wipes results and users from the databases and every login
                            // preference; commit writes synchronously, so the preferences are
                            // already empty on disk before GuestActivity starts.
                            resultStore.clearResults();
                            userStore.deleteAllUsers();
                            GuestActivity.loginEditor = RegisterActivity.loginPrefs.edit();
                            GuestActivity.loginEditor.clear();
                            GuestActivity.loginEditor.remove("profile");
                            GuestActivity.loginEditor.commit();
                            AppConfig.languageCache.clear();
                            AppConfig.profilePath = "N/A";
                            startActivity(new Intent(DrawerActivity.this, GuestActivity.class));
                            logoutDialog.dismiss();
                            // finish removes this screen, so pressing back from GuestActivity does
                            // not return to the logged-out drawer.
                            finish();
                        }catch(Exception exc){

                        }
                    }
                });

                logoutDialog.show();

                drawerLayout.closeDrawer(GravityCompat.START);
                return true;

            case R.id.result:

                try {
                    // As with the language entry, the results screen opens after the ad when
                    // online, and directly when offline.
                    if (AppConfig.isNetworkAvailable(this)) {
                        showAdThenOpen(resultItem);

                    }else{
                        startActivity(new Intent(DrawerActivity.this,ResultActivity.class));
                    }
                }catch(Exception exc){

                }

                drawerLayout.closeDrawer(GravityCompat.START);
                return true;

            case R.id.share:
                shareApp();
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;

            case R.id.rate:
                showRateDialog(this);
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;

        }
        // Fallback for ids not handled above, so the drawer closes for every tap.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void shareApp(){
        // Sends this package's store URI as plain text to whatever app handles ACTION_SEND; no
        // chooser is built.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + getPackageName());
        share.setType("text/plain");
        startActivity(share);
    }

    private void showRateDialog(Context context){
        // Touching outside does not close the dialog; only the close image or a successful store
        // launch dismisses it.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        ImageView rate = dialog.findViewById(R.id.rateBtn);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new  Intent( Intent.ACTION_VIEW, uri );

                try {
                    startActivity(goMarket);
                    dialog.dismiss();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DrawerActivity.this, "Unable to find market app", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Walks the tab strip, which is the TabLayout's first child, and then each tab's children,
     * restyling only AppCompatTextView labels to 10sp with the shared typeface. It only touches
     * tabs that already exist when it is called.
     */
    protected void styleTabFonts(TabLayout tabLayout){
        ViewGroup viewGroup = (ViewGroup)tabLayout.getChildAt(0);
        int tabCount = viewGroup.getChildCount();

        for(int j=0; j<tabCount; j++){
            ViewGroup vgTab = (ViewGroup)viewGroup.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();

            for(int i=0; i<tabChildCount; i++){
                View tabViewChild = vgTab.getChildAt(i);

                if(tabViewChild instanceof AppCompatTextView){
                    ((AppCompatTextView)tabViewChild).setTextSize(10f);
                    ((AppCompatTextView)tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Same ad flow as showAdThenOpen, but afterwards it only opens the drawer, and only when the
     * passed view is the menu button; for any other view nothing follows the ad.
     */
    public void google_load(final View view){
        progressDialog.show();
        progressDialog.setMessage("Please Wait....");
        interstitialAd = new InterstitialAd(DrawerActivity.this);
        interstitialAd.setAdUnitId(AppConfig.adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, and the spinner is dismissed whether or not
                // show was reached.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                if(view == menuButton) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Dismisses the spinner here because onAdLoaded never runs when loading fails.
                progressDialog.dismiss();

                if(view == menuButton) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    /**
     * Shows a spinner, requests an interstitial and, once the ad closes or fails to load, runs the
     * action for the given drawer item. Both callbacks run the same dispatch, so a failed ad does
     * not block navigation. Items are matched by reference to the fields set in onCreate, and an
     * item that matches none only produces a toast.
     */
    public void showAdThenOpen(final MenuItem item){
        progressDialog.show();
        progressDialog.setMessage("Please Wait....");
        interstitialAd = new InterstitialAd(DrawerActivity.this);
        interstitialAd.setAdUnitId(AppConfig.adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

                // Example: the language entry passes languageItem, so closing the ad starts
                // LanguageActivity.
                if(item == languageItem) {
                    Intent PageActivity = new Intent(DrawerActivity.this, LanguageActivity.class);
                    startActivity(PageActivity);

                }else if(item == logoutItem){
                    logoutDialog.show();
                }else if(item == shareItem){
                    shareApp();
                }else if(item == rateItem){
                    showRateDialog(DrawerActivity.this);
                }else if(item == resultItem){
                    startActivity(new Intent(DrawerActivity.this, ResultActivity.class));
                } else{
                    Toast.makeText(context, "Something want worng", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Dismisses the spinner itself because onAdLoaded never runs on this path.
                progressDialog.dismiss();

                if(item == languageItem) {
                    Intent PageActivity = new Intent(DrawerActivity.this, LanguageActivity.class);
                    startActivity(PageActivity);

                }else if(item == logoutItem){
                    logoutDialog.show();
                }else if(item == shareItem){
                    shareApp();
                }else if(item == rateItem){
                    showRateDialog(DrawerActivity.this);
                }else if(item == resultItem){
                    startActivity(new Intent(DrawerActivity.this, ResultActivity.class));
                } else{
                    Toast.makeText(context, "Something want worng", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Exit path used by the back button: ExitActivity is started on top of this screen after the
     * ad closes, or as soon as it fails to load.
     */
    public void showAdThenExit(){
        progressDialog.show();
        progressDialog.setMessage("Please Wait....");
        interstitialAd = new InterstitialAd(DrawerActivity.this);
        interstitialAd.setAdUnitId(AppConfig.adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

                startActivity(new Intent(DrawerActivity.this,ExitActivity.class));

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();
                startActivity(new Intent(DrawerActivity.this,ExitActivity.class));
            }
        });
    }

}
