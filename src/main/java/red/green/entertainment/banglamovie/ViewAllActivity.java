/*
 * Lists the TopTab rows stored under one sub-video id and opens a chosen entry in the player
 * activity. onCreate reads the id and title from the launching intent and opens the default Realm.
 * It then queries the rows through VideoRepository and hands them to a ViewAllAdapter. The Realm
 * stays open for the activity's life and is closed in onDestroy. setVideoData stores a video's
 * details and launches the player at once, and swipe-to-refresh only stops its spinner.
 */
package red.green.entertainment.banglamovie;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Method;
import java.util.List;

import app.adapter.ViewAllAdapter;
import app.storage.VideoRepository;

import red.green.entertainment.data.TopTab;

public class ViewAllActivity extends AppCompatActivity {

    private ViewAllAdapter itemAdapter;
    private boolean busy;
    private boolean keepLoading= true;
    private LinearLayoutManager layoutManager;
    private ActionBar.LayoutParams actionBarParams;
    private boolean firstRun= true;
    private int itemCount;

    private List<TopTab> topTabs;
    private Realm realm;

    private String videoImageUrl;
    private String videoDuration;
    private String videoSubtitle;
    private String videoTitle;
    private String videoUrl;

    private VideoRepository repository;

    private String lastUrl;

    private boolean initialized = false;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.videosListView)
    RecyclerView recyclerView;

    /**
     * The keys match those ThirdMainActivity sends, with one extra key, toDayViewCount, which also
     * holds the subtitle value.
     */
    private void startPlayerActivity(String videoUrl,
                                     String videoTitle, String videoSubtitle, String videoImageUrl, String videoDuration) {
        Bundle params = new Bundle();
        params.putString("videoUrl", videoUrl);
        params.putString("videoTitle", videoTitle);
        params.putString("videoSubtitleSt", videoSubtitle);
        params.putString("videoImageUrl", videoImageUrl);
        params.putString("videoDuration", videoDuration);
        params.putString("toDayViewCount", videoSubtitle);
        Intent intent = new Intent(this, YouTubePlayActivity.class);
        intent.putExtras(params);
        startActivity(intent);
    }

    private void playVideo() {
        startPlayerActivity(videoUrl, videoTitle, videoSubtitle, videoImageUrl, videoDuration);
    }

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
     * Open Video specified by its URL.
     */
    public void setVideoData(String videoUrl,
                             String videoTitle, String videoSubtitle, String videoImageUrl, String videoDuration) {

        // Once stored, the values are read back from the fields by playVideo, so they must be set
        // before it is called.
        if (videoUrl == null) {
            return;
        }

        lastUrl = videoUrl;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        this.videoSubtitle = videoSubtitle;
        this.videoImageUrl = videoImageUrl;
        this.videoDuration = videoDuration;
        playVideo();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_all_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // The intent must carry extras. A missing subVideoId reads as 0, and a missing subTitle
        // leaves the toolbar title null.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        int subVideoId = bundle.getInt("subVideoId");
        String subTitle = bundle.getString("subTitle");



        getSupportActionBar().setTitle(subTitle);

        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        progressBar = (ProgressBar) findViewById(R.id.ProgressBar01);
        busy = false;
        actionBarParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        repository = new VideoRepository();
        //initialize realm obj
        realm = Realm.getDefaultInstance();

        //initialize list
        topTabs = repository.queryTopTabsBySubId(realm, subVideoId);


        // The cast requires the repository to return RealmResults. These live results can only be
        // read while the Realm opened above stays open, which is until onDestroy.
        itemAdapter = new ViewAllAdapter((RealmResults<TopTab>) topTabs,this,subVideoId);

        //set adapter
        recyclerView.setAdapter(itemAdapter);

        // Counted once at creation, so later changes to the rows don't update it.
        itemCount = itemAdapter.getItemCount();



        swipeRefresh= (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        // Nothing is reloaded on a swipe; the spinner is stopped at once.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                swipeRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroy() {

        // The Realm is closed before super.onDestroy, and the adapter's results can't be read
        // after this.
        if(realm != null){
            realm.close();
        }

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
}
