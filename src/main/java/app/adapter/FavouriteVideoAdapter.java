/*
 * Binds stored favourite video records to rows of the third_list_item_user_video layout and hands
 * row taps to the FavouriteVideoFragment passed in. Each bind writes the record's title, url,
 * duration and date into the holder, reads them back as strings and captures them in the play
 * listener. The options button passes the whole record to the fragment instead. onCreateViewHolder
 * sets the static appContext that Picasso and the preference lookup then use.
 */
package app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.squareup.picasso.Picasso;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.data.AllVideoData;
import red.green.entertainment.fragment.FavouriteVideoFragment;

import app.holder.VideoViewHolder;

public class FavouriteVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AllVideoData> videos;
    private FavouriteVideoFragment fragment;
    private Fragment currentFragment;

    private LayoutInflater      inflater;

    private final TypedValue    tempValue = new TypedValue();

    private static Context      appContext;

    //Preference
    private String layoutStyle;

    public FavouriteVideoAdapter(List<AllVideoData> videos, FavouriteVideoFragment fragment) {
        this.videos = videos;
        this.fragment = fragment;
        this.currentFragment = fragment;
    }

    /**
     * Reads the "layoutstyle" preference from the default shared preferences and falls back to "s"
     * when it is unset. onCreateViewHolder calls it each time a holder is made, after appContext
     * has been set.
     */
    private void loadLayoutStyle() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(appContext);

        String selectLayoutStyle = "s";
        layoutStyle = sharedPref.getString("layoutstyle", selectLayoutStyle);
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder h = ((VideoViewHolder) holder);

       final AllVideoData video = videos.get(position);
        h.setTitle(video.realmGet$video_title());
        h.setUrl(video.realmGet$video_url());
        h.setDuration(video.realmGet$video_duration());
        h.setInfo(video.realmGet$video_date());

        // Read back from the views just set, so playVideo receives the same text the row displays.
        final String title = h.titleText.getText().toString();
        final String videoUrl = h.urlText.getText().toString();
        // Swaps the thumbnail file name, e.g. ".../hqdefault.jpg" becomes ".../mqdefault.jpg"; a
        // URL without "hqdefault." is used unchanged.
        final String thumbUrl = video.realmGet$video_image_url().replace("hqdefault.", "mqdefault.");
        final String duration = h.durationText.getText().toString();
        final String info = h.infoText.getText().toString();

        Picasso.with(appContext).load(thumbUrl).fit().into(h.thumbnail);

        h.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showOptionsDialog(video);
            }
        });

        h.playArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.playVideo(videoUrl, title, info, thumbUrl, duration);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(appContext = parent.getContext());
        loadLayoutStyle();
        return VideoViewHolder.create(inflater.inflate(R.layout.third_list_item_user_video, parent, false));
    }

}
