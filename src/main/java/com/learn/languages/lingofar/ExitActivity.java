/*
 * Shows a full-screen exit screen with a looping background video from the app's raw resources,
 * stretched to the display size. The exit button closes this activity and those below it in the
 * task with finishAffinity. The market button tries to open this app's store page and then
 * finishes, whether or not a store app was found.
 */
package com.learn.languages.lingofar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import android.support.v7.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {

    private VideoView videoView;
    private RelativeLayout.LayoutParams layoutParams;
    private ImageView exitButton,marketButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_layout);

        videoView = findViewById(R.id.videoView);
        marketButton = findViewById(R.id.market_button);
        exitButton = findViewById(R.id.exit_button);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        // The cast requires the video view to sit in a RelativeLayout; width and height are set to
        // the display's pixel size, which stretches the video to fill it.
        layoutParams = (RelativeLayout.LayoutParams)videoView.getLayoutParams();
        layoutParams.width = deviceWidth;
        layoutParams.height = deviceHeight;
        layoutParams.leftMargin = 0;
        // Builds an android.resource URI from the package name and the raw resource id.
        String url = "android.resource://" + getPackageName() + "/"+R.raw.exit_background;
        videoView.setVideoURI(Uri.parse(url));
        videoView.setLayoutParams(layoutParams);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set here because the MediaPlayer is only handed out once the video is
                // prepared.
                mp.setLooping(true);
            }
        });
        videoView.start();

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and the ones beneath it in the task, such as the drawer
                // screen that started it.
                finishAffinity();
            }
        });

        marketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new  Intent( Intent.ACTION_VIEW, uri );

                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this, "Unable to find market app", Toast.LENGTH_SHORT).show();
                }
                // Runs even after a failed store launch, so the screen always closes and returns
                // to the activity below.
                finish();
            }
        });

    }
}
