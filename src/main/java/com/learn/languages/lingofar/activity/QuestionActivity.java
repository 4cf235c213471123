/*
 * Runs one quiz round over the shared static lists AppConfig.questions and AppConfig.options,
 * which are read in parallel by the field index, so entry i of each must describe the same
 * question. onCreate shows question 0. Each first touch on one of four option texts grades that
 * question and shows feedback, and the next button calls advanceQuestion. After the last question,
 * advanceQuestion saves level progress to shared preferences and the score through ResultDbHelper.
 * It then shows the result dialog at once when offline, or only after a rewarded video completes
 * when online.
 */
package com.learn.languages.lingofar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.learn.languages.lingofar.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.learn.languages.lingofar.GuestActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppConfig;
import unnamed.LevelsFragment;
import unnamed.Question;
import unnamed.ResultDbHelper;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import android.support.v7.app.AppCompatActivity;

/**
 * Registers itself both as the rewarded-video listener and as the touch listener of the four
 * option texts, so the ad callbacks and onTouch all run on this one instance and share its fields.
 */
public class QuestionActivity extends AppCompatActivity implements RewardedVideoAdListener, View.OnTouchListener {

    private TextView questionText;
    private Question currentQuestion;
    private TextView headerText, footerText, counterView, messageView;
    private TextView optionText1, optionText2, optionText3, optionText4;
    private LinearLayout feedbackLayout;
    private RelativeLayout bottomLayout;
    private ProgressDialog progressDialog;
    private RewardedVideoAd rewardedAd;
    private ImageView nextButton;
    private FrameLayout adContainer;
    private Dialog resultDialog ,rewardDialog;

    private Typeface typeface;
    /**
     * Counter text shaped 'position / total' with a one-based position; index 2 of 10 questions
     * gives '3 / 10'.
     */
    public String progressLabel;
    /**
     * Zero-based position of the question on screen in both AppConfig lists; it starts at 0 and
     * only advanceQuestion raises it, never past size - 1.
     */
    int index;
    public int correctCount; // amount of correctly answered questions
    public int wrongCount; // amount of wrong questions
    /**
     * Set from AppConfig.questions.size() only inside advanceQuestion, so it stays 0 until the
     * next button is first pressed.
     */
    public int totalCount; // amount of total questions
    /**
     * Chooses between update and insert when the round is saved; if countResults throws, the value
     * already held is kept, which is false on a fresh instance.
     */
    boolean hasPreviousRecord;
    ResultDbHelper storage;
    LinearLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4;
    private String currentQuestionText;
    private String correctAnswer;
    /**
     * advanceQuestion appends four options for each question it shows, and nothing here clears the
     * list, so after k advances it holds 4k strings; question 0, shown by showCurrentQuestion, is
     * never added.
     */
    public List<String> shownOptions = new ArrayList<>();
    /**
     * The first touch on any option sets this, and only the next button resets it, so later
     * touches on the same question change neither the counts nor the feedback.
     */
    private boolean answered = false; // here we store if the current question has already been answered

    /**
     * Emojis for correct answers, one is displayed when correct answer
     * has been selected.
     */
    public String[] correctEmojis = new String[]{
            "\ud83d\ude4b",
            "\ud83d\ude4c",
            "\ud83d\ude0a",
            "\ud83d\udc4c",
            "\ud83d\udc4d"
    };

    /**
     * Emojis for incorrect answers, one is displayed when wrong answer
     * has been selected.
     */
    public String[] wrongEmojis = new String[]{
            "\ud83d\udc4e",
            "\ud83d\udc7e",
            "\ud83d\ude47",
            "\ud83d\ude24",
            "\ud83d\ude2d"
    };

    /**
     * This object helps us to generate a random integer, we need it to
     * select a random emoji form our array.
     */
    Random random = new Random();

