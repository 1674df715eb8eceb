/*
 * Binds the forgot-password screen to a ResetPasswordRequest and a ForgotPasswordHandler, with the
 * email field held in the nested TextInputFormBinding named toolbar. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings then copies the request's email into the
 * nested input. On a full rebind it also attaches the submit click listener and an inverse
 * listener that writes typed text back through request.setEmail. Submit clicks go through
 * onItemClick to the presenter, and the nested binding is rebound and checked for pending work
 * together with this one.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apirequest.ResetPasswordRequest;
import io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordHandler;

public class ForgotPasswordBinding extends ResetPasswordBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexes;
    private final View.OnClickListener resetClickListener;
    private final RelativeLayout rootLayout;
    private InverseBindingListener boundEmailListener;
    private PropertyChangedInverseListener emailInverseListener;
    private long dirtyFlags;

    public ForgotPasswordBinding(final DataBindingComponent dataBindingComponent, final View root) {
        // Nine views are mapped. Index 1 hosts the include, whose binding lands at index 4, and
        // the id table supplies indexes 3 and 5 to 8.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, ForgotPasswordBinding.includedLayouts, ForgotPasswordBinding.viewIndexes));
    }

    private ForgotPasswordBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 1, (Button)array[2], (ImageView)array[6], (TextInputFormBinding)array[4], (LinearLayout)array[1], (ScrollView)array[5], (View)array[3], (TextView)array[7], (TextView)array[8]);
        // Writes the text of the included input back into the request's email.
        this.emailInverseListener = new PropertyChangedInverseListener(195) {
            @Override
            public void onChange() {
                final String text = ForgotPasswordBinding.this.toolbar.getText();
                final ResetPasswordRequest request = ForgotPasswordBinding.this.request;
                if (request != null) {
                    request.setEmail(text);
                }
            }
        };
        // Starts with every bit set, and invalidateAll below narrows this to the full-rebind bit
        // 8.
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        // Links the nested input binding to this binding as its container.
        this.setContainedBinding(this.toolbar);
        this.container.setTag(null);
        View rootLayout = (View)array[0];
        this.rootLayout = (RelativeLayout)rootLayout;
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.resetClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }
    
    private boolean onInputChanged(final TextInputFormBinding toolbarBinding, final int n) {
        // Only property id 0 of the nested binding, observed as local field 0, marks this binding
        // dirty. Returning true lets the framework schedule a rebind.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means setter calls made during binding
            // keep their bits for the next pass. The bits are 1 for the nested input, 2 for the
            // presenter, 4 for the request and 8 for a full rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ResetPasswordRequest request = this.request;
        String email = null;
        // 0xC means the request changed or a full rebind is due. With a null request, email stays
        // null, and setText below then receives null.
        if ((dirtyFlags & 0xCL) != 0x0L && request != null) {
            email = request.getEmail();
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.submitButton.setOnClickListener(this.resetClickListener);
            this.toolbar.setVisibleFlag(true);
            // Swaps the previously attached inverse listener for the current one on the nested
            // binding. boundEmailListener is updated afterwards, so the next swap knows which
            // listener to remove.
            ViewDataBinding.setBindingInverseListener(this.toolbar, this.boundEmailListener, this.emailInverseListener);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.toolbar.setText(email);
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.boundEmailListener = this.emailInverseListener;
        }
        // Runs the nested binding's own pending work on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the nested input also counts as pending for this binding.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged, and any other id
        // returns false.
        if (97 == variableId) {
            setPresenter((ForgotPasswordHandler) variable);
        }
        else if (167 == variableId) {
            setRequest((ResetPasswordRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void onItemClick(final int n, final View view) {
        final ForgotPasswordHandler presenter = this.presenter;
        if (presenter != null) {
            presenter.onSingleClick(view);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them, and also invalidates the nested
            // input so both rebuild.
            this.dirtyFlags = 8L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        return this.onInputChanged((TextInputFormBinding)o, n2);
    }
    
    @Override
    public void setPresenter(final ForgotPasswordHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 2 is not read in executeBindings, because the presenter is only used when a
            // click arrives.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(97);
        super.requestRebind();
    }
    
    @Override
    public void setRequest(final ResetPasswordRequest request) {
        this.request = request;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(167);
        super.requestRebind();
    }
    
    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(9)).setIncludes(1, new String[] { "input_by_text_with_title" }, new int[] { 4 }, new int[] { R.layout.input_by_text_with_title });
        viewIndexes = new SparseIntArray();
        // These views carry no binding tag and are located by id at the given array indexes.
        ForgotPasswordBinding.viewIndexes.put(R.id.toolBarContainer, 3);
        ForgotPasswordBinding.viewIndexes.put(R.id.scollViewLayout, 5);
        ForgotPasswordBinding.viewIndexes.put(R.id.iconAndName, 6);
        ForgotPasswordBinding.viewIndexes.put(R.id.tvForgotPwdTitle, 7);
        ForgotPasswordBinding.viewIndexes.put(R.id.tvInstruction, 8);
    }
}
