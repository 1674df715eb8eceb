/*
 * Shows a confirmation screen with a title, a description and one button, and sends the user on
 * from there. onCreateView inflates the data-binding layout, builds a LogoutClickHandler, gives it
 * this fragment and the navigation controller, sets it as the binding's view model, then fills in
 * the localized texts. A back press navigates back, and the options menu is emptied.
 */
package io.ralsavan.traversal.activated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.ActionBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

public final class ActivatedFragment extends BaseFragment implements OnBackPressedHandler{

    /**
     * Shared accessor whose getTag returns TAG, so callers can read the tag without an instance.
     */
    public static final Companion Companion = new Companion();
    private static String TAG = "VerifyFragment";

    public static final String getTAG() {
        return TAG;
    }

    @Override
    public void changeStatusBarColor() {
        // Made transparent here; LogoutClickHandler switches it back to the primary colour when
        // the button is used.
        io.ralsavan.traversal.util.StatusBarHelper.INSTANCE.transparentStatusBar(requireActivity());
    }

    /**
     * Replaced with a new handler on each onCreateView.
     */
    public LogoutClickHandler mHandler;

    /**
     * Null until onCreateView assigns it, so anything reading it must run after that.
     */
    public AutoClearedValue<ActionBinding> binding;

    private DataBindingComponent dataBindingComponent = new BindingComponent(this);

    private HashMap _$_findViewCache;
    @Override
    public void _$_clearFindViewByIdCache() {
        // Nothing is cleared while the cache is still null.
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        getNavigationController().navigateBack();
        // Returning true reports the press as handled, after navigating back.
        return true;
    }

    // Fills the title, description and button with their localized texts.
    public void bindTexts() {
        // Reads the binding, so it must run only after onCreateView has assigned it.
        AutoClearedValue<ActionBinding> autoClearedValue = this.binding;
        ActionBinding actionBinding = autoClearedValue.get();
        TextView textView = actionBinding.titleView;
        String title = getLocalizedText("activated_title");
        textView.setText(title);
        TextView textView2 = actionBinding.subtitleView;
        String description = getLocalizedText("activated_desc");
        textView2.setText(description);
        Button button = actionBinding.button;
        String buttonText = getLocalizedText("back_to_login");
        button.setText(buttonText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removing every item leaves this screen with no options menu.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBinding actionBinding = DataBindingUtil.inflate(inflater, R.layout.activated_fragment, container, false, dataBindingComponent);
        readArguments();
        this.binding = new AutoClearedValue<>(this, actionBinding);
        LogoutClickHandler logoutClickHandler = new LogoutClickHandler();
        this.mHandler = logoutClickHandler;
        // The fragment and navigator must both be set before any click, because onSingleClick uses
        // both without a null check.
        logoutClickHandler.setFragment(this);
        this.mHandler.setNavigationController(getNavigationController());
        this.binding.get().setViewModel(this.mHandler);
        // Runs last, after this.binding is assigned, because bindTexts reads it.
        bindTexts();
        return actionBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view.
        _$_clearFindViewByIdCache();
    }

    public final static class Companion {
        private Companion() {
        }

        public final String getTag() {
            return ActivatedFragment.getTAG();
        }
    }
}
