/*
 * Feeds a ListView with ChatMessage rows, inflating a fresh row on every getView call. It uses an
 * image layout when the message reports an image and a text-only layout otherwise, then fills the
 * title and an "author - date" line. Image rows show the shared AppConfig.cachedBitmap, or the
 * placeholder resource while that is null, so every image row shows the same picture.
 */
package unnamed;

import com.learn.languages.lingofar.R;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class LessonListAdapter extends BaseAdapter {

    private Context context;
    private List<ChatMessage> items;
    /**
     * Overwritten by each image row that is built, so it only ever refers to the latest one.
     */
    private ImageView thumbnailView;

    private Uri imageUri = Uri.parse(AppConfig.defaultImageUrl);

    public LessonListAdapter(Context context,List<ChatMessage> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ChatMessage data = items.get(position);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        //ListRow Item
        View listRowView ;

        if (items.get(position).hasImage()) {

            // With a null root, layout params declared on the row's XML root are not applied.
            listRowView = layoutInflater.inflate(R.layout.listview_layout_image, null);

            // Poster Image
            thumbnailView = listRowView.findViewById(R.id.img_view);

            try {

                if(AppConfig.cachedBitmap == null) {
                    //set default placeholder
                    thumbnailView.setImageResource(AppConfig.placeholderResId);
                } else {
                    thumbnailView.setImageBitmap(AppConfig.cachedBitmap);
                }

            } catch (Exception e) {

            }
        } else {
            listRowView = layoutInflater.inflate(R.layout.listview_layout, null);
        }

        TextView textViewTwo = listRowView.findViewById(R.id.desc_view);
        TextView textViewOne = listRowView.findViewById(R.id.title_view);
        textViewOne.setText(data.getTitle());
        textViewTwo.setText(data.getAuthor() + " - " + data.getDate());
        return listRowView;
    }



}
