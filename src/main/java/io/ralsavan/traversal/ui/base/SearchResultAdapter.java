/*
 * Lists search results, one search_list_item row each, and reports the result of a tapped row to
 * an OnResultClickListener. As a SectionIndexer, getSections groups the current results by the
 * uppercased first character of their display strings and records where each group starts, so
 * getPositionForSection can map a section index back to a row.
 */
package io.ralsavan.traversal.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.SearchResultItemBinding;
import io.ralsavan.traversal.model.apiresponse.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseBindingAdapter<SearchResult, SearchResultItemBinding> implements SectionIndexer {
    private final OnResultClickListener listener;
    private final DataBindingComponent dataBindingComponent;
    private List<String> sectionTitles = new ArrayList<>();
    /**
     * Null until getSections has run, so getPositionForSection called earlier throws
     * NullPointerException.
     */
    private ArrayList<Integer> sectionPositions;

    public SearchResultAdapter(DataBindingComponent dataBindingComponent, OnResultClickListener listener) {
        this.dataBindingComponent = dataBindingComponent;
        this.listener = listener;
    }

    private void handleClick(SearchResultItemBinding binding, View view) {
        SearchResult result = binding.getResult();
        // Taps on a row with no bound result, or when no listener was given, are ignored.
        if (result != null) {
            if (listener != null) {
                listener.onResultClick(result);
            }
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The index must be below the section count from the last getSections call, or get throws
        // IndexOutOfBoundsException.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to the first section.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Keeps the first index per uppercased initial. For example, "apple", "avocado", "banana"
        // give sections A and B at 0 and 2. An empty title throws StringIndexOutOfBoundsException.
        // The titles are rebuilt on every call from the results bound now, as their rows show them.
        sectionTitles = new ArrayList<>();
        for (SearchResult result : getItems()) {
            sectionTitles.add(result.toDisplayString());
        }
        // 26 is only an initial capacity, and both lists grow past it.
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        for (int i = 0, size = sectionTitles.size(); i < size; i++) {
            String section = (String.valueOf(sectionTitles.get(i).charAt(0)).toUpperCase());
            // The first row with each initial wins, so unsorted results such as "apple", "banana",
            // "avocado" give A at 0 and B at 1.
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    protected void bindItem(SearchResultItemBinding binding, SearchResult item) {
        binding.setResult(item);
    }

    @Override
    protected SearchResultItemBinding createBinding(ViewGroup parent) {
        // Rows inflate with the adapter's DataBindingComponent.
        SearchResultItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_list_item, parent, false, dataBindingComponent);
        View _root = binding.getRoot();
        // The listener is attached once per created row and reads the binding's current result at
        // click time, so a reused row reports the item it shows now.
        _root.setOnClickListener((it) -> {
            handleClick(binding, it);
        });
        return binding;
    }

    public interface OnResultClickListener {
        void onResultClick(SearchResult item);
    }
}
