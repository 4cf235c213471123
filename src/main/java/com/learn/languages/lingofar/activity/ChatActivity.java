/*
 * Runs a chat-style multiple-choice quiz over the shared question and choice lists held in
 * AppConfig. onCreate wires the four choice layouts to onTouch and calls loadNextQuestion, which
 * waits 500 ms and then posts the next question as a bot message and fills the four choice texts;
 * answerLocked keeps touches ignored until a question is on screen. Each touch adds the user's
 * pick and a bot verdict to the chat, counts it as correct or wrong and schedules the next
 * question. Once questionIndex runs past the list, level progress goes to shared preferences and
 * the score goes through ResultDbHelper. Then either a rewarded-ad offer or the finish dialog
 * appears; closing the ad leads to the finish dialog, whose OK button clears the shared lists and
 * closes the screen.
 */
package com.learn.languages.lingofar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.learn.languages.lingofar.GuestActivity;
import com.learn.languages.lingofar.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.support.v7.app.AppCompatActivity;
import unnamed.AppConfig;
import unnamed.LessonListAdapter;
import unnamed.LevelsFragment;
import unnamed.ChatMessage;
import unnamed.Question;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import unnamed.ResultDbHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Serves as its own rewarded-ad listener and as the touch listener for all four choice layouts, so
 * the ad callbacks and onTouch share this instance's fields such as progressDialog, finishDialog,
 * rewardedAd and the counters.
 */
public class ChatActivity extends AppCompatActivity implements RewardedVideoAdListener, View.OnTouchListener {
    public String botName = "RiseUp";
    public String userName = "Sam";
    /**
     * One entry is picked at random to prefix the bot's verdict message; both arrays hold five
     * entries.
     */
    public String[] correctEmojis = {"🙋", "🙌", "😊", "👌", "👍"};
    public String[] wrongEmojis = {"👎", "👾", "🙇", "😤", "😭"};
    Random random = new Random();
    /**
     * Only element 0 is ever read; it is passed as the fourth ChatMessage argument for every
     * message, bot or user.
     */
    public String[] blankReplies = {""};
    /**
     * correctCount and wrongCount each rise by one per answered question; totalQuestions is
     * refreshed from the list size on every load and is the total shown in the finish dialog and
     * stored with the result.
     */
    public int correctCount, wrongCount, totalQuestions;

    private String questionText;
    private String correctAnswer;
    private Question currentQuestion;
    /**
     * Index of the next question to show. It is incremented right after a question is displayed,
     * so while the user is answering question n it already equals n.
     */
    private int questionIndex = 0;

    private RelativeLayout choice1Layout, choice2Layout, choice3Layout, choice4Layout;
    private TextView choice1Text, choice2Text, choice3Text, choice4Text;
    LessonListAdapter chatAdapter;
    private LinearLayout headerLayout;
    private LinearLayout bottomLayout;
    private TextView titleText;
    public ArrayList<ChatMessage> messages;
    private ListView messageList;
    private Typeface typeface;
    public List<String> options = new ArrayList<String>();
    /**
     * loading is true from the moment a delayed load is scheduled until its runnable has finished,
     * and onBackPressed ignores the back key during that window.
     */
    private boolean answerLocked = true, loading; // choices stay locked until the first question shows
    private LinearLayout.LayoutParams optionParams, choiceParams;
    private Handler handler;
    private FrameLayout adContainer;
    private Dialog finishDialog, adDialog;
    private ProgressDialog progressDialog;
    /**
     * Stores one result row per lesson name and type; the end-of-lesson branch checks it with
     * countResults and then writes through updateResult or insertResult.
     */
    ResultDbHelper scoreStore;
    /**
     * Set from countResults just before saving; if that query throws, the field keeps its previous
     * value, which is false when no earlier check succeeded.
     */
    private boolean resultExists;
    private TextView scoreText;
    private RewardedVideoAd rewardedAd;
    /**
     * Progress text of the form "reached / total" shown above the choices.
     */
    private String scoreLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar feature must be requested before setContentView, since
        // requestWindowFeature throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chat);

