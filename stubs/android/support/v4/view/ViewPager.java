// Stand-in for the support library's ViewPager: holds one child, the view of the adapter's current page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library, there is no swiping, no neighbouring pages are kept, and each page change
 * builds its page anew.
 */
public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.viewPager = this;
        currentItem = 0;
        showPage();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (item != currentItem) {
            currentItem = item;
            showPage();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    void dataSetChanged() {
        if (adapter.getItemPosition(currentPage) == PagerAdapter.POSITION_NONE) {
            showPage();
        }
    }

    private void showPage() {
        removeAllViews();
        currentPage = currentItem < adapter.getCount() ? adapter.instantiateItem(this, currentItem) : null;
    }
}
