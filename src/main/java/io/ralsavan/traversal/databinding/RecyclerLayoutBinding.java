/*
 * Abstract binding base for a list screen. Of the views passed to its constructor, it keeps only
 * the RecyclerView and the message view, the latter stored as messageText.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView messageText;

    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, RecyclerView recyclerView, RelativeLayout rlBlankScreen,
            TextView tvNoDocuments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.messageText = tvNoDocuments;
    }
}
