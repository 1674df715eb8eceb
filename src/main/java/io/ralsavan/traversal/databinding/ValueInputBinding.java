/*
 * Binds a form layout with two buttons, two text inputs, two icons and three instruction views to
 * nine variables, set through setVariable or the typed setters. Each setter stores its value, ORs
 * one bit into mDirtyFlags, notifies observers and requests a rebind. executeBindings then copies
 * and clears the flags and updates only the views whose mask shares a set bit; 0x800 from
 * invalidateAll matches every mask. Button clicks come back through two PositionClickListener
 * instances into onItemClick, which forwards them to the presenter, and the nested binding is
 * observed in local field slot 0.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class ValueInputBinding extends PodFormBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    {
      sViewsWithIds = new SparseIntArray();
      // llValue and tvError take slots 10 and 11; slots 1 to 9 are views found by their binding
      // tags, and slot 0 is the FrameLayout root.
      sViewsWithIds.put(R.id.llValue, 10);
      sViewsWithIds.put(R.id.tvError, 11);
    }
  }
  /**
   * Created once in the constructor with ids 1 and 2, and attached by executeBindings only on a
   * pass where bit 0x800 is set.
   */
  private final View.OnClickListener mRemoveListener;
  private final View.OnClickListener mConfirmListener;

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x800.
   */
  private long mDirtyFlags = -1L;

  public ValueInputBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ValueInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the observable slot that setNestedBinding fills. Arguments
    // follow the parent's order, not slot order: for example, primaryButton is slot 8 and leftIcon
    // is slot 1.
    super(bindingComponent, root, 1
        , (Button) bindings[8]
        , (Button) bindings[9]
        , (BaseTextInputEditText) bindings[5]
        , (BaseTextInputEditText) bindings[7]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[11]
        , (TextViewWithInstruction) bindings[3]
        , (TextViewWithInstruction) bindings[4]
        , (TextViewWithInstruction) bindings[6]
        );
    // Each view's tag is cleared once mapBindings has located the view by that tag.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.container.setTag(null);
    this.firstInstruction.setTag(null);
    this.secondInstruction.setTag(null);
    this.thirdInstruction.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 are the values onItemClick switches on: 1 for primaryButton, 2 for secondaryButton.
    mRemoveListener = new PositionClickListener(this, 1);
    mConfirmListener = new PositionClickListener(this, 2);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x800 is part of every mask in executeBindings, so a single invalidateAll refreshes each
        // bound view and attaches the listeners.
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids without a branch store nothing and return false.
    if (21 == variableId) {
      setNestedBinding((io.ralsavan.traversal.databinding.PodFormBinding) variable);
    }
    else if (73 == variableId) {
      // The boolean cast unboxes, so passing null for id 73 or 107 throws NullPointerException.
      setEnabled((boolean) variable);
    }
    else if (88 == variableId) {
      setPods((io.ralsavan.traversal.model.Pods) variable);
    }
    else if (97 == variableId) {
      setPresenter((io.ralsavan.traversal.ui.base.ClickGuard) variable);
    }
    else if (107 == variableId) {
      setVisible((boolean) variable);
    }
    else if (113 == variableId) {
      setIconDrawable((android.graphics.drawable.Drawable) variable);
    }
    else if (194 == variableId) {
      setTitleText((java.lang.String) variable);
    }
    else if (195 == variableId) {
      setSubtitleText((java.lang.String) variable);
    }
    else if (198 == variableId) {
      setErrorText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the nested binding registered by setNestedBinding; changes from any other slot
    // return false.
    switch (localFieldId) {
      case 0 :
        return onValueChanged((PodFormBinding) object, fieldId);
    }
    return false;
  }
  private boolean onValueChanged(io.ralsavan.traversal.databinding.PodFormBinding ValueChanged, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true, asking for a rebind; other field ids return
    // false.
    switch (fieldId) {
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
    // Copying and clearing under the lock means a setter that runs during the pass sets fresh bits
    // for the next pass instead of having them erased here.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Fields are copied to locals once, so the whole pass works from one snapshot.
    android.graphics.drawable.Drawable iconDrawable = this.iconDrawable;
    boolean visible = this.visible;
    java.lang.String titleText = this.titleText;
    java.lang.String subtitleText = this.subtitleText;
    boolean enabled = this.enabled;
    int visibleViewINVISIBLEViewVISIBLE = 0;
    java.lang.String errorText = this.errorText;

    // Mask 0x808 is setVisible's bit 0x8 plus invalidateAll's 0x800. After setVisible alone the
    // flags are 0x8, and 0x8 & 0x808 = 0x8, so leftIcon is updated while the text blocks, whose
    // masks lack 0x8, are skipped.
    if ((dirtyFlags & 0x808L) != 0) {
        if((dirtyFlags & 0x808L) != 0) {
            if(visible) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }


        // read visible ? View.INVISIBLE : View.VISIBLE
        visibleViewINVISIBLEViewVISIBLE = ((visible) ? (View.INVISIBLE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0xa00L) != 0) {

        // read enabled ? false : true
        enabled = !enabled;
    }


    // Only invalidateAll sets 0x800, so the listeners are attached on the first pass after
    // construction or after a later invalidateAll, not on every rebind.
    if ((dirtyFlags & 0x800L) != 0) {

        this.primaryButton.setOnClickListener(mRemoveListener);
        this.secondaryButton.setOnClickListener(mConfirmListener);
    }
    // Mask 0xa00 pairs setEnabled's bit 0x200 with 0x800; both buttons and all three instruction
    // views receive the same value.
    if ((dirtyFlags & 0xa00L) != 0) {

        this.primaryButton.setEnabled(enabled);
        this.secondaryButton.setEnabled(enabled);
        this.firstInstruction.setEnabled(enabled);
        this.secondInstruction.setEnabled(enabled);
        this.thirdInstruction.setEnabled(enabled);
    }
    // Bit 0x400 comes from setTitleText, which stores into errorText, so that setter's value lands
    // in firstInput.
    if ((dirtyFlags & 0xc00L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, errorText);
    }
    // Bit 0x20 comes from setSubtitleText, which stores into titleText, and that value is shown in
    // secondInput.
    if ((dirtyFlags & 0x820L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, titleText);
    }
    if ((dirtyFlags & 0x808L) != 0) {

        this.leftIcon.setVisibility(visibleViewINVISIBLEViewVISIBLE);
    }
    // Bit 0x2 is set only by setIconDrawable.
    if ((dirtyFlags & 0x802L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightIcon, iconDrawable);
    }
    // Bit 0x80 comes from setErrorText, which stores into subtitleText, and that value is shown in
    // firstInstruction.
    if ((dirtyFlags & 0x880L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInstruction, subtitleText);
    }
  }
  @Override
  public final void onItemClick(int id, View view) {
    // Cases 2 and 1 run the same steps; which listener fired changes nothing past this switch, and
    // the pressed view is passed on either way.
    switch(id) {
      case 2: {

        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter, pods and nestedBinding are read here at click time, so their setters need no
        // bind pass to take effect.
        io.ralsavan.traversal.model.Pods podsInt = pods;

        // presenter != null
        boolean presenterJavaLangObjectPodsInt = false;
        ClickGuard clickGuard = presenter;

        // nestedBinding != null
        boolean nestedBindingJavaLangObjectNull = false;
        PodFormBinding podFormBinding = nestedBinding;

        // With a nested binding, the click goes to onSingleClickWithBinding along with that
        // binding and the current pods, which may be null; a null presenter drops the click.
        nestedBindingJavaLangObjectNull = (podFormBinding) != (null);
        if (nestedBindingJavaLangObjectNull) {



            presenterJavaLangObjectPodsInt = (clickGuard) != (null);
            if (presenterJavaLangObjectPodsInt) {
                clickGuard.onSingleClickWithBinding(view, podFormBinding, podsInt);
            }
        }
        else {

            // Without a nested binding, only the view is passed, to onSingleClick; again, nothing
            // happens if presenter is null.
            presenterJavaLangObjectNull = (clickGuard) != (null);
            if (presenterJavaLangObjectNull) {
                clickGuard.onSingleClick(view);
            }
        }
        break;
      }
      case 1: {

        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        io.ralsavan.traversal.model.Pods podsInt = pods;

        // presenter != null
        boolean presenterJavaLangObjectPodsInt = false;
        ClickGuard clickGuard = presenter;

        // nestedBinding != null
        boolean nestedBindingJavaLangObjectNull = false;
        PodFormBinding podFormBinding = nestedBinding;

        nestedBindingJavaLangObjectNull = (podFormBinding) != (null);
        if (nestedBindingJavaLangObjectNull) {



            presenterJavaLangObjectPodsInt = (clickGuard) != (null);
            if (presenterJavaLangObjectPodsInt) {
                clickGuard.onSingleClickWithBinding(view, podFormBinding, podsInt);
            }
        }
        else {

            presenterJavaLangObjectNull = (clickGuard) != (null);
            if (presenterJavaLangObjectNull) {
                clickGuard.onSingleClick(view);
            }
        }
        break;
      }
    }
  }

  @Override
  public void setNestedBinding(@Nullable io.ralsavan.traversal.databinding.PodFormBinding NestedBinding) {
    // Registering in slot 0 before storing the field is what routes the nested binding's changes
    // into onFieldChange.
    updateRegistration(0, NestedBinding);
    this.nestedBinding = NestedBinding;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setEnabled(boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  @Override
  public void setPods(@Nullable io.ralsavan.traversal.model.Pods Pods) {
    this.pods = Pods;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }
  @Override
  public void setPresenter(@Nullable io.ralsavan.traversal.ui.base.ClickGuard Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }
  @Override
  public void setVisible(boolean Visible) {
    this.visible = Visible;
    synchronized(this) {
        // Bit 0x8 triggers the leftIcon visibility block through mask 0x808.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  @Override
  public void setIconDrawable(@Nullable android.graphics.drawable.Drawable IconDrawable) {
    this.iconDrawable = IconDrawable;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  @Override
  public void setTitleText(@Nullable java.lang.String TitleText) {
    this.errorText = TitleText;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }
  @Override
  public void setSubtitleText(@Nullable java.lang.String SubtitleText) {
    this.titleText = SubtitleText;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(195);
    super.requestRebind();
  }
  @Override
  public void setErrorText(@Nullable java.lang.String ErrorText) {
    this.subtitleText = ErrorText;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }
}
