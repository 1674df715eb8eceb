/*
 * Shows an editable copy of the exchange rates passed in the arguments, so the user can reorder
 * and delete them. onCreate reads the list and the result listener, and onCreateView builds the
 * RecyclerView, the CurrencyEditAdapter and an ItemTouchHelper driven by SwipeCallback. When the
 * done menu action is chosen, the adapter's current list goes to the listener and the back stack
 * is popped.
 */
package io.ralsavan.traversal.ui.currencyexchange.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.RecyclerBinding;
import io.ralsavan.traversal.model.ExchangeRate;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.ArrayList;
import java.util.List;

public class EditCurrencyFragment extends BaseFragment {
    public static String TAG = "EditCurrencyFragment";
    /**
     * One component built for this fragment serves both the fragment layout and every adapter row.
     */
    DataBindingComponent bindingCallback = new BindingComponent(this);
    AutoClearedValue<RecyclerBinding> binding;
    AutoClearedValue<CurrencyEditAdapter> adapter;
    /**
     * Stays null when the fragment has no arguments; otherwise it is a new ArrayList, so edits
     * never touch the unwrapped list.
     */
    List<ExchangeRate> currencies;
    ResultCallback<List<ExchangeRate>> resultListener;


    /**
     * setHasOptionsMenu makes onCreateOptionsMenu run. The toolbar sits inside the binding's
     * emptyView, so the binding must already exist. The action bar title is hidden, and the
     * navigation icon acts as back.
     */
    private void setupToolbar() {
        setHasOptionsMenu(true);
        Toolbar toolbar = binding.get().emptyView.findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }


    private void setup() {
        setupToolbar();
    }

    private void onNavigationClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // If the "CURRENCIES" parcel unwraps to null, the list stays empty but is not null.
            List<ExchangeRate> favponits = (List<ExchangeRate>) org.parceler.Parcels.unwrap(getArguments().getParcelable("CURRENCIES"));
            currencies = new ArrayList<>();
            if (favponits != null) {
                currencies.addAll(favponits);
            }
        }
        // The listener comes from the shared SingletonItem and is cast unchecked to a callback
        // taking the rate list.
        resultListener = (ResultCallback<List<ExchangeRate>>) SingletonItem.INSTANCE.getListener();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first leaves only the items of only_done in the menu.
        menu.clear();
        inflater.inflate(R.menu.only_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        RecyclerBinding dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.edit_swipe_fragment, viewGroup, false, bindingCallback);
        binding = new AutoClearedValue<RecyclerBinding>(this, dataBinding);
        CurrencyEditAdapter listAdapter = new CurrencyEditAdapter(bindingCallback);
        binding.get().recyclerView.setAdapter(listAdapter);
        adapter = new AutoClearedValue<CurrencyEditAdapter>(this, listAdapter);
        // The helper is handed to the adapter and attached to the list before items are set. setup
        // runs last because setupToolbar reads the binding created here.
        ItemTouchHelper.Callback callback = new SwipeCallback(adapter.get());
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        adapter.get().setItemTouchHelper(helper);
        helper.attachToRecyclerView(binding.get().recyclerView);
        if (currencies != null) {
            adapter.get().setItems(currencies);
        }
        setup();

        return dataBinding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // Delivers the list in its current order, with deletions applied, before leaving the
            // screen.
            resultListener.onResult(adapter.get().getItems());
            getFragmentManager().popBackStack();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
