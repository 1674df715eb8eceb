/*
 * Concrete binding for a row with a title, a radio button and a container, updated from three
 * inherited values: the text, the selected flag and the visible flag. Setters record a dirty bit
 * and request a rebind. executeBindings then takes and clears the bits under a lock and updates
 * only the views whose masks match. invalidateAll sets bit 0x8, which every mask includes, so the
 * first pass writes all three views.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioItemBinding extends TextFieldBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = null;

  private long dirtyFlags = -1l;

  public RadioItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings is asked for 3 slots: index 0 is the container, 1 the radio button and 2 the
    // title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
  }

  private RadioItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (RadioButton) bindings[1]
        );
    this.container.setTag(null);
    this.titleView.setTag(null);
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the bits under the lock means a setter that runs during this pass sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // radioHidden is read from the visible field. When it is true the button is GONE, when false
    // VISIBLE.
    boolean radioHidden = this.visible;
    boolean selected = this.selected;
    String text = this.text;
    int buttonIntVisibility = 0;

    boolean checked = false;
    if ((dirtyFlags & 0x9L) != 0) {
      if ((dirtyFlags & 0x9L) != 0) {
        // dirty flag
        dirtyFlags |= radioHidden ? 0x80L : 0x40L;
      }
      // read radioHidden ? View.GONE : View.VISIBLE
      buttonIntVisibility = radioHidden ? View.GONE : View.VISIBLE;
    }
    // Example: setSelected(true) leaves only 0x2; 0x2 & 0xa is nonzero, so checked is applied,
    // while 0x2 & 0x9 and 0x2 & 0xc are zero, so the visibility and the title are left alone.
    if ((dirtyFlags & 0xaL) != 0) {
      checked = selected;
      if ((dirtyFlags & 0xaL) != 0) {
        // dirty flag
        dirtyFlags |= selected ? 0x20L : 0x10L;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, checked);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.radioButton.setVisibility(buttonIntVisibility);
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

  /**
   * Ids other than 117 and 125 return false, so the caller knows the variable is not handled here;
   * a null value for 117 throws when the cast unboxes it.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (117 == variableId) {
      setSelected((boolean) variable);
    }
    else if (125 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setSelected(boolean Selected) {
    this.selected = Selected;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
      notifyPropertyChanged(117);
    super.requestRebind();
  }
  @Override
  public void setText(String Text) {
    this.text = Text;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
      notifyPropertyChanged(125);
    super.requestRebind();
  }

    /**
     * Returns false because no observable fields are registered; super is given a local field
     * count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
