/*
 * Runs a multiple-choice quiz as a chat conversation. The question text comes from
 * HomeFragment.lessons and the four option texts from HomeFragment.questions, both read at
 * questionIndex. onCreate wires the views and touch listeners, starts loading a native app-install
 * ad into adContainer, and then calls showNextQuestion. After 500 ms that method either posts the
 * next question as a bot message or shows a completion dialog. Each touch on an option adds the
 * user's choice and a bot verdict to messages, counts correct picks, and schedules the next
 * question. Closing the dialog or pressing back clears both shared HomeFragment lists.
 */
package com.learn.languages.lingofar.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.learn.languages.lingofar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.support.v7.app.AppCompatActivity;
import unnamed.AppConfig;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import unnamed.ChatMessage;
import unnamed.HomeFragment;
import unnamed.LessonListAdapter;
import com.google.android.gms.ads.formats.NativeAd;
import unnamed.Question;
import unnamed.ResultDbHelper;

public class SatartChatActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Used as the sender argument on every bot message; userName plays the same role on the user's
     * replies.
     */
    public String botName = "RiseUp";
    public String userName = "Alex";


    public ArrayList<ChatMessage> messages;
    /**
     * One of these five is picked at random and put in front of a "Correct answer!" reply, as
     * negativeEmojis is for a "Wrong answer!" reply.
     */
    public String[] positiveEmojis = {"🙋","🙌","😊","👌","👍"};
    public String[] negativeEmojis = {"👎","👾","🙇","😤","😭"};
    Random random = new Random();
    /**
     * Its only element is passed as the image argument of every ChatMessage built here.
     */
    public String[] defaultImages = {""};
    /**
     * Index into both HomeFragment lists of the next question to post. It advances only after a
     * question is posted, so while a question is on screen it points one past it.
     */
    private int questionIndex = 0;
    private String questionText;
    private String correctAnswer;
    private LinearLayout chatContainer;
    private ListView chatList;
    private RelativeLayout option1Layout;
    private RelativeLayout option2Layout;
    private RelativeLayout option3Layout;
    private RelativeLayout option4Layout;
    private Question currentItem;
    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;
    private TextView option4Text;

    /**
     * Rebuilt on every question with exactly four entries, in the same order as the four buttons.
     */
    public List<String> optionTexts = new ArrayList<String>();
    /**
     * Set when showNextQuestion schedules its work and cleared when that work has run;
     * onBackPressed does nothing while it is true.
     */
    private boolean transitioning = false;
    /**
     * Set by the first touch on an option and reset only when the next question is posted, so
     * later touches on the same question are ignored.
     */
    private boolean answered;
    /**
     * Refreshed from the lessons list size on every scheduled run.
     */
    public int questionCount;
    public int correctCount;
    ResultDbHelper helper ;
    private FrameLayout adContainer;
    LessonListAdapter chatAdapter;
    /**
     * Replaced on each showNextQuestion call. It is created on the UI thread, so its delayed
     * runnable also runs there and may touch views.
     */
    private Handler handler;
    private LinearLayout.LayoutParams shortParams;
    private LinearLayout.LayoutParams tallParams;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.chatlesson_layout);
        helper = new ResultDbHelper(this);
        chatContainer = findViewById(R.id.answer_layout);
        chatList = findViewById(R.id.chat_list);
        adContainer =  findViewById(R.id.ad_container);
        option1Text = findViewById(R.id.option1);
        option2Text = findViewById(R.id.option2);
        option3Text = findViewById(R.id.option3);
        option4Text = findViewById(R.id.option4);
        option1Layout = findViewById(R.id.button1);
        option2Layout = findViewById(R.id.button2);
        option3Layout = findViewById(R.id.button3);
        option4Layout = findViewById(R.id.button4);
        // An exception while starting the ad load is swallowed so the quiz still starts.
        try {
            loadNativeAd();
        }
        catch (Exception e) {}
        // All four option layouts share one listener; onTouch tells them apart by view id.
        option1Layout.setOnTouchListener(this);
        option2Layout.setOnTouchListener(this);
        option3Layout.setOnTouchListener(this);
        option4Layout.setOnTouchListener(this);
        // Must exist before the delayed runnable from showNextQuestion adds the first question to
        // it.
        messages = new ArrayList<ChatMessage>();

        shortParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        shortParams.weight = 1.0f;
        // The 50-pixel height replaces the MATCH_PARENT given to the constructor, and weight 1
        // shares the row with its siblings; tallParams is built the same way with 100.
        shortParams.height = 50;
        shortParams.gravity = Gravity.CENTER;
        shortParams.setMargins(5, 5, 5, 5);

        tallParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tallParams.weight = 1.0f;
        tallParams.height = 100;
        tallParams.gravity = Gravity.CENTER;
        tallParams.setMargins(5, 5, 5, 5);

        // The first question appears 500 ms after the screen is created.
        showNextQuestion();
    }

    // After a short delay, posts the next question to the chat, or shows the completion dialog when none are left
    private void showNextQuestion() {
        // Set before posting so that back presses during the delay are ignored.
        transitioning = true;
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared so the list holds only the options of the question posted in this run.
                optionTexts.clear();
                questionCount = HomeFragment.lessons.size();
                // With three lessons, runs at index 0, 1 and 2 post questions, and the fourth run,
                // at index 3, shows the completion dialog.
                if (questionIndex < HomeFragment.lessons.size()) {

                    answered = false;
                    currentItem = HomeFragment.lessons.get(questionIndex);
                    questionText = currentItem.getQuestion();
                    correctAnswer = currentItem.getAnswer();
                    // The options are read from the questions list at the same index as the
                    // question text from lessons. The two lists must line up entry for entry, and
                    // questions must be at least as long as lessons.
                    optionTexts.add(HomeFragment.questions.get(questionIndex).getOption1());
                    optionTexts.add(HomeFragment.questions.get(questionIndex).getOption2());
                    optionTexts.add(HomeFragment.questions.get(questionIndex).getOption3());
                    optionTexts.add(HomeFragment.questions.get(questionIndex).getOption4());
                    option1Text.setText(HomeFragment.questions.get(questionIndex).getOption1());
                    option2Text.setText(HomeFragment.questions.get(questionIndex).getOption2());
                    option3Text.setText(HomeFragment.questions.get(questionIndex).getOption3());
                    option4Text.setText(HomeFragment.questions.get(questionIndex).getOption4());

                    messages.add(new ChatMessage("cle", "email", questionText, defaultImages[0], false, "hmm", "hi", botName));
                    try{
                        // The adapter is rebuilt over the whole message list each time. Selecting
                        // the last row, count minus one, scrolls to the newest message; any
                        // failure here is swallowed.
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        chatList.setAdapter(chatAdapter);
                        chatList.setSelection(chatAdapter.getCount() - 1);
                    }
                    catch (Exception e){}
                    // Advancing only after posting means the next scheduled run posts the
                    // following question.
                    questionIndex++;
                } else {
                    final Dialog dialog = new Dialog(SatartChatActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.completion_view);
                    // Cancelling only dismisses the dialog. The lists are cleared and the activity
                    // finished only through the close icon's listener.
                    dialog.setCancelable(true);
                    // The font is loaded from the app's assets and applied to all four text views;
                    // score and rating get the font but no text here.
                    final Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Cartwheel.otf");
                    ImageView close = dialog.findViewById(R.id.btn_close);
                    TextView topic = dialog.findViewById(R.id.L_cat_text);
                    TextView heading = dialog.findViewById(R.id.L_text);
                    TextView score = dialog.findViewById(R.id.score);
                    TextView rating = dialog.findViewById(R.id.rating);
                    topic.setTypeface(typeface);
                    heading.setTypeface(typeface);
                    score.setTypeface(typeface);
                    rating.setTypeface(typeface);
                    topic.setText("You have finished");
                    heading.setText("Basic Introduction");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both shared lists are emptied before finishing, so the next lesson
                            // starts from empty lists.
                            HomeFragment.lessons.clear();
                            HomeFragment.questions.clear();
                            SatartChatActivity.this.finish();
                        }
                    });
                    dialog.show();
                }
                // Reached after either branch, which lets back presses through again.
                transitioning = false;
            }
        }, 500);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first touched option counts until the next question is shown
        if (!answered) {
            String answer2;
            // The four cases are identical except for which option text they read. Each posts the
            // user's choice, then a verdict, then schedules the next question.
            switch (v.getId()) {
                case R.id.button1:
                    answered = true;
                    // The chosen text is posted as the user's message (boolean true), while the
                    // bot's verdicts carry false.
                    answer2 = option1Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", answer2, defaultImages[0] ,true,"hmm","hi",userName));
                    // The displayed option text is compared with the current question's answer. A
                    // match adds a positive reply and counts toward correctCount; anything else
                    // adds a negative reply.
                    if (option1Text.getText().equals(correctAnswer)) {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = positiveEmojis[k]+" Correct answer!";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi", botName));
                        correctCount++;
                        // This only schedules the next question for 500 ms later, so the adapter
                        // refresh below runs first and shows the choice and verdict at once.
                        showNextQuestion();
                    } else {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = negativeEmojis[k]+" Wrong answer!";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi", botName));
                        showNextQuestion();
                    }
                    // Rebuilding the adapter shows the two new messages immediately and scrolls to
                    // the last one.
                    try{
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        chatList.setAdapter(chatAdapter);
                        chatList.setSelection(chatAdapter.getCount() - 1);
                    }
                    catch (Exception e){}
                    break;
                case R.id.button2:
                    answered = true;
                    answer2 = option2Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", answer2, defaultImages[0] ,true,"hmm","hi",userName));
                    if (option2Text.getText().equals(correctAnswer)) {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = positiveEmojis[k]+" Correct answer!";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi",botName));
                        correctCount++;
                        showNextQuestion();
                    } else {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = negativeEmojis[k]+" Wrong answer!";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi",botName));
                        showNextQuestion();
                    }
                    try{
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        chatList.setAdapter(chatAdapter);
                        chatList.setSelection(chatAdapter.getCount() - 1);
                    }
                    catch (Exception e){}
                    break;
                case R.id.button3:
                    answered = true;
                    answer2 = option3Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", answer2, defaultImages[0] ,true,"hmm","hi",userName));
                    if (option3Text.getText().equals(correctAnswer)) {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = positiveEmojis[k]+" Correct answer!";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi",botName));
                        correctCount++;
                        showNextQuestion();
                    } else {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = negativeEmojis[k]+" Wrong answer!";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi",botName));
                        showNextQuestion();
                    }
                    try{
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        chatList.setAdapter(chatAdapter);
                        chatList.setSelection(chatAdapter.getCount() - 1);
                    }
                    catch (Exception e){}
                    break;
                case R.id.button4:
                    answered = true;
                    answer2 = option4Text.getText().toString();
                    messages.add(new ChatMessage("cle", "email", answer2, defaultImages[0] ,true,"hmm","hi",userName));
                    if (option4Text.getText().equals(correctAnswer)) {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = positiveEmojis[k]+" Correct answer!";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi",botName));
                        correctCount++;
                        showNextQuestion();
                    } else {
                        int k = random.nextInt(positiveEmojis.length);
                        String reply = negativeEmojis[k]+" Wrong answer! ";
                        messages.add(new ChatMessage("cle", "email", reply, defaultImages[0] ,false,"hmm","hi",botName));
                        showNextQuestion();
                    }
                    try{
                        chatAdapter = new LessonListAdapter(getApplicationContext(), messages);
                        chatList.setAdapter(chatAdapter);
                        chatList.setSelection(chatAdapter.getCount() - 1);
                    }
                    catch (Exception e){}
                    break;

            }}
        // Every event is left unconsumed, whether or not an option was accepted.
        return false;
    }

    @Override
    public void onBackPressed(){
        // Back is ignored while a question change is pending. Otherwise the activity finishes and
        // both shared lists are cleared.
        if(!transitioning) {
            super.onBackPressed();
            HomeFragment.lessons.clear();
            HomeFragment.questions.clear();
        }
    }

    /**
     * Requests one app-install native ad for AppConfig.AD_UNIT_ID. When it loads, the inflated
     * native_ad layout is filled and put into adContainer.
     */
    public void loadNativeAd(){
        AdLoader.Builder builder = new AdLoader.Builder(this, AppConfig.AD_UNIT_ID);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // Inflated with no parent because it is added to adContainer by hand below.
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad, null);
                populateAdView(ad, adView);
                // Clearing the container first leaves only one ad view shown if a load ever
                // completes again.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        // A failed load does nothing, so adContainer keeps whatever it already holds.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, fills the headline, body, call-to-action and
     * icon from the ad, and binds the ad last.
     */
    private void populateAdView(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setImageView(adView.findViewById(R.id.ad_image));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        ((TextView)(adView.getHeadlineView())).setText(ad.getHeadline());
        ((TextView)(adView.getBodyView())).setText(ad.getBody());
        ((Button)(adView.getCallToActionView())).setText(ad.getCallToAction());
        ((ImageView)(adView.getIconView())).setImageDrawable(ad.getIcon().getDrawable());
        // The main image is optional: only the first image is shown, and with none the image view
        // is left as inflated.
        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            ((ImageView)(adView.getImageView())).setImageDrawable(images.get(0).getDrawable());

        }
        // Called last, once every asset view has been registered and filled.
        adView.setNativeAd(ad);
    }
}
