/*
 * Attaches FavoriteActorFragment.recyclerView to the actor_list view in the given layout, throwing
 * when that view is absent or of another type; unbind sets the field back to null.
 */
package red.green.entertainment.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import red.green.entertainment.banglamovie.R;

public class FavoriteActorFragment_ViewBinding implements Unbinder {
  private FavoriteActorFragment target;

  public FavoriteActorFragment_ViewBinding(FavoriteActorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.actor_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavoriteActorFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
