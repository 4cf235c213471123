// Stand-in for the support library's PagerAdapter: supplies a ViewPager's pages.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    ViewPager viewPager;

    public abstract int getCount();

    /** Puts the view of page position into container; returns the object that stands for the page. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        if (viewPager != null) {
            viewPager.dataSetChanged();
        }
    }
}
