// Stand-in for the design library's NavigationView: the header layout and menu named by app:headerLayout and app:menu, one text row per menu item.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Unlike the design library's NavigationView, which is a FrameLayout, this is a vertical
 * LinearLayout with no icons or checked-item highlight; a row tap ignores the listener's return
 * value and calls the listener even when none is set.
 */
public class NavigationView extends LinearLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(LayoutInflater.from(context).inflate(attrs.getAttributeResourceValue(APP_NS, "headerLayout", 0), this, false));
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(attrs.getAttributeResourceValue(APP_NS, "menu", 0), menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNavigationItemSelected(item);
                }
            });
            addView(row);
        }
    }

    /** The header view (child 0). */
    public View getHeaderView(int index) {
        // Any child index is accepted here, so an index past the header gives a menu row, where
        // the library gives null.
        return getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    /** Rows show no icons. */
    public void setItemIconTintList(ColorStateList tint) {
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Rows take up titles that callers changed after inflation. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        for (int i = 0; i < menu.size(); i++) {
            TextView row = (TextView) getChildAt(i + 1);
            if (!TextUtils.equals(menu.getItem(i).getTitle(), row.getText())) {
                row.setText(menu.getItem(i).getTitle());
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
