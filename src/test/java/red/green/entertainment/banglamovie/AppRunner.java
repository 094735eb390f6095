package red.green.entertainment.banglamovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app the way the launcher does and follows the intents it sends. */
final class AppRunner {
    private AppRunner() {
    }

    /** Launches SplashScreen (with the given extras, or none) and the MainActivity it opens. */
    static ActivityController<MainActivity> startApp(Intent launch) {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("SplashScreen opened " + next);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    static ActivityController<MainActivity> startApp() {
        return startApp(null);
    }

    /** Builds and shows the activity that `from` started last. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a RecyclerView out so that its rows exist. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The category headers and, after each, the titles of its row, as the home screen shows them. */
    static List<String> homeRows(MainActivity home) {
        List<String> lines = new ArrayList<>();
        ViewGroup rows = home.findViewById(R.id.recycle_view_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) child;
                for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                    lines.add("  " + ((TextView) row(list, p).itemView.findViewById(R.id.video_title)).getText());
                }
            } else {
                lines.add(((TextView) child.findViewById(R.id.catText)).getText().toString());
            }
        }
        return lines;
    }

    /** Clicks an entry of the options list in the dialog shown last. */
    static void chooseOption(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(((AlertDialog) dialog).getListView()).performItemClick(which);
        idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Does what a pull on the SwipeRefreshLayout does once it is released: calls its listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /** Runs the main looper until the condition holds (background work may be under way). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The text of the Snackbar shown in the activity, or null. */
    static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
