/*
 * Base fragment for shared screen chores. onCreate reads arguments and sets the status bar before
 * the platform's own onCreate, the keyboard is hidden on start and stop, and onDestroyView drops
 * queued posts and the loading dialog. One ProgressDialog is held at a time, made by
 * showLoadingMessage and dismissed by hideLoading. handleError picks the message text and routes
 * session errors through a confirm dialog that clears the saved token. The alias region forwards
 * to a few underlying members: navigationController, getLocalizedString, handleError, the loading
 * calls, and the isLoading, requestTag and isActive state.
 */
package io.ralsavan.traversal.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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

open class BaseFragment : InjectableFragment(), SharedPreferenceHelper.Key {

    /**
     * This must be assigned before any navigator alias, or the session dialog's OK button, reads
     * it; an earlier read throws UninitializedPropertyAccessException. Its getter is renamed on
     * the JVM because getNavigationController below would otherwise share its signature.
     */
    @get:JvmName("navigationControllerValue")
    lateinit var navigationController: FragmentNavigator
    var isUserVisible = false
    var isToolbarReady: Boolean = false
    /**
     * While this is true, hideKeyboard returns without touching the input method, and so do
     * dismissKeyboard and closeKeyboard.
     */
    var keyboardHidden = false
    var isLoadingFinished = false
    /** Set while a list is loaded again at the user's request (pull to refresh), not for the first time. */
    var isReloading = false
    /** Set when the screen opens another whose results it takes back (the visa check's edit screen). */
    var needsRefresh = false
    /**
     * Every use checks isInitialized first, since nothing is assigned before the first
     * showLoadingMessage call. Each new dialog replaces the reference to the previous one.
     */
    private lateinit var progressDialog: ProgressDialog
    /** For posts that belong to the view: whatever is still pending when the view is destroyed is dropped. */
    protected val viewHandler = Handler(Looper.getMainLooper())
    /**
     * This class uses it only in the debug log lines of showLoadingMessage and hideLoading.
     */
    var screenName: String = ""

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both hooks run before super.onCreate, so an override of readArguments has its arguments
        // read, and the status bar is set, ahead of the base Fragment's onCreate work.
        readArguments()
        changeStatusBarColor()
        super.onCreate(savedInstanceState)
    }

    open fun readArguments(){}

    override fun onDestroyView() {
        // Pending posts are dropped and a showing dialog is dismissed, so that neither outlives
        // the view it belongs to.
        viewHandler.removeCallbacksAndMessages(null)
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        dismissKeyboard(true)
    }
    //endregion

    override fun setUserVisibleHint(isUserVisible: Boolean) {
        // The hint is recorded before it reaches the base class, so isUserVisible holds the same
        // value the framework was given.
        this.isUserVisible = isUserVisible
        super.setUserVisibleHint(isUserVisible)
    }

    /**
     * This forwards to hideKeyboard, so the keyboardHidden guard applies here as well.
     */
    fun dismissKeyboard(hideKeyboard: Boolean){
        hideKeyboard()
    }

    /**
     * The key is looked up in lower case using the default locale. When CommonHelper returns the
     * text "null", the key itself comes back unchanged. For example, "Save_Draft" is looked up as
     * "save_draft" but shown as "Save_Draft".
     */
    fun getLocalizedString(key: String, vararg params: String): String {
        val localizedString: String = CommonHelper.getStringLocalization(key.lowercase(Locale.getDefault()), *params)
        if(localizedString == "null")
            return key
        return localizedString
    }

    /**
     * The activity must be an AppCompatActivity, and when the title is blank the toolbar's parent
     * must hold a view with id separator, or the cast or the lookup fails. A null titleRes gives
     * an empty title. Passing -1 as the icon keeps the current icon, and a null listener leaves
     * the click handler as it was.
     */
    fun setupToolbar(toolbar: Toolbar, @StringRes titleRes: Int?, @DrawableRes navigationIconWhiteRes: Int, listener: View.OnClickListener?) {
        setHasOptionsMenu(true)
        val tvTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        tvTitle.text = if (titleRes != null) {
            getString(titleRes)
        } else {
            ""
        }
        // A blank title hides the separator in the toolbar's parent, but a non-blank title never
        // makes it visible again.
        if (tvTitle.text == null || tvTitle.text.isBlank()) {
            (toolbar.parent as View).findViewById<View>(R.id.separator).visibility = View.GONE
        }
        (activity as AppCompatActivity).run {
            setSupportActionBar(toolbar)
            // The platform title is turned off so that only the custom toolbar_title view shows
            // text.
            supportActionBar?.setDisplayShowTitleEnabled(false)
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
     * This follows the same steps as setupToolbar, with the title given as text instead of a
     * resource.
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
            supportActionBar?.setDisplayShowTitleEnabled(false)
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
        // A new dialog is made only when none exists yet or the last one is no longer showing. A
        // second call while a dialog is up therefore keeps the first message.
        if (!::progressDialog.isInitialized || !progressDialog.isShowing) {
            Timber.d("showloading: ${tag} ${screenName}")
            progressDialog = ProgressDialog.show(context, "", message, true)
        }
    }

    fun hideLoading(){
        dismissKeyboard(true)
        // This dismisses the last dialog made even if it is already hidden, and does nothing
        // before the first one exists.
        if(::progressDialog.isInitialized){
            Timber.d("hideLoading: ${tag} ${screenName}")
            progressDialog.dismiss()
        }
    }
    //endregion

    //region warning dialog functions
    fun handleError(errCode: String?, errMsg: String?) {
        // The text from CommonHelper.getErrorMessage for the code wins when it is non-blank and is
        // not the text "null". Otherwise the caller's errMsg is kept, and that may itself be null.
        var errorMessage = errMsg
        val msg = CommonHelper.getErrorMessage(errCode)
        if (msg != null && !msg.isBlank() && msg != "null") {
            errorMessage = msg
        }
        when (errCode) {
            // The three session codes get a confirm dialog whose OK clears the saved auth token
            // and every draft. Any other code, including null, gets a plain message.
            ErrorCodeList.TOKEN_INVALID, ErrorCodeList.TOKEN_EXPIRED, ErrorCodeList.ACCOUNT_LOCKED -> {
                DialogHelper.displayConfirmDialog(context, errorMessage,
                    getLocalizedString("ok"),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // The user record is read back, stripped of its token and saved again,
                            // so the rest of the saved user stays as it was.
                            val user = SharedPreferenceHelper.getSavedUserInfo(context)
                            user.authToken = null
                            SharedPreferenceHelper.saveUserInfo(context, user)
                            SharedPreferenceHelper.removeAllDraftInfo(context)
                            // When the login screen is already in the navigator, only the dialog
                            // closes, so login is not opened a second time.
                            if (navigationController.hasFragment(LoginWithEmailFragment.getTag())) {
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
        // This goes straight to the dialog with no code lookup, unlike the two-argument
        // showMessage below, which runs handleError.
        DialogHelper.displaySimpleMessage(context, message)
    }
    //endregion

    //region open-able functions
    open fun changeStatusBarColor() {
        // This is the default for subclasses that don't override it. It runs from onCreate, where
        // requireActivity already has an activity to return.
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
            // This needs an attached activity: with none, null is cast to InputMethodManager and
            // the cast throws.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity?.currentFocus
            // When nothing has focus, a fresh View stands in so there is a view to take a window
            // token from and to clear focus on.
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
            view.clearFocus()
        }
    }
    //endregion

    //region the members below are the names the fragments use for the navigator, localization,
    // loading and error handling above. Each name family shares one state: the loading flag is set
    // on LOADING and cleared on the result, and the request tag names the request whose result the
    // fragment waits for.
    fun getNavigationController() = navigationController
    /**
     * The JVM getter is renamed because getNavigator() is declared below. navController is renamed
     * for the same reason, to avoid getNavController().
     */
    val navigator: FragmentNavigator @JvmName("navigatorValue") get() = navigationController
    fun navigator() = navigationController
    fun getNavigator() = navigationController
    fun getNavigation() = navigationController
    fun getNavController() = navigationController
    fun getScreenNavigator() = navigationController
    fun getBaseActivity() = navigationController
    val hostActivity: FragmentNavigator @JvmName("hostActivityValue") get() = navigationController
    fun hostActivity() = navigationController
    val navController: FragmentNavigator @JvmName("navControllerValue") get() = navigationController
    val fragmentNavigation get() = navigationController
    val nav get() = navigationController

    /**
     * Each of these forwards to getLocalizedString, so all share its lower-casing and its
     * fall-back to the key.
     */
    fun localizedString(key: String, vararg params: String) = getLocalizedString(key, *params)
    fun translate(key: String, vararg params: String) = getLocalizedString(key, *params)
    fun localize(key: String, vararg params: String) = getLocalizedString(key, *params)
    fun getTranslation(key: String, vararg params: String) = getLocalizedString(key, *params)
    fun getLocalString(key: String, vararg params: String) = getLocalizedString(key, *params)
    fun getLocalizedText(key: String, vararg params: String) = getLocalizedString(key, *params)
    fun getLabel(key: String, vararg params: String) = getLocalizedString(key, *params)
    fun formatLocalizedString(key: String, vararg params: String) = getLocalizedString(key, *params)

    /**
     * A null title becomes an empty one, which also hides the separator. setToolbar and
     * configureToolbar both route through here.
     */
    fun initToolbar(toolbar: Toolbar, title: String?, @DrawableRes navigationIconWhiteRes: Int, listener: View.OnClickListener?) =
        setupToolbarWithTitle(toolbar, title ?: "", navigationIconWhiteRes, listener)
    fun setToolbar(toolbar: Toolbar, title: String?, @DrawableRes navigationIconWhiteRes: Int, listener: View.OnClickListener?) =
        initToolbar(toolbar, title, navigationIconWhiteRes, listener)
    fun configureToolbar(toolbar: Toolbar, title: String?, @DrawableRes navigationIconWhiteRes: Int, listener: View.OnClickListener?) =
        initToolbar(toolbar, title, navigationIconWhiteRes, listener)

    /**
     * These forward to handleError, so the code lookup and the session dialog apply to them.
     * showErrorMessage instead goes to the one-argument showMessage.
     */
    fun showError(code: String?, message: String?) = handleError(code, message)
    fun showApiError(errCode: String?, errMsg: String?) = handleError(errCode, errMsg)
    fun showErrorWithCode(errCode: String?, errMsg: String?) = handleError(errCode, errMsg)
    fun displayErrorWithMessage(errCode: String?, errMsg: String?) = handleError(errCode, errMsg)
    fun showMessage(errCode: String?, errMsg: String?) = handleError(errCode, errMsg)
    fun showErrorMessage(message: String?) = showMessage(message)
    fun onRequestError(errCode: String?, errMsg: String?) = handleError(errCode, errMsg)
    fun notifyNetworkError(errCode: String?, errMsg: String?) = handleError(errCode, errMsg)
    /**
     * These two only show and hide the dialog; they leave isLoading as it was.
     */
    fun onRequestStarted() = showLoading()
    fun onRequestFinished() = hideLoading()
    fun displayServerErrorMessage(errCode: String?, errMsg: String?) = handleError(errCode, errMsg)

    fun showProgress() = showLoading()
    fun showProgressDialog() = showLoading()
    fun showLoader() = showLoading()
    fun showProgressMessage(message: String) = showLoadingMessage(message)
    fun hideProgress() = hideLoading()
    fun hideProgressDialog() = hideLoading()
    fun dismissProgress() = hideLoading()
    fun hideLoader() = hideLoading()
    /** Sets the loading flag and shows or hides the loading dialog with it. */
    fun showLoading(show: Boolean) { setLoading(show); if (show) showLoading() else hideLoading() }
    fun showProgress(show: Boolean) = showLoading(show)
    fun showProgressBar(show: Boolean) = showLoading(show)

    /**
     * This flag is separate from the dialog. showLoading(Boolean) and the setters here change it,
     * but showLoading() alone does not. Both accessors are renamed on the JVM because isLoading()
     * and setLoading() are declared beside it.
     */
    @get:JvmName("loadingValue") @set:JvmName("loadingValue")
    var isLoading = false
    fun isLoading() = isLoading
    fun setLoading(loading: Boolean) { isLoading = loading }
    var loading @JvmName("loadingFlag") get() = isLoading
        @JvmName("loadingFlag") set(value) { isLoading = value }
    var loadingState @JvmName("loadingStateValue") get() = isLoading
        @JvmName("loadingStateValue") set(value) { isLoading = value }
    fun getLoadingState() = isLoading
    fun setLoadingState(loading: Boolean) = setLoading(loading)
    /**
     * This reads the flag, not the dialog. A dialog opened with showLoading() leaves it false
     * unless the flag was set as well.
     */
    var isDialogShown get() = isLoading
        set(value) { isLoading = value }
    val isRequestActive get() = isLoading
    fun isRequesting() = isLoading
    fun isLoadingShown() = isLoading
    fun isProgressShowing() = isLoading
    fun isProgressDialogShowing() = isLoading
    fun isRequestInProgress() = isLoading
    fun isAwaitingResponse() = isLoading
    fun isRequestPending() = isLoading
    fun setRequesting(loading: Boolean) = setLoading(loading)
    fun setLoadingShown(isShow: Boolean) = setLoading(isShow)
    fun setProgressBar(loading: Boolean) = setLoading(loading)
    fun setProgressVisible(loading: Boolean) = setLoading(loading)
    fun setLoadingVisible(loading: Boolean) = setLoading(loading)
    fun setRequestRunning(loading: Boolean) = setLoading(loading)
    fun setRequestInProgress(loading: Boolean) = setLoading(loading)
    fun setAwaitingResponse(loading: Boolean) = setLoading(loading)
    fun setRequestPending(loading: Boolean) = setLoading(loading)
    fun onViewModelLoading(loading: Boolean) = setLoading(loading)

    /**
     * An empty string means no request, which is what hasPendingRequest tests. The accessors are
     * renamed on the JVM because getRequestTag and setRequestTag are declared below.
     */
    @get:JvmName("requestTagValue") @set:JvmName("requestTagValue")
    var requestTag: String = ""
    fun getRequestTag() = requestTag
    fun setRequestTag(tag: String) { requestTag = tag }
    fun currentRequestTag() = requestTag
    val currentTag @JvmName("currentTagValue") get() = requestTag
    fun currentTag() = requestTag
    fun getCurrentTag() = requestTag
    fun setCurrentTag(tag: String) = setRequestTag(tag)
    fun getCurrentRequest() = requestTag
    fun getRequestState() = requestTag
    fun setRequestState(state: String) = setRequestTag(state)
    fun setCurrentRequest(tag: String) = setRequestTag(tag)
    fun getLoadingIdentifier() = requestTag
    fun enableLoadingIdentifier(tag: String) = setRequestTag(tag)
    fun getApiRequestName() = requestTag
    fun setApiRequestName(tag: String) = setRequestTag(tag)
    fun getLoadingCaller() = requestTag
    fun setLoadingCaller(tag: String) = setRequestTag(tag)
    var loadingTag @JvmName("loadingTagValue") get() = requestTag
        @JvmName("loadingTagValue") set(value) { requestTag = value }
    fun getLoadingTag() = requestTag
    fun setLoadingTag(tag: String) = setRequestTag(tag)
    var pendingRequest @JvmName("pendingRequestValue") get() = requestTag
        @JvmName("pendingRequestValue") set(value) { requestTag = value }
    fun getPendingRequest() = requestTag
    fun setPendingRequest(tag: String) = setRequestTag(tag)
    /**
     * For example, after setPendingRequest("login") this is true, and after clearNavDestination it
     * is false again.
     */
    fun hasPendingRequest() = requestTag.isNotEmpty()
    /** The request whose result a navigation waits for; cleared once the result is handled. */
    fun getNavDestination() = requestTag
    fun clearNavDestination() = setRequestTag("")
    /**
     * Each of these delegates to the property reference, so reads and writes go straight to
     * requestTag.
     */
    var loadingTracker by ::requestTag
    var pendingTag by ::requestTag
    var dialogTag by ::requestTag
    var tagKey by ::requestTag

    /** True while the fragment is attached and its view exists, so a result can still be shown. */
    fun isActive() = isAdded && view != null
    /**
     * This is renamed on the JVM because isActive() above has the same signature. isViewActive,
     * isViewAlive and isAttached are renamed for the same reason.
     */
    val isActive @JvmName("isActiveValue") get() = isActive()
    fun isViewActive() = isActive()
    val isViewActive @JvmName("isViewActiveValue") get() = isActive()
    fun isViewAlive() = isActive()
    val isViewAlive @JvmName("isViewAliveValue") get() = isActive()
    fun isAttached() = isActive()
    val isAttached @JvmName("isAttachedValue") get() = isActive()
    fun isAlive() = isActive()
    fun isReady() = isActive()
    fun isFragmentActive() = isActive()
    fun isScreenActive() = isActive()
    fun isViewReady() = isActive()
    /**
     * This writes isToolbarReady, and setScreenReady goes through here.
     */
    fun setReady(ready: Boolean) { isToolbarReady = ready }
    fun setScreenReady(ready: Boolean) = setReady(ready)
    /**
     * This sets the same field that setUserVisibleHint writes, but without calling the base class.
     */
    fun setVisibleToUser(visible: Boolean) { isUserVisible = visible }
    fun closeKeyboard() = hideKeyboard()
    fun showSoftKeyboard(context: Context, view: View?) = showKeyboard(context, view)

    /** Kotlin's view cache of the original build: the Java fragments override it to clear theirs. */
    open fun `_$_clearFindViewByIdCache`() {}
    //endregion

}
