package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    // the lessons and options the start chat walks through, filled from the chosen level
    public static List<Question> lessons = new ArrayList<>();
    /**
     * Cleared and refilled by LevelsFragment.openLevel with the chosen level's questions.
     */
    public static List<Question> questions = new ArrayList<>();
}
