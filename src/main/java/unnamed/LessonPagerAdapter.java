/*
 * Supplies two ViewPager pages: a LevelsFragment titled LESSONS at position 0 and an
 * AppListFragment titled MARKET at position 1. The page count is taken from the constructor.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class LessonPagerAdapter extends FragmentStatePagerAdapter {

    private int pageCount = 0;

    public LessonPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new LevelsFragment();
            case 1:
                return new AppListFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed after notifyDataSetChanged, so
        // all fragments are rebuilt through getItem.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "LESSONS";
        }

        if (position == 1) {
            return "MARKET";
        }

        return null;
    }

}