    /**
     * Wires the screen in a fixed order: views and option font, ad objects and result storage,
     * counter, listeners, then the login preferences, which must be assigned before showRateDialog
     * or the end-of-round path of advanceQuestion reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_question);

        questionText = findViewById(R.id.quiz_question);
        headerText = findViewById(R.id.quiz_name);
        footerText = findViewById(R.id.category_name);
        nextButton = findViewById(R.id.imgBtnNext);
        feedbackLayout = findViewById(R.id.linear_memo);
        messageView = findViewById(R.id.message);
        bottomLayout = findViewById(R.id.rel_footer);
        adContainer = findViewById(R.id.flad);

        // One typeface object is shared by all four option texts.
        typeface = Typeface.createFromAsset(this.getAssets(), "font/Meiryo W53 Bold.ttf");
        optionText1 = findViewById(R.id.optionText1);
        optionText1.setTypeface(typeface);
        optionText2 = findViewById(R.id.optionText2);
        optionText2.setTypeface(typeface);
        optionText3 = findViewById(R.id.optionText3);
        optionText3.setTypeface(typeface);
        optionText4 = findViewById(R.id.optionText4);
        optionText4.setTypeface(typeface);

        // Created once and reused: the ad button shows it, and the rewarded-ad callbacks below
        // dismiss it.
        progressDialog = new ProgressDialog(this);

        // The single rewarded-ad instance for this activity; with this activity as its listener,
        // every load, open, close and completion event arrives in the onRewardedVideo* methods.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        storage = new ResultDbHelper(this);

        optionLayout1 = findViewById(R.id.o1);
        optionLayout2 = findViewById(R.id.o2);
        optionLayout3 = findViewById(R.id.o3);
        optionLayout4 = findViewById(R.id.o4);
        counterView = findViewById(R.id.lbl_count);
        // Built from the list size directly because totalCount is still 0 at this point; 10
        // questions show '1 / 10'.
        progressLabel = 1 + " / " + AppConfig.questions.size();
        counterView.setText(progressLabel);

        // A failure while requesting the native ad is swallowed so the quiz still opens; the ad
        // only appears if onUnifiedNativeAdLoaded fires later.
        try {
            loadNativeAd();
        } catch (Exception e) {}

        optionText1.setOnTouchListener(this);
        optionText2.setOnTouchListener(this);
        optionText3.setOnTouchListener(this);
        optionText4.setOnTouchListener(this);

        // Assigns the shared static preferences before showRateDialog and advanceQuestion use
        // GuestActivity.loginPrefs; moving this below those calls would make them depend on a
        // value set elsewhere.
        GuestActivity.loginPrefs = getSharedPreferences("login_data", 0);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered = false; // here we allow the user to answer the next question
                // and after the user clicks "next" the selected color background view needs
                // to be changed back to the default.

                // 4 options needs to be set back
                optionLayout1.setBackgroundResource(R.drawable.option_plain);
                optionLayout2.setBackgroundResource(R.drawable.option_plain);
                optionLayout3.setBackgroundResource(R.drawable.option_plain);
                optionLayout4.setBackgroundResource(R.drawable.option_plain);

                // advanceQuestion updates index and totalCount, so the label is built afterwards;
                // on the last question index does not move, so with 10 questions the label stays
                // '10 / 10' while the round ends.
                advanceQuestion();

                progressLabel = (index + 1) + " / " + totalCount;
                counterView.setText(progressLabel);
            }
        });

        // index is 0 here, so this fills the screen with the first question without touching
        // shownOptions or totalCount.
        showCurrentQuestion(); // this displays the first question

        // The rate prompt appears on every quiz start until its rate button stores 'chackrate' as
        // true; its close button stores nothing.
        if (!GuestActivity.loginPrefs.getBoolean("chackrate", false)){
            showRateDialog(this);
        }
    }

    /**
     * Either moves to the next question or, when index already points at the last one, ends the
     * round. With 3 questions, presses move index 0 to 1 and 1 to 2, and a press at index 2 takes
     * the else branch that saves results and shows the dialogs.
     */
    private void advanceQuestion() {
    // Here we check if the current question wasn't the last one, and if it wasn't the last one we
    // display the next question.
        totalCount = AppConfig.questions.size();

        // size - 1 is the last valid index; with an empty list the test is 0 < -1, which is false,
        // so the end-of-round branch runs.
        if (index < AppConfig.questions.size() - 1) {
            index++;
            currentQuestion = AppConfig.questions.get(index);
            currentQuestionText = currentQuestion.getQuestion();
            Log.v("questionList-size", currentQuestion.getQuestion() + "");

            correctAnswer = currentQuestion.getAnswer();
            questionText.setText(currentQuestionText);

            // Appends rather than replaces; see shownOptions.
            shownOptions.add(AppConfig.options.get(index).getOption1());
            shownOptions.add(AppConfig.options.get(index).getOption2());
            shownOptions.add(AppConfig.options.get(index).getOption3());
            shownOptions.add(AppConfig.options.get(index).getOption4());

            optionText1.setText(AppConfig.options.get(index).getOption1());
            optionText2.setText(AppConfig.options.get(index).getOption2());
            optionText3.setText(AppConfig.options.get(index).getOption3());
            optionText4.setText(AppConfig.options.get(index).getOption4());

            // Feedback and footer stay hidden until onTouch reveals them for the new question.
            feedbackLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        else {
            feedbackLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
            // Raises the stored level value by one only when the level just played is at or above
            // it. With threshold 3 and current level 3, it stores 4 under the key
            // AppConfig.levelName; replaying level 2 leaves it at 3.
            if (LevelsFragment.levelThreshold <= LevelsFragment.currentLevel){
                LevelsFragment.levelThreshold = LevelsFragment.levelThreshold + 1;
                String levelRecord = AppConfig.levelName;
                GuestActivity.loginEditor = GuestActivity.loginPrefs.edit();
                GuestActivity.loginEditor.putInt(levelRecord, LevelsFragment.levelThreshold);
                GuestActivity.loginEditor.commit();
            }

            // The result dialog is built before the network branch because both paths, direct show
            // and the ad callback onRewardedVideoCompleted(), rely on this field being set.
            resultDialog = new Dialog(QuestionActivity.this, android.R.style.Theme_Translucent);
            resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            resultDialog.setContentView(R.layout.dialog_result);
            resultDialog.setCancelable(true);

            ImageView closeBtn = resultDialog.findViewById(R.id.closeBtn);
            // This local Cartwheel typeface for the dialog texts shadows the field typeface used
            // by the options.
            Typeface typeface = Typeface.createFromAsset(this.getAssets(), "font/Cartwheel.otf");

            TextView dialog_first_txt = resultDialog.findViewById(R.id.dialog_first_txt);
            TextView dialog_level_name = resultDialog.findViewById(R.id.dialog_level_name);
            TextView dialog_score_txt = resultDialog.findViewById(R.id.dialog_score_txt);
            TextView dialog_score_rate = resultDialog.findViewById(R.id.dialog_score_rate);

            dialog_first_txt.setTypeface(typeface);
            dialog_level_name.setTypeface(typeface);
            dialog_score_txt.setTypeface(typeface);
            dialog_score_rate.setTypeface(typeface);

            dialog_first_txt.setText("You have finished");
            dialog_level_name.setText(AppConfig.levelName);
            dialog_score_txt.setText("You have complete total");
            // The counts come from onTouch; 7 right answers out of 10 read '7 question out of 10'.
            dialog_score_rate.setText(correctCount + " question out of "+ totalCount );

            // check previous result, if available update, else insert
            try {
                // A non-zero row count for this level name and category means a score already
                // exists, so the save below updates it instead of adding a second row.
                if (storage.countResults(AppConfig.levelName,AppConfig.category) != 0) {
                    hasPreviousRecord = true;
                }
                else {
                    hasPreviousRecord = false;
                }
            } catch(Exception e) {}

            // All numbers are passed as strings; a storage exception is swallowed, so the dialogs
            // still appear even when nothing was saved.
            try {
                if (hasPreviousRecord) {
                    storage.updateResult(String.valueOf(LevelsFragment.currentLevel) ,
                            AppConfig.levelName,
                            AppConfig.category,
                            String.valueOf(correctCount),
                            String.valueOf(wrongCount),
                            String.valueOf(totalCount)
                    );
                } else
                    storage.insertResult(String.valueOf(LevelsFragment.currentLevel) ,
                            AppConfig.levelName,
                            AppConfig.category,
                            String.valueOf(correctCount),
                            String.valueOf(wrongCount),
                            String.valueOf(totalCount)
                    );
            } catch(Exception e){}

            closeBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both shared lists are cleared before finish(), so whatever starts
                            // the quiz again has to fill them anew.
                            AppConfig.questions.clear();
                            AppConfig.options.clear();
                            resultDialog.dismiss();
                            finish();
                        }
                    });

