/*
 * Builds a list of apps from three parallel string-array resources and shows it in a ListView.
 * Entry i of the names, icons and links arrays together make the i-th AppItem, and LinkCardAdapter
 * renders the list.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.learn.languages.lingofar.R;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market, container, false);
        // getActivity is non-null here because onCreateView runs while the fragment is attached.
        Resources res = getActivity().getResources();
        String[] names = res.getStringArray(R.array.market_app_names);
        String[] icons = res.getStringArray(R.array.market_app_icons);
        String[] links = res.getStringArray(R.array.market_app_links);
        List<AppItem> apps = new ArrayList<>();
        // The loop is bounded by names.length, so the icons and links arrays need at least as many
        // entries or an ArrayIndexOutOfBoundsException is thrown; extra entries in them are
        // ignored.
        for (int i = 0; i < names.length; i++) {
            apps.add(new AppItem(names[i], icons[i], links[i]));
        }
        ((ListView) view.findViewById(R.id.appList)).setAdapter(new LinkCardAdapter(getActivity(), apps));
        return view;
    }
}
