package red.green.entertainment.banglamovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.Collections;

import app.storage.VideoRepository;
import io.realm.Realm;
import red.green.entertainment.data.VideoMetaData;
import youtube.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class TabsAndSearchTest {
    private HttpServer server;
    private MainActivity home;

    @Before
    public void startAppAndSearchServer() throws Exception {
        server = SearchServer.start(0, Collections.singleton("good-key"), Paths.get("stubs/server/youtube/catalogue.tsv"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(SplashScreen.API_ROOT_URL_PREF, "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .putString(SplashScreen.API_KEY_PREF, "rejected-key,good-key")
                .commit();
        home = AppRunner.startApp().get();
    }

    @After
    public void stopSearchServer() {
        server.stop(0);
    }

    private ActivityController<SecondMainActivity> openTabs() {
        shadowOf(home).clickMenuItem(R.id.ic_menu_search);
        return AppRunner.follow(home, SecondMainActivity.class);
    }

    private static RecyclerView tab(SecondMainActivity tabs, int position) {
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        pager.setCurrentItem(position);
        AppRunner.idle();
        // the tag FragmentPagerAdapter gives each page
        return (RecyclerView) tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) AppRunner.row(list, position).itemView.findViewById(id)).getText().toString();
    }

    /** Opens the search for a movie type from the Category tab and waits for its list. */
    private static ThirdMainActivity searchType(SecondMainActivity tabs, int position) throws Exception {
        AppRunner.row(tab(tabs, 1), position).itemView.findViewById(R.id.content_area).performClick();
        ThirdMainActivity search = AppRunner.follow(tabs, ThirdMainActivity.class).get();
        // the load task hides the progress bar when it has ended
        AppRunner.waitFor(() -> search.findViewById(R.id.ProgressBar01).getVisibility() == View.GONE);
        return search;
    }

    @Test
    public void searchListsMatchesStoresThemAndReusesThemWithin48Hours() throws Exception {
        SecondMainActivity tabs = openTabs().get();
        RecyclerView types = tab(tabs, 1);
        assertEquals("Comedy", text(types, 0, R.id.actor_name));
        ThirdMainActivity comedy = searchType(tabs, 0);
        assertEquals("Comedy", comedy.getSupportActionBar().getTitle());
        RecyclerView list = comedy.findViewById(R.id.videosListView);
        assertEquals(4, list.getAdapter().getItemCount());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(4, new VideoRepository().queryVideos(realm, "bangla comedy movie").size());
        String first = text(list, 0, R.id.video_title);

        searchType(tabs, 1);
        server.stop(0);
        ThirdMainActivity again = searchType(tabs, 0);
        RecyclerView stored = again.findViewById(R.id.videosListView);
        assertEquals(4, stored.getAdapter().getItemCount());
        assertEquals(first, text(stored, 0, R.id.video_title));

        // after 48 hours the search goes out again, and a failed connection also shows the stored rows
        realm.executeTransaction(r -> r.where(VideoMetaData.class).equalTo("searchKey", "bangla comedy movie").findFirst()
                .realmSet$lastInsertTime(System.currentTimeMillis() - 49 * 3_600_000L));
        assertEquals(4, ((RecyclerView) searchType(tabs, 0).findViewById(R.id.videosListView)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchThatGetsNoVideosShowsAnEmptyListUnderItsOwnTitle() throws Exception {
        SecondMainActivity tabs = openTabs().get();
        searchType(tabs, 0);
        server.stop(0);
        ThirdMainActivity romantic = searchType(tabs, 2);
        assertEquals("Romantic", romantic.getSupportActionBar().getTitle());
        assertNull(((RecyclerView) romantic.findViewById(R.id.videosListView)).getAdapter());
    }

    @Test
    public void onlyRejectedKeysFindNothing() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString(SplashScreen.API_KEY_PREF, "rejected-key").commit();
        searchType(openTabs().get(), 2);
        Realm realm = Realm.getDefaultInstance();
        assertFalse(new VideoRepository().hasMetaData(realm, "bangla romantic movie"));
        assertTrue(new VideoRepository().queryVideos(realm, "bangla romantic movie").isEmpty());
    }

    @Test
    public void offlineShowsRetryWhichLoadsOnceOnlineAndPullReloads() throws Exception {
        SecondMainActivity tabs = openTabs().get();
        AppRunner.setOnline(false);
        AppRunner.row(tab(tabs, 1), 1).itemView.findViewById(R.id.content_area).performClick();
        ThirdMainActivity search = AppRunner.follow(tabs, ThirdMainActivity.class).get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.loadItemsLayout_listView).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.network_btn).getVisibility());
        assertEquals("No network Connection", ((TextView) search.findViewById(R.id.load_text)).getText().toString());

        AppRunner.setOnline(true);
        search.findViewById(R.id.network_btn).performClick();
        RecyclerView list = search.findViewById(R.id.videosListView);
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, search.findViewById(R.id.loadItemsLayout_listView).getVisibility());

        RecyclerView.Adapter<?> loaded = list.getAdapter();
        SwipeRefreshLayout swipe = search.findViewById(R.id.activity_main_swipe_refresh_layout);
        AppRunner.pullToRefresh(swipe);
        AppRunner.waitFor(() -> list.getAdapter() != loaded);
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void resultOptionsFavouriteAndShareAndATapPlays() throws Exception {
        ActivityController<SecondMainActivity> tabsController = openTabs();
        SecondMainActivity tabs = tabsController.get();
        assertEquals(0, tab(tabs, 0).getAdapter().getItemCount());
        tabsController.pause();
        ThirdMainActivity search = searchType(tabs, 0);
        RecyclerView list = search.findViewById(R.id.videosListView);
        String id = text(list, 2, R.id.video_url);
        String title = text(list, 2, R.id.video_title);

        AppRunner.row(list, 2).itemView.findViewById(R.id.options_button).performClick();
        AppRunner.chooseOption(0);
        AppRunner.row(list, 2).itemView.findViewById(R.id.options_button).performClick();
        AppRunner.chooseOption(1);
        Intent chooser = shadowOf(search).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=" + id,
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        AppRunner.row(list, 2).itemView.findViewById(R.id.play_area).performClick();
        Intent played = shadowOf(search).getNextStartedActivity();
        assertEquals(YouTubePlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(id, played.getStringExtra("videoUrl"));
        assertEquals(title, played.getStringExtra("videoTitle"));

        tabsController.resume();
        RecyclerView favourites = tab(tabs, 0);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals(title, text(favourites, 0, R.id.video_title));
    }

    @Test
    public void favouriteTabPlaysRemovesAndShares() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        VideoRepository repository = new VideoRepository();
        repository.saveAllVideoData(realm, new app.search.VideoItem("Older", "oLdEr000001", "https://i.ytimg.com/vi/oLdEr000001/hqdefault.jpg", "1:00", ""));
        repository.saveAllVideoData(realm, new app.search.VideoItem("Newer", "nEwEr000001", "https://i.ytimg.com/vi/nEwEr000001/hqdefault.jpg", "2:00", ""));
        SecondMainActivity tabs = openTabs().get();
        RecyclerView favourites = tab(tabs, 0);
        assertEquals("Newer", text(favourites, 0, R.id.video_title));

        AppRunner.row(favourites, 0).itemView.findViewById(R.id.play_area).performClick();
        Intent played = shadowOf(tabs).getNextStartedActivity();
        assertEquals("nEwEr000001", played.getStringExtra("videoUrl"));

        AppRunner.row(favourites, 1).itemView.findViewById(R.id.options_button).performClick();
        AppRunner.chooseOption(1);
        assertEquals("https://www.youtube.com/watch?v=oLdEr000001", shadowOf(tabs).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        AppRunner.row(favourites, 1).itemView.findViewById(R.id.options_button).performClick();
        AppRunner.chooseOption(0);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertFalse(repository.hasVideo(realm, "oLdEr000001"));
    }

    @Test
    public void starTabsToggleFavouritesAndOpenTheSearch() {
        SecondMainActivity tabs = openTabs().get();
        RecyclerView stars = tab(tabs, 3);
        assertEquals(3, stars.getAdapter().getItemCount());
        assertEquals("Nadia Islam", text(stars, 1, R.id.actor_name));
        AppRunner.row(stars, 1).itemView.findViewById(R.id.favorite_button).performClick();

        RecyclerView favouriteStars = tab(tabs, 2);
        assertEquals(1, favouriteStars.getAdapter().getItemCount());
        assertEquals("Nadia Islam", text(favouriteStars, 0, R.id.actor_name));
        AppRunner.row(favouriteStars, 0).itemView.findViewById(R.id.content_area).performClick();
        Intent search = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ThirdMainActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("nadia islam movie", search.getStringExtra("actor_search_key"));
        assertEquals("Nadia Islam", search.getStringExtra("actir_title"));

        AppRunner.row(favouriteStars, 0).itemView.findViewById(R.id.favorite_button).performClick();
        assertEquals(0, favouriteStars.getAdapter().getItemCount());
        assertEquals(R.drawable.fav_off, shadowOf(((android.widget.ImageView) AppRunner.row(tab(tabs, 3), 1).itemView
                .findViewById(R.id.favorite_button)).getDrawable()).getCreatedFromResId());
    }
}