            // When online, the rewarded-ad prompt is shown first, and the result dialog appears
            // only from the ad callback onRewardedVideoCompleted(). When offline, the result
            // dialog is shown straight away.
            if (AppConfig.isNetworkAvailable(this)){
                // The prompt is cancelable, so dismissing it with back or an outside touch leaves
                // neither the ad nor the result dialog on screen.
                rewardDialog = new Dialog(QuestionActivity.this , android.R.style.Theme_Translucent);
                rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rewardDialog.setContentView(R.layout.dialog_reward_ad);
                rewardDialog.setCancelable(true);

                ImageView adBtn = rewardDialog.findViewById(R.id.startAdBtn);
                adBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A ready ad shows at once; otherwise the progress stays up
                                // while the ad is requested, and onRewardedVideoAdLoaded() shows
                                // it once loaded.
                                progressDialog.show();
                                loadRewardedAd(); // your `loadRewardedAd() method to load ad.
                                showRewardedAd(); // your `showRewardedAd() method to show ad.
                                // The prompt closes right away; from here the progress dialog, and
                                // later the ad callbacks, decide what the user sees.
                                rewardDialog.dismiss();
                            }
                });
                rewardDialog.show();
            }
            else {
                resultDialog.show();
            }
        }
    }

    /**
     * This method shows the current question and related information on the screen.
     */
    private void showCurrentQuestion() {
        // Called only from onCreate, so index is 0 here; with an empty question list it shows the
        // 'Last Question' toast and leaves the texts as the layout set them.
        if (index < AppConfig.questions.size()) {
            currentQuestion = AppConfig.questions.get(index);
            correctAnswer = currentQuestion.getAnswer();
            currentQuestionText = currentQuestion.getQuestion();
            questionText.setText(currentQuestionText);

            optionText1.setText(AppConfig.options.get(index).getOption1());
            optionText2.setText(AppConfig.options.get(index).getOption2());
            optionText3.setText(AppConfig.options.get(index).getOption3());
            optionText4.setText(AppConfig.options.get(index).getOption4());
        }
        else {
            Toast.makeText(getApplicationContext(), "Last Question", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Grades the first MotionEvent of any action on an option, so the answer is taken as soon as a
     * finger lands rather than on release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent arg1) {
        if (!answered) {
            // Reveals the feedback message and footer for this question; advanceQuestion hides
            // them again.
            feedbackLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            switch (v.getId()) {
                case R.id.optionText1:
                    answered = true; // here we record that this question has been answered.
                    // The shown option text is compared with the stored answer by equals, so only
                    // an exact, case-sensitive match counts. Only the touched option is recolored,
                    // to option_right or option_wrong.
                    if (optionText1.getText().equals(correctAnswer)) {
                        optionLayout1.setBackgroundResource(R.drawable.option_right);
                        // This local index shadows the question index field and only selects an
                        // emoji.
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = correctEmojis[index];
                        // The message is HTML rendered by Html.fromHtml, so the newline collapses
                        // to whitespace and only the font and b tags shape the text.
                        String msg = emoji
                                + "<font color=#07cc00> Correct answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option1 answer was correct
                        correctCount++; // increase the number of correctly answered questions
                    }
                    else {
                        optionLayout1.setBackgroundResource(R.drawable.option_wrong);
                        // The index range is taken from correctEmojis.length; it stays valid for
                        // wrongEmojis because both arrays hold five entries.
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = wrongEmojis[index];
                        String msg = emoji
                                + "<font color=#ffffff> Wrong answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b> not "
                                + "<b>'" + optionText1.getText() + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option1 answer was incorrect
                        wrongCount++; // increase the number of wrong answered questions
                    }
                    break;
                // The remaining three cases repeat the first one, each with its own text and
                // layout view.
                case R.id.optionText2:
                    answered = true; // here we record that this question has been answered.
                    if (optionText2.getText().equals(correctAnswer)) {
                        optionLayout2.setBackgroundResource(R.drawable.option_right);
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = correctEmojis[index];
                        String msg = emoji
                                + "<font color=#07cc00> Correct answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option2 answer was correct
                        correctCount++; // increase the number of correctly answered questions
                    }
                    else {
                        optionLayout2.setBackgroundResource(R.drawable.option_wrong);
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = wrongEmojis[index];
                        String msg = emoji
                                + "<font color=#ffffff> Wrong answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b> not "
                                + "<b>'" + optionText2.getText() + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option2 answer was incorrect
                        wrongCount++; // increase the number of wrong answered questions
                    }
                    break;
                case R.id.optionText3:
                    answered = true; // here we record that this question has been answered.
                    if (optionText3.getText().equals(correctAnswer)) {
                        optionLayout3.setBackgroundResource(R.drawable.option_right);
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = correctEmojis[index];
                        String msg = emoji
                                + "<font color=#07cc00> Correct answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option3 answer was correct
                        correctCount++; // increase the number of correctly answered questions
                    }
                    else {
                        optionLayout3.setBackgroundResource(R.drawable.option_wrong);
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = wrongEmojis[index];
                        String msg = emoji
                                + "<font color=#ffffff> Wrong answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b> not "
                                + "<b>'" + optionText3.getText() + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option3 answer was incorrect
                        wrongCount++; // increase the number of wrong answered questions
                    }
                    break;
                case R.id.optionText4:
                    answered = true; // here we record that this question has been answered.
                    if (optionText4.getText().equals(correctAnswer)) {
                        optionLayout4.setBackgroundResource(R.drawable.option_right);
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = correctEmojis[index];
                        String msg = emoji
                                + "<font color=#07cc00> Correct answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option4 answer was correct
                        correctCount++; // increase the number of correctly answered questions
                    }
                    else {
                        optionLayout4.setBackgroundResource(R.drawable.option_wrong);
                        int index = random.nextInt(correctEmojis.length);
                        String emoji = wrongEmojis[index];
                        String msg = emoji
                                + "<font color=#ffffff> Wrong answer! </font>"
                                + "<b>'" + currentQuestionText + "'</b>\n"
                                + " means "
                                + "<b>'" + correctAnswer + "'</b> not "
                                + "<b>'" + optionText4.getText() + "'</b>";
                        messageView.setText(Html.fromHtml(msg)); // show the message that the option4 answer was incorrect
                        wrongCount++; // increase the number of wrong answered questions
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the touch unconsumed, so the option views still get their normal
        // event handling.
        return false;
    }

    /**
     * Requests one native ad for AppConfig.nativeAdUnitId. On success the ad view replaces the
     * contents of the flad container; a failed load is ignored and leaves the container as the
     * layout defines it.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // called when the native ad has been loaded
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout frameLayout = findViewById(R.id.flad);
                        // Inflated without a parent; the FrameLayout supplies layout params when
                        // the view is added below.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_native_unified, null);
                        populateAdView(unifiedNativeAd, adView);
                        // Removing the old views first makes a second loaded ad replace the first
                        // instead of stacking under it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
        builder.withAdListener(new AdListener() { @Override public void onAdFailedToLoad(int i) {} }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds each asset of the loaded ad to its view in ad_native_unified and hides views whose
     * asset is absent; setNativeAd comes last, after every asset view is registered, as the Mobile
     * Ads SDK expects.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {super.onVideoEnd();}
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // A video ad uses the MediaView and hides the still image. Otherwise the first image is
        // shown, and the catch absorbs an empty or missing image list, leaving the image view
        // blank.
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
        // A missing icon removes its view from the layout (GONE), while a missing price or store
        // only hides its view (INVISIBLE) and keeps the space.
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

    // rewarded video ad callback
    @Override
    public void onRewardedVideoAdLoaded() {
        // isShowing is checked before dismiss. The progress is only up after the user tapped the
        // ad button, so loads started elsewhere, such as the reload in onRewardedVideoAdClosed,
        // never pop an ad on their own.
        if (progressDialog.isShowing()) {
            showRewardedAd();
        }
        progressDialog.dismiss();
    }

    // rewarded video ad callback
    @Override
    public void onRewardedVideoAdOpened() {
        // Covers the ready-ad path, where showRewardedAd ran at once and no load callback will
        // dismiss the progress.
        progressDialog.dismiss();
    }

    // rewarded video ad callback: dismisses the progress and loads the next ad
    @Override
    public void onRewardedVideoAdClosed() {
        progressDialog.dismiss();
        // Preloads the next ad; loadRewardedAd skips the request if one is already loaded. Closing
        // the ad does not show the result dialog; only onRewardedVideoCompleted does.
        loadRewardedAd();

    }

    // rewarded video ad callback for a failed load
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        progressDialog.dismiss();
        // The alert is non-cancelable, so the user must press ok. That runs onBackPressed, which
        // clears the static lists and leaves without the result dialog; the score was already
        // saved in advanceQuestion.
        new AlertDialog.Builder(this)
                .setTitle("Something went wrong")
                .setMessage("Please connect to the internet and try again")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                }).show();
    }

    // rewarded video ad callback: shows the result dialog
    @Override
    public void onRewardedVideoCompleted() {
        // Shows the resultDialog built in advanceQuestion; an ad is first requested only from the
        // reward prompt created after that dialog.
        resultDialog.show();
    }

    private void loadRewardedAd() {
        // Skips the request while an ad is still loaded, so repeated calls never replace a ready
        // ad.
        if (!rewardedAd.isLoaded()) {
            rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }
    }

    private void showRewardedAd() {
        // Does nothing when no ad is loaded yet; onRewardedVideoAdLoaded finishes that pending
        // case while the progress dialog is up.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared lists before leaving, just as the result dialog's close button does.
        AppConfig.questions.clear();
        AppConfig.options.clear();
        super.onBackPressed();
    }

    /**
     * The rate button opens this package's store page through a market: URI. It stores 'chackrate'
     * as true even when no store app is found; in that case a toast appears and the dialog stays
     * open.
     */
    private void showRateDialog(final Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not dismiss it, though back still does, and neither stores the flag,
        // so the prompt returns on the next quiz start.
        dialog.setCanceledOnTouchOutside(false);
        ImageView rateBtn = dialog.findViewById(R.id.rate_dialog_ok);
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(gotoMarket);
                    dialog.dismiss();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(QuestionActivity.this, "Unable to find market app", Toast.LENGTH_SHORT).show();
                }
                GuestActivity.loginEditor = GuestActivity.loginPrefs.edit();
                GuestActivity.loginEditor.putBoolean("chackrate", true);
                GuestActivity.loginEditor.commit();

            }
        });
        ImageView closeBtn = dialog.findViewById(R.id.rate_dialog_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // rewarded video ad callback
    @Override
    public void onRewarded(RewardItem rewardItem) {}

    // rewarded video ad callback
    @Override
    public void onRewardedVideoStarted() {}

    // rewarded video ad callback
    @Override
    public void onRewardedVideoAdLeftApplication() {}
}
