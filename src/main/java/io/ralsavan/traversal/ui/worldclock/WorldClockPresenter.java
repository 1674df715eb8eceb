/*
 * Handles the world clock screen's actions: opening the location picker and the edit screen,
 * loading saved locations, and turning location lists into RequestWithToken requests for
 * WorldClockViewModel.loadLocations. Its collaborators (context, viewModel, adapter,
 * locationPicker and locationSelector) come through setters and must be set before the methods
 * that read them run. Otherwise those methods throw NullPointerException from throw null, or
 * UninitializedPropertyAccessException for viewModel. locationRequest holds the list given to
 * updateLocations and is rebuilt by mergeLocations. Picked and merged locations are written
 * through SharedPreferenceHelper.
 */
package io.ralsavan.traversal.ui.worldclock;

import android.content.Context;
import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.WorldClockBinding2;
import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.model.LocationItem;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WorldClockPresenter extends ClickGuard {
    private Context context;
    public WorldClockViewModel viewModel;
    private AutoClearedValue<WorldClockAdapter> adapter;
    private FragmentNavigator locationPicker;
    private WorldClockFragment locationSelector;

    private LocationRequest locationRequest = new LocationRequest();

    /**
     * Only the addMoreClock view reacts, and it uses the clicked view's context rather than the
     * stored one.
     */
    @Override
    public void onSingleClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        Context context = view.getContext();
        if(view.getId() == R.id.addMoreClock) pickLocation(context);
    }

    /**
     * Stores the list in locationRequest, which mergeLocations later reads, and then asks the view
     * model to load it.
     */
    public final void updateLocations(List<LocationItem> location) {
        Intrinsics.checkNotNullParameter(location, "location");
        this.locationRequest.setLocation(location);

        WorldClockViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        if(context == null) throw null;

        Context context = this.context;
        LocationRequest locationRequest = this.locationRequest;
        model.loadLocations(new RequestWithToken(context, locationRequest));
    }

    public final AutoClearedValue<WorldClockAdapter> getAdapter() {
        return this.adapter;
    }

    public final WorldClockViewModel getViewModel() {
        WorldClockViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return model;
    }

    public final void pickLocation(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FragmentNavigator picker = this.locationPicker;
        if (picker == null) throw null;

        AutoClearedValue<WorldClockAdapter> adapter = this.adapter;
        if (adapter == null) throw null;

        Object current = adapter.get();
        Intrinsics.checkNotNullExpressionValue(current, "adapter!!.get()");
        // The current rows are passed to the picker alongside the result callback.
        List items = ((WorldClockAdapter) current).getItems();

        picker.showLocationSearch(true, items, new ResultCallback<LocationItem>() {
            @Override
            public final void onResult(final LocationItem location) {
                WorldClockViewModel model = WorldClockPresenter.this.getViewModel();
                Context requestContext = context;
                Intrinsics.checkNotNullExpressionValue(location, "location");
                // The request holds only the picked location, so the view model's locations output
                // switches to a lookup of that single item.
                RequestWithToken request = new RequestWithToken(requestContext, new LocationRequest(location));
                model.loadLocations(request);

                // The saved list is read, the pick is put at the front, and the result is written
                // back. If the saved request has no location list, it is saved unchanged.
                LocationRequest requestLocation = SharedPreferenceHelper.getSavedLocation(context);
                List<LocationItem> savedItems = requestLocation.getLocation();
                if (savedItems != null) {
                    savedItems.add(0, location);
                }
                SharedPreferenceHelper.saveLocations(context, requestLocation);
            }
        });
    }

    public final void searchLocations(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FragmentNavigator picker = this.locationPicker;
        if (picker == null) throw null;

        AutoClearedValue<WorldClockAdapter> adapter = this.adapter;
        List items;
        if (adapter == null) throw null;

        Object current = adapter.get();
        Intrinsics.checkNotNullExpressionValue(current, "adapter!!.get()");
        items = ((WorldClockAdapter) current).getItems();
        // Opens the edit screen with the current rows. The returned list replaces the adapter's
        // items and is merged into locationRequest, after which the whole list is redrawn.
        picker.showWorldClockEdit(true, items, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The untyped callback casts its result to List and forwards it to the typed
                // overload below.
                List list = (List) result;
                onResult(list);
            }

            public final void onResult(List locations) {
                AutoClearedValue<WorldClockAdapter> value = WorldClockPresenter.this.getAdapter();
                if (value == null) throw null;

                value.get().setItems(locations);
                WorldClockPresenter presenter = WorldClockPresenter.this;
                Intrinsics.checkNotNullExpressionValue(locations, "locations");
                // Merging runs after setItems and before the redraw, so saved locations match the
                // edited list.
                presenter.mergeLocations(locations);
                value = WorldClockPresenter.this.getAdapter();
                if (value == null) throw null;

                value.get().notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the saved locations, with the fragment's current location at the front when one is
     * known. The current location is only added to this request object, and this method writes
     * nothing back.
     */
    public final void loadSavedLocations() {
        LocationItem currentLocation;
        LocationRequest savedLocation = SharedPreferenceHelper.getSavedLocation(this.context);

        WorldClockFragment selector = locationSelector;

        if(selector == null) throw null;
        currentLocation = selector.getCurrentLocation();

        if (currentLocation != null) {
            List<LocationItem> savedItems = savedLocation.getLocation();
            if (savedItems != null) {
                savedItems.add(0, currentLocation);
            }
        }

        WorldClockViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        if(context == null) throw null;
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(savedLocation, "requestLocation");
        RequestWithToken request = new RequestWithToken(context, savedLocation);
        model.loadLocations(request);
    }

    public final void setAdapter(AutoClearedValue<WorldClockAdapter> adapter) {
        this.adapter = adapter;
    }

    public final void setBinding(AutoClearedValue<WorldClockBinding2> binding) {

    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setLocationSelector(@NotNull WorldClockFragment locationSelector) {
        this.locationSelector = locationSelector;
    }

    public final void setLocationPicker(FragmentNavigator locationPicker) {
        this.locationPicker = locationPicker;
    }

    public final void setViewModel(@NotNull WorldClockViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    /**
     * Collects each item in locationRequest whose address equals a location's name
     * (case-sensitive), following the order of lists. locationRequest then becomes its old first
     * entry plus the matches, and only the matches are saved. Example: stored [Here, Paris, Tokyo]
     * with lists [Tokyo, Paris] gives matches [Tokyo, Paris], stored [Here, Tokyo, Paris], saved
     * [Tokyo, Paris]. A name with no match is dropped, and items sharing an address are all added.
     */
    public final void mergeLocations(List<Location> lists) {
        Intrinsics.checkNotNullParameter(lists, "lists");
        List matchedItems = new ArrayList();


        for(Location location:lists) {
            List<LocationItem> items;
            // A null stored list is replaced by an empty one, so nothing matches.
            List<LocationItem> savedItems = locationRequest.getLocation();

            if (savedItems != null) {
                items = savedItems;
            } else {
                items = new ArrayList();
            }

            Iterator<LocationItem> iterator = items.iterator();

            while(iterator.hasNext()) {
                LocationItem item = iterator.next();
                if (StringsKt.equals(location.getName(), item.getAddress(), false)) {
                    matchedItems.add(item);
                }
            }
        }

        LocationRequest request = locationRequest;

        List current = request.getLocation();
        if (current != null) {
            // Requires a non-null, non-empty stored list: get(0) throws on an empty list, and a
            // null list ends in throw null.
            List first = kotlin.collections.CollectionsKt.listOf(current.get(0));
            request.setLocation(kotlin.collections.CollectionsKt.toMutableList(new ArrayList(first)));
            List<LocationItem> updated = this.locationRequest.getLocation();

            if (updated != null) {
                updated.addAll(matchedItems);
            }

            // The saved request holds only the matched items, without the kept first entry.
            SharedPreferenceHelper.saveLocations(this.context, new LocationRequest(matchedItems));
        } else {
            throw null;
        }
    }

}
