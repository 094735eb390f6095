/*
 * Connects YouTubePlayActivity's recyclerView field to the view with id videosListView1, failing
 * if that view is missing, and clears it again on unbind.
 */
package red.green.entertainment.banglamovie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YouTubePlayActivity_ViewBinding implements Unbinder {
    private YouTubePlayActivity target;

    public YouTubePlayActivity_ViewBinding(YouTubePlayActivity target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.videosListView1, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YouTubePlayActivity target = this.target;
        // Clearing target makes unbind one-shot, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
