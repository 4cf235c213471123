/*
 * Builds one card per AppItem for an AdapterView, showing the app name and an icon loaded by
 * Picasso from the item's icon value. Tapping a card opens the item's link through an ACTION_VIEW
 * intent when AppConfig reports a network. Otherwise it shows a short toast.
 */
package unnamed;

import com.learn.languages.lingofar.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;

public class LinkCardAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<AppItem> items;

    public LinkCardAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the AppItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates a new card; parent only supplies layout
        // params, since attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_app,parent,false);

        ImageView poster = view.findViewById(R.id.card_image_view);
        CardView card = view.findViewById(R.id.card_view);
        TextView title = view.findViewById(R.id.card_view_title);
        title.setText(items.get(position).getAppName());

        try {

            // Exceptions thrown while starting the load are caught and leave the image view as it
            // was inflated.
            Picasso.with(context).load(items.get(position).getAppIcon()).into(poster);

        } catch (Exception e) {

        }

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(AppConfig.isNetworkAvailable(context)) {

                    try {

                        Uri webpage = Uri.parse(items.get(position).getAppLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // If no app handles the link, the exception is caught and the tap does
                        // nothing.
                        context.startActivity(intent);

                    } catch(Exception e){

                    }

                } else {

                    Toast.makeText(context,"Start Internet Connection", Toast.LENGTH_SHORT).show();

                }

            }
        });

        return view;
    }
}
