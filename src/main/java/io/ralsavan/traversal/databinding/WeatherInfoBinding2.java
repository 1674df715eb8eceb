/*
 * Writes four strings from the WeatherInfo held in mWeatherInfo into four text views whenever the
 * 0x2 or 0x4 dirty bit is set. invalidateAll sets 0x4. setVariable stores nothing, and no object
 * is observed.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.WeatherInfo;

public class WeatherInfoBinding2 extends WeatherInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all five views come from binding tags. Slot 0 is the root and slots 1 to 4
     * are the text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public WeatherInfoBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WeatherInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (TextView) bindings[1],
            (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        this.temperatureText.setTag(null);
        this.humidityText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.windText.setTag(null);
        this.conditionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WeatherInfo weatherInfo = this.mWeatherInfo;
        // All four strings stay null when weatherInfo is null, so each view is then given null.
        String city = null;
        String localtime = null;
        String weatherText = null;
        String temperature = null;

        if ((dirtyFlags & 0x6L) != 0L) {
            if (weatherInfo != null) {
                city = weatherInfo.getCity();
                localtime = weatherInfo.getLocaltime();
                weatherText = weatherInfo.getText();
                temperature = weatherInfo.getTemperature();
            }
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            // As written, temperatureText shows the local time, humidityText the city, windText
            // the temperature and conditionText the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureText, localtime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityText, city);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.windText, temperature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.conditionText, weatherText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x6 mask, so the first bind writes all four views.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object data, int sampleId) {
        // localFieldCount is 0, so there are no observed fields to handle.
        return false;
    }
}
