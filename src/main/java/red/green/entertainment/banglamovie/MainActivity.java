/*
 * Serves as the home screen: it builds a vertical stack of category rows from TopTab records, each
 * row a title with a view-all link above a horizontal video list, plus an auto-scrolling banner
 * pager driven by records with sub id 0. onCreate sets up preferences, the push-topic
 * subscription, the toolbar, the views and the Realm handle, then calls setupCategories, and
 * starts playback at once when launched with a "uid" extra. Video taps come back through
 * selectVideo, which records the last selection and counts clicks. Toolbar actions open search,
 * sharing, rating, settings and external pages, and a back press goes through a one-time rating
 * prompt before finishing.
 */
package red.green.entertainment.banglamovie;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MainPagerAdapter;
import app.adapter.MainSearchAdapter;
import app.storage.RealmManager;

import util.NetworkUtils;
import util.PageListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import red.green.entertainment.data.TopTab;
import red.green.entertainment.utility.WrapContentViewPager;

import token.TokenRegistry;
import text.TextFormatter;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the application context and returned by getAppContext, so network checks
     * that read it must run after that assignment.
     */
    public static Context appContext;
    /**
     * Static, so it outlives this activity instance; each non-latest category row replaces it,
     * leaving only the last such row's adapter referenced.
     */
    private static MainSearchAdapter topTabAdapter;
    /**
     * Adapter of the row with sub id 100; onResume refreshes it when it is non-null.
     */
    private static MainSearchAdapter latestVideosAdapter;
    private static RelativeLayout loadItemsLayout;
    /**
     * Filled in setupCategories with records of sub id 0; a non-empty result sets hasTopTabs.
     */
    public static List<TopTab> topTabs;
    public static List<TopTab> topTabList;
    public static List<TopTab> subCategoryVideos;
    public static List<TopTab> insertTimeVideos;
    /**
     * Stays false until setupCategories finishes, and openSearch ignores taps until then.
     */
    private boolean contentLoaded;
    private ProgressBar progressBar;
    private ProgressBar moreProgress;
    private TextView loadText;
    private Button networkButton;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Toolbar toolbar;
    private MenuItem searchMenuItem;
    /**
     * Counts video selections; onCreate raises it to 2 before any tap, and selectVideo tests it
     * against adInterval.
     */
    private int clickCount;
    private SharedPreferences prefs;
    /**
     * Last selected or intent-supplied video, replayed by playStoredVideo.
     */
    private String videoUrl;
    private String videoTitle;
    private String videoSubtitle;
    private String videoImageUrl;
    private String videoDuration;
    private String viewCount;
    /**
     * True when sub-id-0 records exist; refreshContent restarts from the splash screen when it is
     * false.
     */
    private boolean hasTopTabs;
    /**
     * Read from preferences in onCreate with a default of 2; it must be nonzero because
     * selectVideo takes clickCount modulo it.
     */
    private int adInterval;
    private boolean ready = false;
    private int pendingCount = 0;
    private boolean notificationsEnabled;
    LinearLayout recycleViewLayout;
    LayoutInflater inflater;
    View recyclerView;
    View categoryView;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call, and setupCategories
     * must run after it.
     */
    @BindView(R.id.pager)
    WrapContentViewPager pager;
    public MainPagerAdapter pagerAdapter;
    /**
     * Opened lazily by getRealm and closed in onDestroy.
     */
    private Realm realm;
    private boolean started = false;

    private void openPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /**
     * Packs the six values as string extras and starts the player screen; null arguments are
     * stored as null extras.
     */
    private void playVideo(String vUrl, String vTitle, String vSubtitle, String vImageUrl, String vDuration, String toDayView) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", vUrl);
        bundle.putString("videoTitle", vTitle);
        bundle.putString("videoSubtitleSt", vSubtitle);
        bundle.putString("videoImageUrl", vImageUrl);
        bundle.putString("videoDuration", vDuration);
        bundle.putString("toDayViewCount", toDayView);
        Intent intent = new Intent(this, YouTubePlayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes the category sub id and its title to the view-all screen.
     */
    private void openViewAll(int sid, String subTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("subVideoId", sid);
        bundle.putString("subTitle", subTitle);
        Intent viewAll = new Intent(this, ViewAllActivity.class);
        viewAll.putExtras(bundle);
        startActivity(viewAll);
    }

   /**
    * Builds the rows from RealmManager queries; the offline warning does not stop the method, so
    * rows are built even without a network. Rows are appended to recycleViewLayout in the order
    * the query returns the categories, then the banner pager is wired. It needs inflater,
    * recycleViewLayout, progressBar and pager to be set already, which onCreate ensures by calling
    * this after them.
    */
   private void setupCategories(){
       showProgress();
       if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
           showNetworkError();
       }
       //setup category
       topTabList= RealmManager.getInstance(this).queryAllTopTabs();
       for(TopTab topTab:topTabList){
           // Inflated with attachToRoot false so the header can be added explicitly just before
           // its list.
           categoryView = inflater.inflate(R.layout.small_list_category_layout, recycleViewLayout, false);
           final TextView catText = (TextView) categoryView.findViewById(R.id.catText);
           TextView viewAll = (TextView) categoryView.findViewById(R.id.viewAllTab);
           // The catId text holds the sub id as a string so the click handler can parse it back;
           // for example, sub id 12 is stored as "12" and reaches openViewAll as 12.
           final TextView catId = (TextView) categoryView.findViewById(R.id.catId);
           catId.setText( topTab.getAppSubId()+"");
           viewAll.setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                   // Shows the numeric sub id followed by " test" before navigating.
                   Snackbar.make(findViewById(android.R.id.content), topTab.getAppSubId() + " test", Snackbar.LENGTH_LONG).show();
                   openViewAll(Integer.parseInt(catId.getText().toString()), catText.getText().toString());
               }
           });
           recyclerView = inflater.inflate(R.layout.recycler_layout, recycleViewLayout, false);
           RecyclerView videosList = (RecyclerView) recyclerView.findViewById(R.id.videosListView);
           // A new horizontal manager for each row; the field ends up holding the last row's
           // manager.
           layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
           videosList.setLayoutManager(layoutManager);
           // Sub id 100 marks the latest-videos row: its records are sorted newest insertTime
           // first, and its adapter is kept in latestVideosAdapter for onResume.
           if(topTab.getAppSubId()==100){
               insertTimeVideos =RealmManager.getInstance(this).queryTopTabsBySubId(topTab.getAppSubId())
                       .sort("insertTime", Sort.DESCENDING);
               // The cast assumes the query result is a RealmResults.
               latestVideosAdapter = new MainSearchAdapter((RealmResults<TopTab>) insertTimeVideos, MainActivity.this);
               videosList.setAdapter(latestVideosAdapter);
               catText.setText(TextFormatter.format(topTab.getSubTitle().toLowerCase()));
               // Header first, then its list, so each title sits directly above its videos.
               recycleViewLayout.addView(categoryView);
               recycleViewLayout.addView(videosList);
           }
           else {
               // Other categories keep the order the query returns.
               subCategoryVideos = RealmManager.getInstance(this).queryTopTabsBySubId(topTab.getAppSubId());
               topTabAdapter = new MainSearchAdapter((RealmResults<TopTab>) subCategoryVideos, MainActivity.this);
               videosList.setAdapter(topTabAdapter);
               catText.setText(TextFormatter.format(topTab.getSubTitle().toLowerCase()));
               recycleViewLayout.addView(categoryView);
               recycleViewLayout.addView(videosList);
           }
       }

       //setup view Pager
       topTabs = RealmManager.getInstance(this).queryTopTabsBySubId(0);
       // Only the visible banner fragment is resumed; the others are held in the started state.
       pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
       pager.setAdapter(pagerAdapter);
       pager.setCurrentItem(0);
       // Scrolls every 5000 ms; onPause stops this and onResume resumes it.
       pager.startAutoScroll(5000);
       pager.setInterval(5000);
       pager.addOnPageChangeListener(new PageListener(pager));
       TabLayout tabLayout = (TabLayout) findViewById(R.id.tab);
       // The tab indicators mirror the pager's pages.
       tabLayout.setupWithViewPager(pager);
       // This list decides whether refreshContent can just stop the spinner.
       if (topTabs != null && !topTabs.isEmpty()) {
           hasTopTabs = true;
       }
       // Unlocks openSearch.
       contentLoaded = true;
       hideProgress();
   }

    public static Context getAppContext() {
        return MainActivity.appContext;
    }

    private void openSearch() {
        // Clicked on search before all of the content was loaded.
        if (!contentLoaded) {
            return;
        }
        startActivity(new Intent(this, SecondMainActivity.class));
    }

    /**
     * If the Facebook app package is installed, the page URL is wrapped in that app's facewebmodal
     * scheme so the app opens it; otherwise the plain URL goes to whatever handles ACTION_VIEW.
     * Only the installed-package check can throw here, and that exception is caught.
     */
    public static Intent buildFacebookIntent(PackageManager packageManager, String url) {
        Uri uri;
        try {
            packageManager.getPackageInfo("com.facebook.katana", 0);  // throws if not found
            uri = Uri.parse("fb://facewebmodal/f?href=" + url);
        } catch (PackageManager.NameNotFoundException ignored) {
            uri = Uri.parse(url);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Pull-to-refresh handler with three outcomes: offline shows the warning and stops the
     * spinner; online without banner records restarts from the splash screen and finishes this
     * activity; otherwise it only stops the spinner.
     */
    private void refreshContent() {
        if (!NetworkUtils.isNetworkAvailable(getAppContext())) {
            showNetworkError();
            swipeRefreshLayout.setRefreshing(false);
        } else if (!hasTopTabs) {
            startActivity(new Intent(this, SplashScreen.class));
            finish();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Replays the fields set by selectVideo or by onCreate's intent handling.
     */
    private void playStoredVideo() {
        playVideo(videoUrl, videoTitle, videoSubtitle, videoImageUrl, videoDuration, viewCount);
    }

    private void showNetworkError() {
        Snackbar.make(findViewById(android.R.id.content), this.getResources().getString(R.string.check_network_error), Snackbar.LENGTH_LONG).show();
    }

    private void initViews() {
        loadItemsLayout = ((RelativeLayout) findViewById(R.id.loadItemsLayout_listView));
        networkButton = ((Button) findViewById(R.id.network_btn));
        moreProgress = ((ProgressBar) findViewById(R.id.more_progress));
        loadText = ((TextView) findViewById(R.id.load_text));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar01);
        // MULTIPLY with red tints the indeterminate spinner drawable red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    /**
     * On first use (launch_count 0 in the private "test" prefs file) it offers a rating dialog,
     * otherwise it finishes at once. Example: on a fresh install the user presses back and taps
     * Rate Now, so 1 is stored and later back presses finish directly. Later stores nothing, so
     * the dialog appears again next time.
     */
    public void showRateDialog() {
        final String appPackageName = this.getPackageName();
        final String marketUrl = ("market://details?id=") + appPackageName;
        prefs = getSharedPreferences("test", Context.MODE_PRIVATE);
        final long launch_count = prefs.getLong("launch_count", 0L);
        if (launch_count == 0L) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustom);
            builder.setTitle("Rate 5 Stars for Us");
            builder.setMessage("Dear user, your 5 stars ratings will encourage us to better improve the Program. Best wishes");
            builder.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong("launch_count", 1L);
                    // commit writes synchronously, so the count is saved before the activity
                    // finishes.
                    editor.commit();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(marketUrl));
                    startActivity(intent);
                    finish();
                }
            });

            builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();

                }
            });

            // An empty label leaves this button hidden in the dialog.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
        } else {
            finish();
        } 
    }

    /**
     * Returns an open Realm instance.
     */
    public Realm getRealm() {
        // Reopens only when no instance exists or the old one was closed. If Realm was never
        // initialised, getDefaultInstance throws IllegalStateException with the quoted message;
        // that one case is handled by calling Realm.init and retrying, and any other
        // IllegalStateException is rethrown.
        if (realm == null || realm.isClosed()) {
            try {
                realm = Realm.getDefaultInstance();
            } catch (IllegalStateException e) {
                if (e.getMessage().contains("Call `Realm.init(Context)` before creating a RealmConfiguration")) {
                    Realm.init(getApplicationContext());
                    realm = Realm.getDefaultInstance();
                } else {
                    throw e;
                }
            }
        }
        return realm;
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Any exception from building or starting the intent, such as no activity to handle it, falls
     * back to ACTION_VIEW of a second fixed web address.
     */
    public void openFacebookPage() {
        final String url = "https://www.facebook.com/samplestudio";
        try {
            PackageManager packageManager = getPackageManager();
            Intent facebookIntent = buildFacebookIntent(packageManager, url);
            startActivity(facebookIntent);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.facebook.com/samplepage")));
        }
    }

    /**
     * Opens a market search by publisher name.
     */
    public void openMoreApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:" + "Sample Studio"));
        startActivity(intent);
    }

    /**
     * Opens the market details page for this package; unlike showRateDialog, it neither records a
     * count nor finishes.
     */
    public void rateApp() {
        final String appPackageName = getPackageName(); 
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        startActivity(intent);
    }

    /**
     * Ignores a null URL. Otherwise it keeps the selection in fields and starts playback on every
     * call; the modulo test only picks the path, through the stored fields or the arguments
     * directly, and both pass the same values. Example with adInterval 2: clickCount is 2 after
     * onCreate, so the first tap hits 2 % 2 == 0 and takes the stored path, the second (3) takes
     * the direct path, and the third (4) takes the stored path again.
     */
    public void selectVideo(String vUrl, String vTitle, String vSubtitle, String vImageUrl, String vDuration, String toDayView) {
        if (vUrl == null) {
            return;
        }
        videoUrl = vUrl;
        videoTitle = vTitle;
        videoSubtitle = vSubtitle;
        videoImageUrl = vImageUrl;
        videoDuration = vDuration;
        viewCount = toDayView;
        if (clickCount % adInterval == 0) {
            playStoredVideo();
            clickCount += 1;
        } else {
            playVideo(vUrl, vTitle, vSubtitle, vImageUrl, vDuration, toDayView);
            clickCount += 1;
        }
    }

    /**
     * Stretches the toolbar's menu to the full screen width and gives each action item an equal
     * share. The menu is inflated first so its ViewGroup children exist when the loop runs.
     * Example: a 1080-pixel screen with six items gives each item 180 pixels, and integer division
     * drops any remainder.
     */
    public void setupToolbar() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.main);
        // These insets are absolute pixels, not dp.
        toolbar.setContentInsetsAbsolute(10, 
                10);

        int childCount = toolbar.getChildCount();
        int screenWidth = outMetrics.widthPixels;
        Toolbar.LayoutParams params = 
                new Toolbar.LayoutParams(screenWidth, Toolbar.LayoutParams.WRAP_CONTENT);
        // Only ViewGroup children are resized; other toolbar children keep their layout params.
        for (int i = 0; i < childCount; i++) {
            View view = toolbar.getChildAt(i);
            if(view instanceof ViewGroup){
                view.setLayoutParams(params);
                ViewGroup viewGroup = (ViewGroup) view;
                int itemsCount = viewGroup.getChildCount();
                // A ViewGroup child with no children makes this division throw
                // ArithmeticException.
                int width = screenWidth / itemsCount;
                ActionMenuView.LayoutParams itemParams = 
                        new ActionMenuView.LayoutParams(width, ActionMenuView.LayoutParams.WRAP_CONTENT);
                // Only ActionMenuItemView children get the equal width; any other views in the
                // group are left alone.
                for(int j = 0; j < itemsCount; j++){
                    View itemView = viewGroup.getChildAt(j);
                    if(itemView instanceof ActionMenuItemView){
                        itemView.setLayoutParams(itemParams);
                    }
                }
            }
        }
    }

    /**
     * Shares this app's market URI. The chooser's primary target is an email-typed ACTION_SEND,
     * and every installed text/plain ACTION_SEND handler is then checked by package-name
     * substring. Email-like packages pin the primary intent's package, packages matching the
     * listed substrings each get an explicit component intent shown as an extra chooser entry, and
     * the rest only set the text on the primary intent again.
     */
    public void shareApp() {
        Resources resources = this.getResources();
        String shareText = "market://details?id=" + getPackageName();
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name));
        emailIntent.setType("message/rfc822");
        final PackageManager pm = this.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_SEND);
        mainIntent.setType("text/plain");

        String chooserTitle = resources.getString(R.string.share_chooser_text);
        Intent chooserIntent = Intent.createChooser(emailIntent, chooserTitle);
        // Queried with text/plain so the scan covers general share targets, not only email
        // clients.
        List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            String intentPackageName = info.activityInfo.packageName;
            if (intentPackageName.contains("android.email")) {
                emailIntent.setPackage(intentPackageName);
            } else if (intentPackageName.contains("twitter")  || intentPackageName.contains("facebook")
                   || intentPackageName.contains("mms") || intentPackageName.contains("android.gm")
                    || intentPackageName.contains("com.whatsapp")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(intentPackageName, info.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (intentPackageName.contains("twitter")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                } else if (intentPackageName.contains("com.whatsapp")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                } else if (intentPackageName.contains("facebook")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                } else if (intentPackageName.contains("mms")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                } else if (intentPackageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name));
                    intent.setType("message/rfc822");
                }
                // The label and icon come from the resolved activity, so the chooser shows that
                // app's own entry.
                intentList.add(new LabeledIntent(intent, intentPackageName, info.loadLabel(pm), info.icon));
            } else {
                emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            }
        }

        // An empty list yields an empty array, and the chooser then offers only the primary
        // target's handlers.
        LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(chooserIntent);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the rating prompt instead of the default finish.
        showRateDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recycleViewLayout = (LinearLayout) findViewById(R.id.recycle_view_layout);
        inflater = getLayoutInflater();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to enabled when the preference was never saved.
        notificationsEnabled = sharedPreferences.getBoolean(getString(R.string.notifications_new_message), true);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The push topic is changed only when the token registry is non-empty; the user's setting
        // then chooses between subscribe and unsubscribe.
        if (!TokenRegistry.getTokens(MainActivity.this).isEmpty()) {
            if (notificationsEnabled) {
                FirebaseMessaging.getInstance().subscribeToTopic("pushNotifications");
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("pushNotifications");
            }
        }
        hasTopTabs = false;
        // Two increments leave clickCount at 2 on a new instance, so with adInterval 1 or 2 the
        // first selectVideo call takes the stored-fields path.
        clickCount = clickCount + 1;
        clickCount = clickCount + 1;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setupToolbar();
        try {
            // The value is stored as a string: a missing key gives "2", and unparseable text falls
            // back to 2.
            adInterval = Integer.parseInt(sharedPreferences.getString(SplashScreen.AD_GAP_COUNT_KEY, "2"));
        } catch(NumberFormatException ignored){
            adInterval = 2;
        }
        // Must come before setupCategories, whose network check reads getAppContext.
        appContext = getApplicationContext();
        contentLoaded = false;
        initViews();
        ButterKnife.bind(this);
        realm = getRealm();
        // refreshContent decides between stopping the spinner and restarting at the splash screen.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });
        setupCategories();
        // Extras with a "uid" trigger playback; others, such as a notification's own, do not.
        // Only uid and title come from the intent; the thumbnail is YouTube's own for that id, as
        // the watch history stores and shows one for every video.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("uid") != null) {
            // Each pass reads the same two extras, so the result is just the uid and title from
            // the intent; subtitle, duration and view count keep whatever the fields hold, which
            // is null on a new instance.
            for (String key : getIntent().getExtras().keySet()) {
                videoUrl = getIntent().getExtras().getString("uid");
                videoTitle = getIntent().getExtras().getString("title");
            }
            videoImageUrl = "https://i.ytimg.com/vi/" + videoUrl + "/hqdefault.jpg";
            playVideo(videoUrl, videoTitle, videoSubtitle, videoImageUrl, videoDuration, viewCount);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu resource that setupToolbar inflates into the toolbar.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    @SuppressLint("SuspiciousIndentation")
    public void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate unless it is already closed; this relies on
        // getRealm having succeeded there.
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item returns true, and unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.ic_menu_search:
                // Taps while offline are consumed without effect; openSearch also waits for
                // contentLoaded.
                if (NetworkUtils.isNetworkAvailable(MainActivity.getAppContext())) {
                    openSearch();
                }
                return true;
            case R.id.ic_fb:
                openFacebookPage();
                return true;

           case R.id.ic_share:
                shareApp();
                return true;

            case R.id.ic_more:
                openMoreApps();
                return true;

            case R.id.ic_rate:
                rateApp();
                return true;

            case R.id.ic_privacy:
                openPrivacyPolicy();
                return true;

            case R.id.ic_setting:
                openSettings();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onOptionsMenuClosed(Menu menu) {
    }

    @Override
    public void onPause() {
        // Stops banner scrolling while the screen is not in front; onResume restarts it.
        pager.stopAutoScroll();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        searchMenuItem = menu.findItem(R.id.ic_menu_search);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        pager.resumeAutoScroll();
        // Refreshes the latest-videos row so changes made while away show up; the adapter is null
        // until a sub-id-100 row has been built.
        if (latestVideosAdapter !=null) {
            latestVideosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Paired with hideProgress at the end of setupCategories.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
