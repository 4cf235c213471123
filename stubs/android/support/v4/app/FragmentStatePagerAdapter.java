// Stand-in for the support library's FragmentStatePagerAdapter: each page is a fragment from getItem.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private Fragment current;

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /** The pager shows one page at a time, so the fragment of the page shown before is dropped. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (current != null) {
            fragmentManager.remove(current);
        }
        current = getItem(position);
        fragmentManager.add(current, container);
        return current;
    }
}