        scoreStore = new ResultDbHelper(this);
        progressDialog = new ProgressDialog(this);

        // A single rewarded-ad instance serves the activity and reports back to this class; no ad
        // is requested until the user taps the offer at the end of the lesson.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);

        bottomLayout = findViewById(R.id.bottom_layout);
        headerLayout = findViewById(R.id.header_layout);
        titleText = findViewById(R.id.title_text);
        messageList = findViewById(R.id.msgview);

        adContainer = findViewById(R.id.fl_adplaceholder);

        // Bold font from the app's assets, applied to all four choice texts.
        typeface = Typeface.createFromAsset(getAssets(), "font/Meiryo W53 Bold.ttf");

        choice1Text = findViewById(R.id.text_question_btn_1);
        choice1Text.setTypeface(typeface);

        choice2Text = findViewById(R.id.text_question_btn_2);
        choice2Text.setTypeface(typeface);

        choice3Text = findViewById(R.id.text_question_btn_3);
        choice3Text.setTypeface(typeface);

        choice4Text = findViewById(R.id.text_question_btn_4);
        choice4Text.setTypeface(typeface);

        scoreText = findViewById(R.id.text_view_score);
        // The label starts at zero out of the question count, for example "0 / 10" for a
        // ten-question lesson.
        scoreLabel = "0 / " + AppConfig.questions.size();
        scoreText.setText(scoreLabel);

        // Any exception while building or sending the native ad request is swallowed so onCreate
        // still finishes; the ad fills the placeholder only if and when it arrives.
        try {
            loadNativeAd();
        } catch (Exception e) {
        }

        choice1Layout = findViewById(R.id.chatchoice1);
        choice2Layout = findViewById(R.id.chatchoice2);
        choice3Layout = findViewById(R.id.chatchoice3);
        choice4Layout = findViewById(R.id.chatchoice4);

        // One listener serves all four layouts; onTouch tells them apart by view id.
        choice1Layout.setOnTouchListener(this);
        choice2Layout.setOnTouchListener(this);
        choice3Layout.setOnTouchListener(this);
        choice4Layout.setOnTouchListener(this);

        // Kept on GuestActivity's static field because the end-of-lesson branch writes level
        // progress through it.
        GuestActivity.loginPrefs = getSharedPreferences("login_data", MODE_PRIVATE);
        // Backs the chat list; every update rebuilds the adapter from this list.
        messages = new ArrayList<ChatMessage>();

        // Both parameter sets fill the parent with weight 1, are centered and have 5 px margins;
        // they differ only in height, 50 here and 100 below.
        optionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        optionParams.weight = 1.0f;
        optionParams.height = 50;
        optionParams.gravity = Gravity.CENTER;
        optionParams.setMargins(5, 5, 5, 5);

        choiceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        choiceParams.weight = 1.0f;
        choiceParams.height = 100;
        choiceParams.gravity = Gravity.CENTER;
        choiceParams.setMargins(5, 5, 5, 5);

        // The first question only appears after the 500 ms delay; until then answerLocked stays
        // true and touches do nothing.
        loadNextQuestion();

        try {
            // "N/A" stands for no custom background picked; in that case a built-in drawable is
            // chosen from backgroundIndex instead of decoding an image.
            if ((!AppConfig.backgroundUri.equals("N/A"))) {
                // Scale the chosen background image to fit the screen width or height
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(AppConfig.backgroundUri));
                AppConfig.backgroundBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                DisplayMetrics dimension = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dimension);
                float x = dimension.widthPixels;
                float y = dimension.heightPixels;
                float bW = AppConfig.backgroundBitmap.getWidth();
                float bH = AppConfig.backgroundBitmap.getHeight();
                // x1 is width per unit of height and y1 height per unit of width, so multiplying a
                // fixed side by the matching ratio keeps the image's aspect ratio.
                float x1 = bW / bH;
                float y1 = bH / bW;
                // On a 1080x1920 screen, a 2000x1000 image is too wide, so it becomes 1080 wide
                // and 1080*0.5 = 540 high. An 800x3000 image fits the width but is too tall, so it
                // becomes 1920 high and 1920*800/3000 = 512 wide. A 500x400 image fits both ways
                // and falls to the last branch, which scales it up to 1080x864.
                if (bW > x) {
                    bW = x;
                    bH = x * y1;
                } else if (bH > y) {
                    bH = y;
                    bW = y * x1;
                } else {
                    bW = x;
                    bH = x * y1;
                }

