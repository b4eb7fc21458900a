/*
 * Links MainActivity's list and banner fields to the views in its layout, then releases them. The
 * one-argument constructor searches the window's decor view. unbind clears its own target first,
 * so a second call finds null and throws.
 */
package sheva.howtodrawshevchenko.mv.view.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import sheva.howtodrawshevchenko.R;

/**
 * Fills and clears MainActivity's list and banner fields; unbind may be called only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found or the view has
    // another type.
    target.rvMainList = Utils.findRequiredViewAsType(source, R.id.rvMainList, "field 'rvMainList'", RecyclerView.class);
    target.avBanner = Utils.findRequiredViewAsType(source, R.id.avMainBanner, "field 'avBanner'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are unbound.
    target.rvMainList = null;
    target.avBanner = null;
  }
}
