/*
 * Shows LanguageEntry rows in a RecyclerView and marks each as unlocked or locked. Every bind
 * reads the selected language from RegisterActivity.loginPrefs into AppConfig.selectedLanguage,
 * and reads that language's stored level into LevelsFragment.levelThreshold, so binding also
 * writes this static state. Rows up to the threshold show the status icon with the locked overlay
 * hidden; later rows show the overlay. A click passes the bound position and the whole list to the
 * listener from the constructor.
 */
package unnamed;

import com.learn.languages.lingofar.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.learn.languages.lingofar.RegisterActivity;

import java.util.List;

public class LessonProgressAdapter extends RecyclerView.Adapter{

    public interface OnLessonClickListener {
        void onLessonClick(int position, List<LanguageEntry> items);
    }

    Context context;
    List<LanguageEntry> items;
    /**
     * Set from each holder's constructor, so it holds the container of the most recently created
     * row.
     */
    LinearLayout containerLayout;

    private OnLessonClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProgressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public LessonProgressAdapter(Context context, List<LanguageEntry> items, OnLessonClickListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public ProgressViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View view = inflater.inflate(R.layout.progress_category_item, parent, false);
        return new ProgressViewHolder(view);

    }

    public void bindViewHolder(ProgressViewHolder holder, final int position) {

        // The preferences are reread for each row, so a newly stored language or level shows on
        // the next bind.
        AppConfig.selectedLanguage = RegisterActivity.loginPrefs.getString("selectedlang",null);

        // The level is stored with the language name as its key and defaults to 0.
        LevelsFragment.levelThreshold= RegisterActivity.loginPrefs.getInt(AppConfig.selectedLanguage,0);

        // With a threshold of 2, positions 0 to 2 are unlocked and position 3 onward is locked.
        if (position <= LevelsFragment.levelThreshold) {
            holder.statusIcon.setImageResource(R.drawable.ic_account_circle_black_24dp);
            holder.lockedLayout.setVisibility(View.GONE);

        } else {
            holder.lockedLayout.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.ic_done_black_24dp);
        }

        holder.bindClickListener(position, items);
        holder.titleView.setText(items.get(position).getName());
        holder.subtitleView.setText(items.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and never shares a row between positions.
        return position;
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subtitleView;
        private ImageView iconView;
        private ImageView statusIcon;
        private RelativeLayout completedLayout;
        private RelativeLayout lockedLayout;

        public ProgressViewHolder(View itemView) {
            super(itemView);

            titleView      = itemView.findViewById(R.id.item_title_main);
            subtitleView   = itemView.findViewById(R.id.item_title_sub);
            iconView       = itemView.findViewById(R.id.item_icon);
            statusIcon = itemView.findViewById(R.id.verified_icon);
            completedLayout = itemView.findViewById(R.id.completed_layout);
            lockedLayout = itemView.findViewById(R.id.locked_layout);
            // Writes the adapter's field, not a field of this holder.
            containerLayout = itemView.findViewById(R.id.list_main_container);
        }

        public void bindClickListener(final int position, final List<LanguageEntry> items) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    listener.onLessonClick(position, items);
                }
            });
        }
    }
}
