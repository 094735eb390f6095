/*
 * Shows a searchable list of TopTab videos in small rows and sends a tapped row's data to
 * MainActivity.selectVideo. tabs is the list currently shown and allVideos is the full list; both
 * start as the constructor's list. getFilter builds a Filter whose performFiltering runs on a
 * worker thread and scans allVideos. Its publishResults runs on the main thread, replaces tabs
 * with the matches and redraws. Binding reads only tabs, so row positions refer to the latest
 * published result.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.Picasso;

import red.green.entertainment.banglamovie.MainActivity;
import red.green.entertainment.banglamovie.R;
import red.green.entertainment.data.TopTab;

import app.holder.SmallVideoViewHolder;

public class MainSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private List<TopTab> tabs;
    private MainActivity activity;


    private LayoutInflater      inflater;

    private final TypedValue tempValue = new TypedValue();

    private static Context      appContext;

    /**
     * Never reassigned after the constructor, so each query is matched against the full starting
     * list and not against the previous result.
     */
    private List<TopTab> allVideos;

    public MainSearchAdapter(List<TopTab> tab, MainActivity activity) {
        super();
        this.tabs = tab;
        this.allVideos = tab;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                List<TopTab> filteredList = new ArrayList<>();
                // Spaces are stripped from the query and from each title and subtitle, and
                // matching is a case-insensitive substring test, e.g. "my song" matches "MySong
                // Live". An empty query keeps every item.
                String pattern = constraint.toString().replaceAll(" ", "");

                if (pattern == null || pattern.length() == 0) {
                    filteredList.clear();
                    filteredList.addAll(allVideos);
                } else {
                    // An item is kept if either its uTitle or its subTitle matches; an item that
                    // matches on both is still added only once.
                    for (TopTab item : allVideos) {
                        if (item.getuTitle().replaceAll(" ", "").toUpperCase().contains(pattern
                                .toString().toUpperCase())
                                || item.getSubTitle().replaceAll(" ", "").toUpperCase().
                                contains(pattern.toString().toUpperCase())) {
                            filteredList.add(item);
                        }
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Refills tabs as a new list, so the list passed to the constructor, which may be
                // read-only, stays whole in allVideos for the next query.
                tabs = new ArrayList<>();
                if (results != null && results.count > 0) {
                    tabs.addAll((List<TopTab>) results.values);
                } else {
                    tabs.addAll(tabs);
                }
                notifyDataSetChanged();
            }
        };

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SmallVideoViewHolder h = ((SmallVideoViewHolder) holder);

        final TopTab tab = tabs.get(position);
        h.setTitle(tab.getuTitle());
        h.setId(tab.getUid());
        // Joins three fields with " . ", e.g. publisher "A", time "B" and 5 total views give "A .
        // B . Total views 5".
        h.setDetails(tab.getPublisherName()+" . "+tab.getPubTime() + " . Total views "+tab.getTotalViewCount());
        // The count uses US grouping whatever the device locale, e.g. a duration of "24h" and
        // 12345 views give "Last 24h views 12,345".
        h.setLastViews("Last "+tab.getCountDuration() +" views " +NumberFormat.getNumberInstance(Locale.US).format(tab.getLastViewCount()));

        // Read back from the views just bound, so selectVideo gets exactly what the row shows.
        // durationText is not set in this method, so duration carries whatever that view holds.
        final String title = h.titleText.getText().toString();
        final String videoUrl = h.idText.getText().toString();
        // Swaps the thumbnail file name, e.g. ".../hqdefault.jpg" becomes ".../mqdefault.jpg".
        final String thumbUrl = tab.getThumbUrl().replace("hqdefault.", "mqdefault.");
        final String details = h.detailsText.getText().toString();
        final String lastViews = h.viewsText.getText().toString();
        final String duration = h.durationText.getText().toString();

        Picasso.with(appContext).load(thumbUrl).fit().into(h.thumbnail);

        // The listener captures the strings read above. Rebinding this holder installs a new
        // listener with new strings and leaves nothing from the earlier row.
        h.playArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectVideo(videoUrl, title, lastViews, thumbUrl, details, duration);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(appContext = parent.getContext());
        return SmallVideoViewHolder.create(inflater.inflate(R.layout.small_list_item_user_video_main, parent, false));
    }
}
