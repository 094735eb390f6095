/*
 * Runs one video search as a Runnable and delivers the outcome to a Handler. run opens the default
 * Realm and asks the repository how old the stored rows for the query are. It then either calls
 * the YouTube Data API search endpoint or reads those rows back, and network results replace the
 * stored rows and refresh their timestamp. Either way the list is wrapped in a VideoLibrary and
 * posted under the bundle key "Library". formatCount and timeAgo are static helpers that turn
 * counts and epoch milliseconds into short labels.
 */
package app.search;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.storage.VideoRepository;

import red.green.entertainment.banglamovie.MainActivity;
import red.green.entertainment.banglamovie.SplashScreen;
import red.green.entertainment.data.VideoData;
import red.green.entertainment.lib.DeveloperKey;

public class SearchTask implements Runnable {
    /**
     * Shared by all instances and rebuilt at the start of every run, so a changed root URL
     * preference takes effect on the next search.
     */
    private static YouTube youtubeClient;
    /**
     * Handler to get data from it (will be given to task upon creation)
     */
    private final Handler resultHandler;

    /**
     * The query to be searched
     */
    private final String query;

    private final int pageLimit;
    private final int pageOffset;

    public SearchTask(Handler resultHandler, String query, int pageLimit, int pageOffset) {
        this.resultHandler = resultHandler;
        this.query = query;
        this.pageLimit = pageLimit;
        this.pageOffset = pageOffset;
    }

    /**
     * Truncates rather than rounds, through integer division: 999 gives "999", 1_500 gives "1K",
     * 2_750_000 gives "2M" and 3_000_000_000 gives "3B". Negative counts fall into the first
     * branch and print unchanged.
     */
    public static String formatCount(long count) {
        if (count < 1_000)
            return "" + count;
        if (count < 1_000_000)
            return "" + (count / 1_000) + "K";
        if (count < 1_000_000_000)
            return "" + (count / 1_000_000) + "M";
        else
            return "" + (count / 1_000_000_000) + "B";
    }

    /**
     * Converts the age of an epoch-millisecond timestamp into whole days and buckets it, with
     * weeks, months and years as integer divisions by 7, 30 and 365. For example, 45 days gives 45
     * / 30 = "1 months ago". A future timestamp yields negative days and so "New".
     */
    public static String timeAgo(long time) {
        // get the current time stamp
        long now = Calendar.getInstance()
                           .getTimeInMillis();
        // get the difference in milliseconds between
        // now and the input time stamp
        long delta = now - time;
        // convert the milliseconds to days
        long days = TimeUnit.MILLISECONDS.toDays(delta);

        if (days < 4) {
            return "New";
        } else if (days < 7) {
            return days + " days ago";
        } else if (days < 30) {
            return (days / 7) + " weeks ago";
        } else if (days < 365) {
            return (days / 30) + " months ago";
        } else {
            return (days / 365) + " years ago";
        }
    }

    /**
     * Maps each result positionally onto the seven-argument VideoItem constructor. Only the video
     * id, title and medium thumbnail URL are read, matching the fields requested in run, so
     * duration, channel title and upload time are empty strings and view count is "0". An empty
     * input yields an empty list after the console notice.
     */
    private List<VideoItem> toVideoItems(List<SearchResult> searchResultList) {
        List<VideoItem> searchedVideos = new ArrayList<>();
        if (searchResultList.isEmpty())
            System.out.println(" There aren't any results for your query.");

        for (int j = 0; j < searchResultList.size(); j++) {
            String url = searchResultList.get(j)
                                         .getId()
                                         .getVideoId();
            String thumbUrl = searchResultList.get(j)
                                              .getSnippet()
                                              .getThumbnails()
                                              .getMedium()
                                              .getUrl();
            String title = searchResultList.get(j)
                                           .getSnippet()
                                           .getTitle();

            String dateTaken = "";
            String viewCount = formatCount(0);
            String description = "";
            // The variable description lands in the channelTitle parameter, because the
            // seven-argument constructor has no description slot.
            searchedVideos.add(new VideoItem(title, url, thumbUrl, "", description, viewCount, dateTaken));
        }

        return searchedVideos;
    }

