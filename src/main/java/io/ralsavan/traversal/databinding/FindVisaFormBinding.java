/*
 * Binds a visa search form: a coordinator root, a footer holding a submit button and four included
 * field layouts typed as EmptyStateFormBinding, plus header, title, result text and a list. The
 * FindVisaRequest is registered as an observed object, so its property changes reach
 * onFieldChange, which sets dirty bits; setPresenter sets a bit without registering anything.
 * executeBindings clears the bits and reads only the request strings whose bits are set. It pushes
 * those strings as hint text, and the presenter, into the four nested bindings, then runs their
 * own pending bindings. Bit 0x400, set by invalidateAll, is part of every mask tested, so a full
 * invalidation redoes every step.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apirequest.FindVisaRequest;
import io.ralsavan.traversal.ui.visaapply.find.VisaApplyPresenter;

public class FindVisaFormBinding extends FindVisaBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Declares 13 binding slots and records that the view in slot 1, the footer layout, includes
    // four copies of one layout resource, whose bindings land in slots 3 to 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
        new String[] {"input_by_select_field_with_image", "input_by_select_field_with_image", "input_by_select_field_with_image", "input_by_select_field_with_image"},
        new int[] {3, 4, 5, 6},
        new int[] {R.layout.input_by_select_field_with_image,
            R.layout.input_by_select_field_with_image, R.layout.input_by_select_field_with_image,
            R.layout.input_by_select_field_with_image});
    // Maps the remaining view ids to slots 7 to 12; slots 0 to 6 are the root, the footer, the
    // submit button and the four included layouts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvHeader, 7);
    sViewsWithIds.put(R.id.close, 8);
    sViewsWithIds.put(R.id.tvTitle, 9);
    sViewsWithIds.put(R.id.tvVisaCheckResult, 10);
    sViewsWithIds.put(R.id.rcvAdditional, 11);
    sViewsWithIds.put(R.id.rlFooter, 12);
  }

  // views
  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  @NonNull
  private final LinearLayout footerLayout;

  @NonNull
  private final View.OnClickListener clickListener;

  public FindVisaFormBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FindVisaFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 5 matches onFieldChange, which routes id 1 to the request and ids 0,
    // 2, 3 and 4 to the four step bindings.
    super(bindingComponent, root, 5
        , (Button) bindings[2]
        , (ImageView) bindings[8]
        , (EmptyStateFormBinding) bindings[5]
        , (EmptyStateFormBinding) bindings[3]
        , (EmptyStateFormBinding) bindings[6]
        , (EmptyStateFormBinding) bindings[4]
        , (RecyclerView) bindings[11]
        , (RelativeLayout) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.footerLayout = (LinearLayout) bindings[1];
    this.footerLayout.setTag(null);
    this.submitButton.setTag(null);
    // Marks each included binding as contained by this one; these are the four bindings that
    // invalidateAll, hasPendingBindings and executeBindings later walk.
    setContainedBinding(this.firstStep);
    setContainedBinding(this.secondStep);
    setContainedBinding(this.thirdStep);
    setContainedBinding(this.fourthStep);
    setRootTag(root);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    // Replaces the initial -1L flags with 0x400 and invalidates the four step bindings before the
    // first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assignment discards any bits already set. No update is lost, because 0x400 is in every mask
    // executeBindings tests: 0x442 & 0x400 is nonzero, for example, so all hints, icons and the
    // presenter are reapplied.
    synchronized(this) {
        // 0x400 marks the one-time bindings that run after a full invalidation
        mDirtyFlags = 0x400L;
    }
    // Each nested binding is invalidated too, so its own values are reapplied when
    // executeBindingsOn runs it at the end of executeBindings.
    secondStep.invalidateAll();
    fourthStep.invalidateAll();
    firstStep.invalidateAll();
    thirdStep.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A step with pending work makes the whole form report pending bindings even when this
    // binding's own flags are clear.
    if (secondStep.hasPendingBindings()) {
        return true;
    }
    if (fourthStep.hasPendingBindings()) {
        return true;
    }
    if (firstStep.hasPendingBindings()) {
        return true;
    }
    if (thirdStep.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 97 sets the presenter and id 167 sets the request; any other id is rejected with false.
    if (97 == variableId) {
      setPresenter((VisaApplyPresenter) variable);
    }
    else if (167 == variableId) {
      setRequest((FindVisaRequest) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable VisaApplyPresenter Presenter) {
    // The presenter is stored in the inherited callback field, which both onItemClick and
    // executeBindings read.
    this.callback = Presenter;
    synchronized(this) {
      // Bit 0x20 falls inside mask 0x420, so the next pass hands the new presenter to all four
      // steps.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public void setRequest(@Nullable FindVisaRequest Request) {
    // Registers the new request as local field 1, which onFieldChange routes to onChangeRequest.
    updateRegistration(1, Request);
    this.request = Request;
    synchronized(this) {
      // Bit 0x2 is in all four hint masks (0x442, 0x502, 0x482, 0x602), so a new request refreshes
      // every hint; if the request is null, each hint is set to null.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(167);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A true result reports that the change was recorded in the dirty flags; an unknown local
    // field id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstStep((EmptyStateFormBinding) object, fieldId);
      case 1 :
        return onChangeRequest((FindVisaRequest) object, fieldId);
      case 2 :
        return onChangeSecondStep((EmptyStateFormBinding) object, fieldId);
      case 3 :
        return onChangeThirdStep((EmptyStateFormBinding) object, fieldId);
      case 4 :
        return onChangeFourthStep((EmptyStateFormBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each step handler reacts only to field id 0, setting its own bit (0x1, 0x4, 0x8 or 0x10), and
   * ignores any other id.
   */
  private boolean onChangeFirstStep(EmptyStateFormBinding FirstStep, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRequest(FindVisaRequest Request, int fieldId) {
    // Field id 0 sets bit 0x2 and so refreshes all four hints. Each other recognised id sets one
    // bit that reaches a single mask: id 70 sets 0x40, which only 0x442 contains, so only
    // getDestinationStr is re-read and only that step's hint is rewritten.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 70) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 140) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 169) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 201) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    // An unrecognised property id sets no bit and returns false.
    return false;
  }
  private boolean onChangeSecondStep(EmptyStateFormBinding SecondStep, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdStep(EmptyStateFormBinding ThirdStep, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFourthStep(EmptyStateFormBinding FourthStep, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes made while binding set fresh bits for the
      // next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String tripDateStr = null;
    String destinationStr = null;
    String residenceStr = null;
    // Fields are read once into locals so every step in this pass sees the same presenter and
    // request.
    VisaApplyPresenter presenter = callback;
    FindVisaRequest request = this.request;
    String nationalityStr = null;

    if ((dirtyFlags & 0x442L) != 0) {
        // A null request leaves the string null, so the matching hint is cleared rather than left
        // unchanged.
        if (request != null) {
        // read request.destinationStr
        destinationStr = request.getDestinationStr();
    }
    }
    if ((dirtyFlags & 0x502L) != 0) {
        if (request != null) {
        // read request.residenceStr
        residenceStr = request.getResidenceStr();
    }
    }
    if ((dirtyFlags & 0x482L) != 0) {
        if (request != null) {
        // read request.nationalityStr
        nationalityStr = request.getNationalityStr();
    }
    }
    if ((dirtyFlags & 0x602L) != 0) {
        if (request != null) {
        // read request.tripDateStr
        tripDateStr = request.getTripDateStr();
    }
    }
    // Runs only when bit 0x400 is set: it marks every step required, loads each icon from a
    // drawable resource using the root view's context, and attaches the submit click listener.
    if ((dirtyFlags & 0x400L) != 0) {
        this.firstStep.setRequired(true);
        this.firstStep.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_find_visa_residence));
        this.fourthStep.setRequired(true);
        this.fourthStep.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_find_visa_nationality));
        this.secondStep.setRequired(true);
        this.secondStep.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_find_visa_destination));
        this.submitButton.setOnClickListener(clickListener);
        this.thirdStep.setRequired(true);
        this.thirdStep.setIconDrawable(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_form));
    }
    // Each hint write uses the same mask as its read above, so a hint is only written in a pass
    // where its string was read.
    if ((dirtyFlags & 0x602L) != 0) {
        this.thirdStep.setHintText(tripDateStr);
    }
    if ((dirtyFlags & 0x482L) != 0) {
        this.fourthStep.setHintText(nationalityStr);
    }
    if ((dirtyFlags & 0x442L) != 0) {
        this.secondStep.setHintText(destinationStr);
    }
    if ((dirtyFlags & 0x502L) != 0) {
        this.firstStep.setHintText(residenceStr);
    }
    // A new presenter (0x20) or a full invalidation (0x400) pushes the presenter into every step.
    if ((dirtyFlags & 0x420L) != 0) {
        this.firstStep.setPresenter(presenter);
        this.fourthStep.setPresenter(presenter);
        this.secondStep.setPresenter(presenter);
        this.thirdStep.setPresenter(presenter);
    }
    // Runs each step's own pending bindings after this pass has set their hints, presenter and
    // icons, so the new values are applied in the same pass.
    executeBindingsOn(secondStep);
    executeBindingsOn(fourthStep);
    executeBindingsOn(firstStep);
    executeBindingsOn(thirdStep);
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, @NonNull View v) {
    // presenter
    VisaApplyPresenter PresenterOnSingleClickAndroidViewView0 = callback;
    // presenter != null
    boolean PresenterJavaLangObjectNull2 = false;

    // Reads the presenter when the click happens; the position argument is ignored, and a null
    // presenter means the click does nothing.
    PresenterJavaLangObjectNull2 = (PresenterOnSingleClickAndroidViewView0) != (null);
    if (PresenterJavaLangObjectNull2) {
        PresenterOnSingleClickAndroidViewView0.onSingleClick(v);
    }
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
}
