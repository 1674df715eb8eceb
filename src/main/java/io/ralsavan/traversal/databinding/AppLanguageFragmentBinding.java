/*
 * Abstract data-binding base for the app-language screen that holds the language RecyclerView and
 * the toolbar container as public final fields; AppLanguageFragmentBinding2 fills them from its
 * mapped bindings, the list from slot 2 and the toolbar from slot 1.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppLanguageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final View toolBarContainer;

    protected AppLanguageFragmentBinding(Object localFieldId, View root, int localFieldCount, RecyclerView languageList, View toolBarContainer) {
        super(localFieldId, root, localFieldCount);
        this.languageList = languageList;
        this.toolBarContainer = toolBarContainer;
    }

}
