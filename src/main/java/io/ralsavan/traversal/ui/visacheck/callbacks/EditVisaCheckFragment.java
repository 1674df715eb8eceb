/*
 * Shows visa check results as a list the user can reorder and trim, then returns the edits.
 * onCreate copies the "visas" and "visaCheckRequest" arguments. onCreateView builds a
 * VisaCheckAdapter over those copies and attaches an ItemTouchHelper driven by
 * DragAndSwipeCallback. Choosing Done in the options menu passes the adapter's items and request
 * to the ResultListener and pops this fragment. The adapter works on the same request object it
 * was given, so reorders and deletions change the request that is returned. setListener must be
 * called before Done is chosen, because the Done handler calls the listener directly.
 */
package io.ralsavan.traversal.ui.visacheck.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.RecyclerBinding;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class EditVisaCheckFragment extends BaseFragment {

    public static String TAG = "EditVisaCheckFragment";

    /**
     * Both wrappers are tied to this fragment and are replaced on every onCreateView, so they must
     * not be read before the view exists.
     */
    AutoClearedValue<RecyclerBinding> binding;
    AutoClearedValue<VisaCheckAdapter> adapter;
    /**
     * This stays null when there are no arguments or the argument unwraps to null, and the adapter
     * then receives a null request.
     */
    VisaCheckRequest visaCheckRequest;
    /**
     * A new list filled with the unwrapped argument's elements, so list-level edits do not reach
     * the list stored in the arguments.
     */
    List<VisaCheckResponse> visas;

    // Dependencies
    DataBindingComponent bindingComponent = new BindingComponent(this);
    ResultListener listener;

    /**
     * When Done is chosen, onVisasSaved is called first and onRequestSaved second.
     */
    public interface ResultListener {
        void onRequestSaved(VisaCheckRequest visaCheckRequest);

        void onVisasSaved(List<VisaCheckResponse> visaCheckList);
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        // The toolbar is looked up inside the binding's emptyView, so the layout must nest it
        // there.
        Toolbar toolbar = binding.get().emptyView.findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getLocalizedString("edit_countries"));
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        final androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // The action bar's own title is hidden so only the localized text in toolbar_title is
        // shown.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));
        toolbar.setNavigationOnClickListener(v -> onNavigateBack(v));
    }

    private void setupUi() {
        setupToolbar();
    }

    private void onNavigateBack(View view) {
        getActivity().onBackPressed();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Parcels.unwrap restores the list that the caller wrapped under the "visas" key.
            List<VisaCheckResponse> responseList = Parcels.unwrap(getArguments().getParcelable("visas"));
            visas = new ArrayList();
            if (responseList != null) {
                visas.addAll(responseList);
            }
            VisaCheckRequest request = Parcels.unwrap(getArguments().getParcelable("visaCheckRequest"));
            if (request != null) {
                // The request is copied with its copy constructor before the adapter gets it.
                visaCheckRequest = new VisaCheckRequest(request);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so only the Done item from only_done remains, whatever was
        // inflated before.
        menu.clear();
        inflater.inflate(R.menu.only_done, menu);
        // The Done item is assumed to be the first item in only_done.
        menu.getItem(0).setTitle(getLocalizedString("done"));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflating with bindingComponent makes the layout's binding adapters use this fragment's
        // component.
        RecyclerBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.edit_swipe_fragment, container, false, bindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);

        VisaCheckAdapter listAdapter = new VisaCheckAdapter(bindingComponent, visaCheckRequest);

        // Retrieve the binding recycler view and set adapter
        binding.get().recyclerView.setAdapter(listAdapter);
        adapter = new AutoClearedValue<>(this, listAdapter);
        DragAndSwipeCallback callback = new DragAndSwipeCallback(adapter.get());
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // The adapter keeps the helper so that touching a row's handle can start a drag, because
        // the callback turns long-press dragging off.
        adapter.get().setItemTouchHelper(touchHelper);
        touchHelper.attachToRecyclerView(binding.get().recyclerView);

        // Update adapter with list of items
        if (visas != null) {
            // The adapter starts with the copied list, and moves and deletions are made on the
            // list the adapter holds.
            adapter.get().setItems(visas);
        }

        setupUi();
        return dataBinding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_done:
                // The adapter's current items and request are reported, so reorders and deletions
                // made in the list are included.
                listener.onVisasSaved(adapter.get().getItems());
                listener.onRequestSaved(adapter.get().request);
                // The fragment leaves only after both listener calls have returned.
                navigationController.popTop();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
