package io.ralsavan.traversal.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import io.ralsavan.traversal.R
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StatusBarHelper
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.ErrorCodeList
import timber.log.Timber
import java.util.Locale

/**
 * Base for the app's fragments: toolbar setup, a single loading dialog, error dialogs and keyboard
 * hiding.
 */
open class BaseFragment : InjectableFragment(), SharedPreferenceHelper.Key {

    lateinit var navigationController: FragmentNavigator
    var isUserVisible = false
    var isToolbarReady: Boolean = false
    var keyboardHidden = false
    var isLoadingFinished = false
    private lateinit var progressDialog: ProgressDialog
    var screenName: String = ""

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // These two run before super.onCreate, so overrides see the arguments but no restored
        // state. changeStatusBarColor calls requireActivity, so it needs an attached fragment.
        readArguments()
        changeStatusBarColor()
        super.onCreate(savedInstanceState)
    }

    open fun readArguments(){}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        // Also hides the keyboard when the fragment leaves the screen, subject to keyboardHidden.
        dismissKeyboard(true)
    }
    //endregion

    override fun setUserVisibleHint(isUserVisible: Boolean) {
        // The field is set before the framework call, so anything the super call triggers already
        // sees the new value.
        this.isUserVisible = isUserVisible
        super.setUserVisibleHint(isUserVisible)
    }

    /**
     * The flag is not read; hiding depends only on keyboardHidden.
     */
    fun dismissKeyboard(hideKeyboard: Boolean){
        hideKeyboard()
    }

    fun getLocalizedString(key: String, vararg params: String): String {
        // The key is lowercased before lookup. If the lookup returns the text "null", the original
        // key is returned, e.g. "Loading" shows as "Loading".
        val localizedString: String = CommonHelper.getStringLocalization(key.lowercase(Locale.getDefault()), *params)
        if(localizedString == "null")
            return key
        return localizedString
    }

    fun setupToolbar(toolbar: Toolbar, @StringRes titleRes: Int?, @DrawableRes navigationIconWhiteRes: Int, listener: View.OnClickListener?) {
        setHasOptionsMenu(true)
        val tvTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        // A null titleRes gives an empty title, which also hides the separator below.
        tvTitle.text = if (titleRes != null) {
            getString(titleRes)
        } else {
            ""
        }
        // A blank title hides the separator. The toolbar's parent must contain R.id.separator.
        if (tvTitle.text == null || tvTitle.text.isBlank()) {
            (toolbar.parent as View).findViewById<View>(R.id.separator).visibility = View.GONE
        }
        (activity as AppCompatActivity).run {
            setSupportActionBar(toolbar)
            supportActionBar?.t(false)
            // -1 keeps the toolbar's current navigation icon. A null listener leaves any existing
            // click listener in place.
            if (navigationIconWhiteRes != -1) {
                val navigationIcon = ContextCompat.getDrawable(this, navigationIconWhiteRes)
                toolbar.navigationIcon = navigationIcon
            }
            if (listener != null) {
                toolbar.setNavigationOnClickListener(listener)
            }
        }
    }

    /**
     * Same as setupToolbar, but takes the title text directly instead of a string resource.
     */
    fun setupToolbarWithTitle(toolbar: Toolbar, title: String, @DrawableRes navigationIconWhiteRes: Int, listener: View.OnClickListener?) {
        setHasOptionsMenu(true)
        val tvTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        tvTitle.text = title
        if (tvTitle.text == null || tvTitle.text.isBlank()) {
            (toolbar.parent as View).findViewById<View>(R.id.separator).visibility = View.GONE
        }
        (activity as AppCompatActivity).run {
            setSupportActionBar(toolbar)
            supportActionBar?.t(false)
            if (navigationIconWhiteRes != -1) {
                val navigationIcon = ContextCompat.getDrawable(this, navigationIconWhiteRes)
                toolbar.navigationIcon = navigationIcon
            }
            if (listener != null) {
                toolbar.setNavigationOnClickListener(listener)
            }
        }
    }

    //region loading
    fun showLoading(){
        showLoadingMessage(getLocalizedString("loading"))
    }

    fun showLoadingMessage(message: String){
        dismissKeyboard(true)
        // Only one dialog at a time. While one is showing, further calls do nothing, so its first
        // message stays.
        if (!::progressDialog.isInitialized || !progressDialog.isShowing) {
            Timber.d("showloading: ${tag} ${screenName}")
            // Indeterminate, with no title and not cancelable by the user.
            progressDialog = ProgressDialog.show(context, "", message, true)
        }
    }

    fun hideLoading(){
        dismissKeyboard(true)
        // Does nothing before the first show. After that, it dismisses the last dialog created,
        // even if it is already closed.
        if(::progressDialog.isInitialized){
            Timber.d("hideLoading: ${tag} ${screenName}")
            progressDialog.dismiss()
        }
    }
    //endregion

    //region warning dialog functions
    fun handleError(errCode: String?, errMsg: String?) {
        var errorMessage = errMsg
        val msg = CommonHelper.getErrorMessage(errCode)
        // A local message for errCode replaces errMsg unless it is null, blank or the text "null".
        if (msg != null && !msg.isBlank() && msg != "null") {
            errorMessage = msg
        }
        when (errCode) {
            // Session errors: on OK, the saved token is cleared and all drafts are removed before
            // leaving for login.
            ErrorCodeList.TOKEN_INVALID, ErrorCodeList.TOKEN_EXPIRED, ErrorCodeList.ACCOUNT_LOCKED -> {
                DialogHelper.displayConfirmDialog(context, errorMessage,
                    getLocalizedString("ok"),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            val user = SharedPreferenceHelper.getSavedUserInfo(context)
                            user.authToken = null
                            SharedPreferenceHelper.saveUserInfo(context, user)
                            SharedPreferenceHelper.removeAllDraftInfo(context)
                            // If login is already in the stack, only the dialog closes, so a
                            // second login screen is not pushed.
                            if (navigationController.hasFragment(LoginWithEmailFragment.instance)) {
                                di.dismiss()
                            } else {
                                navigationController.navigateToLogin(false, false)
                            }
                        }
                    }
                )
            }
            else -> showMessage(errorMessage)
        }
    }

    fun showMessage(message: String?) {
        DialogHelper.displaySimpleMessage(context, message)
    }
    //endregion

    //region open-able functions
    open fun changeStatusBarColor() {
        StatusBarHelper.changeStatusBarToPrimary(requireActivity())
    }

    open fun setupInputFields() {}
    //endregion

    //region keyboard functions
    fun showKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        Timber.d("showKeyboard: $imm")
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        if (!keyboardHidden) {
            // Needs an attached activity; with none, the cast of null fails.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity?.currentFocus
            // With nothing focused, a new unattached View is used, and its window token is null.
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
            view.clearFocus()
        }
    }
    //endregion

}
