/*
 * Extends PodFieldHandler with a link back to the review fragment and its shared binding, both of
 * which the fragment sets in setUpHandler.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import android.view.View;

import io.ralsavan.traversal.databinding.ProfileDetailBinding;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.camera.PodFieldHandler;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.List;

public class ReviewPodsHandler extends PodFieldHandler {

  private AutoClearedValue<ProfileDetailBinding> binding;
  public ReviewPodsFragment fragment;

  public final AutoClearedValue<ProfileDetailBinding> getBinding() {
    return this.binding;
  }

  public ReviewPodsFragment getFragment() {
    return this.fragment;
  }

  /**
   * Does nothing here; the fragment calls it with the pods of a tapped row, so subclasses override
   * it to react.
   */
  public void onPodsSelected(List<Pods> pods) {
  }

  public final void setBinding(AutoClearedValue<ProfileDetailBinding> binding) {
    this.binding = binding;
  }

  public void setFragment(ReviewPodsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSingleClick(View v) {
  }
}
