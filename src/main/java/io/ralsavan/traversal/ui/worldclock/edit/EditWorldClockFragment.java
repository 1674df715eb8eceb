/*
 * Shows the user's world clock locations in an editable list where rows can be dragged into a new
 * order or deleted, and hands the edited list back when Done is tapped. onCreate copies the
 * locations from the fragment arguments and fetches the result callback from SingletonItem;
 * onCreateView then builds the binding, adapter and ItemTouchHelper and seeds the adapter with
 * that copy. The Done menu item passes the adapter's current list to the callback and pops the
 * back stack, while the toolbar back arrow leaves without reporting anything.
 */
package io.ralsavan.traversal.ui.worldclock.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.RecyclerBinding;
import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class EditWorldClockFragment extends BaseFragment {

    public static String TAG = "EditWorldClockFragment";

    /**
     * Created with this fragment and shared by the fragment layout and every adapter row.
     */
    DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * Wrapped in AutoClearedValue with this fragment as owner and always read through get().
     */
    AutoClearedValue<RecyclerBinding> binding;
    AutoClearedValue<WorldClockEditAdapter> adapter;
    /**
     * Copy of the argument list; stays null when the fragment has no arguments, in which case the
     * adapter is given no items.
     */
    List<Location> locations;

    ResultCallback<List<Location>> resultListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerBinding binding = DataBindingUtil.inflate(inflater, R.layout.edit_swipe_fragment, container, false, dataBindingComponent);

        this.binding = new AutoClearedValue<>(this, binding);

        final WorldClockEditAdapter adapter =
                new WorldClockEditAdapter(dataBindingComponent);


        this.binding.get().recyclerView.setAdapter(adapter);
        this.adapter = new AutoClearedValue<>(this, adapter);

        // The callback forwards moves to this adapter, and the adapter needs the helper back so
        // its right-icon touch can start drags; both links are set before the helper is attached.
        EditItemTouchCallback callback = new EditItemTouchCallback(this.adapter.get());

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        this.adapter.get().setItemTouchHelper(touchHelper);

        touchHelper.attachToRecyclerView(this.binding.get().recyclerView);

        // onCreate runs before onCreateView, so the argument copy is ready by this point.
        if (locations!=null) this.adapter.get().setItems(locations);

        initToolbar();
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            // Expects a Parceler-wrapped list under the "LOCATIONS" key; a null or empty unwrapped
            // list leaves locations as an empty list rather than null.
            List<Location> list = (List<Location>) Parcels.unwrap(getArguments().getParcelable("LOCATIONS"));
            locations = new ArrayList<>();

            // Items go into a fresh ArrayList, so the adapter's swaps and removals act on a list
            // this fragment created, not on the unwrapped one.
            if (list!=null && list.size() > 0)
                locations.addAll(list);

        }

        // The listener comes from a shared singleton slot rather than the arguments; the cast
        // assumes the caller stored a callback taking a list of locations before opening this
        // fragment.
        resultListener = (ResultCallback<List<Location>>) SingletonItem.INSTANCE.getListener();
    }

    private void setupToolbar(){
        setHasOptionsMenu(true);
        // The toolbar is looked up inside the binding's emptyView, so the layout must place
        // R.id.toolbar under that view.
        Toolbar mToolbar = (Toolbar) binding.get().emptyView.findViewById(R.id.toolbar);
        TextView mToolbarTitle = mToolbar.findViewById(R.id.toolbar_title);

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(mToolbar);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_left));

        // The arrow behaves like the system back button, so leaving this way never calls the
        // result listener.
        mToolbar.setNavigationOnClickListener(v -> navigateBack(v));
    }

    private void initToolbar(){
        setupToolbar();
    }

    private void navigateBack(View v){
        getActivity().onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the host or other fragments, leaving only the Done
        // action from only_done.
        menu.clear();
        inflater.inflate(R.menu.only_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem itemId) {
        switch (itemId.getItemId()){
            case R.id.action_done:
                // Sends the adapter's list, with any reordering and deletions, to the caller
                // before this fragment is popped.
                resultListener.onResult(adapter.get().getItems());
                getFragmentManager().popBackStack();
                return true;
            default: return super.onOptionsItemSelected(itemId);
        }

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }
}
