/*
 * Looks up the four StepFragment views by id inside the fragment's inflated layout and assigns
 * them to its fields. On unbind it sets those fields to null, so a fragment whose view has been
 * destroyed keeps no old views.
 */
package sheva.howtodrawshevchenko.mv.view.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sheva.howtodrawshevchenko.R;

public class StepFragment_ViewBinding implements Unbinder {
  private StepFragment target;

  @UiThread
  public StepFragment_ViewBinding(StepFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.ivStepImage = Utils.findRequiredViewAsType(source, R.id.ivStepImage, "field 'ivStepImage'", ImageView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ibStepBack, "field 'ibBack'", ImageButton.class);
    target.ibForward = Utils.findRequiredViewAsType(source, R.id.ibStepForward, "field 'ibForward'", ImageButton.class);
    target.tvStepCounter = Utils.findRequiredViewAsType(source, R.id.tvStepsCounter, "field 'tvStepCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepFragment target = this.target;
    // A second unbind throws; StepFragment unbinds once in each onDestroyView, after a fresh bind
    // in onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStepImage = null;
    target.ibBack = null;
    target.ibForward = null;
    target.tvStepCounter = null;
  }
}
