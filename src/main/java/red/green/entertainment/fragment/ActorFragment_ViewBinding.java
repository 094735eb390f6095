/*
 * Connects ActorFragment.recyclerView to the view with id actor_list, throwing if that view is
 * missing or is not a RecyclerView; unbind clears it again.
 */
package red.green.entertainment.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import red.green.entertainment.banglamovie.R;

public class ActorFragment_ViewBinding implements Unbinder {
  private ActorFragment target;

  public ActorFragment_ViewBinding(ActorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.actor_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActorFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
