// Stand-in for the design library's TabLayout: child 0 is the tab strip, each tab a box holding an AppCompatTextView.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the design library's TabLayout, a HorizontalScrollView, this is a LinearLayout whose
 * strip never scrolls, and the selected tab looks no different from the others.
 */
public class TabLayout extends LinearLayout {

    public static final int GRAVITY_FILL = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A new tab, not yet added. */
    public Tab newTab() {
        return new Tab();
    }

    /** Adds the tab at the end; the first tab is the selected one. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected == null) {
            selected = tab;
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Tabs always share the strip's width equally. */
    public void setTabGravity(int gravity) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Replaces the tabs with one per page of the pager's adapter; a tab tap then shows its page. */
    public void setupWithViewPager(ViewPager pager) {
        // Unlike the library, the pager is not watched, so swiping or adapter changes neither move
        // the selection nor rebuild the tabs.
        viewPager = pager;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
    }

    void select(Tab tab) {
        Tab old = selected;
        selected = tab;
        if (viewPager != null) {
            viewPager.setCurrentItem(tab.position);
        }
        if (listener == null) {
            return;
        }
        if (tab == old) {
            listener.onTabReselected(tab);
        } else {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
    }

    public class Tab {

        final LinearLayout view = new LinearLayout(getContext());
        final AppCompatTextView text = new AppCompatTextView(getContext(), null);
        int position = -1;

        Tab() {
            text.setGravity(Gravity.CENTER);
            view.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            OnClickListener tap = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(Tab.this);
                }
            };
            view.setOnClickListener(tap);
            text.setOnClickListener(tap);
        }

        public Tab setText(CharSequence label) {
            text.setText(label);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }
}
