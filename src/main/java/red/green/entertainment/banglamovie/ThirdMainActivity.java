/*
 * Shows the list of videos found for one search key from the launching intent and opens a chosen
 * video in the player activity. onCreate reads the key and title from the intent extras and binds
 * the views, then calls refreshContent. That method either shows a no-network panel or starts a
 * LoadItemsTask. The task runs the search off the main thread, messageHandler stores the results
 * in the shared static videoList, and onPostExecute builds an adapter from whatever that list then
 * holds. Swipe-to-refresh and the retry button rerun the same path, and openVideo copies a video's
 * details into fields before launching the player.
 */
package red.green.entertainment.banglamovie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.adapter.VideoListAdapter;
import app.search.SearchTask;
import app.search.VideoItem;
import app.search.VideoLibrary;

public class ThirdMainActivity extends AppCompatActivity{
    private boolean autoLoad = false;
    private Toolbar toolbar ;
    private LinearLayoutManager layoutManager;

    /**
     * Static, so this list is shared by every instance of the activity and outlives each one until
     * a later load replaces it.
     */
    private static List<VideoItem> videoList;
    private boolean visible=true;

    private ProgressBar progressBar;
    private ProgressBar moreProgress;
    private SwipeRefreshLayout swipeRefresh;
    private VideoLibrary library;
    private boolean loading;

    private VideoListAdapter videoAdapter;

    private boolean loaded;

    private MenuItem searchMenuItem;

    private String pendingVideoUrl;

    private String videoDuration;
    private String videoImageUrl;
    private String videoSubtitle;
    private String videoTitle;
    private String videoUrl;

    private int pageCount=0;

    private boolean hasMore=true;

    private LoadItemsTask loadTask;
    @BindView(R.id.videosListView)
    RecyclerView recyclerView;
    private RelativeLayout loadItemsLayout;

    private Button retryButton;

    private TextView statusText;

