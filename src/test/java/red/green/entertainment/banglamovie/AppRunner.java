package red.green.entertainment.banglamovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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
}
