/*
 * Shows the confirmation screen after a password-reset email has been sent. onCreateView inflates
 * the layout through SaveUserInfoBinding using a binding component built with this fragment, and
 * wraps the binding in an AutoClearedValue. It then fills the labels and the saved user info,
 * wires the main button back to the email login screen, and sets up the toolbar. The toolbar arrow
 * goes through the activity's back handling, while onBackPressed pops the navigation back stack
 * and reports the press as handled.
 */
package io.ralsavan.traversal.ui.signin.forgotpassword.emailsent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.databinding.SaveUserInfoBinding;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public final class EmailSentFragment extends BaseFragment implements OnBackPressedHandler {


    /**
     * Returned by getFragmentName and Companion.getFragmentName. Navigation calls such as
     * popToTag and hasFragment match fragments by this string, so changing it changes
     * which entry those lookups find.
     */
    private static String TAG="EmailSentFragment";
    /**
     * Single static instance for callers that use the Companion form; it is built through the
     * public constructor with a null marker.
     */
    public static final EmailSentFragment.Companion Companion = new EmailSentFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Created with this fragment and passed to DataBindingUtil.inflate in onCreateView, so the
     * layout's binding adapters are built through it.
     */
    private DataBindingComponent dataBindingComponent = (DataBindingComponent)(new BindingComponent(this));
    /**
     * Null until onCreateView assigns it. This is why setLabels checks it and why setupToolbar may
     * only run after inflation.
     */
    private AutoClearedValue<SaveUserInfoBinding> binding;
    /**
     * Cleared when the view is destroyed; the clear is skipped while this is still null.
     */
    private HashMap _$_findViewCache;

    public EmailSentFragment() {
    }

    /**
     * Reads binding and the activity without null checks, so it must run after onCreateView has
     * assigned binding. The hosting activity must be an AppCompatActivity, or the cast fails.
     */
    private final void setupToolbar() {
        // Lets this fragment take part in the options menu, which onCreateOptionsMenu then
        // empties.
        this.setHasOptionsMenu(true);
        AutoClearedValue<SaveUserInfoBinding> autoClearedBinding = this.binding;

        SaveUserInfoBinding binding = autoClearedBinding.get();
        View toolbarView = binding.scrimView.findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar)toolbarView;
        View titleView = toolbar.findViewById(R.id.toolbar_title);
        TextView mTitle = (TextView)titleView;
        // The custom title is blanked here and the action bar's own title is hidden below, so no
        // title text shows.
        mTitle.setText("");
        AppCompatActivity mActivity = (AppCompatActivity)this.getActivity();
        mActivity.setSupportActionBar(toolbar);
        ActionBar mActionBar = mActivity.getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_gray_arrow_left));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Sends the arrow through the activity's back handling rather than popping the
                // stack here directly.
                EmailSentFragment.this.requireActivity().onBackPressed();
            }
        });
    }

    private final void initViews() {
        this.setupToolbar();
    }

    public static String getFragmentName(){
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller that the back press was consumed.
        getNavigationController().popBackStack();
        return true;
    }

    /**
     * Sets three texts from getLabel keys. Both null checks make this a no-op if it is called
     * before onCreateView or if the wrapper returns null.
     */
    public void setLabels() {
        AutoClearedValue<SaveUserInfoBinding> autoClearedBinding = this.binding;
        if (autoClearedBinding != null) {
            SaveUserInfoBinding binding = autoClearedBinding.get();
            if (binding != null) {
                TextView label = binding.emailView;
                label.setText(this.getLabel("password_reset"));
                label = binding.nameView;
                label.setText(this.getLabel("email_sent_to"));
                Button sendButton = binding.saveButton;
                sendButton.setText(this.getLabel("back_to_login_button"));
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items already added by the activity or other fragments, so this screen starts from
        // an empty menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.email_sent_fragment, container, false, this.dataBindingComponent);
        SaveUserInfoBinding dataBinding = (SaveUserInfoBinding)inflated;
        // Must be assigned before setLabels and initViews, because both read this.binding.
        this.binding = new AutoClearedValue<>(this, dataBinding);
        this.setLabels();
        AutoClearedValue<SaveUserInfoBinding> autoClearedBinding = this.binding;

        // The user info saved in shared preferences becomes the binding variable that the layout
        // reads.
        Object current = autoClearedBinding.get();
        ((SaveUserInfoBinding)current).setSaveUserInfo(SharedPreferenceHelper.getSavedUserInfo(this.getContext()));
        autoClearedBinding = this.binding;

        autoClearedBinding.get().saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Returns to the login-with-email screen by asking the navigation controller to
                // pop to that fragment's tag.
                EmailSentFragment.this.getNavigationController().popToTag(LoginWithEmailFragment.Companion.getTag());
            }
        });
        this.initViews();
        View root = dataBinding.getRoot();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view-lookup cache after the base class has handled view teardown.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * The public constructor ignores its DefaultConstructorMarker argument and delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getFragmentName(){
            return EmailSentFragment.getFragmentName();
        }
    }
}
