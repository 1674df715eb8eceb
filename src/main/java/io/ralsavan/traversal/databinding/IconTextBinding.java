/*
 * Binds a LinearLayout row, holding a text view and an icon, to two variables: a boolean and a
 * string. Each setter stores its value in the inherited field, ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and writes
 * only the views whose bits are set. Bit 0x1 tracks the boolean, 0x2 the text, and 0x4 a full
 * invalidation.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class IconTextBinding extends IconPairBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Places the view with id icon in slot 3 of the array that mapBindings returns.
    sViewsWithIds.put(R.id.icon, 3);
  }
  // bit flags of bindings waiting to be executed
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.TextView textView;

  public IconTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots come back: 0 is the root layout, 1 the right icon, 2 the text view and 3 the icon
    // found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[1]
      );
    // Clears the tags used to find these views during mapping, because the views are now held in
    // fields.
    this.rightIcon.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView = (android.widget.TextView) bindings[2];
    this.textView.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with 0x4, so the first executeBindings writes both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 matches both masks in executeBindings, 0x5 and 0x6, so every bound view is
        // refreshed.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 107 goes to setActive and id 193 to setText. Any other id returns false, which tells the
    // caller that this layout has no such variable.
    if (107 == variableId) {
      // Unboxing a null value for id 107 throws NullPointerException.
      setActive((boolean) variable);
    }
    else if (193 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActive(boolean active) {
    this.enabled = active;
    synchronized(this) {
        // executeBindings tests bit 0x1 through mask 0x5, so only the icon visibility is
        // recomputed.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable java.lang.String text) {
    this.text = text;
    synchronized(this) {
        // executeBindings tests bit 0x2 through mask 0x6, so only the text view is rewritten.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(193);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean enabled = false;
    int iconVisibility = 0;
    java.lang.String text = null;
    synchronized(this) {
        // Copying and clearing the flags under the lock means a setter that runs during the update
        // sets fresh bits for the next pass instead of losing them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    enabled = this.enabled;
    text = this.text;
    // Mask 0x5 means the boolean changed or everything was invalidated. For example,
    // setActive(false) gives dirtyFlags 0x1, so iconVisibility stays 0, which is View.VISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            if (enabled) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // the icon is hidden while the flag is set
        if (enabled) {
            iconVisibility = View.INVISIBLE;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.rightIcon.setVisibility(iconVisibility);
    }
    // Mask 0x6 covers the text bit or a full invalidation. A null text is passed to the adapter
    // unchanged.
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
  }
}
