/*
 * Shows the stored favourite videos from a Realm query in a RecyclerView. The Realm instance is
 * opened in onCreateView and closed in onDestroyView, bracketing the adapter's use of the live
 * query. Row actions come in through the public playVideo and showOptionsDialog. The options
 * dialog either deletes a video through the repository and redraws the list, or sends a share
 * intent with the video's watch link.
 */
package red.green.entertainment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import app.adapter.FavouriteVideoAdapter;
import app.storage.VideoRepository;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.banglamovie.YouTubePlayActivity;
import red.green.entertainment.data.AllVideoData;

/**
 * Lists the favourite videos, newest first. A tap plays one; its options remove it from the
 * favourites or share its watch link.
 */
public class FavouriteVideoFragment extends Fragment {
    /**
     * Opened in onCreateView and closed in onDestroyView; the adapter's query result is readable
     * only while it is open.
     */
    private Realm realm;
    /**
     * Stateless here and recreated with each view; all its calls take the realm as an argument.
     */
    private VideoRepository repository;
    private FavouriteVideoAdapter adapter;

    /**
     * The extra keys must match what YouTubePlayActivity reads. The subtitle travels under
     * videoSubtitleSt, not videoSubtitle.
     */
    public void playVideo(String videoUrl, String videoTitle, String videoSubtitle, String videoImageUrl, String videoDuration) {
        Bundle params = new Bundle();
        params.putString("videoUrl", videoUrl);
        params.putString("videoTitle", videoTitle);
        params.putString("videoSubtitleSt", videoSubtitle);
        params.putString("videoImageUrl", videoImageUrl);
        params.putString("videoDuration", videoDuration);
        startActivity(new Intent(getActivity(), YouTubePlayActivity.class).putExtras(params));
    }

    private void shareVideo(AllVideoData video) {
        String videoUrl = "https://www.youtube.com/watch?v=" + video.realmGet$video_url();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
        startActivity(Intent.createChooser(shareIntent, "Share on " + video.realmGet$video_title()));
    }

    public void showOptionsDialog(final AllVideoData video) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        // Items are matched by index in the click handler below: 0 is remove, 1 is share.
        // Reordering these adds changes what each item does.
        final ArrayAdapter<String> options = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        options.add("Remove from favorite");
        options.add("Share");
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the clicked item's index in options.
                if (which == 0) {
                    // Deletes the row keyed by the video id in its own Realm write, then asks the
                    // adapter to redraw from the now shorter result.
                    repository.deleteVideoByUrl(realm, video.realmGet$video_url());
                    adapter.notifyDataSetChanged();
                } else if (which == 1) {
                    shareVideo(video);
                    dialog.dismiss();
                }
            }
        });
        builder.setTitle(video.realmGet$video_title());
        builder.setIcon(R.drawable.fav);
        AlertDialog alertDialog = builder.create();
        ListView listView = alertDialog.getListView();
        // The list view exists once create() has run, so it can be styled here before show().
        listView.setDivider(new ColorDrawable(Color.WHITE));
        listView.setDividerHeight(2);
        listView.setBackgroundColor(Color.GRAY);
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the actor screen's layout and its actor_list RecyclerView for the video list.
        View rootView = inflater.inflate(R.layout.l_home_actor, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.actor_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        repository = new VideoRepository();
        realm = Realm.getDefaultInstance();
        // The adapter receives both the query result and this fragment. The result stays valid
        // only while realm is open.
        adapter = new FavouriteVideoAdapter(repository.queryAllVideos(realm), this);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * The list is live; this redraws it when the tab screen comes back, e.g. after a favourite was
     * added from a search or the player.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView opens its own Realm instance.
        realm.close();
    }
}
