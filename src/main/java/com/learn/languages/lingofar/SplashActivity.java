/*
 * Shows a full-screen splash that first asks for a one-time acceptance of the terms, stored as a
 * boolean in the "MyPref" preferences, and then plays an eight-image sequence before moving on.
 * onCreate chooses between the terms panel and the animation. Accepting the terms saves the flag
 * and starts the same animation. A background thread steps through the images every 300 ms and
 * posts each frame to the UI thread. The last frame calls navigateNext, which checks connectivity
 * and picks a screen from the stored username, or shows a dialog when offline.
 */
package com.learn.languages.lingofar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import unnamed.AppConfig;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
private int imageIndex; private ImageView splashImage;
    private ProgressDialog progressDialog;
    /**
     * Index 0 is shown at once and the thread posts indices 1 to 7, so the loop bound needs at
     * least eight entries here.
     */
    int[] splashImages = {R.drawable.a,R.drawable.b,R.drawable.c,R.drawable.d,R.drawable.e,R.drawable.f,R.drawable.g,R.drawable.h};
    /**
     * Assigned in onCreate, so this stays null until the splash has been created.
     */
    public static SharedPreferences loginPrefs;
private Dialog noConnectionDialog;
    private Thread thread;
    public static SharedPreferences myPrefs;
    public static SharedPreferences.Editor prefsEditor;
    private final long splashDelayMs = 5000;

    private LinearLayout termsLayout;
    private RelativeLayout contentLayout;
    private LinearLayout visitLayout;
    private LinearLayout acceptLayout;
private CheckBox termsCheckBox;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so these calls
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        // "login_data" supplies the username that navigateNext reads, and "MyPref" holds the terms
        // flag together with the shared editor.
        loginPrefs = getSharedPreferences("login_data", MODE_PRIVATE);
        myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        prefsEditor = myPrefs.edit();
        progressDialog = new ProgressDialog(SplashActivity.this);
        progressDialog.setMessage("Please wait.");
        splashImage = findViewById(R.id.image_view);
        contentLayout=findViewById(R.id.contentLayout);
        termsLayout = findViewById(R.id.termsLayout);
        visitLayout=findViewById(R.id.visitLayout);
        acceptLayout=findViewById(R.id.acceptLayout);
        termsCheckBox=findViewById(R.id.termsCheckBox);
        // The flag defaults to false, so a first launch, or one after the preferences are cleared,
        // shows the terms panel and does not animate.
        boolean flag_terms= myPrefs.getBoolean("isft_lay", false);
if(!flag_terms){
    termsLayout.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.GONE);
}else{
    termsLayout.setVisibility(View.GONE);
    contentLayout.setVisibility(View.VISIBLE);
    startSplashAnimation(); // Start the splash screen animation
}

visitLayout.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // When offline, a toast is shown instead of launching an external viewer for the
        // configured URL.
        boolean check_connectivity = AppConfig.isNetworkAvailable(SplashActivity.this);
        if (check_connectivity) {
            String url = AppConfig.visitUrl;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            Toast.makeText(SplashActivity.this, "please connect internet and try again", Toast.LENGTH_SHORT).show();
        }
    }
});

acceptLayout.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // An unchecked box leaves the terms panel in place and only shows a toast.
        if(termsCheckBox.isChecked()){
            // commit writes synchronously, so the flag is stored before the animation starts, and
            // later launches skip the terms panel.
            prefsEditor.putBoolean("isft_lay", true);
            prefsEditor.commit();
            termsLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            startSplashAnimation();
        }else{
            Toast.makeText(SplashActivity.this, "Pleace check team and condition...", Toast.LENGTH_SHORT).show();
        }
    }
});

    }


    private void startSplashAnimation() {
        // Set the initial image
        splashImage.setImageResource(splashImages[0]);

        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Timing example: 300 ms before the loop plus 7 steps of 300 ms means the last
                    // frame is posted after about 2.4 seconds.
                    sleep(300);
                    imageIndex = 0;

                    // The loop runs for indices 0 to 6, posting images 1 to 7 after the first, and
                    // exits once imageIndex reaches 7.
                    while (imageIndex < 7) {
                        if (imageIndex < splashImages.length) {
                            sleep(300);
                            // The frame is fixed when it is posted, so the worker advancing
                            // imageIndex meanwhile changes neither the image nor the last frame.
                            final int frame = imageIndex + 1;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Update the image and move on after the last frame
                                    splashImage.setImageResource(splashImages[frame]);
                                    // Navigation is started from the posted frame of the last
                                    // image, unless the splash has been left meanwhile.
                                    if(frame==7 && !isFinishing()){
                                        navigateNext();
                                    }
                                }
                            });
                            Log.e("hi", "" + imageIndex);
                        }
                        imageIndex++;
                    }
                } catch (InterruptedException e1) {
                    // An interrupt from onDestroy makes a sleep throw and lands here, which ends
                    // the run method.
                    e1.printStackTrace();
                }
            }
        };
        thread.start();
    }
    @Override
    protected void onDestroy() {
        // Leaving the splash stops the frame thread, so no frame is posted after it.
        if (thread != null) {
            thread.interrupt();
        }
        super.onDestroy();
    }

    private void navigateNext() {
        // Check network availability and navigate to the next screen
        boolean checkconectivity = AppConfig.isNetworkAvailable(this);
        if (checkconectivity) {
            // "N/A" is the default when no username is stored, which routes to GuestActivity, and
            // any stored username routes to DrawerActivity. Both branches finish the splash so
            // that Back does not return to it.
            AppConfig.username = loginPrefs.getString("username", "N/A");
            try {
                if (AppConfig.username.equals("N/A")) {
                    startActivity(new Intent(this, GuestActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, DrawerActivity.class));
                    finish();
                }

            } catch (Exception e) {
            }

        } else {
            // The splash stays on its last frame behind the dialog, and nothing re-runs the
            // animation.
            showNoConnectionDialog();
        }
    }

    private void showNoConnectionDialog() {
        // The translucent theme with a transparent background lets the custom layout float over
        // the splash.
        noConnectionDialog = new Dialog(this, android.R.style.Theme_Translucent);
        noConnectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noConnectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        noConnectionDialog.setContentView(R.layout.no_connection_layout);
        // Because the dialog is cancelable, Back dismisses only the dialog and leaves the splash
        // activity open.
        noConnectionDialog.setCancelable(true);
        ImageView tryAgainButton = noConnectionDialog.findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button finishes the activity and then dismisses the dialog, so navigation is
                // not attempted again from here.
                finish();
                noConnectionDialog.dismiss();
            }
        });

        noConnectionDialog.show();
    }
}
