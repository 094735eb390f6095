/*
 * Plays one YouTube video passed in through the launching Intent, resumes it from a saved
 * position, and lists actors below it. onCreate reads the Intent extras into static fields, then
 * finds or creates a TopTab row in Realm whose running time becomes the start offset. The player
 * loads the video at that offset once it is ready, and a tracker follows its progress so onPause
 * can write the current second back into the same row. A RecyclerView shows a header row with
 * title, favorite and share buttons, followed by one row per actor from Realm. The single Realm
 * instance opened in onCreate is shared by every method and closed in onDestroy.
 */
package red.green.entertainment.banglamovie;

import app.search.VideoItem;
import app.storage.RealmManager;
import app.storage.VideoRepository;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import io.realm.Realm;

import java.util.List;

import model.VideoInfo;
import red.green.entertainment.data.ActorData;
import red.green.entertainment.data.TopTab;
import ui.ActorViewHolder;

public class YouTubePlayActivity  extends AppCompatActivity {

    private static String videoUrl, videoTitle, viewCount, videoImageUrl, videoDuration, toDayViewCount; // videourl,title, viewcounts,imageurl, videoDuration, toDayViewCount
    /**
     * Start offset in seconds passed to loadVideo. It is static like the fields above, so each
     * onCreate overwrites it for whichever instance of the activity is current.
     */
    private static int startTime;
    private LinearLayout layout;
    private boolean enabled=true;
    private boolean isFavorite=false, shareEnabled =true;
    private Context context;

    private LinearLayoutManager layoutManager;
    YouTubePlayerTracker playerTracker;
    private final static int DEFAULT_COUNT=7;
    private VideoRepository videoRepository;
    private Realm realm;

    private VideoItem videoItem;
    private View otherViews;

    @BindView(R.id.videosListView1)
    RecyclerView recyclerView;

    public VideoInfo createVideoInfo(String title, String subTitle) {

        VideoInfo videoInfo = new VideoInfo();

        videoInfo.setTitle(title);
        videoInfo.setSubtitle(subTitle);

        return videoInfo;
    }

    /**
     * Builds a TopTab row tagged with appSubId 100 and sort order 0, which is the same pair of
     * keys updateRunningTime looks up later. The row is stored only when RealmManager reports no
     * TopTab for vUrl, and only then is startTime set to runningTime.
     */
    private void addToFavorites(String vUrl, String vImageUrl,int runningTime, String vTitle) {
        TopTab topTab = new TopTab();

        topTab.setUid(vUrl);
        topTab.setThumbUrl(vImageUrl);
        topTab.setCurrentRunningTime(runningTime);
        topTab.setuTitle(vTitle);

        topTab.setAppSubId(100);
        topTab.setSortOrder(0);
        topTab.setInsertTime(System.currentTimeMillis());
        topTab.setSubTitle(getResources().getString(R.string.favorite_video_title));

        if (!RealmManager.getInstance(this).hasTopTab(vUrl)) {
            startTime = runningTime;
            videoRepository.storeTopTab(realm, topTab);
        }
    }

    /**
     * Looks up the first TopTab with this uid and appSubId 100, then overwrites its running time
     * and refreshes its insert time. If no row matches, nothing is written. Realm only accepts
     * changes to a managed object inside a transaction, so the begin/commit pair must wrap both
     * setters.
     */
    private void updateRunningTime(String vUrl, int runningTime){

        TopTab existingTopTab = realm.where(TopTab.class).equalTo("uid", vUrl)
                .equalTo("appSubId", 100)
                .findFirst();

        if(existingTopTab != null) { // record exists
            realm.beginTransaction();

            existingTopTab.setCurrentRunningTime(runningTime);
            existingTopTab.setInsertTime(System.currentTimeMillis());

            realm.commitTransaction();
        }
    }

    public void shareVideo(String videoId) {

        String videoUrl = "https://www.youtube.com/watch?v=" + videoId;
        String message = "Sharing " + videoUrl;

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        // Starts the chooser through the context field. That field holds the application context
        // set in onCreate until onCreateViewHolder replaces it with the RecyclerView's context.
        context.startActivity(Intent.createChooser(shareIntent, "Share on"));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtubeplay);
        shareEnabled = true;
        videoRepository = new VideoRepository();
        realm = Realm.getDefaultInstance();
        context = getApplicationContext();


        // The launching Intent must carry extras. Each key is read as a String, and a missing key
        // yields null.
        Bundle extras = getIntent().getExtras();
        videoUrl = extras.getString("videoUrl");
        videoTitle = extras.getString("videoTitle");
        viewCount = extras.getString("toDayViewCount");
        videoImageUrl = extras.getString("videoImageUrl");
        videoDuration = extras.getString("videoDuration");
        toDayViewCount = extras.getString("toDayViewCount");

        videoItem = new VideoItem(videoTitle, videoUrl, videoImageUrl,"",viewCount);

        layout = (LinearLayout) findViewById(R.id.layout);

