// Stand-in for the support library's RecyclerView: one holder view per adapter item, in rows of the layout manager's span count.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library's RecyclerView, which binds only visible items and reuses their holders, this
 * makes and binds a new holder for every item on each setAdapter, setLayoutManager or
 * notifyDataSetChanged call. It lays the holders out in a grid that never scrolls and ignores the
 * item animator.
 */
public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Makes and binds a holder for every item. */
    void fill() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, resolveSize(place(width, false), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        place(right - left, true);
    }

    /** Measures (or lays out) the children in rows of spanCount equal cells; returns the total height. */
    private int place(int width, boolean layout) {
        int span = layoutManager == null ? 1 : layoutManager.spanCount;
        int cell = width / span, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = i % span * cell;
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % span == span - 1 || i == getChildCount() - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
        return y;
    }

    public abstract static class Adapter {

        RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        int spanCount = 1;
    }

    public abstract static class ItemAnimator {
    }
}
