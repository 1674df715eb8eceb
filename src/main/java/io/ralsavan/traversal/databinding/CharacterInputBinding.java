/*
 * Abstract data-binding base for a character input layout; it passes the root view and field count
 * to ViewDataBinding and keeps the input text in mInputText.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CharacterInputBinding extends ViewDataBinding {
    public final io.ralsavan.traversal.util.CharacterTextInputEditText editText;
    protected String mInputText;

    protected CharacterInputBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton passportCamera
        , io.ralsavan.traversal.util.CharacterTextInputEditText passportNumberEdittext
        , io.ralsavan.traversal.util.EmptyStateTextInputLayout passportNumberInputLayout
        , android.view.View passportNumberSeparator
        ) {
        super(bindingComponent, root, localFieldCount);
        // Of the four views passed in, only the passport number edit text is kept as a field,
        // exposed as editText.
        this.editText = passportNumberEdittext;
    }
}
