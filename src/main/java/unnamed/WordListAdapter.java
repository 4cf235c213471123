/*
 * Shows stored quiz results, one ResultItem per RecyclerView row, with language, level and the
 * correct, wrong and total counts. Binding a row also writes that row's position and language into
 * AppConfig.selectedPosition and AppConfig.selectedLanguageName, so these static fields hold
 * whichever row was bound last. Each bind loads a typeface from the app's assets and applies it to
 * the level text and the three labels.
 */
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
    /**
     * Replaced on each bind; it only carries the loaded typeface to the setTypeface calls below.
     */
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

        // Rows bind as they scroll into view, so these shared fields follow scrolling rather than
        // a user choice.
        AppConfig.selectedPosition = items.get(position).getPosition();
        AppConfig.selectedLanguageName = items.get(position).getLanguage();

        holder.languageView.setText(items.get(position).getLanguage());
        holder.levelView.setText(items.get(position).getLevel());
        // A correct count of 7 shows as '7' with the quotes; a null count shows as 'null'.
        holder.correctView.setText("'" + items.get(position).getCorrectAnswer() + "'");
        holder.wrongView.setText("'" + items.get(position).getWrongAnswer() + "'");
        holder.totalView.setText("'" + items.get(position).getTotalQuestion() + "'");

        // The font file is read again on every bind.
        typeface = Typeface.createFromAsset(context.getAssets(),"font/Meiryo W53 Bold.ttf");
        holder.levelView.setTypeface(typeface);
        holder.totalLabel.setTypeface(typeface);
        holder.correctLabel.setTypeface(typeface);
        holder.wrongLabel.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class WordViewHolder extends RecyclerView.ViewHolder {

        TextView languageView;
        TextView levelView;
        TextView totalView;
        TextView correctView;
        TextView wrongView;
        TextView totalLabel;
        TextView correctLabel;
        TextView wrongLabel;

        public WordViewHolder(View itemView) {
            super(itemView);

            // The ids differ from the field names: languageView reads item_date, levelView reads
            // item_amount and totalView reads item_price, so the layout must keep these ids.
            languageView = itemView.findViewById(R.id.item_date);
            levelView = itemView.findViewById(R.id.item_amount);
            totalView = itemView.findViewById(R.id.item_price);
            correctView = itemView.findViewById(R.id.item_correct);
            wrongView = itemView.findViewById(R.id.item_wrong);
            totalLabel = itemView.findViewById(R.id.item_price_info);
            correctLabel = itemView.findViewById(R.id.item_correct_info);
            wrongLabel = itemView.findViewById(R.id.item_wrong_info);

        }


    }
}
