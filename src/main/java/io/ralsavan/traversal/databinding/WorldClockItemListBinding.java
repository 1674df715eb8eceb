/*
 * Concrete binding for one world clock row, driven by a single Location variable. mapBindings
 * fills ten slots; the constructor passes seven of them to AbstractLocationBinding, keeps the
 * root, name and time views itself and clears their binding tags. setLocation stores the value in
 * mLocation, raises bit 2 and requests a rebind. executeBindings then reads the name, time,
 * getAmpm, diffTimeZone and weather from it, loads the weather icon through the
 * ViewBindingAdapters component and writes the other values as text. invalidateAll's bit 4 forces
 * the same full pass.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;
import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.model.Weather;

public class WorldClockItemListBinding extends AbstractLocationBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView timeText;

    /**
     * Slots 7 to 9 are located by view id, while slots 0 to 6 come from binding tags in the
     * layout, which is why the constructor clears those views' tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.layoutContent, 7);
        VIEW_IDS.put(R.id.imageLayout, 8);
        VIEW_IDS.put(R.id.time, 9);
    }
    private long dirtyFlags = -1L;

    public WorldClockItemListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private WorldClockItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[9]);
        // Throws at construction if no DataBindingComponent was supplied, instead of failing later
        // when executeBindings calls getViewBindingAdapters for loadImage.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.headerText.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-refresh bit and passes the mask 6, so the first rebind writes the
            // views even before setLocation is called.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 124 is routed to setLocation; any other id returns false so the caller knows it was not
        // consumed.
        if (124 == variableId) {
            setLocation((Location) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLocation(@Nullable Location location) {
        this.mLocation = location;
        synchronized (this) {
            // Bit 2 marks the location as dirty; executeBindings tests it through mask 6, together
            // with the full-refresh bit 4.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Location currentLocation = this.mLocation;
        String temperatureText = null;
        String diffTimeZone = null;
        String time = null;
        String ampm = null;
        String name = null;
        Weather weather = null;
        String icon = null;
        if ((6 & dirtyFlags) != 0) {
            // A null location leaves every value null. For example, setLocation(null) gives flags
            // 2, and 6 & 2 is 2, so each text view is set to null and loadImage receives a null
            // icon, leaving no stale values behind.
            if (currentLocation != null) {
                diffTimeZone = currentLocation.diffTimeZone();
                time = currentLocation.getTime();
                name = currentLocation.getName();
                ampm = currentLocation.getAmpm();
                weather = currentLocation.getWeather();
            }
            // Weather is optional: a location without weather still fills the name, time, am/pm
            // and zone difference, while the icon and the temperature are bound as null.
            if (weather != null) {
                icon = weather.getIcon();
                temperatureText = weather.getTemperatureText();
            }
        }
        // Values are gathered first and then applied together under the same mask, so a rebind
        // caused by bit 4 alone, with no location set, also writes nulls.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.headerText, ampm);
            TextViewBindingAdapter.setText(this.detailText, diffTimeZone);
            mBindingComponent.getViewBindingAdapters().loadImage(this.iconImage, icon);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.actionText, temperatureText);
        }
    }
}
