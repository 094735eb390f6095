/*
 * Assigns the activity's recyclerView field from the view with id videosListView, throwing if that
 * view is missing or of another type. unbind clears the field again, and calling unbind a second
 * time throws IllegalStateException.
 */
package red.green.entertainment.banglamovie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewAllActivity_ViewBinding implements Unbinder {
  private ViewAllActivity target;

  public ViewAllActivity_ViewBinding(ViewAllActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.videosListView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
