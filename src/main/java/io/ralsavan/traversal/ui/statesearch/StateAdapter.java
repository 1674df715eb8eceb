/*
 * Shows State items as search_state_item rows and gives an indexed list its letter sections. The
 * sections are the upper-cased first letters of the display names, in order of first appearance. A
 * row tap passes a ClickGuard check and then goes to the StateClickListener with the row's bound
 * State.
 */
package io.ralsavan.traversal.ui.statesearch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.State;
import io.ralsavan.traversal.databinding.StateBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends BaseBindingAdapter<State, StateBinding> implements SectionIndexer {

    ClickGuard clickGuard = new ClickGuard();
    private List<String> itemNames = new ArrayList<>();
    private final DataBindingComponent dataBindingComponent;
    private final StateClickListener listener;
    private ArrayList<Integer> sectionList;

    public StateAdapter(DataBindingComponent dataBindingComponent, StateClickListener listener) {
        this.dataBindingComponent = dataBindingComponent;
        this.listener = listener;
    }

    private void onItemClicked(StateBinding binding, View view) {
        // Rapid repeated taps are dropped. A row with no bound state, or an adapter with no
        // listener, does nothing.
        if (clickGuard.isNotDoubleClick()) {
            State state = binding.getState();
            if (state != null) {
                if (listener != null) {
                    listener.onStateSelected(state);
                }
            }
        }

    }

    @Override
    public Object[] getSections() {
        // itemNames and sectionList are rebuilt on every call from the states bound now, so
        // getPositionForSection works only after getSections has run at least once. A state with
        // no display name counts as an empty name.
        itemNames = new ArrayList<>();
        for (State state : getItems()) {
            itemNames.add(state.getDisplay() != null ? state.getDisplay() : "");
        }
        List<String> sections = new ArrayList<>(26);
        sectionList = new ArrayList<>(26);
        int size = itemNames.size();
        // Only the first name for each letter records a position. For example, Alabama, Alaska and
        // Colorado give sections A and C with positions 0 and 2.
        for (int i = 0; i < size; i++) {
            if (itemNames.get(i).length() > 0) {
                String section = String.valueOf(itemNames.get(i).charAt(0)).toUpperCase();
                if (!sections.contains(section)) {
                    sections.add(section);
                    sectionList.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex must be below the number of sections from the last getSections call, or the
        // lookup throws.
        return sectionList.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    protected StateBinding createBinding(ViewGroup parent) {
        final StateBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.search_state_item,
                parent,
                false,
                dataBindingComponent);


        // The listener is set once per created row. It reads the state at tap time, so a reused
        // row reports the item bound to it now.
        binding.getRoot().setOnClickListener(v -> {
            onItemClicked(binding, v);
        });
        return binding;
    }

    @Override
    protected void bindItem(StateBinding binding, State item) {
        binding.setState(item);
    }

    /**
     * Receives the state the user tapped.
     */
    public interface StateClickListener {
        void onStateSelected(State state);
    }
}
