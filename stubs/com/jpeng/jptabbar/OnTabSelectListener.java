// Stand-in for JPTabBar (com.jpeng:JPTabBar, not served): told the index of the tab selected.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);
}
