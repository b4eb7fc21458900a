/*
 * Binds LessonActivity's pager and banner fields to views found by id, and clears those fields
 * again on unbind.
 */
package sheva.howtodrawshevchenko.mv.view.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import sheva.howtodrawshevchenko.R;
import sheva.howtodrawshevchenko.customviews.NonSwipeableViewPager;

public class LessonActivity_ViewBinding implements Unbinder {
  private LessonActivity target;

  @UiThread
  public LessonActivity_ViewBinding(LessonActivity target) {
    // The window's decor view is used as the search root, so setContentView must have run before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonActivity_ViewBinding(LessonActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and names the quoted field in the
    // message.
    target.vpLessonSteps = Utils.findRequiredViewAsType(source, R.id.vpLessonSteps, "field 'vpLessonSteps'", NonSwipeableViewPager.class);
    target.avBanner = Utils.findRequiredViewAsType(source, R.id.avLessonBanner, "field 'avBanner'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLessonSteps = null;
    target.avBanner = null;
  }
}