                // The (int) casts truncate, so a computed height of 863.9 becomes 863 pixels.
                AppConfig.backgroundBitmap = Bitmap.createScaledBitmap(AppConfig.backgroundBitmap, (int) bW, (int) bH, false);
            } else {
                // The index-to-drawable mapping is not in numeric order (1 gives bg5, 5 gives
                // bg6), and any index outside 0 to 5 falls back to bg1.
                if (AppConfig.backgroundIndex == 0) {
                    AppConfig.backgroundResId = R.drawable.bg1;
                } else if (AppConfig.backgroundIndex == 1) {
                    AppConfig.backgroundResId = R.drawable.bg5;
                } else if (AppConfig.backgroundIndex == 2) {
                    AppConfig.backgroundResId = R.drawable.bg2;
                } else if (AppConfig.backgroundIndex == 3) {
                    AppConfig.backgroundResId = R.drawable.bg3;
                } else if (AppConfig.backgroundIndex == 4) {
                    AppConfig.backgroundResId = R.drawable.bg4;
                } else if (AppConfig.backgroundIndex == 5) {
                    AppConfig.backgroundResId = R.drawable.bg6;
                } else {
                    AppConfig.backgroundResId = R.drawable.bg1;
                }
            }
        } catch (IOException e) {
            // An image URI that cannot be read only logs the stack trace; the background fields in
            // AppConfig keep whatever values they already had.
            e.printStackTrace();
        }
    }

    /**
     * After a 500 ms delay on the calling thread's looper, which here is the UI thread, this
     * either shows the question at questionIndex or, once the index has passed the end of the
     * list, closes the lesson. A new Handler is created on every call.
     */
    private void loadNextQuestion() {
        loading = true;
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // options is rebuilt for each question and mirrors the four texts set on the
                // choice views below.
                options.clear();
                totalQuestions = AppConfig.questions.size();
                // Choices are read at the same index as questions, so AppConfig.choices needs at
                // least as many entries as AppConfig.questions.
                if (questionIndex < AppConfig.questions.size()) {
                    // Touches are unlocked only when a question exists; the finish branch leaves
                    // them locked, so no answer can be recorded after the last question.
                    answerLocked = false;
                    currentQuestion = AppConfig.questions.get(questionIndex);

                    questionText = currentQuestion.getQuestion();
                    correctAnswer = currentQuestion.getAnswer();

                    options.add(AppConfig.choices.get(questionIndex).getOption1());
                    options.add(AppConfig.choices.get(questionIndex).getOption2());
                    options.add(AppConfig.choices.get(questionIndex).getOption3());
                    options.add(AppConfig.choices.get(questionIndex).getOption4());

                    choice1Text.setText(AppConfig.choices.get(questionIndex).getOption1());
                    choice2Text.setText(AppConfig.choices.get(questionIndex).getOption2());
                    choice3Text.setText(AppConfig.choices.get(questionIndex).getOption3());
                    choice4Text.setText(AppConfig.choices.get(questionIndex).getOption4());

                    // The fifth argument, false here and true for the user's picks in onTouch, is
                    // besides the name the only argument that differs between bot and user
                    // messages.
                    messages.add(new ChatMessage("cle", "email", questionText, blankReplies[0], false, "hmm", "hi", botName));

                    try {
                        // The adapter is rebuilt over the whole message list on each update, and
                        // the selection then jumps to the last message so the newest one is
                        // visible.
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        messageList.setAdapter(chatAdapter);
                    } catch (Exception e) {
                    }

                    messageList.setSelection(chatAdapter.getCount() - 1);

                    // Because this runs after the question is shown, answering the third question
                    // of ten reads an index of 3 in onTouch and sets the label to "3 / 10".
                    questionIndex++;
                } else {

                    // Advance the saved level progress for this lesson
                    if (LevelsFragment.levelThreshold <= LevelsFragment.currentLevel) {
                        LevelsFragment.levelThreshold = LevelsFragment.levelThreshold + 1;
                        String editorKey = AppConfig.lessonName;
                        GuestActivity.loginEditor = GuestActivity.loginPrefs.edit();
                        GuestActivity.loginEditor.putInt(editorKey, LevelsFragment.levelThreshold);
                        // commit writes the preference synchronously on the UI thread before the
                        // dialogs are built.
                        GuestActivity.loginEditor.commit();
                    }

                    // Built every time a lesson ends, but shown here only when there is no
                    // network; otherwise it waits for the rewarded-ad callbacks.
                    finishDialog = new Dialog(ChatActivity.this, android.R.style.Theme_Translucent);
                    finishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    finishDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    finishDialog.setContentView(R.layout.custom_dialog_finish);
                    finishDialog.setCancelable(true);
                    ImageView btnOk = finishDialog.findViewById(R.id.btn_ok);
                    Typeface bold = Typeface.createFromAsset(getAssets(), "font/Cartwheel.otf");
                    TextView finishTitle = finishDialog.findViewById(R.id.text_view_finishTitle);
                    TextView finishSubtitle = finishDialog.findViewById(R.id.text_view_finishSubtitle);
                    TextView scoreTitle = finishDialog.findViewById(R.id.text_view_score_title);
                    TextView scoreText = finishDialog.findViewById(R.id.text_view_finish_score);
                    finishTitle.setTypeface(bold);
                    finishSubtitle.setTypeface(bold);
                    scoreTitle.setTypeface(bold);
                    scoreText.setTypeface(bold);
                    finishTitle.setText("You have finished");
                    finishSubtitle.setText(AppConfig.lessonName);
                    scoreTitle.setText("You have complete total");
                    // For example, 7 correct answers out of 10 reads "7 question out of 10".
                    scoreText.setText(correctCount + " question out of " + totalQuestions);

                    try {
                        // A nonzero count means a row for this lesson name and type already
                        // exists, so the next step updates it instead of inserting a duplicate.
                        if (scoreStore.countResults(AppConfig.lessonName, AppConfig.lessonType) != 0) {
                            resultExists = true;
                        } else {
                            resultExists = false;
                        }
                    } catch (Exception e) {
                    }

                    // Update the stored result if one exists, otherwise insert a new one
                    try {
                        if (resultExists) {
                            // Every value is stored as a string, and the level written is
                            // currentLevel, not the threshold that may have just been raised.
                            scoreStore.updateResult(String.valueOf(LevelsFragment.currentLevel), AppConfig.lessonName, AppConfig.lessonType, String.valueOf(correctCount), String.valueOf(wrongCount), String.valueOf(totalQuestions));
                        } else {
                            scoreStore.insertResult(String.valueOf(LevelsFragment.currentLevel), AppConfig.lessonName, AppConfig.lessonType, String.valueOf(correctCount), String.valueOf(wrongCount), String.valueOf(totalQuestions));
                        }
                    } catch (Exception e) {
                    }

                    // Clearing the shared lists before finishing means the next lesson starts from
                    // empty lists rather than seeing these questions.
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            AppConfig.questions.clear();
                            AppConfig.choices.clear();
                            finishDialog.dismiss();
                            finish();
                        }
                    });

                    // With a network connection the ad offer dialog is shown in place of the
                    // finish dialog. The finish dialog is shown later from
                    // onRewardedVideoCompleted(), which onRewardedVideoAdClosed calls.
                    // Without a connection the finish dialog appears at once.
                    if (AppConfig.isNetworkAvailable(ChatActivity.this)) {
                        adDialog = new Dialog(ChatActivity.this, android.R.style.Theme_Translucent);
                        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adDialog.setContentView(R.layout.custom_dialog_ad);
                        adDialog.setCancelable(true);
                        // The offer dialog is cancelable, and cancelling it shows neither the ad
                        // nor the finish dialog.
                        ImageView adButton = adDialog.findViewById(R.id.btn_view_ad);

                        adButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Shows a ready ad at once; otherwise the progress stays up while
                                // the ad is requested, and onRewardedVideoAdLoaded() shows it once
                                // it has loaded. The offer dialog closes either way.
                                progressDialog.show();
                                requestRewardedAd();
                                showRewardedAd();
                                adDialog.dismiss();
                            }
                        });

                        adDialog.show();
                    } else {
                        finishDialog.show();
                    }
                }
                // Reset after both branches, so back works again once the question is shown or
                // once the end-of-lesson dialogs are up.
                loading = false;
            }
        }, 500);
    }

    @Override
    public void onRewarded(RewardItem r) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * The ad is shown only while the progress dialog is still up, which means the user tapped the
     * offer and is waiting. A load started by onRewardedVideoAdClosed arrives with the progress
     * dismissed, so that ad is kept but not shown.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (progressDialog.isShowing()) {
            showRewardedAd();
        }
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // The progress dialog is no longer needed once the ad covers the screen.
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        progressDialog.dismiss();
        // Dismisses the progress dialog, asks for another ad and shows the finish dialog, whose
        // button clears the shared lists and leaves the screen.
        requestRewardedAd();
        onRewardedVideoCompleted();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Shows a non-cancelable alert whose button calls onBackPressed, which leaves only when no
     * load is pending and then clears the shared lists; the finish dialog is not shown on this
     * path. This callback also fires if the reload requested in onRewardedVideoAdClosed fails.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        progressDialog.dismiss();
        new AlertDialog.Builder(this)
                .setTitle("Something went wrong")
                .setMessage("Please connect to the internet and try again")
                .setCancelable(false)
                .setPositiveButton("ok", new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Called both by the ad SDK and by onRewardedVideoAdClosed. finishDialog is always created in
     * loadNextQuestion's end branch before any ad can be requested, so it exists here.
     */
    @Override
    public void onRewardedVideoCompleted() {
        finishDialog.show();
    }

    /**
     * Sends a request only when no ad is already loaded, so repeated calls never replace an ad
     * that is ready.
     */
    private void requestRewardedAd() {
        if(!rewardedAd.isLoaded()) {
            rewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }
    }

    /**
     * Does nothing when no ad is loaded; the tap handler then relies on onRewardedVideoAdLoaded to
     * show the ad once it arrives.
     */
    private void showRewardedAd() {
        if(rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    /**
     * onTouch fires for every MotionEvent of a gesture (down, move, up). Locking on the first
     * event ignores the rest of that gesture, and any later touch, until the next question
     * unlocks. Returning false lets the view handle the event as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!answerLocked) {
            int id = v.getId();

            switch (id) {
                case R.id.chatchoice1:
                    answerLocked = true;
                    String chat1 = this.choice1Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", chat1, blankReplies[0], true, "hmm", "hi", userName));
                    if (this.choice1Text.getText().equals(correctAnswer)) {
                        // Yields an index from 0 to 4, matching the five entries in each emoji
                        // array.
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = correctEmojis[index] + " Correct answer!";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        correctCount++;
                        // The next question is only posted after 500 ms, so the user's pick and
                        // the verdict below are added and shown first.
                        loadNextQuestion();
                    } else {
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = wrongEmojis[index] + " Wrong answer!";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        wrongCount++;
                        loadNextQuestion();
                    }

                    try {
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        messageList.setAdapter(chatAdapter);
                        messageList.setSelection(chatAdapter.getCount() - 1);
                    } catch (Exception e) {
                    }
                    // At this point questionIndex counts the questions shown so far, which equals
                    // the number of the question just answered.
                    scoreLabel = questionIndex + " / " + AppConfig.questions.size();
                    scoreText.setText(scoreLabel);

                    break;

                // Same steps as the first choice: lock, echo the pick, compare it with
                // correctAnswer, count it, schedule the next question and refresh the list and
                // label.
                case R.id.chatchoice2:
                    answerLocked = true;
                    String chat2 = this.choice2Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", chat2, blankReplies[0], true, "hmm", "hi", userName));
                    if (this.choice2Text.getText().equals(correctAnswer)) {
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = correctEmojis[index] + " Correct answer!";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        correctCount++;
                        loadNextQuestion();
                    } else {
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = wrongEmojis[index] + " Wrong answer!";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        wrongCount++;
                        loadNextQuestion();
                    }

                    try {
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        messageList.setAdapter(chatAdapter);
                        messageList.setSelection(chatAdapter.getCount() - 1);
                    } catch (Exception e) {
                    }
                    scoreLabel = questionIndex + " / " + AppConfig.questions.size();
                    scoreText.setText(scoreLabel);

                    break;

                // Same steps as the first choice, applied to the third choice text.
                case R.id.chatchoice3:
                    answerLocked = true;
                    String chat3 = this.choice3Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", chat3, blankReplies[0], true, "hmm", "hi", userName));
                    if (this.choice3Text.getText().equals(correctAnswer)) {
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = correctEmojis[index] + " Correct answer!";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        correctCount++;
                        loadNextQuestion();
                    } else {
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = wrongEmojis[index] + " Wrong answer!";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        wrongCount++;
                        loadNextQuestion();
                    }

                    try {
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        messageList.setAdapter(chatAdapter);
                        messageList.setSelection(chatAdapter.getCount() - 1);
                    } catch (Exception e) {
                    }
                    scoreLabel = questionIndex + " / " + AppConfig.questions.size();
                    scoreText.setText(scoreLabel);

                    break;

                // Same steps as the first choice, applied to the fourth choice text.
                case R.id.chatchoice4:
                    answerLocked = true;
                    String chat4 = this.choice4Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", chat4, blankReplies[0], true, "hmm", "hi", userName));
                    if (this.choice4Text.getText().equals(correctAnswer)) {
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = correctEmojis[index] + " Correct answer!";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        correctCount++;
                        loadNextQuestion();
                    } else {
                        int index = random.nextInt(correctEmojis.length);
                        String bReply = wrongEmojis[index] + " Wrong answer! ";
                        messages.add(new ChatMessage("cle", "email", bReply, blankReplies[0], false, "hmm", "hi", botName));
                        wrongCount++;
                        loadNextQuestion();
                    }

                    try {
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        messageList.setAdapter(chatAdapter);
                        messageList.setSelection(chatAdapter.getCount() - 1);
                    } catch (Exception e) {
                    }
                    scoreLabel = questionIndex + " / " + AppConfig.questions.size();
                    scoreText.setText(scoreLabel);

                    break;
            }

        }
        return false;
    }

    /**
     * Builds a loader for AppConfig.nativeAdUnitId. When an ad arrives, it is bound into a freshly
     * inflated ad layout that replaces the placeholder's contents; load failures are ignored and
     * leave the placeholder as it was.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unified) {

                // Looks the placeholder up again by id; it is the same view that onCreate stored
                // in adContainer.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateNativeAd(unified, adView);
                // Removing old children first means a later ad replaces the earlier one instead of
                // stacking beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Uses the media view for video ads and the image view otherwise, hiding whichever is unused.
     * It then binds the headline, body, button, icon, price and store views, hiding the optional
     * ones the ad does not supply. setNativeAd comes last, once every asset view has been
     * assigned.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Exactly one of the media view and the main image view stays visible, chosen by whether
        // the ad carries video.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();

            // An ad with an empty image list throws here, and catching it leaves the image view
            // blank instead of failing the whole binding.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is set to GONE and frees its space, while a missing price or store below
        // is only INVISIBLE and keeps its place in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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

        // Registers the filled view with the ad after all asset views are set, so the SDK can
        // track them.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Ignored while a question load is pending. Otherwise it leaves the screen and clears the
     * shared lists, so a later lesson does not start with these questions.
     */
    @Override
    public void onBackPressed() {
        if (!loading) {
            super.onBackPressed();
            AppConfig.questions.clear();
            AppConfig.choices.clear();
        }
    }
}
