package io.ralsavan.traversal.ui.base;

public final class FragmentFieldSetter {

    /**
     * Sets the navigator with no setter, so BaseFragment.navigator must stay visible inside this
     * package.
     */
    public static void setComponent(BaseFragment fragment, FragmentNavigator navigator) {
        fragment.navigator = navigator;
    }
}
