package unnamed;

import com.learn.languages.lingofar.R;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class WordListAdapter extends RecyclerView.Adapter {

    Context context;
    List<ResultItem> items;
    private Typeface typeface;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((WordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public WordListAdapter(Context context, List<ResultItem> items) {

        this.context = context;
        this.items = items;

    }

    public WordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_word_item, parent, false);
        return new WordViewHolder(view);

    }

    public void bindViewHolder(WordViewHolder holder, int position) {

        AppConfig.selectedPosition = items.get(position).getPosition();
        AppConfig.selectedLanguageName = items.get(position).getLanguage();

        holder.titleView.setText(items.get(position).getLanguage());
        holder.subtitleView.setText(items.get(position).getLevel());
        holder.tagOneView.setText("'" + items.get(position).getCorrectAnswer() + "'");
        holder.tagTwoView.setText("'" + items.get(position).getWrongAnswer() + "'");
        holder.levelView.setText("'" + items.get(position).getTotalQuestion() + "'");

        typeface = Typeface.createFromAsset(context.getAssets(),"font/Meiryo W53 Bold.ttf");
        holder.subtitleView.setTypeface(typeface);
        holder.noteView.setTypeface(typeface);
        holder.extraView.setTypeface(typeface);
        holder.footerView.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class WordViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView subtitleView;
        TextView levelView;
        TextView tagOneView;
        TextView tagTwoView;
        TextView noteView;
        TextView extraView;
        TextView footerView;

        public WordViewHolder(View itemView) {
            super(itemView);

            titleView      = itemView.findViewById(R.id.item_date);
            subtitleView   = itemView.findViewById(R.id.item_amount);
            levelView = itemView.findViewById(R.id.item_price);
            tagOneView = itemView.findViewById(R.id.item_correct);
            tagTwoView = itemView.findViewById(R.id.item_wrong);
            noteView = itemView.findViewById(R.id.item_price_info);
            extraView = itemView.findViewById(R.id.item_correct_info);
            footerView = itemView.findViewById(R.id.item_wrong_info);

        }


    }
}
