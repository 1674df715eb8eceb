/*
 * Binds a visa document photo form to a VisaDocumentPhotoController presenter and an included
 * status layout. The constructor maps eleven views, with the included TextPairBinding in slot 6,
 * and registers that binding as contained. It then creates three PositionClickListeners with ids 1
 * to 3. The first executeBindings attaches them to the header, the action button and the secondary
 * button. Clicks come back through onItemClick, which chooses the presenter method by id. Every
 * pass also executes the included binding, and both invalidateAll and hasPendingBindings cover the
 * included binding as well.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback;

public class VisaApplyFormBinding extends VisaApplyBinding implements ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are eleven slots in total. The include inside slot 1, the container layout, puts the
    // included layout's binding into slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
      new String[] {"warning_banner_ai_validation"},
      new int[] {6},
      new int[] {R.layout.warning_banner_ai_validation});
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 5 and 7 to 10. Slots 0 to 4 hold the root, the container and
    // the three views that receive listeners.
    sViewsWithIds.put(R.id.toolBarContainer, 5);
    sViewsWithIds.put(R.id.personalInfo, 7);
    sViewsWithIds.put(R.id.ivPlaceHolder, 8);
    sViewsWithIds.put(R.id.rlImagesList, 9);
    sViewsWithIds.put(R.id.instruction, 10);
  }
  // bit flags of bindings waiting to be executed
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  @NonNull
  private final android.widget.LinearLayout containerLayout;
  // variables
  @Nullable
  private final android.view.View.OnClickListener onClickListener3;
  @Nullable
  private final android.view.View.OnClickListener onClickListener1;
  @Nullable
  private final android.view.View.OnClickListener onClickListener2;

  public VisaApplyFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private VisaApplyFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, index 0, is the included status binding, which is why
    // onFieldChange handles only localFieldId 0.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[2]
      , (android.widget.Button) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (android.widget.Button) bindings[4]
      , (android.view.View) bindings[5]
      , (io.ralsavan.traversal.databinding.TextPairBinding) bindings[6]
      );
    this.headerView.setTag(null);
    this.actionButton.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerLayout = (android.widget.LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.secondaryButton.setTag(null);
    // Registers statusBinding as a child of this binding, so it is executed from this class's
    // executeBindings.
    setContainedBinding(this.statusBinding);
    setRootTag(root);
    // listeners
    onClickListener3 = new PositionClickListener(this, 3);
    onClickListener1 = new PositionClickListener(this, 1);
    onClickListener2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is the only one that executeBindings uses to attach the listeners.
        mDirtyFlags = 0x4L;
    }
    // The included binding is invalidated too, so the first pass redraws it along with this one.
    statusBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Returns true when either binding has work. For example, own flags of 0 with a dirty child
    // still return true.
    if (statusBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 97 is the only variable accepted. A value of another type throws ClassCastException,
    // while null is stored.
    if (97 == variableId) {
      setPresenter((io.ralsavan.traversal.ui.visaapply.basephoto.VisaDocumentPhotoController) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable io.ralsavan.traversal.ui.visaapply.basephoto.VisaDocumentPhotoController presenter) {
    this.presenter = presenter;
    synchronized(this) {
        // executeBindings never tests bit 0x2. The new presenter takes effect on the next click,
        // because onItemClick reads the field then.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Any other local field id falls through and returns false, so no rebind follows.
        return onFormChanged((io.ralsavan.traversal.databinding.TextPairBinding) object, fieldId);
    }
    return false;
  }
  private boolean onFormChanged(io.ralsavan.traversal.databinding.TextPairBinding Form, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1 and returns true, which schedules a rebind. Any other field id
      // returns false.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs only on a full invalidation, that is, on the first pass and after each invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
        this.headerView.setOnClickListener(onClickListener1);
        this.actionButton.setOnClickListener(onClickListener2);
        this.secondaryButton.setOnClickListener(onClickListener3);
    }
        // Runs outside the flag checks, so the included layout is executed on every pass whatever
        // bits are set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(statusBinding);
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int id, android.view.View callbackArg_0) {
    // An id outside 1 to 3 matches no case, so the click does nothing.
    switch(id) {
        case 1: {
            // localize variables for thread safety
            // presenter
            io.ralsavan.traversal.ui.visaapply.basephoto.VisaDocumentPhotoController presenter = this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            // The presenter was copied to a local, so it cannot become null between this check and
            // the call. A null presenter drops the click.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {




                presenter.showPhotoOptions(callbackArg_0);
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // presenter
            io.ralsavan.traversal.ui.visaapply.basephoto.VisaDocumentPhotoController presenter = this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            // Same null guard as id 1; the secondary button click is ignored while no presenter is
            // set.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {




                // The presenter receives the clicked view, which is the only thing that differs
                // between the calls for ids 2 and 3.
                presenter.onSingleClick(callbackArg_0);
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // presenter
            io.ralsavan.traversal.ui.visaapply.basephoto.VisaDocumentPhotoController presenter = this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {




                presenter.onSingleClick(callbackArg_0);
            }
            break;
        }
    }
  }
}
