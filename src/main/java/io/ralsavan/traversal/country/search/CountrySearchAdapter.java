/*
 * Lists countries as search rows and builds an alphabet index for fast scrolling. Rows are always
 * drawn expanded, and a tap on a row's label passes the country bound to that row to the listener.
 * The index is built in getSections from the first letter of each row's display text, and
 * getPositionForSection reads positions that getSections stored, so getSections must run first.
 */
package io.ralsavan.traversal.country.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.CountryBinding;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CountrySearchAdapter extends BaseBindingAdapter<Country, CountryBinding> implements SectionIndexer {

    private final DataBindingComponent dataBindingComponent;
    private final OnCountryClickListener listener;
    /**
     * Holds the display texts of the items at the last getSections call, in adapter order.
     */
    private List<String> sectionLabels = new ArrayList<String>();
    /**
     * Null until getSections first runs; entry i is the adapter position where section i starts.
     */
    private ArrayList<Integer> sectionPositions;

    /**
     * Receives the country of a tapped row.
     */
    public interface OnCountryClickListener {
        void onCountryClick(Country country);
    }

    public CountrySearchAdapter(DataBindingComponent dataBindingComponent, OnCountryClickListener listener) {
        new ArrayList<>();
        this.dataBindingComponent = dataBindingComponent;
        this.listener = listener;
    }

    /**
     * The country is read from the binding when the tap happens, so a reused holder reports the
     * item bound to it now; if no country is bound, the tap is ignored.
     */
    private void onItemClick(BindingViewHolder<CountryBinding> holder, View v) {
        Country country = holder.binding.getCountry();
        if (country != null) {
            listener.onCountryClick(country);
        }
    }

    @Override
    public int getPositionForSection(int i) {
        // The index must be below the section count returned by the last getSections call, and
        // these positions are only current until the items change.
        return this.sectionPositions.get(i);
    }

    @Override
    public int getSectionForPosition(int i) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Sections are the distinct upper-cased first characters, in label order. Each one maps to
        // the first label index that starts with it, and empty labels are skipped. For example,
        // labels "albania", "Algeria", "brazil" give sections A, B at positions 0 and 2. The labels
        // are rebuilt on every call from the countries bound now, as their rows show them.
        sectionLabels = new ArrayList<String>();
        for (Country country : getItems()) {
            sectionLabels.add(country.getDisplay());
        }
        List<String> names = new ArrayList<String>(26);
        this.sectionPositions = new ArrayList<Integer>(26);

        for (int i = 0, size = this.sectionLabels.size(); i < size; i++) {
            if (sectionLabels.get(i).length() > 0) {
                String section = String.valueOf(this.sectionLabels.get(i).charAt(0)).toUpperCase();
                if (!names.contains(section)) {
                    names.add(section);
                    sectionPositions.add(i);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public final void onBindViewHolder(final BindingViewHolder<CountryBinding> holder, int position) {
        // The listener is set again on each bind because holders are reused; it captures the
        // holder, not the position, so onItemClick looks up the country that is bound when the tap
        // happens.
        holder.binding.label.setOnClickListener(v -> {
            CountrySearchAdapter.this.onItemClick(holder, v);
        });
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem(CountryBinding binding, Country item) {
        // Search rows are always bound in the expanded state.
        binding.setExpanded(true);
        binding.setCountry(item);
    }

    @Override
    protected CountryBinding createBinding(ViewGroup parent) {
        // Inflating with the data binding component lets the layout use that component's binding
        // adapters; the parent is passed only for layout params and is not attached to, which
        // leaves adding the view to the list.
        CountryBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.search_country_item,
                parent,
                false,
                dataBindingComponent);
        return binding;
    }

}
