/*
 * Lists the quiz results stored through ResultDbHelper in a vertical RecyclerView via
 * WordListAdapter, and loads a native ad into the flad container. Results are read once in
 * onCreate; if that read throws, the empty starting list is shown instead. onResume only redraws
 * that same list, so results saved while this screen sits behind another are not requeried. The ad
 * code follows the same flow as in QuestionActivity, and a failed ad load leaves the container
 * untouched.
 */
package com.learn.languages.lingofar.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.learn.languages.lingofar.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ResultDbHelper;
import unnamed.ResultItem;
import unnamed.WordListAdapter;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import android.support.v7.app.AppCompatActivity;

public class ResultActivity extends AppCompatActivity {

    private RecyclerView resultList;
    public WordListAdapter resultAdapter;
    /**
     * Starts empty, so a throwing database read still leaves a list for the adapter to show.
     */
    List<ResultItem> results = new ArrayList<>();
    ResultDbHelper storage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_result);
        // options reqired for the list
        resultList = findViewById(R.id.recycler_view);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setItemAnimator(new DefaultItemAnimator());

        // Storage setup and the read share one try, so a failure in either leaves results empty
        // and the screen shows no rows.
        try {
            storage = new ResultDbHelper(this);
            results = storage.getAllResults();
        } catch (Exception e) {
        }

        try {
            loadResultNativeAd();
        } catch (Exception e) {}

        // The adapter gets this same list object, so notifyDataSetChanged redraws whatever it
        // currently holds.
        resultAdapter = new WordListAdapter(ResultActivity.this, results);
        resultList.setAdapter(resultAdapter);

        if (!results.isEmpty())
            resultAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        // Redraws from the list loaded in onCreate; nothing is re-read from ResultDbHelper here.
        if (!results.isEmpty())
            resultAdapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * On a successful load, the inflated ad view replaces the contents of flad; failures are
     * ignored.
     */
    private void loadResultNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // called when the native ad has been loaded
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout frameLayout = findViewById(R.id.flad);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_native_unified, null);
                        populateAdView(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
        builder.withAdListener(new AdListener() { @Override public void onAdFailedToLoad(int i) {} }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds headline, body, call to action, icon, price, store, and either video or the first
     * image to their views, hides views for absent assets, and registers the ad with setNativeAd
     * last.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {super.onVideoEnd();}
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        }
        else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            try {mainImageView.setImageDrawable(images.get(0).getDrawable());} catch (Exception e){}
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((android.widget.Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Only delegates to the default back handling; unlike the quiz screen, it clears no shared
     * lists.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
