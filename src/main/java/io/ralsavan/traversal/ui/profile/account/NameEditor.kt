/*
 * Runs a two-field name form (given name and surname) that switches between view and edit mode
 * through one button, whose title text doubles as the mode flag. The binding, fragment, account
 * info and view model are injected through setters and must be set before any click arrives, since
 * cancelEdit dereferences the fragment with !!. A click either calls startEditing, or goes through
 * submitChanges and validateAndSave into an InputValidator whose callback leaves edit mode and, if
 * the data changed, hands a trimmed AccountInformation to the view model as a RequestWithToken.
 */
package io.ralsavan.traversal.ui.profile.account

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.AccountInfoBinding
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import java.util.ArrayList

/**
 * onSingleClick comes from ClickGuard, so clicks on any view this is attached to end up here; only
 * tvEdit is acted on.
 */
class NameEditor : ClickGuard() {

    private var binding: AutoClearedValue<AccountInfoBinding>? = null
    private var profileFragment: AccountDetailsFragment? = null
    /**
     * Compared against the fragment's originalAccount in hasChanges to decide whether validation
     * runs and whether an update is sent.
     */
    private var accountInfo: AccountInformation? = null
    private var viewModel: ProfileViewModel? = null
    private var pendingEdit: String? = null

    override fun onSingleClick(v: View) {
        when (v.id) {
            // The button label tells whether the form is currently in view or edit mode
            R.id.tvEdit -> if (binding?.get()?.title?.text.toString() == profileFragment?.getLocalizedString("edit")
                    .toString()
            ) {
                startEditing(v.context)
            } else {
                submitChanges(v.context)
            }
        }
    }

