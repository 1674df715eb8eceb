package io.ralsavan.traversal.ui.base;

public final class FragmentFieldSetter {

    /**
     * Sets the navigator through its field, so BaseFragment.navigationController must stay visible to this
     * package.
     */
    public static void setComponent(BaseFragment fragment, FragmentNavigator navigator) {
        fragment.navigationController = navigator;
    }
}
