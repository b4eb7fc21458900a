/*
 * Connects the six view fields of MainListAdapter.ItemViewHolder to the views in an item layout
 * and clears them again. The constructor looks up each view by id in source and casts it to the
 * field's type, and it fails if a view is missing or has another type. unbind nulls every field
 * once and throws IllegalStateException on a second call.
 */
package sheva.howtodrawshevchenko.mv.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sheva.howtodrawshevchenko.R;

public class MainListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainListAdapter.ItemViewHolder target;

  @UiThread
  public MainListAdapter$ItemViewHolder_ViewBinding(MainListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the failure message when the lookup or the cast fails.
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.ivItemImage, "field 'ivItemImage'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemSteps = Utils.findRequiredViewAsType(source, R.id.tvItemSteps, "field 'tvItemSteps'", TextView.class);
    target.tvItemComplexity = Utils.findRequiredViewAsType(source, R.id.tvItemComplexity, "field 'tvItemComplexity'", TextView.class);
    target.ivItemRating = Utils.findRequiredViewAsType(source, R.id.ivItemRating, "field 'ivItemRating'", ImageView.class);
    // The layout id ivItemLocked fills the field ivLocked.
    target.ivLocked = Utils.findRequiredViewAsType(source, R.id.ivItemLocked, "field 'ivLocked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvItemName = null;
    target.tvItemSteps = null;
    target.tvItemComplexity = null;
    target.ivItemRating = null;
    target.ivLocked = null;
  }
}
