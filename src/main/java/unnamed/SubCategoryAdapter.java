/*
 * Lists Quiz items in a RecyclerView with the list_item layout, one row per item showing its quiz
 * text. The create and bind callbacks forward to inflateViewHolder and bindViewHolder. Binding
 * installs a click handler that hands the bound position and the whole list to the
 * OnSubCategoryClickListener from the constructor. The list is held by reference, so edits to it
 * show only after the adapter is notified.
 */
package unnamed;

import com.learn.languages.lingofar.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter {

    public interface OnSubCategoryClickListener {
        void onSubCategoryClick(int position, List<Quiz> items);
    }

    Context context;
    List<Quiz> items;

    private OnSubCategoryClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateViewHolder, so the cast matches.
        bindViewHolder((SubCategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public SubCategoryAdapter(Context context, List<Quiz> items, OnSubCategoryClickListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public SubCategoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        // With attachToRoot false, the row gets layout params from parent, but RecyclerView is the
        // one that adds it.
        View view = inflater.inflate(R.layout.list_item, parent, false);
        return new SubCategoryViewHolder(view);

    }

    public void bindViewHolder(SubCategoryViewHolder holder, final int position) {

        // Each bind replaces the click listener, so a recycled row reports its new position.
        holder.bindClickListener(position, items);

        holder.titleView.setText(items.get(position).getQuizText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);

            titleView      = itemView.findViewById(R.id.item_title);
        }

        public void bindClickListener(final int position, final List<Quiz> items) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, not the holder's
                    // current adapter position.
                    listener.onSubCategoryClick(position, items);
                }
            });
        }
    }
}
