/*
 * Shows the languages to choose from and records the user's choice. On creation it rebuilds
 * AppConfig.languageCache from the in-memory AppConfig.languageList, or from the saved list when
 * that is empty, and hands it to a SubCategoryAdapter. A tap on a row calls selectLanguage with
 * that row's Quiz. selectLanguage writes the choice into AppConfig, the "login_data" preferences
 * and the saved level entries, then returns RESULT_OK and closes the screen.
 */
package com.learn.languages.lingofar.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.learn.languages.lingofar.DrawerActivity;
import com.learn.languages.lingofar.GuestActivity;
import com.learn.languages.lingofar.R;

import java.util.List;

import android.support.v7.app.AppCompatActivity;
import unnamed.AppConfig;
import unnamed.Quiz;
import unnamed.SubCategoryAdapter;

public class LanguageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_language);

        // Clearing first keeps a recreated activity from appending a second copy of every language
        // to the shared cache.
        AppConfig.languageCache.clear();
        if (AppConfig.languageList.isEmpty()) {
            // When nothing is saved this returns null, the cache stays empty and the list shows no
            // rows.
            List<Quiz> saved = GuestActivity.loadLanguageList(this, AppConfig.languageListKey);
            if (saved != null) {
                AppConfig.languageCache.addAll(saved);
            }
        } else {
            AppConfig.languageCache.addAll(AppConfig.languageList);
        }

        RecyclerView languageList = findViewById(R.id.languageList);
        languageList.setLayoutManager(new LinearLayoutManager(this));
        languageList.setAdapter(new SubCategoryAdapter(this, AppConfig.languageCache, new SubCategoryAdapter.OnSubCategoryClickListener() {
            @Override
            public void onSubCategoryClick(int position, List<Quiz> items) {
                // position indexes the list the adapter passes back, so it must be a valid index
                // into that list.
                selectLanguage(items.get(position));
            }
        }));
    }

    /**
     * Stores the chosen language in every place later screens read it from. The language name goes
     * into both AppConfig name fields, the "login_data" preferences and the drawer title. The
     * language's levels become the selected entries, which are also persisted.
     */
    private void selectLanguage(Quiz language) {
        AppConfig.selectedLanguage = language.getQuizText();
        AppConfig.selectedLang = language.getQuizText();
        AppConfig.languageSelected = true;
        // commit writes synchronously, so the name is stored before finish runs.
        getSharedPreferences("login_data", MODE_PRIVATE).edit().putString("selectedlang", AppConfig.selectedLanguage).commit();

        // Clearing before addAll replaces the previous language's levels instead of appending to
        // them; addAll throws NullPointerException if getQuizItems is null.
        AppConfig.selectedEntries.clear();
        AppConfig.selectedEntries.addAll(language.getQuizItems());
        GuestActivity.saveSelectedLanguages(this, AppConfig.selectedEntries, AppConfig.selectedEntriesKey);

        // The drawer item is static and may not exist yet. When it does, choosing "French" sets
        // its title to "Change Language (French)".
        if (DrawerActivity.selectedItem != null) {
            DrawerActivity.selectedItem.setTitle("Change Language (" + AppConfig.selectedLang + ")");
        }
        // The result has to be set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