        // A video that has been seen before resumes at its stored running time. A new video gets a
        // row with running time 0, so startTime becomes 0 and the next onPause has a row to
        // update.
        if(RealmManager.getInstance(this).hasTopTab(videoUrl)){
            startTime =RealmManager.getInstance(this).getRunningTime(videoUrl);
        }else{
            addToFavorites(videoUrl, videoImageUrl,0, videoTitle);
        }

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);

        // Registering the view as a lifecycle observer lets the player follow the activity's
        // lifecycle without explicit calls from onPause or onDestroy.
        getLifecycle().addObserver( youTubePlayerView);

        playerTracker = new YouTubePlayerTracker();
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Runs only after the player is ready. The tracker is attached here so that its
                // current second reflects this playback when onPause reads it.
                youTubePlayer.loadVideo(videoUrl, startTime);
                youTubePlayer.addListener(playerTracker);
            }
        });
        otherViews = findViewById(R.id.other_views);

        // Must run before recyclerView is used below, because the binding is what assigns that
        // field.
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The header row shows the title, with the passed view count as its subtitle.
        VideoInfo videoInfo = createVideoInfo(videoTitle, viewCount);

        List<ActorData> actorData= videoRepository.queryActorsBySearchTime(realm);
        ActorListAdapter actorListAdapter = new ActorListAdapter(videoInfo, actorData);
        recyclerView.setAdapter(actorListAdapter);

    }

    /**
     * Row 0 is the header; every later row n shows actors.get(n - 1). With 3 actors, getItemCount
     * returns 4 and row 2 binds actors.get(1). An empty actor list shows only the header.
     */
    public class ActorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private VideoInfo videoInfo;
        private final TypedValue typedValue = new TypedValue();
        private LayoutInflater inflater;
        private List<ActorData> actors;

        public ActorListAdapter(VideoInfo videoInfo, List<ActorData> actors) {
            this.videoInfo = videoInfo;
            this.actors = actors;
        }

        @Override
        public int getItemCount() {
            return actors.size()+1; //Add header item
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder vh = ((HeaderViewHolder) holder);
                vh.titleText.setText(videoInfo.getTitle());
                vh.viewsText.setText(videoInfo.getSubtitle());
                // Hides the subtitle when it is shorter than 18 characters. A 10-character
                // subtitle is hidden, while a null subtitle leaves the view as it is.
                if(videoInfo.getSubtitle() != null && videoInfo.getSubtitle().length() <18)
                    vh.viewsText.setVisibility(View.GONE);

                // The favorite state is read again from Realm on each bind and kept in the
                // activity field. The click handler below flips that field, and it also saves or
                // deletes the video and swaps the icon to match.
                isFavorite = videoRepository.hasVideo(realm, videoUrl);
                vh.favButton.setBackgroundResource( isFavorite ? R.drawable.headonfav : R.drawable.headofffav);
                vh.favButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View floatingActionButton) {
                        if (!isFavorite) {
                            floatingActionButton.setBackgroundResource(R.drawable.headonfav);
                            videoRepository.saveAllVideoData(realm, videoItem);
                            isFavorite = true;
                        } else if(isFavorite) {
                            floatingActionButton.setBackgroundResource(R.drawable.headofffav);
                            videoRepository.deleteVideoByUrl(realm, videoUrl);
                            isFavorite = false;
                        }
                    }
                });
                vh.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(shareEnabled) {
                            shareVideo(videoUrl);
                        }
                    }
                });
            }
            else if (holder instanceof ActorViewHolder) {
                ActorData actor = actors.get(position - 1);
                ActorViewHolder vh = (ActorViewHolder) holder;
                vh.bindName(actor.getActorname());
                vh.bindSubtitle(actor.getActorname());
                vh.nameText.setBackgroundColor(getResources().getColor(R.color.color_shadow));
                vh.nameText.setTypeface(null, Typeface.NORMAL);
                vh.nameText.setTextColor(getResources().getColor(R.color.black));

                vh.arrowImage.setBackgroundColor(getResources().getColor(R.color.color_shadow));
                vh.arrowImage.setImageResource(R.drawable.right_arrow); //set image
                vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The Bundle keys, including "actir_title", are what ThirdMainActivity
                        // receives as extras. This activity then finishes, which runs onPause and
                        // so saves the playback position.
                        Bundle args = new Bundle();
                        args.putInt("title_pos", actor.id);
                        args.putString("actir_title", actor.actorname);
                        args.putString("actor_search_key", actor.actorSearchkey);

                        args.putInt("fragment_level", 1);
                        videoRepository.updateActorSearchTime(realm,actor.id);
                        Intent intent = new Intent(YouTubePlayActivity.this, ThirdMainActivity.class);
                        intent.putExtras(args);
                        YouTubePlayActivity.this.startActivity(intent);
                        YouTubePlayActivity.this.finish();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Also replaces the activity's context field, which shareVideo uses to start the
            // chooser.
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            View view = null;

            // getItemViewType produces only 0 and 1, so these two cases cover every row.
            switch (viewType) {
                case 0:
                    view = inflater.inflate(R.layout.header_item, parent, false);
                    return new HeaderViewHolder(view);
                case 1:
                    view = inflater.inflate(R.layout.list_all_actor, parent, false);
                    return ActorViewHolder.create(view);

            }
            return null;
        }

        private boolean isHeaderPosition(int position) {
            return position == 0;
        }


        class HeaderViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView viewsText;
            ImageView favButton;
            ImageView shareButton;
            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.subyoutubetitletext);
                viewsText = itemView.findViewById(R.id.sub_header_views);
                favButton = itemView.findViewById(R.id.fabHead);
                shareButton = itemView.findViewById(R.id.shareHead);
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate. After this, the Realm objects it returned can no
        // longer be used.
        if (!realm.isClosed()) {
            realm.close();
        }
    }
    @Override
    public void onPause(){
        // Saves the playback position before the pause goes on. The tracker's fractional second is
        // truncated, so 42.9 is stored as 42.
        updateRunningTime(videoUrl,(int) playerTracker.getCurrentSecond());
        super.onPause();
    }
    @Override
    public void onResume(){
        super.onResume();
    }

}