    private String actorTitle;
    private String actorSearchKey;
    /**
     * Read from the title_pos extra and passed to the search as its page limit; it is 0 when the
     * extra is absent.
     */
    private int titlePos=0;
    private boolean firstLoad=true;
    private int fragmentLevel;
    private String homeInterstitialKey;
    private final String logTag = ThirdMainActivity.class.getSimpleName();

    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, which is
     * the main thread, so messages sent to it run handleLibraryMessage there and not on the task's
     * background thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleLibraryMessage(msg);
        }
    };

    /**
     * The subtitle is stored under the key videoSubtitleSt, so whatever reads the extras must use
     * that key and not videoSubtitle.
     */
    private void startPlayerActivity(String videoUrl,
                                     String videoTitle, String videoSubtitle, String videoImageUrl, String videoDuration) {
        Bundle params = new Bundle();
        params.putString("videoUrl", videoUrl);
        params.putString("videoTitle", videoTitle);
        params.putString("videoSubtitleSt", videoSubtitle);
        params.putString("videoImageUrl", videoImageUrl);
        params.putString("videoDuration", videoDuration);
        Intent intent = new Intent(this, YouTubePlayActivity.class);
        intent.putExtras(params);
        startActivity(intent);
    }

    /**
     * doInBackground returns null, so onPostExecute ignores its argument and reads the results
     * from videoList.
     */
    private class LoadItemsTask extends AsyncTask<Void, Void, Bundle> {
        @Override
        protected Bundle doInBackground(Void... urls) {
            // titlePos becomes the page limit, and the page requested is always 1.
            fetchItems(actorSearchKey,titlePos,1);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Show progress.

            progressBar.setVisibility(View.VISIBLE);
            loading = false;
            // Cleared, so that a search that sends no list shows none of an earlier one.
            videoList = null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(final Bundle result) {
            progressBar.setVisibility(View.GONE);
            loaded = true;
            loading = true;

            // If no items arrived, no adapter is attached and the list shows empty.
            videoAdapter = null;
            if (videoList != null && !videoList.isEmpty()) {
                videoAdapter = new VideoListAdapter(videoList,ThirdMainActivity.this);
            }

            recyclerView.setAdapter(videoAdapter);


            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Expects a "Library" entry holding a VideoLibrary in the message data. Its videos are copied
     * into a new ArrayList, so later changes to the library's own list don't change what the next
     * adapter shows.
     */
    private void handleLibraryMessage(Message msg) {
        library = (VideoLibrary)msg.getData().get("Library");
        videoList = new ArrayList<VideoItem>(library.getVideos());
    }

    /**
     * from picks the spinner: 0 (onCreate, retry button) keeps the centre progress bar visible,
     * while 1 (swipe) hides it because the swipe spinner is already showing. Any other value
     * leaves the bar visible, as onPreExecute set it.
     */
    private void refreshContent(int from) {

        // With no network, no task starts; the status panel appears with its message and retry
        // button, and the list is emptied.
        if (!isNetworkAvailable()) {
            loadItemsLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            statusText.setText("No network Connection");
            retryButton.setVisibility(View.VISIBLE);
            moreProgress.setVisibility(View.GONE);
            recyclerView.setAdapter(null);

        } else {

            // execute runs onPreExecute on this thread before it returns, so the progress bar made
            // visible there can still be hidden by the from == 1 check below.
            startLoadTask();

            if(from==1){
                progressBar.setVisibility(View.GONE);
            }else if(from==0){
                progressBar.setVisibility(View.VISIBLE);
            }




            retryButton.setVisibility(View.GONE);
            statusText.setText(getResources().getString(R.string.loadmore));
            moreProgress.setVisibility(View.VISIBLE);

            loadItemsLayout.setVisibility(View.GONE);

        }
    }
    private boolean readyToPlay = true;
    private void playPendingVideo() {
        startPlayerActivity(pendingVideoUrl, videoTitle, videoSubtitle, videoImageUrl, videoDuration);
    }
    private void bindViews() {
        loadItemsLayout = (RelativeLayout) findViewById(R.id.loadItemsLayout_listView);
        retryButton = (Button) findViewById(R.id.network_btn);
        moreProgress = (ProgressBar) findViewById(R.id.more_progress);
        statusText = (TextView) findViewById(R.id.load_text);
        swipeRefresh= (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
    }

    /**
     * When the menu's class is named MenuBuilder, setOptionalIconsVisible(true) is called through
     * reflection. Any exception is swallowed, and the icons then stay hidden. Returning true
     * always lets the panel show.
     */
    @Override
    @SuppressLint("RestrictedApi")
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // Make overflow menu icons visible through the hidden MenuBuilder API
        if (menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {

                }
            }
        }
        return true;
    }

    /**
     * run is called directly rather than on a new thread, so the search blocks its caller, which
     * is LoadItemsTask's background thread. SearchTask is handed messageHandler for reporting
     * back.
     */
    public void fetchItems( String searchKey, int pageLimit , int nextPage) {
        new SearchTask(messageHandler, searchKey,pageLimit,nextPage).run();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network. A network that is still
     * connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                && activeNetworkInfo.isConnectedOrConnecting()) {
            // Network is present and connected
            isAvailable = true;
        }
        return isAvailable;
    }
    /**
     * The earlier task is cancelled with interruption. A cancelled AsyncTask gets onCancelled
     * instead of onPostExecute, so a superseded load never sets the adapter.
     */
    public void startLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadItemsTask();
        loadTask.execute();
    }

    /**
     * A null URL is ignored. Both branches launch the player with the values passed in, and the
     * stored fields keep them for playPendingVideo.
     */
    public void openVideo(String videoUrl,
                          String videoTitle, String videoSubtitle, String videoImageUrl, String videoDuration) {

        if (videoUrl == null) {
            return;
        }
        this.videoUrl = videoUrl;
        pendingVideoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoSubtitle = videoSubtitle;
        this.videoImageUrl = videoImageUrl;
        this.videoDuration = videoDuration;
        if (readyToPlay) {
            playPendingVideo();
        } else {
            startPlayerActivity(videoUrl, videoTitle, videoSubtitle, videoImageUrl, videoDuration);
            readyToPlay = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_third_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        homeInterstitialKey = getString(R.string.home_interstitial);

        // The intent must carry extras. getInt gives 0 for a missing title_pos or fragment_level,
        // and a missing actir_title leaves the toolbar title null.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        titlePos = bundle.getInt("title_pos");
        actorSearchKey = bundle.getString("actor_search_key");
        actorTitle = bundle.getString("actir_title");
        fragmentLevel= bundle.getInt("fragment_level");

        getSupportActionBar().setTitle(actorTitle);
        loaded = false;
        // The views found here and the progress bar must be looked up before refreshContent
        // touches them. ButterKnife.bind needs the content view set so recyclerView exists before
        // its layout manager is assigned.
        bindViews();

        progressBar = (ProgressBar) findViewById(R.id.ProgressBar01);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        refreshContent(0);

        // Both listeners are attached after the first load has started. The swipe passes 1, so
        // only its own spinner shows.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent(1);
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshContent(0);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // findItem returns null when the menu has no item with this id, so searchMenuItem can be
        // null.
        searchMenuItem = menu.findItem(R.id.ic_menu_search);

        super.onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }



}
