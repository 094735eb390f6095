/*
 * Connects MainActivity's pager field to the view with id pager inside source, failing if it is
 * absent or of another type; unbind clears the field once.
 */
package red.green.entertainment.banglamovie;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import red.green.entertainment.utility.WrapContentViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  public MainActivity_ViewBinding(final MainActivity activity, final View source) {
    this.activity = activity;

    activity.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", WrapContentViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity activity = this.activity;
    // A second unbind throws, because the activity reference is already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.pager = null;
  }
}
