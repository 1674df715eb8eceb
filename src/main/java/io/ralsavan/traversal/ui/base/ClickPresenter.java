package io.ralsavan.traversal.ui.base;

import android.view.View;

import io.ralsavan.traversal.databinding.PodsSelectBinding;
import io.ralsavan.traversal.model.Pods;

/**
 * Receives the clicks on a pods option row, with the row's other binding and its pods.
 */
public interface ClickPresenter {
    void onPodsClick(View view, PodsSelectBinding other, Pods pods);
}
