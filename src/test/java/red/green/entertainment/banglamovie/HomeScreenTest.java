/*
 * Drives the home screen through AppRunner, which starts the splash screen and follows each
 * activity a step starts. The tests cover playing videos and reading the watch-history row back,
 * the featured pager's timed turns, view-all lists and their option dialogs, the menu, the rate
 * dialog on back, pull to refresh, launches from notification extras and the topic subscription
 * that follows the notifications setting. Several tests relaunch the app to see what earlier steps
 * stored, so the order of launches inside a test matters. Rows are found through the header view
 * that sits just before each one in the row container.
 */
package red.green.entertainment.banglamovie;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.storage.VideoRepository;
import io.realm.Realm;
import red.green.entertainment.data.TopTab;
import red.green.entertainment.utility.WrapContentViewPager;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** The RecyclerView of the home screen's row under the header with that title. */
    private static RecyclerView rowUnder(MainActivity home, String header) {
        // The container holds each header view followed directly by its RecyclerView, so the row
        // is the child after the matching header.
        ViewGroup rows = home.findViewById(R.id.recycle_view_layout);
        // Stopping one short of the last child keeps i + 1 in range; a header at the very end has
        // no row after it to return.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            View catText = rows.getChildAt(i).findViewById(R.id.catText);
            if (catText != null && header.equals(((android.widget.TextView) catText).getText().toString())) {
                return (RecyclerView) rows.getChildAt(i + 1);
            }
        }
        throw new AssertionError("no row " + header);
    }

    private static void tapVideo(RecyclerView row, int position) {
        // AppRunner.row lays the list out first, so the view holder exists before its play area is
        // clicked.
        AppRunner.row(row, position).itemView.findViewById(R.id.play_area).performClick();
    }

    private static void play(MainActivity home, String header, int position) throws InterruptedException {
        tapVideo(rowUnder(home, header), position);
        ActivityController<YouTubePlayActivity> player = AppRunner.follow(home, YouTubePlayActivity.class);
        // Running the player through its full teardown lets it store what it records on leaving
        // before the next step reads the history.
        player.pause().stop().destroy();
        // The short sleep gives the next recorded play a later clock reading, so the newest-first
        // order does not rest on a tie.
        Thread.sleep(5);
    }

    @Test
    public void watchHistoryRowListsPlayedVideosNewestFirst() throws Exception {
        MainActivity home = AppRunner.startApp().get();
        play(home, "Latest Movies", 0);

        // A fresh launch rebuilds the rows from storage, so the played video now sits in a
        // Recently Watched row above Latest Movies.
        ActivityController<MainActivity> again = AppRunner.startApp();
        List<String> rows = AppRunner.homeRows(again.get());
        assertEquals("Recently Watched", rows.get(0));
        assertEquals("  Golden Harvest", rows.get(1));
        assertEquals("Latest Movies", rows.get(2));

        // Pausing and resuming the same instance around a play shows that the history row
        // refreshes on resume: two entries, with the latest play first.
        again.pause();
        play(again.get(), "Action Movies", 0);
        again.resume();
        RecyclerView history = rowUnder(again.get(), "Recently Watched");
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("Storm Chaser", ((android.widget.TextView) AppRunner.row(history, 0).itemView
                .findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void featuredPagerTurnsEveryFiveSecondsExceptWhilePausedOrDragged() {
        ActivityController<MainActivity> controller = AppRunner.startApp();
        WrapContentViewPager pager = controller.get().findViewById(R.id.pager);
        assertEquals(3, ((TabLayout) controller.get().findViewById(R.id.tab)).getTabCount());
        assertEquals(0, pager.getCurrentItem());
        // Each five seconds of main-looper time turns the pager one page while the activity is
        // resumed.
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertEquals(1, pager.getCurrentItem());

        controller.pause();
        // Twelve seconds while paused, more than two periods, leave the page where it was.
        ShadowLooper.idleMainLooper(12, SECONDS);
        assertEquals(1, pager.getCurrentItem());
        controller.resume();
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertEquals(2, pager.getCurrentItem());

        ShadowLooper.idleMainLooper(5, SECONDS);
        // after the last page, the first
        assertEquals(0, pager.getCurrentItem());

        // While a drag is in progress the timer does not turn the page either. Once the drag ends,
        // the next turn goes one page on from wherever it settled, wrapping after the third page
        // (settled 2 gives 0).
        assertTrue(pager.beginFakeDrag());
        ShadowLooper.idleMainLooper(12, SECONDS);
        assertEquals(0, pager.getCurrentItem());
        pager.endFakeDrag();
        int settled = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(5, SECONDS);
        assertEquals((settled + 1) % 3, pager.getCurrentItem());
    }

    @Test
    public void viewAllListsTheCategoryAndItsRowOptionsWork() throws Exception {
        MainActivity home = AppRunner.startApp().get();
        ViewGroup rows = home.findViewById(R.id.recycle_view_layout);
        // With no history stored yet, child 2 is the second header, Comedy Movies, and its
        // view-all tab opens that category.
        rows.getChildAt(2).findViewById(R.id.viewAllTab).performClick();
        ViewAllActivity viewAll = AppRunner.follow(home, ViewAllActivity.class).get();
        assertEquals("Comedy Movies", viewAll.getSupportActionBar().getTitle());
        RecyclerView list = viewAll.findViewById(R.id.videosListView);
        assertEquals(3, list.getAdapter().getItemCount());

        AppRunner.row(list, 1).itemView.findViewById(R.id.options_button).performClick();
        // A category row's options dialog has two entries: option 0 stores the video in the
        // repository, and option 1 opens a share chooser carrying the video's watch address.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        AppRunner.chooseOption(0);
        assertTrue(new VideoRepository().hasVideo(Realm.getDefaultInstance(), "cOmEdY00002"));

        AppRunner.row(list, 1).itemView.findViewById(R.id.options_button).performClick();
        AppRunner.chooseOption(1);
        Intent chooser = shadowOf(viewAll).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://www.youtube.com/watch?v=cOmEdY00002",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // the watch history's list can also remove a row
        play(home, "Latest Movies", 0);
        // After a play, a relaunch puts the history header at child 0, and the history list's
        // options have a third entry.
        MainActivity again = AppRunner.startApp().get();
        ((ViewGroup) again.findViewById(R.id.recycle_view_layout)).getChildAt(0).findViewById(R.id.viewAllTab).performClick();
        ViewAllActivity history = AppRunner.follow(again, ViewAllActivity.class).get();
        RecyclerView watched = history.findViewById(R.id.videosListView);
        assertEquals(1, watched.getAdapter().getItemCount());
        AppRunner.row(watched, 0).itemView.findViewById(R.id.options_button).performClick();
        // Option 2 removes the record, and the list shows it at once by dropping to no items.
        AppRunner.chooseOption(2);
        assertEquals(0, watched.getAdapter().getItemCount());
    }

    @Test
    public void tapOnRowPagerOrViewAllOpensThePlayerWithThatVideo() {
        MainActivity home = AppRunner.startApp().get();
        tapVideo(rowUnder(home, "Action Movies"), 1);
        Intent played = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubePlayActivity.class.getName(), played.getComponent().getClassName());
        // The player receives the video's id in the videoUrl extra and its title in videoTitle.
        assertEquals("aCtIoN00002", played.getStringExtra("videoUrl"));
        assertEquals("Last Stand at the Port", played.getStringExtra("videoTitle"));

        WrapContentViewPager pager = home.findViewById(R.id.pager);
        // Idling first lets the featured pager create its page views before the first one is
        // clicked.
        AppRunner.idle();
        pager.getChildAt(0).performClick();
        played = shadowOf(home).getNextStartedActivity();
        assertEquals("fEaTuRe0001", played.getStringExtra("videoUrl"));

        // This throws unless a Latest Movies row exists; with no history row yet, that header is
        // child 0, whose view-all tab is clicked next.
        rowUnder(home, "Latest Movies");
        ((ViewGroup) home.findViewById(R.id.recycle_view_layout)).getChildAt(0).findViewById(R.id.viewAllTab).performClick();
        ViewAllActivity viewAll = AppRunner.follow(home, ViewAllActivity.class).get();
        AppRunner.row(viewAll.findViewById(R.id.videosListView), 2).itemView.findViewById(R.id.play_area).performClick();
        played = shadowOf(viewAll).getNextStartedActivity();
        assertEquals("lAtEsT00003", played.getStringExtra("videoUrl"));
        assertEquals("Village Wedding", played.getStringExtra("videoTitle"));
    }

    @Test
    public void menuItemsOpenTheirScreensAndIntents() {
        MainActivity home = AppRunner.startApp().get();
        shadowOf(home).clickMenuItem(R.id.ic_menu_search);
        // Search opens an activity inside the app. The other items start intents whose data or
        // chooser text is checked below, and privacy and settings open their own screens.
        assertEquals(SecondMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.ic_fb);
        assertEquals("https://www.facebook.com/samplestudio", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.ic_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("market://details?id=red.green.entertainment.banglamovie",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(home).clickMenuItem(R.id.ic_more);
        assertEquals("market://search?q=pub:Sample Studio", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.ic_rate);
        assertEquals("market://details?id=red.green.entertainment.banglamovie", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.ic_privacy);
        AppRunner.follow(home, PrivacyPolicyActivity.class);
        shadowOf(home).clickMenuItem(R.id.ic_setting);
        AppRunner.follow(home, SettingsActivity.class);
    }

    @Test
    public void backShowsTheRateDialogUntilRateNowIsChosen() {
        MainActivity home = AppRunner.startApp().get();
        // Back does not finish at once while the rate dialog is still due.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The neutral button finishes without storing anything, so launch_count in the preferences
        // file named test stays 0 and the dialog comes back on the next launch.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppRunner.idle();
        assertTrue(home.isFinishing());
        assertEquals(0L, home.getSharedPreferences("test", 0).getLong("launch_count", 0L));

        MainActivity second = AppRunner.startApp().get();
        second.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        // The positive button stores a launch_count of 1, opens the app's store page and finishes.
        assertEquals(1L, second.getSharedPreferences("test", 0).getLong("launch_count", 0L));
        assertEquals("market://details?id=red.green.entertainment.banglamovie",
                shadowOf(second).getNextStartedActivity().getDataString());
        assertTrue(second.isFinishing());

        // Once the recorded dialogs are cleared, a null latest dialog shows that the third back
        // press showed none and finished at once.
        ShadowDialog.reset();
        MainActivity third = AppRunner.startApp().get();
        third.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(third.isFinishing());
    }

    @Test
    public void pullToRefreshShowsTheNetworkMessageOfflineAndReopensSplashWithoutTabs() throws Exception {
        MainActivity home = AppRunner.startApp().get();
        // With no active network the refresh does not reload. It shows the network error in a
        // Snackbar, stops the spinner and keeps the activity open.
        AppRunner.setOnline(false);
        SwipeRefreshLayout swipe = home.findViewById(R.id.activity_main_swipe_refresh_layout);
        AppRunner.pullToRefresh(swipe);
        assertEquals(home.getString(R.string.check_network_error), AppRunner.snackbarText(home));
        assertFalse(swipe.isRefreshing());
        assertFalse(home.isFinishing());

    }

    @Test
    public void pullToRefreshWithoutFeaturedTabsReopensTheSplashScreen() throws Exception {
        // a store that holds a watch-history tab only: SplashScreen leaves it as it is
        new VideoRepository().storeTopTab(Realm.getDefaultInstance(),
                new TopTab(100, "wAtChEd0001", "Watched", "recently watched", "https://i.ytimg.com/vi/wAtChEd0001/hqdefault.jpg", 1L));
        MainActivity home = AppRunner.startApp().get();
        assertEquals("Recently Watched", AppRunner.homeRows(home).get(0));
        // With only the history tab stored, a refresh starts SplashScreen again and finishes the
        // home activity.
        AppRunner.pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.activity_main_swipe_refresh_layout));
        AppRunner.follow(home, SplashScreen.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationExtrasOpenThatVideoAndLaterLaunchesListIt() throws Exception {
        Intent withoutVideo = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class).putExtra("from", "/topics/news");
        // A notification launch that names no video opens no player.
        assertNull(shadowOf(AppRunner.startApp(withoutVideo).get()).peekNextStartedActivity());
        for (String uid : new String[] {"pUsH0000001", "pUsH0000002"}) {
            Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class)
                    .putExtra("uid", uid).putExtra("title", "Pushed " + uid);
            MainActivity home = AppRunner.startApp(launch).get();
            // peek leaves the intent queued, so follow can build the player from it below.
            Intent played = shadowOf(home).peekNextStartedActivity();
            assertEquals(uid, played.getStringExtra("videoUrl"));
            assertEquals("Pushed " + uid, played.getStringExtra("videoTitle"));
            AppRunner.follow(home, YouTubePlayActivity.class).pause().stop().destroy();
            Thread.sleep(5);
        }
        MainActivity again = AppRunner.startApp().get();
        List<String> rows = AppRunner.homeRows(again);
        assertEquals("Recently Watched", rows.get(0));
        // The two pushed videos make up the history, newest first.
        assertEquals("  Pushed pUsH0000002", rows.get(1));
        assertEquals("  Pushed pUsH0000001", rows.get(2));
        ((ViewGroup) again.findViewById(R.id.recycle_view_layout)).getChildAt(0).findViewById(R.id.viewAllTab).performClick();
        RecyclerView watched = AppRunner.follow(again, ViewAllActivity.class).get().findViewById(R.id.videosListView);
        // Laying the list out creates its children, one for each of the two records.
        AppRunner.layout(watched);
        assertEquals(2, watched.getChildCount());
    }

    @Test
    public void withATokenTheHomeScreenFollowsTheNotificationsSwitch() {
        AppRunner.startApp();
        // No token has been issued yet, so the first launch leaves no FirebaseMessaging log at
        // all.
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").isEmpty());

        Robolectric.buildService(PushService.class).create().get().onNewToken("token-1");
        AppRunner.startApp();
        // Once the service has received a token, a launch subscribes to the topic.
        assertTrue(lastLog().endsWith("subscribeToTopic pushNotifications"));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings)
                .getBoolean(settings.getString(R.string.notifications_new_message), true));
        AppRunner.startApp();
        // The next launch follows the switch and unsubscribes.
        assertTrue(lastLog().endsWith("unsubscribeFromTopic pushNotifications"));
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseMessaging");
        assertNotNull(logs);
        // The newest entry logged under that tag.
        return logs.get(logs.size() - 1).msg;
    }
}