    /**
     * Both field views get the same treatment: icons are visible only while editing, and
     * setRequired and setLoading get the inverse flag.
     */
    fun setEditMode(isEditing: Boolean) {
        binding?.get()?.toggle?.iconView?.visibility = if (isEditing) View.VISIBLE else View.INVISIBLE
        binding?.get()?.footerToggle?.iconView?.visibility = if (isEditing) View.VISIBLE else View.INVISIBLE
        binding?.get()?.toggle?.setRequired(!isEditing)
        binding?.get()?.footerToggle?.setRequired(!isEditing)
        binding?.get()?.toggle?.setLoading(!isEditing)
        binding?.get()?.footerToggle?.setLoading(!isEditing)

        if (isEditing) {
            binding?.get()?.title?.text = profileFragment?.getLocalizedString("save")
            // The labels are blanked now and set again 100 ms later on the main looper; the
            // delayed task reads binding when it runs, so a cleared binding makes it do nothing.
            binding?.get()?.footerToggle?.setErrorText("")
            binding?.get()?.toggle?.setErrorText("")
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.get()?.footerToggle?.setErrorText(TraversalApp.getStringLocalization("surname"))
                binding?.get()?.toggle?.setErrorText(TraversalApp.getStringLocalization("given_name"))
            }, 100)
        } else {
            binding?.get()?.title?.text = profileFragment?.getLocalizedString("edit")
            binding?.get()?.footerToggle?.setErrorText("")
            binding?.get()?.toggle?.setErrorText("")
            // In view mode the delayed task also drops both fields' instruction items after
            // restoring the labels.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.get()?.footerToggle?.setErrorText(TraversalApp.getStringLocalization("surname"))
                binding?.get()?.toggle?.setErrorText(TraversalApp.getStringLocalization("given_name"))
                binding?.get()?.footerToggle?.instructionView?.instructionItem = null
                binding?.get()?.toggle?.instructionView?.instructionItem = null
            }, 100)
        }
        // Flushes pending data-binding changes so the title and icon updates apply immediately
        // instead of on the next frame.
        binding?.get()?.executePendingBindings()
    }

    fun cancelEdit() {
        setEditMode(false)
        // The view != null check comes first because requireView throws when the fragment has no
        // view.
        if (profileFragment!!.view != null && profileFragment!!.requireView().findFocus() != null) {
            profileFragment!!.requireView().findFocus().clearFocus()
        }
        // Resets each field's label, input and instruction views to their plain message state
        // after leaving edit mode.
        binding?.get()?.toggle?.run {
            TextInputHelper.setMessage(labelView, inputField, instructionView)
        }
        binding?.get()?.footerToggle?.run {
            TextInputHelper.setMessage(labelView, inputField, instructionView)
        }
    }

    fun getBinding(): AutoClearedValue<AccountInfoBinding>? {
        return binding
    }

    fun getProfileFragment(): AccountDetailsFragment? {
        return profileFragment
    }

    fun getAccountInfo(): AccountInformation? {
        return accountInfo
    }

    fun getViewModel(): ProfileViewModel? {
        return viewModel
    }

    fun submitChanges(context: Context) {
        validateAndSave(context)
    }

    fun startEditing(context: Context) {
        setEditMode(true)
        binding?.get()?.toggle?.run {
            TextInputHelper.setMessage(labelView, inputField, instructionView)
        }
        binding?.get()?.footerToggle?.run {
            TextInputHelper.setMessage(labelView, inputField, instructionView)
        }
        // Focus goes to the given-name field so typing can start at once.
        binding?.get()?.toggle?.inputField?.requestFocus()
    }


    fun validateAndSave(context: Context) {
        val validator = InputValidator()
        // Fields are registered only when hasChanges is true; otherwise validate runs with no
        // items.
        if (hasChanges()) {
            binding?.get()?.toggle?.run {
                validator.addItem(
                    Pair(
                            ValidationField(
                                TraversalApp.getStringLocalization("given_name"),  binding?.get()?.getAccountInformation()?.givenName,
                                    "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$",
                                inputField, labelView, instructionView,
                            ), ValidationRule.PATTERN
                    )
                )
            }
            binding?.get()?.footerToggle?.run {
                validator.addItem(
                    Pair(
                        ValidationField(
                            TraversalApp.getStringLocalization("surname"), binding?.get()?.getAccountInformation()?.surname,
                            "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$",
                            inputField, labelView, instructionView,
                        ), ValidationRule.PATTERN
                    )
                )
            }
        }
        validator.callback = (object : ValidationCallback {
            override fun onValidated(
                results: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                regexPattern: String?, minMaxLimit: Int
            ) {
                // Any failure shows the validator's messages and keeps the form in edit mode;
                // nothing is sent.
                if (failedResults.size > 0) {
                    validator.showMessage(context, InputValidator.DisplayType.NULL)
                } else {
                    // Edit mode is left before the change check, so a valid submit without changes
                    // just returns to view mode.
                    cancelEdit()
                    if (hasChanges() && accountInfo != null) {
                        profileFragment?.showLoading(true)
                        this@NameEditor.binding?.get()?.getAccountInformation()?.let {
                            // Only the two name fields are filled on a fresh object, each passed
                            // through StringHelper.removeExtraSpace; this local shadows the
                            // accountInfo field.
                            val accountInfo = AccountInformation().apply {
                                this.givenName = StringHelper
                                    .removeExtraSpace(this@NameEditor.binding?.get()?.getAccountInformation()?.givenName)
                                this.surname = StringHelper
                                    .removeExtraSpace(this@NameEditor.binding?.get()?.getAccountInformation()?.surname)
                            }
                            viewModel?.setUpdateUserProfileRequest(
                                RequestWithToken(context, accountInfo)
                            )
                        }
                    }
                }
            }
        })
        // displayErrors is set only after the callback is attached, and validate is the last step.
        validator.displayErrors = true
        validator.validate()
    }

    /**
     * True when the string forms that StringHelper.nonExposeModelToString gives for accountInfo
     * and the fragment's originalAccount differ, or when pendingEdit is not null.
     */
    fun hasChanges(): Boolean {
        return StringHelper.nonExposeModelToString(accountInfo) != StringHelper
            .nonExposeModelToString(profileFragment?.originalAccount) || (pendingEdit != null)
    }

    fun setBinding(binding: AutoClearedValue<AccountInfoBinding>?) {
        this.binding = binding
    }

    fun setProfileFragment(profileFragment: AccountDetailsFragment?) {
        this.profileFragment = profileFragment
    }

    fun setCallback(callback: FragmentNavigator?) {
    }

    /**
     * The object stored here is the one hasChanges compares against the fragment's
     * originalAccount.
     */
    fun setAccountInfo(accountInfo: AccountInformation?) {
        this.accountInfo = accountInfo
    }

    fun setViewModel(viewModel: ProfileViewModel?) {
        this.viewModel = viewModel
    }

}
