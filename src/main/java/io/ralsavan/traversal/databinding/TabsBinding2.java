/*
 * Abstract data-binding base for a tabbed screen. It exposes a separator, a ViewPager2, the tab
 * container, the TabLayout, an overlay view and a title, each stored one to one from the
 * constructor. It also declares setPresenter, taking a ClickGuard, for the concrete subclass to
 * implement.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class TabsBinding2 extends ViewDataBinding {
    public final View separator;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final android.widget.RelativeLayout tabContainer;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.view.View overlay;
    public final android.widget.TextView title;

    protected TabsBinding2(Object bindingComponent, View root, int localFieldCount
        , android.view.View separator
        , androidx.viewpager2.widget.ViewPager2 pager
        , android.widget.RelativeLayout tabContainer
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.view.View overlay
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.separator = separator;
        this.pager = pager;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.overlay = overlay;
        this.title = title;
    }
    /**
     * No presenter field is declared here, so the subclass decides where the value is kept.
     */
    public abstract void setPresenter(ClickGuard Presenter);
}
