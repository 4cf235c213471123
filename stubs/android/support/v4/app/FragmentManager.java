// Stand-in for the support library's FragmentManager: holds an activity's shown fragments and resumes them with it.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final Activity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment, puts its view into container, and resumes it if the activity is resumed. */
    void add(Fragment fragment, ViewGroup container) {
        fragment.activity = activity;
        fragments.add(fragment);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    void remove(Fragment fragment) {
        fragments.remove(fragment);
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onResume();
        }
    }

    public void dispatchPause() {
        resumed = false;
    }
}
