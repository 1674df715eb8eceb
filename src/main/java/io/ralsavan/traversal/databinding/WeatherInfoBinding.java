/*
 * Gives a weather card typed access to its temperature, humidity, wind and condition texts and
 * holds a WeatherInfo value for binding. No setter is declared, so only a subclass writes
 * mWeatherInfo and fills the four texts from it.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.WeatherInfo;

public abstract class WeatherInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView humidityText;
    @NonNull
    public final TextView windText;
    @NonNull
    public final TextView conditionText;

    /**
     * Protected and without a getter; null until a subclass assigns it.
     */
    @Nullable
    protected WeatherInfo mWeatherInfo;

    protected WeatherInfoBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                 final int _localFieldCount, @NonNull final TextView temperatureText,
                                 @NonNull final TextView humidityText, @NonNull final TextView windText,
                                 @NonNull final TextView conditionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.temperatureText = temperatureText;
        this.humidityText = humidityText;
        this.windText = windText;
        this.conditionText = conditionText;
    }
}
