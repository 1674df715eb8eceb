/*
 * Sets a view's bounds through two private static Property fields of the framework ChangeBounds
 * class. They are read by reflection once, when the class loads. If either one could not be
 * obtained, the call falls back to ViewUtilsLollipop.
 */
package app.transition.compat;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.transition.ChangeBounds;
import android.util.Property;
import android.view.View;

import com.transitionseverywhere.utils.ReflectionUtils;

import java.lang.reflect.Field;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
class ChangeBoundsCompat extends ViewUtilsLollipop
{
    /**
     * Shared scratch point, refilled right before each property set in setLeftTopRightBottom().
     */
    private static final PointF tmpPoint = new PointF();
    private static final Property<View, PointF> positionProperty = createProperty("POSITION_PROPERTY");
    private static final Property<View, PointF> bottomRightProperty = createProperty("BOTTOM_RIGHT_ONLY_PROPERTY");

    private static Property<View, PointF> createProperty(String name)
    {
        Field field = ReflectionUtils.getPrivateField(ChangeBounds.class, name);
        Object prop = ReflectionUtils.getFieldValue(null, null, field);
        // instanceof is also false for null, so a field that yields no value ends in the final
        // return null.
        if (prop instanceof Property<?, ?>) {
            Property<View, PointF> property = (Property<View, PointF>) prop;
            try {
                // Probe call with a null view: a NullPointerException is accepted, while any other
                // exception returns null, which sends callers to the fallback path.
                property.set(null, new PointF());
            } catch (NullPointerException e) {
                // A null view is expected to fail this probe; the property is still usable.
            } catch (Exception e) {
                return null;
            }
            return property;
        }
        return null;
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom)
    {
        Property<View, PointF> positionProperty = ChangeBoundsCompat.positionProperty;
        Property<View, PointF> bottomRightProperty = ChangeBoundsCompat.bottomRightProperty;
        // If either property is missing, the whole call goes to the superclass, so the reflected
        // properties and the fallback are never mixed in one call.
        if (positionProperty == null || bottomRightProperty == null) {
            super.setLeftTopRightBottom(view, left, top, right, bottom);
            return;
        }
        PointF topLeft = tmpPoint;
        topLeft.set(left, top);
        // Top-left is set before bottom-right, and tmpPoint is refilled between the two sets, so
        // each set sees only its own pair of values.
        positionProperty.set(view, topLeft);
        PointF bottomRight = tmpPoint;
        bottomRight.set(right, bottom);
        bottomRightProperty.set(view, bottomRight);
    }
}
