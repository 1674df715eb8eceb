/*
 * Abstract binding for the main container screen, exposing its root layout, a divider, a JPTabBar
 * and a CustomViewPager as public final fields. Its one bound variable, a MainContainerHandler,
 * arrives through the abstract setContainerHandler; this class declares no field for it, so where
 * it is kept is left to the subclass.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.jpeng.jptabbar.JPTabBar;

import io.ralsavan.traversal.ui.maincontainer.MainContainerHandler;
import io.ralsavan.traversal.util.CustomViewPager;

public abstract class MainContainerBinding extends ViewDataBinding {

    public final View dividerView;
    public final RelativeLayout rootLayout;
    public final JPTabBar tabBar;
    public final CustomViewPager viewPager;

    protected MainContainerBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rootLayout, View placeholderView, View dividerView, JPTabBar tabBar,
            CustomViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.tabBar = tabBar;
        this.viewPager = viewPager;
    }

    public abstract void setContainerHandler(MainContainerHandler ContainerHandler);

}
