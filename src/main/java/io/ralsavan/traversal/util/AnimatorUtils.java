/*
 * Static shortcuts that build float PropertyValuesHolder objects for view rotation, scale and
 * translation; the private constructor blocks instantiation.
 */
package io.ralsavan.traversal.util;

import android.animation.PropertyValuesHolder;

public class AnimatorUtils {

    /**
     * These strings match View property names, so an ObjectAnimator targeting a View resolves them
     * to setters such as setRotation.
     */
    public static final String ROTATION = "rotation";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String TRANSLATION_X = "translationX";
    public static final String TRANSLATION_Y = "translationY";

    private AnimatorUtils(){
    }

    /**
     * One value animates from the current value to it; several values act as keyframes.
     */
    public static PropertyValuesHolder rotation(float... values){
        return PropertyValuesHolder.ofFloat(ROTATION, values);
    }

    public static PropertyValuesHolder scaleX(float... values){
        return PropertyValuesHolder.ofFloat(SCALE_X, values);
    }

    public static PropertyValuesHolder scaleY(float... values){
        return PropertyValuesHolder.ofFloat(SCALE_Y, values);
    }

    public static PropertyValuesHolder translationX(float... values){
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values){
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, values);
    }
}
