/*
 * Holds the two text views of an autocomplete row once ViewDataBinding has set up the root, plus a
 * nullable AutocompleteItemResponse that subclasses assign and bind.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.googleclasssupport.AutocompleteItemResponse;

public abstract class AutocompleteItemBinding extends ViewDataBinding {
  protected AutocompleteItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Null until a subclass assigns it; no getter or setter is declared at this level.
   */
  @Nullable
  protected AutocompleteItemResponse mAutocompleteItem;
}