    /**
     * The Realm instance opened here is closed in finally whatever happens. A message reaches
     * resultHandler only when the try block completes, so after any exception caught below no
     * result is delivered.
     */
    public void run() {
        List<VideoItem> searchedVideos = new ArrayList<>();

        VideoRepository repo = new VideoRepository();
        Realm realm = Realm.getDefaultInstance();
        boolean hasMetaData = repo.hasMetaData(realm, query);
        Long lastInsertTime = repo.getLastInsertTime(realm, query);
        Long currentTime = System.currentTimeMillis();
        Long diffTime = currentTime - lastInsertTime;
        // Integer division truncates to whole hours. Rows stored 47 hours 59 minutes ago give 47
        // and are served from cache, while 48 hours or more trigger a network search.
        Long diffHours = diffTime / (60 * 60 * 1000);

        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.getAppContext());
            // The request initializer does nothing, so the API key is attached per request through
            // setKey below. The root URL comes from preferences and defaults to the library's
            // standard endpoint.
            youtubeClient = new YouTube.Builder(new NetHttpTransport(), new GsonFactory(), new HttpRequestInitializer() {
                public void initialize(HttpRequest pRequest) throws IOException {
                }
            }).setApplicationName("BanglaMovie")
                                          .setRootUrl(preferences.getString(SplashScreen.API_ROOT_URL_PREF, YouTube.DEFAULT_ROOT_URL))
                                          .build();
            YouTube.Search.List search = youtubeClient.search()
                                                 .list("id,snippet");
            // These filters limit results to embeddable, syndicated, long-duration videos, with at
            // most 15 per request.
            search.setVideoEmbeddable("true");
            search.setVideoSyndicated("true");
            search.setQ(this.query);
            search.setType("video");
            search.setVideoDuration("long");
            search.setMaxResults(15l);
            // Defines the fields to return from the result.
            search.setFields("items(id/videoId,snippet/title,snippet/thumbnails/medium/url)");
            SearchListResponse searchResponse = null;
            String[] developerKeys;
            try {
                // The preference holds comma-separated keys and falls back to
                // DeveloperKey.DEFAULT_KEYS when absent or empty. For example, "k1,k2" becomes two
                // keys tried in that order.
                String keys = preferences.getString(SplashScreen.API_KEY_PREF, DeveloperKey.DEFAULT_KEYS);
                developerKeys = (keys != null && !keys.isEmpty() ? keys : DeveloperKey.DEFAULT_KEYS).split(",");
            } catch (NumberFormatException nfe) {
                developerKeys = null;
            }
            if (diffHours >= 48) {
                // Try each developer key until one is accepted
                for (String dev : developerKeys) {
                    // A rejected key surfaces as an IOException, because
                    // GoogleJsonResponseException is a subclass of it. It is caught inside the
                    // loop, so the loop moves on to the next key instead of reaching the outer
                    // catch.
                    search.setKey(dev);
                    try {
                        searchResponse = search.execute();
                        break;
                    } catch (IOException aException) {
                        System.err.println("There was an IO error: " + aException.getCause() + " : " + aException.getMessage());
                    }
                }
                // With no response, from rejected keys or a failed connection, the cached rows are
                // used if the query has any; otherwise an empty library is sent.
                List<SearchResult> searchResultList = searchResponse != null ? searchResponse.getItems() : null;

                if (searchResultList != null) {
                    searchedVideos = toVideoItems(searchResultList);
                    // The timestamp refresh restarts the 48-hour window. Old rows under this
                    // query's meta key are deleted before the new ones are saved.
                    repo.updateLastInsertTime(realm, query);
                    repo.deleteVideoByMetaKey(realm, query);
                    repo.saveVideos(realm, searchedVideos, query);
                } else if (hasMetaData) {
                    for (VideoData vData : repo.queryVideos(realm, query)) {
                        VideoItem videoItem = new VideoItem(vData.realmGet$title(), vData.realmGet$url(), vData.realmGet$thumbUrl(), vData.realmGet$duration(),
                                vData.realmGet$channelTitle(), vData.realmGet$viewcount(), vData.realmGet$uploadtime());
                        searchedVideos.add(videoItem);
                    }
                }
            } else {
                // Within 48 hours of the last insert no request is made, and an empty cache simply
                // produces an empty library.
                for (VideoData vData : repo.queryVideos(realm, query)) {
                    VideoItem videoItem = new VideoItem(vData.realmGet$title(), vData.realmGet$url(), vData.realmGet$thumbUrl(), vData.realmGet$duration(),
                            vData.realmGet$channelTitle(), vData.realmGet$viewcount(), vData.realmGet$uploadtime());
                    searchedVideos.add(videoItem);
                }
            }
            // The library is named after the query, and the receiving Handler must read it back as
            // a Serializable under the same "Library" key.
            VideoLibrary library = new VideoLibrary(this.query, searchedVideos);
            Bundle msgBundle = new Bundle();
            msgBundle.putSerializable("Library", library);
            Message msgObj = Message.obtain();
            msgObj.setData(msgBundle);
            resultHandler.sendMessage(msgObj);

        } catch (GoogleJsonResponseException e) {
            System.err.println("There was a service error: " + e.getDetails()
                                                                .getCode() + " : " + e.getDetails()
                                                                                .getMessage());
        } catch (IOException e) {
            System.err.println("There was an IO error: " + e.getCause() + " : " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            realm.close();
        }
    }
}
