package io.ralsavan.traversal.ui.menu.contactus;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.privacyAndTernEnum;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.InfoTextBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.EmailHelper;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class ContactUsFragment extends BaseFragment implements OnBackPressedHandler {

    /**
     * Single static instance, whose getTag returns the same tag as getTagName.
     */
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreateView before any setup method runs. setupToolbar and setupContactLinks call
     * get() without checking for null, so they must run only while the view exists.
     */
    private AutoClearedValue<InfoTextBinding> binding;

    /**
     * Set to this in onCreateView. The mail span passes it through Objects.requireNonNull to
     * EmailHelper.
     */
    private ContactUsFragment fragment;
    /**
     * Loaded from shared preferences in onCreateView, and getFullName is called on it straight
     * away, so it must be non-null there. The mail span reads the user's email from it at tap
     * time.
     */
    private AccountInformation accountInformation;
    private String fullName;

    /**
     * Built with this fragment and passed to the layout inflate.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    private HashMap findViewCache;

    /**
     * Stays false until the permission listener reports a grant. The phone span checks it on every
     * tap.
     */
    private boolean permissionGranted;

    private static String TAG = "ContactUsFragment";

    public static final String getTagName() {
        return TAG;
    }

    public final boolean getPermissionGranted() {
        return this.permissionGranted;
    }

    public final ContactUsFragment getFragment() {
        return this.fragment;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final AccountInformation getAccountInformation() {
        return this.accountInformation;
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the navigator and returns true, which marks the back press as handled.
        getNavigator().goBack();
        return true;
    }


    @Override
    public void _$_clearFindViewByIdCache() {
        // Clears the cache only if one was created.
        HashMap _$_findViewCache = this.findViewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }

    }

    private final void setupToolbar() {
        this.setHasOptionsMenu(true);
        // The toolbar is found inside the binding's dividerView, and its toolbar_title child shows
        // the localized heading.
        Toolbar mToolBar = (Toolbar) binding.get().dividerView.findViewById(R.id.toolbar);
        TextView mTitle = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        mTitle.setText(getLocalizedString("contact_us"));

        AppCompatActivity supportActivity = (AppCompatActivity) getActivity();
        // After the toolbar becomes the support action bar, its built-in title is turned off, so
        // only toolbar_title shows text.
        supportActivity.setSupportActionBar(mToolBar);
        androidx.appcompat.app.ActionBar supportActionBar = supportActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mToolBar.setNavigationIcon(this.getResources().getDrawable(R.drawable.ic_arrow_left));
        // The navigation icon runs the same path as the back key.
        mToolBar.setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        }));

    }

    private final void setupTermsLinks() {
        // The sentence is formatted from term_and_privacy with both link labels inserted, and each
        // label is then found by its first case-sensitive match. For example, in "Agree to Terms
        // and Privacy" the label "Terms" sits at index 9, so its span covers 9 to 14. If a label
        // is absent, indexOf returns -1, and setSpan throws on the negative start.
        String fullString = getLocalizedString("term_and_privacy", getLocalizedString("term_of_use"), getLocalizedString("privacy_policy"));
        SpannableString termsAndCondition = new SpannableString(fullString);
        String termsString = getLocalizedString("term_of_use");
        String privacyString = getLocalizedString("privacy_policy");
        int indexOfPrivacyPolicy = StringsKt.indexOf(fullString, privacyString, 0, false);
        int indexOfTermsOfUse = StringsKt.indexOf(fullString, termsString, 0, false);
        // The terms span opens the TOS web view and the privacy span opens the PP one. Both drop
        // the underline and use blueBtnBG1 as their color.
        ClickableSpan termsSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                getNavigator().showPrivacyWebView(privacyAndTernEnum.TOS);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blueBtnBG1));
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                getNavigator().showPrivacyWebView(privacyAndTernEnum.PP);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blueBtnBG1));
            }
        };

        termsAndCondition.setSpan(termsSpan, indexOfTermsOfUse, indexOfTermsOfUse + termsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndCondition.setSpan(privacySpan, indexOfPrivacyPolicy , indexOfPrivacyPolicy + privacyString.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AutoClearedValue<InfoTextBinding> bindingValue = binding;
        InfoTextBinding viewBinding;
        TextView titleView  = null;
        // Each step is null-checked, so without a binding the links are simply not shown.
        if (bindingValue != null) {
            viewBinding = bindingValue.get();
            if (viewBinding != null) {
                titleView = viewBinding.titleView;
            }
        }
        if (titleView != null ) {
            titleView.setText(termsAndCondition, TextView.BufferType.SPANNABLE);
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            // LinkMovementMethod is what makes ClickableSpan.onClick fire. A transparent highlight
            // color means a tap leaves no selection tint.
            titleView.setHighlightColor(Color.TRANSPARENT);
        }

    }


    /**
     * To setup Contact US phone and email
     */
    public final void setupContactLinks() {
        int indexOfPhone ;
        int indexOfMail ;
        // email_us must contain the email_support text, and call_us must contain the
        // phone_number_support text. Each span covers only that label inside its sentence, so a
        // label that cannot be found gives -1 and setSpan throws.
        String fullString =  getLocalizedString("email_us");
        String stringPhoneNo =  getLocalizedString("call_us");
        SpannableString spannableStringMail = new SpannableString(fullString);
        SpannableString spannableStringPhone = new SpannableString(stringPhoneNo);
        final String mailBtnLabel = getLocalizedString("email_support");
        final String phoneNumberText = getLocalizedString("phone_number_support");
        indexOfMail = StringsKt.indexOf(fullString, mailBtnLabel, 0, false);
        indexOfPhone = StringsKt.indexOf(stringPhoneNo, phoneNumberText, 0, false);
        ClickableSpan clickableSpanMail = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The subject and body are formatted from localized templates with the full name
                // and the saved email. accountInformation is read at tap time, not when the span
                // is built.
                EmailHelper.INSTANCE.sendMail( getLocalizedString("email_support"), getLocalizedString("request_support_sub" ,getFullName() ) ,  getLocalizedString( "request_support_body",getFullName(), getAccountInformation().getUserEmail() , "",getFullName() ), Objects.requireNonNull(getFragment()), getAccountInformation().getUserEmail());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanPhone = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The flag is read at tap time. Without the permission, the tap shows the
                // denied_permission message instead of calling.
                if (permissionGranted) {
                    Intent intent = new Intent("android.intent.action.CALL");
                    // ACTION_CALL places the call directly, which is why CALL_PHONE is needed. The
                    // label passes through StringHelper.getOnlyNumber before being prefixed with
                    // tel:.
                    intent.setData(Uri.parse("tel:" +  StringHelper.getOnlyNumber(phoneNumberText) ));
                    startActivity(intent);
                } else {
                    DialogHelper.displaySimpleMessage(getContext(), getLocalizedString("denied_permission"));
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spannableStringMail.setSpan(clickableSpanMail, indexOfMail, indexOfMail + mailBtnLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringPhone.setSpan(clickableSpanPhone, indexOfPhone, indexOfPhone + phoneNumberText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Calls binding.get() without a null check, so this relies on being run from onCreateView
        // after the binding has been assigned.
        TextView emailView = binding.get().subtitleView;
        emailView.setText(spannableStringMail, TextView.BufferType.SPANNABLE);
        emailView.setMovementMethod(LinkMovementMethod.getInstance());
        emailView.setHighlightColor(Color.TRANSPARENT);

        TextView phoneView = binding.get().detailView;
        phoneView.setText(spannableStringPhone, TextView.BufferType.SPANNABLE);
        phoneView.setMovementMethod(LinkMovementMethod.getInstance());
        phoneView.setHighlightColor(Color.TRANSPARENT);

    }

    public void setupDescription() {
        TextView title  = null;
        AutoClearedValue<InfoTextBinding> bindingValue = binding;
        InfoTextBinding viewBinding;
        if (bindingValue != null) {
            viewBinding = bindingValue.get();
            if (viewBinding != null) {
                title = viewBinding.valueView;
                // Needs no account data, so it runs before the account is loaded.
                title.setText(getLocalizedString("contact_us_desc"));
            }
        }
    }
    public final void setupCopyright() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        AutoClearedValue<InfoTextBinding> bindingValue = binding;
        InfoTextBinding viewBinding;
        TextView title  = null;
        if (bindingValue != null) {
            viewBinding = bindingValue.get();
            if (viewBinding != null) {
                title = viewBinding.footerTextView;
                if (title != null)
                    title.setText(getLocalizedString("copyright", String.valueOf(currentYear)));
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding exists, and the activity is available for
        // setSupportActionBar.
        setupToolbar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InfoTextBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.contact_us_fragment, container, false, this.dataBindingComponent);
        // Must be assigned before any setup method runs, since they all read this field.
        this.binding = new AutoClearedValue<>(this, dataBinding);
        this.fragment = this;
        setupDescription();
        accountInformation  = SharedPreferenceHelper.getSaveAccountInformation(getContext());
        // fullName is stored here, and the mail span reads it when tapped.
        fullName = accountInformation.getFullName();
        // The phone link calls only once CALL_PHONE is granted; it is asked for as the screen opens.
        TedPermission.with(requireActivity()).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The flag changes only when a callback fires, so a tap before that finds it
                // false.
                permissionGranted = true;
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                permissionGranted = false;
            }
        }).setPermissions(Manifest.permission.CALL_PHONE).check();
        // These run only after the binding, account and name are set, and the span handlers read
        // them later.
        setupContactLinks();
        setupTermsLinks();
        setupCopyright();
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache so that nothing from the destroyed view is kept.
        this._$_clearFindViewByIdCache();
    }

    public static final class Companion {

        public final String getTag() {
            return ContactUsFragment.getTagName();
        }

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

    }


}
