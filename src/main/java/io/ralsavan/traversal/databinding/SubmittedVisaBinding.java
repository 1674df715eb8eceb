/*
 * Concrete binding that connects two buttons of a submitted-visa screen to a
 * SubmittedClickHandler. The constructor looks up six views and creates two position-tagged click
 * listeners. The first rebind attaches them, and each click comes back through onItemClick, which
 * forwards to the current handler. setListener only stores the handler and marks bit 0x1, which
 * executeBindings ignores, because the listeners read the field at click time.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.visaapply.submitted.SubmittedClickHandler;

public class SubmittedVisaBinding extends ActionBinding2 implements PositionClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Views without binding expressions are found by id and placed at slots 3, 4 and 5 of the mapped
   * array.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    VIEW_IDS.put(io.ralsavan.traversal.R.id.toolBarContainer, 3);
    VIEW_IDS.put(io.ralsavan.traversal.R.id.tvHeader, 4);
    VIEW_IDS.put(io.ralsavan.traversal.R.id.submittedDescription, 5);
  }

  private long dirtyFlags = -1l;

  private final RelativeLayout container;

  private final View.OnClickListener callback1;

  private final View.OnClickListener callback2;

    @Override
  public final void onItemClick(int pos, View view) {
    SubmittedClickHandler listener = this.listener;
    // listener invocation for Button
    boolean androidXDatabindingViewDataBindingNullListener = false;

    // Positions 1 and 2 both call onSingleClick with the clicked view, so the handler must tell
    // the buttons apart by the view. Any other position, or a null handler, does nothing.
    switch(pos) {
      case 2: {
        androidXDatabindingViewDataBindingNullListener = (listener != null);
        if (androidXDatabindingViewDataBindingNullListener) {

          listener.onSingleClick(view);
        }
        break;
      }
      case 1: {
        androidXDatabindingViewDataBindingNullListener = (listener != null);
        if (androidXDatabindingViewDataBindingNullListener) {

          listener.onSingleClick(view);
        }
        break;
      }
    }
  }

  public SubmittedVisaBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 6 slots: 0 is the root container, 1 and 2 are the buttons, and 3 to 5 are
    // the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }

  private SubmittedVisaBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (Button) bindings[2]
        , (Button) bindings[1]
        );
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.positiveButton.setTag(null);
    this.negativeButton.setTag(null);
    setRootTag(root);
      // Numbers 1 and 2 are what onItemClick switches on; executeBindings gives callback1 to
      // negativeButton and callback2 to positiveButton.
      this.callback1 = new PositionClickListener(this, 1);
      this.callback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Only the invalidate bit 0x2 attaches the listeners, so they are set once after invalidateAll
    // and not again when the handler changes.
    if ((dirtyFlags & 0x2L) != 0) {
      this.positiveButton.setOnClickListener(this.callback2);
      this.negativeButton.setOnClickListener(this.callback1);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (97 == variableId) {
      setListener((SubmittedClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setListener(SubmittedClickHandler Listener) {
      this.listener = Listener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
      notifyPropertyChanged(97);
    super.requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
