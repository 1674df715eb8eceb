/*
 * Abstract data-binding base for a labelled text input. It keeps the root layout, an instruction
 * text and the edit text as public final fields. It also declares four bindable variables: a
 * mandatory flag, a hint, a text and a ClickGuard presenter. Getters return the stored values
 * directly, but every setter is abstract, so the concrete binding decides how each change reaches
 * the views.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class AbstractTextInputBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextViewWithInstruction instructionText;
    @NonNull
    public final BaseTextInputEditText inputEditText;

    /**
     * Primitive, so it is false until setMandatory is called; unlike the other three variables it
     * has no getter.
     */
    @Bindable
    protected boolean mandatory;
    @Bindable
    protected String hint;
    @Bindable
    protected String text;
    @Bindable
    protected ClickGuard presenter;

    protected AbstractTextInputBinding(Object localFieldId, View root, int localFieldCount, RelativeLayout rootLayout, LinearLayout layoutContent, TextViewWithInstruction instructionText, BaseTextInputEditText inputEditText) {
        super(localFieldId, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.instructionText = instructionText;
        this.inputEditText = inputEditText;
    }

    public abstract void setMandatory(boolean mandatory);

    @Nullable
    public ClickGuard getPresenter() {
        return this.presenter;
    }

    @Nullable
    public String getHint() {
        return this.hint;
    }

    /**
     * Returns the stored field; it does not read inputEditText, so what the user is typing has to
     * be taken from the view.
     */
    @Nullable
    public String getText() {
        return this.text;
    }

    public abstract void setPresenter(@Nullable ClickGuard presenter);

    public abstract void setHint(@Nullable String hint);

    public abstract void setText(@Nullable String text);

}
