/*
 * Lists the levels of the selected language and opens the one the user taps. The rows come from
 * AppConfig.selectedEntries, reloaded from preferences when that list is empty. Positions above
 * levelThreshold are refused with a toast. Opening a level copies its questions into five shared
 * lists and offers a dialog to start the quiz, chat or start-chat screen. onResume redraws the
 * rows so any change to levelThreshold shows.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.learn.languages.lingofar.GuestActivity;
import com.learn.languages.lingofar.R;
import com.learn.languages.lingofar.activity.ChatActivity;
import com.learn.languages.lingofar.activity.QuestionActivity;
import com.learn.languages.lingofar.activity.SatartChatActivity;

import java.util.List;

public class LevelsFragment extends Fragment {

    /**
     * Highest position that may be opened; a static int starts at 0, so only the first level opens
     * until other code raises it.
     */
    public static int levelThreshold;
    /**
     * Position of the level last opened; being static, it outlives this fragment.
     */
    public static int currentLevel;
    private RecyclerView levelList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_levels, container, false);
        levelList = view.findViewById(R.id.levelList);
        levelList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The saved levels are read only when the list is empty, so levels chosen earlier in this
        // process win over the saved copy.
        if (AppConfig.selectedEntries.isEmpty()) {
            List<LanguageEntry> saved = GuestActivity.loadSelectedLanguages(getActivity(), AppConfig.selectedEntriesKey);
            if (saved != null) {
                AppConfig.selectedEntries.addAll(saved);
            }
        }

        levelList.setAdapter(new LessonProgressAdapter(getActivity(), AppConfig.selectedEntries, new LessonProgressAdapter.OnLessonClickListener() {
            @Override
            public void onLessonClick(int position, List<LanguageEntry> items) {
                // With levelThreshold 1, positions 0 and 1 open and a tap on position 2 shows the
                // toast.
                if (position > levelThreshold) {
                    Toast.makeText(getActivity(), "This level is locked: finish the levels before it", Toast.LENGTH_SHORT).show();
                } else {
                    openLevel(position, items.get(position));
                }
            }
        }));
        return view;
    }

    /**
     * Copies the tapped level's data into the shared fields and lists, then asks which screen to
     * start.
     */
    private void openLevel(int position, LanguageEntry level) {
        currentLevel = position;
        // The level name fields take the language name, and the category fields take the level
        // name.
        AppConfig.levelName = AppConfig.selectedLanguage;
        AppConfig.lessonName = AppConfig.selectedLanguage;
        AppConfig.category = level.getName();
        AppConfig.lessonType = level.getName();

        // All five lists are cleared and refilled from one source, so afterwards they hold the
        // same questions in the same order, and the previous level's questions are gone.
        List[] lists = {AppConfig.questions, AppConfig.options, AppConfig.choices, HomeFragment.lessons, HomeFragment.questions};
        for (List<Question> list : lists) {
            list.clear();
            list.addAll(level.getEntryValue());
        }

        // Must stay in the order of the item labels below: index 0 "Quiz" opens QuestionActivity,
        // 1 "Chat" ChatActivity and 2 "Start chat" SatartChatActivity.
        final Class[] screens = {QuestionActivity.class, ChatActivity.class, SatartChatActivity.class};
        new AlertDialog.Builder(getActivity())
                .setTitle(level.getName())
                .setItems(new String[]{"Quiz", "Chat", "Start chat"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().startActivity(new Intent(getActivity(), screens[which]));
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the threshold may have risen while a lesson screen was open
        if (levelList != null) {
            levelList.getAdapter().notifyDataSetChanged();
        }
    }
}
