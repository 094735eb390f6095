/*
 * Binds search results (VideoItem) to video rows and gives each row two actions. Tapping the row
 * opens the video in ThirdMainActivity, and the options button shows a dialog that saves the video
 * to the Realm store or shares it. The constructor opens the default Realm instance and a
 * VideoRepository, which the dialog's save option uses. shareVideo and the dialog both build on
 * the static appContext, which onCreateViewHolder sets, so they depend on some instance of this
 * class having created a row first.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.List;

import com.squareup.picasso.Picasso;

import app.search.VideoItem;
import app.storage.VideoRepository;

import red.green.entertainment.banglamovie.R;
import red.green.entertainment.banglamovie.ThirdMainActivity;

import app.holder.VideoViewHolder;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoItem> videos;
    private ThirdMainActivity activity;

    private LayoutInflater      inflater;

    private final TypedValue    tempValue = new TypedValue();

    private static Context      appContext;

    private VideoRepository repository;
    /**
     * Held for the adapter's lifetime and passed to every save made from the options dialog.
     */
    private Realm realm;


    public VideoListAdapter(List<VideoItem> data, ThirdMainActivity activity) {
        videos = data;
        this.activity = activity;
        // Initialize your realm instance
        repository = new VideoRepository();
        realm = Realm.getDefaultInstance();
    }

    public void shareVideo(VideoItem video) {

        // The item's url field is appended after "watch?v=" as the id of the shared link, e.g. a
        // getUrl() of "abc" ends the link with "watch?v=abc".
        String videoUrl = "https://www.youtube.com/watch?v="+video.getUrl();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appContext.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
        appContext.startActivity(Intent.createChooser(shareIntent, "Share on "+video.getTitle()));
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoViewHolder h = ((VideoViewHolder) holder);

        final VideoItem video = videos.get(position);
        h.setTitle(video.getTitle());
        h.setUrl(video.getUrl());
        h.setDuration(video.getDuration());
        // Builds "<channel> <uploadTime> <viewCount> views". When the channel title is null, the
        // description replaces the whole line, so items without channel data show their
        // description.
        h.setInfo(video.getChannelTitle() + " " +video.getUploadTime() +" " +video.getViewCount() +" views");
        if(video.getChannelTitle()==null) {
            h.setInfo(video.getDescription());
        }

        // Read back from the holder after binding, so the play callback gets the strings on
        // display, including the description when it replaced the info line.
        final String title = h.titleText.getText().toString();
        final String videoUrl = h.urlText.getText().toString();
        final String thumbUrl = video.getThumbUrl().replace("hqdefault.", "mqdefault.");
        final String duration = h.durationText.getText().toString();
        final String info = h.infoText.getText().toString();

        Picasso.with(appContext).load(thumbUrl).fit().into(h.thumbnail);

        h.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions(video);
            }
        });

        h.playArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row opens the video only when the context the holders were inflated in is a
                // ThirdMainActivity; otherwise the tap does nothing.
                if(appContext instanceof ThirdMainActivity){
                    activity.openVideo(videoUrl, title, info, thumbUrl, duration);
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       inflater = LayoutInflater.from(appContext = parent.getContext());
        return VideoViewHolder.create(inflater.inflate(R.layout.third_list_item_user_video, parent, false));
    }

    /**
     * Builds a two-item list dialog titled with the video's title. Item 0 saves the video through
     * the repository into the held Realm, and item 1 starts a share chooser and dismisses the
     * dialog.
     */
    private void showOptionsDialog(final VideoItem video) {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext, R.style.AlertDialogCustom);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                appContext, android.R.layout.select_dialog_item);
        adapter.add("Add to favorite");
        adapter.add("Share");
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               if(which==0){

                   repository.saveAllVideoData(realm, video);
               }
               if (which == 1){
                   shareVideo(video);
                   dialog.dismiss();
               }
            }
        });

        builder.setTitle(video.getTitle());

        builder.setIcon(R.drawable.fav);

        AlertDialog alertDialog = builder.create();

        // The list view is fetched after create() and styled before show(), which gives white
        // two-pixel dividers on a gray background.
        ListView listView = alertDialog.getListView();
        ColorDrawable divider = new ColorDrawable(Color.WHITE);
        listView.setDivider(divider);
        listView.setDividerHeight(2);
        listView.setBackgroundColor(Color.GRAY);

        alertDialog.show();
    }


    /**
     * Public entry point that the row's options button uses to open the dialog.
     */
    public void showOptions(VideoItem video) {
        showOptionsDialog(video);
    }
}
