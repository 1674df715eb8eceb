/*
 * Binds one SaveUserInfo value to an email TextView and hands seven other views found by id to the
 * parent class. setSaveUserInfo stores the object, marks bit 0x1, notifies observers of variable
 * 115 and requests a rebind, while invalidateAll marks bit 0x2. executeBindings copies and clears
 * the flags; when either bit is set, it writes the object's email into emailText, or null when no
 * object is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class SendToBinding extends SaveUserInfoBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    {
      // Slot 1 is missing here because emailText is found by its binding tag; the ids fill slots 2
      // to 8.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolBarContainer, 2);
      sViewsWithIds.put(R.id.scollViewLayout, 3);
      sViewsWithIds.put(R.id.iconAndName, 4);
      sViewsWithIds.put(R.id.linearLayout, 5);
      sViewsWithIds.put(R.id.tvTitle, 6);
      sViewsWithIds.put(R.id.tvSentTo, 7);
      sViewsWithIds.put(R.id.btnSend, 8);
    }
  }
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView emailText;

  private long mDirtyFlags = -1L;
  public SendToBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root, emailText and the seven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SendToBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[8]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (ScrollView) bindings[3]
        , (View) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emailText = (TextView) bindings[1];
    this.emailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
    // Only id 115 is accepted, and the cast throws ClassCastException for any other type; all
    // other ids return false.
    if (115 == variableId) {
      setSaveUserInfo((io.ralsavan.traversal.model.SaveUserInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * The SaveUserInfo is not observed, so an email changed inside the same object appears only
   * after setSaveUserInfo or invalidateAll.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String saveUserInfoEmail = null;
    io.ralsavan.traversal.model.SaveUserInfo saveUserInfo = this.saveUserInfo;

    // Mask 0x3 joins both bits. Right after construction the flags are 2, and 2 & 0x3 = 2, so the
    // email is read and written.
    if ((dirtyFlags & 0x3L) != 0) {

        if (saveUserInfo != null) {
          // read saveUserInfo.email
          saveUserInfoEmail = saveUserInfo.getEmail();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, saveUserInfoEmail);
    }
  }

  @Override
  public void setSaveUserInfo(@Nullable io.ralsavan.traversal.model.SaveUserInfo SaveUserInfo) {
    // The field is written before the bit is set and the rebind is requested, so the pass that
    // follows reads the new object.
    this.saveUserInfo = SaveUserInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }
}
