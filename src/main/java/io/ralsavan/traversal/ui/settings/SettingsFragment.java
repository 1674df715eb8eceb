/*
 * Shows the settings screen. onCreateView inflates the settings layout into a SummaryBinding and
 * wraps it in an AutoClearedValue tied to this fragment. It then fills the labels with localized
 * strings and gives a SettingsClickListener to the layout. onActivityCreated builds the toolbar,
 * and both the toolbar arrow and back presses go through the navigator. The order matters:
 * bindStrings and setupToolbar read binding, so onCreateView must assign it first.
 */
package io.ralsavan.traversal.ui.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.SummaryBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.adapters.BindingComponent;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment implements OnBackPressedHandler {

    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters get this fragment.
     */
    private DataBindingComponent bindingComponent = new BindingComponent(this);
    private SettingsClickListener clickHandler;
    /**
     * Stays null until onCreateView, and each reader throws if it is read earlier.
     */
    public AutoClearedValue<SummaryBinding> binding;
    private static String TAG = "SettingsFragment";
    /**
     * Gives callers the fragment tag through Companion.getTag, with no instance needed.
     */
    public final static Companion Companion = new Companion(null);
    /**
     * Cleared on onDestroyView through _$_clearFindViewByIdCache, and the clear is skipped while
     * it is null.
     */
    private HashMap viewCache;

    public static final String getTagName() {
        return TAG;
    }

    @Override
    public boolean onBackPressed2() {
        // Returning true reports the back press as handled, so the navigator alone decides where
        // to go.
        getNavigator().navigateBack();
        return true;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final String getTag() {
            return SettingsFragment.getTagName();
        }
    }

    /**
     * Must run after onCreateView assigns binding. If binding is unset, it calls Intrinsics.throwUninitializedPropertyAccessException and then
     * throws a NullPointerException.
     */
    public void bindStrings() {
        AutoClearedValue<SummaryBinding> binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SummaryBinding component = binding.get();
        // The binding field names do not match the labels. The string key decides what each view
        // shows, for example totalText shows app_language.
        TextView generalText = component.subtitleText;
        Intrinsics.checkNotNullExpressionValue(generalText, "generalText");
        generalText.setText(localizedString("general"));

        TextView appLanguageText = component.totalText;
        Intrinsics.checkNotNullExpressionValue(appLanguageText, "tvAppLanguage");
        appLanguageText.setText(localizedString("app_language"));

        TextView privacyPolicyText = component.amountText;
        Intrinsics.checkNotNullExpressionValue(privacyPolicyText, "privacyPolicy");
        privacyPolicyText.setText(localizedString("privacy_policy"));

        TextView termOfUseText = component.valueText;
        Intrinsics.checkNotNullExpressionValue(termOfUseText, "termOfUse");
        termOfUseText.setText(localizedString("term_of_use"));

        TextView securityText = component.labelText;
        Intrinsics.checkNotNullExpressionValue(securityText, "securityText");
        securityText.setText(localizedString("security"));

        TextView changePasswordText = component.titleText;
        Intrinsics.checkNotNullExpressionValue(changePasswordText, "changePassword");
        changePasswordText.setText(localizedString("change_account_password"));

    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupToolbar() {
        AutoClearedValue<SummaryBinding> binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The toolbar is looked up inside the view the binding exposes as divider, by
        // R.id.toolbar.
        View toolbarView = binding.get().divider.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "binding.get().toolBarCon\u2026indViewById(R.id.toolbar)");
        // The arrow icon calls onBackPressed2, so a toolbar tap and the back button take the same
        // navigator path.
        configureToolbar((Toolbar) toolbarView, localizedString("settings"), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingsFragment.this.onBackPressed2();
            }
        });
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so binding is already set when setupToolbar reads it.
        setupToolbar();
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Clearing the menu leaves this screen with no option items.
        menu.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false. The root is returned below and the fragment attaches it.
        SummaryBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.settings_fragment, container, false, bindingComponent);

        binding = new AutoClearedValue(this, dataBinding);
        // This must come after the assignment above, or bindStrings throws.
        bindStrings();
        clickHandler = new SettingsClickListener(getNavigator());
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SummaryBinding summaryBinding = binding.get();
        Intrinsics.checkNotNullExpressionValue(summaryBinding, "binding.get()");
        // The click listener reaches the layout through its travelerItem variable.
        summaryBinding.setTravelerItem(clickHandler);
        // clickHandler was just assigned, so this branch always runs.
        if (clickHandler != null) {
            AutoClearedValue binding = this.binding;
            if (binding != null) {
                clickHandler.setBinding(binding);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        Intrinsics.checkNotNullExpressionValue(dataBinding, "dataBinding");
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any cached views along with the destroyed view hierarchy.
        _$_clearFindViewByIdCache();
    }

}
