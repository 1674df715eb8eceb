/*
 * Renders requirement rows from pairs of an optional drawable resource id and an HTML string.
 * createBinding inflates the row with the constructor's binding component, and the untyped
 * bindItem casts its arguments and forwards them to the typed overload, which renders the text and
 * shows or hides the icon.
 */
package io.ralsavan.traversal.ui.ets_service.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.InstructionBinding2;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;

import kotlin.Pair;

public final class DocumentRequireItemAdapter extends BaseBindingAdapter {
    private final DataBindingComponent bindingComponent;

    @Override
    protected InstructionBinding2 createBinding(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.document_ets_require_item, parent, false, this.bindingComponent);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        // The cast to raw Pair is unchecked, so element types are only checked when getFirst and
        // getSecond are used below.
        bindItem((InstructionBinding2) binding, (Pair) item);
    }

    protected void bindItem(InstructionBinding2 binding, Pair<Integer, String> item) {
        TextView textView = binding.instructionText;
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so markup in the second element is rendered
        // rather than shown as tags.
        textView.setText(androidx.core.text.HtmlCompat.fromHtml(item.getSecond(), 0));

        // A null first element means no icon, and GONE frees its space; both branches set
        // visibility because a recycled row may keep the previous item's state.
        if (item.getFirst() != null) {
            ImageView imageView = binding.icon;
            imageView.setVisibility(View.VISIBLE);
            ImageView iconView = binding.icon;
            Integer imageRes = item.getFirst();

            iconView.setImageResource(imageRes.intValue());
        } else {
            ImageView imageView = binding.icon;
            imageView.setVisibility(View.GONE);
        }
    }

    public DocumentRequireItemAdapter(DataBindingComponent dataBindingComponent) {
        super();
        this.bindingComponent = dataBindingComponent;
    }
}
