// Stand-in for the support library's GridLayoutManager: a RecyclerView's items in rows of spanCount (vertical, not reversed).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context);
        this.spanCount = spanCount;
    }
}
