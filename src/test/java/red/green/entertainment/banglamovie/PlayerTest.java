/*
 * Checks the player screen from the app's side. A tap on a home-screen video opens it, and the
 * test plays the embedded page's part through the WebView's JavaScript bridge. The watch-history
 * records are read back from RealmManager under sub id 100. The tests cover what is recorded and
 * restored, the header's favourite and share buttons and its subtitle rule, and the actor rows
 * that open a search and move to the front once searched.
 */
package red.green.entertainment.banglamovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.storage.RealmManager;
import app.storage.VideoRepository;
import io.realm.Realm;
import red.green.entertainment.data.TopTab;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** Opens the player with a tap on the video at that position of the home screen's first row. */
    private static ActivityController<YouTubePlayActivity> tapLatest(MainActivity home, int position) {
        // Child 1 is the RecyclerView under the first header; the home activity here is never
        // relaunched after a play, so that stays Latest Movies.
        RecyclerView row = (RecyclerView) ((ViewGroup) home.findViewById(R.id.recycle_view_layout)).getChildAt(1);
        AppRunner.row(row, position).itemView.performClick();
        return AppRunner.follow(home, YouTubePlayActivity.class);
    }

    private static WebView webView(View view) {
        // Depth-first search of the view tree that returns the first WebView found, or null.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The player page's bridge, through which YouTube's page reports to the app. */
    private static YouTubePlayerBridge bridge(YouTubePlayActivity player) {
        return (YouTubePlayerBridge) shadowOf(webView(player.findViewById(R.id.youtube_player_view)))
                .getJavascriptInterface("YouTubePlayerBridge");
    }

    /** Plays YouTube's part: its page reports the player ready; returns the script the app then ran. */
    private static String playerReady(YouTubePlayActivity player) {
        // The page's two ready signals, in this order, make the app load its video; the script it
        // loads carries the id and the second to start from.
        bridge(player).sendYouTubeIFrameAPIReady();
        bridge(player).sendReady();
        AppRunner.idle();
        return shadowOf(webView(player.findViewById(R.id.youtube_player_view))).getLastLoadedUrl();
    }

    private static void playerAt(YouTubePlayActivity player, String second) {
        // The page reports the position as a string; leaving later stores only the whole seconds,
        // so 42.7 gives 42.
        bridge(player).sendVideoCurrentTime(second);
        AppRunner.idle();
    }

    private static List<TopTab> history(YouTubePlayActivity player) {
        return RealmManager.getInstance(player).queryTopTabsBySubId(100);
    }

    @Test
    public void firstOpenRecordsTheVideoAndLeavingSavesTheSecondToResumeFrom() {
        MainActivity home = AppRunner.startApp().get();
        long before = System.currentTimeMillis();
        ActivityController<YouTubePlayActivity> player = tapLatest(home, 0);
        List<TopTab> history = history(player.get());
        // Opening the player alone records the video once, with a zero position and an insert time
        // no earlier than the tap.
        assertEquals(1, history.size());
        TopTab record = history.get(0);
        assertEquals("lAtEsT00001", record.getUid());
        assertEquals("Golden Harvest", record.getuTitle());
        assertEquals("https://i.ytimg.com/vi/lAtEsT00001/mqdefault.jpg", record.getThumbUrl());
        assertEquals("recently watched", record.getSubTitle());
        assertEquals(0, record.getCurrentRunningTime());
        assertTrue(record.getInsertTime() >= before);
        assertEquals("javascript:loadVideo('lAtEsT00001',0.0)", playerReady(player.get()));

        playerAt(player.get(), "42.7");
        long paused = System.currentTimeMillis();
        player.pause().stop().destroy();
        // Leaving saves the last reported position and refreshes the insert time; the list read
        // before leaving already shows both.
        assertEquals(42, history.get(0).getCurrentRunningTime());
        assertTrue(history.get(0).getInsertTime() >= paused);

        ActivityController<YouTubePlayActivity> again = tapLatest(home, 0);
        // Reopening the same video keeps a single record and loads from the saved 42 seconds.
        assertEquals(1, history(again.get()).size());
        assertEquals("javascript:loadVideo('lAtEsT00001',42.0)", playerReady(again.get()));
    }

    @Test
    public void headerShowsTheVideoAndTogglesFavouriteAndShares() {
        MainActivity home = AppRunner.startApp().get();
        YouTubePlayActivity player = tapLatest(home, 2).get();
        RecyclerView list = player.findViewById(R.id.videosListView1);
        View header = AppRunner.row(list, 0).itemView;
        assertEquals("Village Wedding", ((TextView) header.findViewById(R.id.subyoutubetitletext)).getText().toString());
        // a subtitle under 18 characters is hidden
        assertEquals(View.GONE, header.findViewById(R.id.sub_header_views).getVisibility());

        View favourite = header.findViewById(R.id.fabHead);
        // The favourite button's background drawable shows its state: off at first, on once the
        // video is stored, and off again after the second click removes it.
        assertEquals(R.drawable.headofffav, shadowOf(favourite.getBackground()).getCreatedFromResId());
        favourite.performClick();
        Realm realm = Realm.getDefaultInstance();
        assertTrue(new VideoRepository().hasVideo(realm, "lAtEsT00003"));
        // The stored favourite carries the video's title.
        assertEquals("Village Wedding", new VideoRepository().queryAllVideos(realm).get(0).realmGet$video_title());
        assertEquals(R.drawable.headonfav, shadowOf(favourite.getBackground()).getCreatedFromResId());
        favourite.performClick();
        assertFalse(new VideoRepository().hasVideo(realm, "lAtEsT00003"));
        assertEquals(R.drawable.headofffav, shadowOf(favourite.getBackground()).getCreatedFromResId());

        header.findViewById(R.id.shareHead).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // Sharing from the header puts a prefix before the watch address.
        assertEquals("Sharing https://www.youtube.com/watch?v=lAtEsT00003",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // from view all the subtitle is the row's view count line, 18 characters or longer
        ((ViewGroup) home.findViewById(R.id.recycle_view_layout)).getChildAt(0).findViewById(R.id.viewAllTab).performClick();
        ViewAllActivity viewAll = AppRunner.follow(home, ViewAllActivity.class).get();
        AppRunner.row(viewAll.findViewById(R.id.videosListView), 0).itemView.findViewById(R.id.play_area).performClick();
        YouTubePlayActivity fromViewAll = AppRunner.follow(viewAll, YouTubePlayActivity.class).get();
        TextView subtitle = AppRunner.row(fromViewAll.findViewById(R.id.videosListView1), 0).itemView.findViewById(R.id.sub_header_views);
        // Opened from view all, the subtitle passed along is long enough to be shown.
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals("Last week views 2,500", subtitle.getText().toString());
    }

    @Test
    public void actorRowsOpenTheirSearchMostRecentFirst() {
        MainActivity home = AppRunner.startApp().get();
        YouTubePlayActivity player = tapLatest(home, 0).get();
        RecyclerView list = player.findViewById(R.id.videosListView1);
        // Position 0 is the video header; the six rows after it hold the named entries in the
        // order checked below.
        assertEquals(7, list.getAdapter().getItemCount());
        // never searched: by actororder, highest first, then by name
        assertEquals("Arif Hasan", name(list, 1));
        assertEquals("Action", name(list, 3));
        assertEquals("Sumon Das", name(list, 6));

        AppRunner.row(list, 6).itemView.performClick();
        Intent search = shadowOf(player).getNextStartedActivity();
        assertEquals(ThirdMainActivity.class.getName(), search.getComponent().getClassName());
        // Clicking a row opens the search screen. It passes the lower-cased name followed by movie
        // as the key and the name in the actir_title extra, and the player finishes.
        assertEquals("sumon das movie", search.getStringExtra("actor_search_key"));
        assertEquals("Sumon Das", search.getStringExtra("actir_title"));
        assertTrue(player.isFinishing());

        YouTubePlayActivity next = tapLatest(home, 1).get();
        // Once searched, Sumon Das takes the first row for the next video, ahead of the actororder
        // ranking.
        assertEquals("Sumon Das", name(next.findViewById(R.id.videosListView1), 1));
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) AppRunner.row(list, position).itemView.findViewById(R.id.actor_name)).getText().toString();
    }
}
