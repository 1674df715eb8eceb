/*
 * Signs a user in by e-mail and password or with Google, then walks the session through account
 * checks, an optional language switch, a trace report and the country list before opening home.
 * Typed input lands in loginRequest through data binding, and the handler object sends the login.
 * Login results update the saved user info in SharedPreferenceHelper, set autoLogin and
 * traceStatus, and request the user's account. handleAccountResult and the observers in
 * observeAccountStatus and observeViewModels then chain further requests until countryResults
 * navigates home. These steps share autoLogin, hasDraft, traceStatus and requestTag, and onCreate
 * must create loginRequest before onCreateView binds it.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.SignInBinding
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.LanguageModel
import io.ralsavan.traversal.model.SaveUserInfo
import io.ralsavan.traversal.model.UserType
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apirequest.LoginRequest
import io.ralsavan.traversal.model.apirequest.TraceUserRequest
import io.ralsavan.traversal.model.apirequest.VerifyAccountRequest
import io.ralsavan.traversal.model.apiresponse.InvalidLoginResponse
import io.ralsavan.traversal.model.apiresponse.LoginResponse
import io.ralsavan.traversal.model.eventbus.DeepLink
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.model.privacyAndTernEnum
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus as Status
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.checkupdate.CheckUpdateViewModel
import io.ralsavan.traversal.ui.flashlogin.PasscodeAndFingerPrintViewModel
import io.ralsavan.traversal.ui.maincontainer.MainContainerViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.search.country.SearchCountryViewModel
import io.ralsavan.traversal.ui.splash.LocationViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.LanguageHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StatusBarHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.ErrorCodeList
import io.ralsavan.traversal.util.common.SingletonItem
import io.ralsavan.traversal.util.common.Util
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * Screen that runs every login path and also handles back presses through onBackPressed2. Its
 * flags decide which stored results act: autoLogin gates account results, hasDraft lets
 * onActivityCreated go straight home, and traceStatus picks the trace branch.
 */
class LoginWithEmailFragment : BaseFragment(), OnBackPressedHandler {
    companion object {
        private var TAG = "LoginWithEmailFragment"
        /**
         * Request code that ties the intent started in setupGoogleSignIn to onActivityResult,
         * which handles only results carrying it.
         */
        private const val RC_SIGN_IN = 1210
        fun getTag(): String {
            return TAG
        }
    }
    /**
     * Created anew in every onCreateView, so reading it before the first view exists throws
     * UninitializedPropertyAccessException. observeViewModels later gives it its view model,
     * navigation target and passcode model.
     */
    lateinit var handler: LoginWithEmailFragment2
    /**
     * Set by the first back press and reset 2000 ms later, so a second press inside that window
     * exits.
     */
    private var exitPending = false
    /**
     * Read from the "isAutoLogin" argument in onCreate and set to true after a successful login;
     * while false, handleAccountResult ignores every account result.
     */
    private var autoLogin = false
    /**
     * When true and a token is saved, onActivityCreated goes straight home; refreshUserInfo sends
     * nothing while it is true, and a successful login removes the drafts and resets it.
     */
    private var hasDraft = false
    /**
     * Held by the fragment, not the view, so the typed e-mail and password survive the view being
     * rebuilt; onCreate creates it only when it is still null.
     */
    private var loginRequest: LoginRequest? = null
    /**
     * The same listener is also handed to the handler, so both refer to one instance.
     */
    private var filledListener: EditTextFilledListener<*>? = null
    /**
     * Assigned in onCreateView and shared with the handler, so both read the same views.
     */
    lateinit var binding: AutoClearedValue<SignInBinding>
    private var savedUserInfo: SaveUserInfo? = null
    private var bindingComponent = BindingComponent(this)
    /**
     * Outcome reported by the trace request: LOGGED_IN after a successful login, WRONG_PASSWORD or
     * BLOCKED after those errors. The location observer sends its name, or an empty string while
     * it is null.
     */
    var traceStatus: TraceUserRequest.TraceUserStatus? = null
        private set
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops any menu items already present before super builds the menu.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each view model is scoped to this fragment and created lazily on first access.
     */
    val loginWithEmailViewModel by viewModels<LoginWithEmailViewModel>()
    val mainContainerViewModel by viewModels<MainContainerViewModel>()
    val searchCountryViewModel by viewModels<SearchCountryViewModel>()
    val passcodeViewModel by viewModels<PasscodeAndFingerPrintViewModel>()
    val profileViewModel by viewModels<ProfileViewModel>()
    val locationViewModel by viewModels<LocationViewModel>()
    val checkUpdateViewModel by viewModels<CheckUpdateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with bindingComponent so the layout's binding adapters can reach this fragment.
        val view =
            DataBindingUtil.inflate<SignInBinding>(
                inflater,
                R.layout.login_with_email_fragment,
                container,
                false,
                bindingComponent
            )
        binding = AutoClearedValue(this, view)
        // A fresh handler per view, so the handler's state does not outlive a view.
        val handler = LoginWithEmailFragment2()
        this.handler = handler
        bindStrings()
        binding.get().setPresenter(handler)
        handler.setPendingListener(this)
        // Binds the fragment-held loginRequest, so two-way bound fields write the e-mail and
        // password into it.
        binding.get().request = loginRequest
        binding.get().onCloseClick(binding.get().toolbar.leftImage)
        binding.get().onLoginClick(binding.get().emailRow.iconView)
        // Must happen before the setup calls below, since the handler's binding is shared with
        // them.
        this.handler.binding = binding
        // The setup steps all read binding, so they follow its assignment above.
        setupTermsLinks()
        setupInput()
        setupFormValidation()
        setupGoogleSignIn()
        observeAccountStatus()
        return view.getRoot()
    }

    private fun setupTermsLinks() =
        run {
            val string =
                localize("term_agree_login", localize("term_of_use"), localize("privacy_policy"))
            val spannableText = SpannableString(string)
            val termsOfUse = localize("term_of_use")
            val privacyPolicy = localize("privacy_policy")
            val privacyPolicyStart = string.indexOf(privacyPolicy)
            val termsOfUseStart = string.indexOf(termsOfUse)
            val termsOfUseLink: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    navigationController.openPolicy(privacyAndTernEnum.TOS)
                }

                // Draws the link in the button colour without an underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                    ds.setColor(resources.getColor(R.color.blueBtnBG1))
                }
            }
            val privacyPolicyLink: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    navigationController.openPolicy(privacyAndTernEnum.PP)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                    ds.setColor(resources.getColor(R.color.blueBtnBG1))
                }
            }
            spannableText.setSpan(
                termsOfUseLink, termsOfUseStart, termsOfUseStart + termsOfUse.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                privacyPolicyLink, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val termsAndPolicyText = binding!!.get().title
            termsAndPolicyText.setText(spannableText, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod is what lets taps reach the ClickableSpan onClick handlers;
            // without it the spans only change the colour.
            termsAndPolicyText.setMovementMethod(LinkMovementMethod.getInstance())
            // Hides the highlight box that would otherwise flash behind a tapped link.
            termsAndPolicyText.highlightColor = Color.TRANSPARENT
        }

    private fun setupInput() =
        run {
            StatusBarHelper.changeStatusBar(activity, Color.WHITE)
            // The toolbar's field holds the e-mail, so it gets the e-mail keyboard.
            binding!!.get().toolbar.inputField.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // The field in emailRow, which bindStrings labels with the password text, submits the
            // login from the keyboard.
            binding!!.get().emailRow.inputField.setOnEditorActionListener(
                { v: TextView?, actionId: Int, event: KeyEvent? ->
                    if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event == null || !event.isShiftPressed) {
                            binding!!.get().request?.let {
                                handler.loginWithEmail(
                                    requireView(),
                                    it
                                )
                            }
                        }
                    }
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling still runs after the login starts.
                    false
                })
        }

    /**
     * Enables the sign-in button only when handler.emailValid is true and the password field holds
     * at least one character. Example: a valid e-mail with an empty password keeps it disabled,
     * and typing one character enables it. A separate watcher hands the request to validateEmail
     * after each e-mail edit.
     */
    fun setupFormValidation() =
        run {
            val listener = EditTextFilledListener.newInstance(
                arrayListOf<TextView>(
                    binding!!.get().toolbar.inputField,
                    binding!!.get().emailRow.inputField
                ),
                object : EditTextFilledListener.ItemCallBack {
                    override fun onUpdate() {
                        binding!!.get().loginButton.isEnabled =
                            handler.emailValid && binding!!.get().emailRow.inputField
                                .getText()!!.length >= 1
                    }
                }).startListener()
            // Kept both here and on the handler so either side can reach the same listener.
            filledListener = listener
            handler.filledListener = listener
            binding!!.get().toolbar.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs after every e-mail change, so the validity check follows each keystroke.
                override fun afterTextChanged(editable: Editable) {
                    binding!!.get().request?.let {
                        handler.validateEmail(requireContext(), it)
                    }
                }
            })
        }

    // A second back press within two seconds closes the app.
    override fun onBackPressed2(): Boolean {
        if (exitPending) {
            requireActivity().finish()
            // finish alone would leave the process alive; System.exit ends it as well.
            System.exit(0)
            return true
        }
        exitPending = true
        Toast.makeText(context, localize("exit_msg"), Toast.LENGTH_SHORT).show()
        // Handler() posts to the current thread's looper, so the reset runs on the main thread
        // 2000 ms later.
        Handler().postDelayed({ setExitPending(false) }, 2000)
        // Both branches return true, so the back press never reaches the default handling.
        return true
    }

    /**
     * Reacts to the account request sent by refreshUserInfo, but only once autoLogin is true. On
     * success it saves the account, then either asks to switch language, reports a LOGGED_IN
     * trace, or loads countries directly, as when reopening with a saved token and traceStatus
     * still null. Failures clear the token on TOKEN_INVALID or show the API error.
     */
    fun handleAccountResult(resource: Resource<AccountInformation>?) {
        if (resource == null || !autoLogin) return
        when (resource.status) {
            Status.LOADING -> {
                showLoadingMessage(localize("sign_in"))
                setLoading(true)
            }
            Status.SUCCESS -> {
                if (!isFragmentActive()) return
                setLoading(false)
                val userTypes = resource.data?.userTypes
                // Consulate is matched against the lowercase enum name, AD against the name
                // unchanged. Either type blocks sign-in with a message, and the token the login
                // saved is cleared as sign-out clears it, so no session is kept.
                if (userTypes != null && userTypes.contains(UserType.CONSULATE.name.lowercase(Locale.getDefault()))) {
                    hideLoading()
                    setEnabledState(true)
                    SharedPreferenceHelper.saveUserInfo(context, SharedPreferenceHelper.getSavedUserInfo(context).apply { authToken = null })
                    DialogHelper.displaySimpleMessage(context, localize("restrict_user_msg"))
                    return
                }
                if (resource.data?.userTypes?.contains(UserType.AD.name) == true) {
                    hideLoading()
                    setEnabledState(true)
                    SharedPreferenceHelper.saveUserInfo(context, SharedPreferenceHelper.getSavedUserInfo(context).apply { authToken = null })
                    DialogHelper.displaySimpleMessage(context, localize("restrict_user_msg"))
                    return
                }
                // Saves the account before the e-mail is copied, so later screens find both.
                SharedPreferenceHelper.saveAccountInformation(context, resource.data)
                val info: SaveUserInfo = SharedPreferenceHelper.getSavedUserInfo(context)
                // Keeps the e-mail so the next visit can prefill the sign-in form.
                info.email = resource.data?.userEmail
                SharedPreferenceHelper.saveUserInfo(context, info)
                // The saved language is uppercased and compared with appLanguage as given.
                // Example: "en" becomes "EN", so appLanguage "EN" matches and "en" does not, which
                // opens the prompt.
                val currentLanguage =
                    SharedPreferenceHelper.getCurrentLanguage(context).uppercase(Locale.getDefault())
                if (!resource.data?.appLanguage.isNullOrBlank() && currentLanguage != resource.data!!.appLanguage) {
                    // On confirm the locale is set on both the activity and the application, the
                    // stored localization version is reset to -1, and the language file for the
                    // new language is requested. The flow then continues in the localizationResult
                    // observer, so this branch sends no trace even after a fresh login.
                    DialogHelper.displayConfirmDialog(
                        this.context,
                        localize("language_change_confirm")
                    ) { dialog, which ->
                        val appLanguage = resource.data.appLanguage
                        if (appLanguage != null) {
                            LanguageHelper.setLocale(
                                activity,
                                requireContext(),
                                appLanguage.lowercase(Locale.getDefault())
                            )
                            LanguageHelper.setLocale(
                                activity?.application,
                                requireContext(),
                                appLanguage.lowercase(Locale.getDefault())
                            )
                            SharedPreferenceHelper.setPreference(
                                context,
                                "CURRENT_LOCALIZATION_VERSION",
                                -1
                            )
                            checkUpdateViewModel.setLocalizationUrl(
                                CommonHelper.overrideParamText(
                                    "https://downloads.example/app-languages/{{params}}",
                                    LanguageModel.getCurrentLanguageFile()
                                )
                            )
                        }
                    }
                    return
                } else {
                    // After a fresh login the trace goes first: the location observer in
                    // observeAccountStatus sends it with traceStatus, and the trace observer then
                    // loads countries.
                    if (traceStatus === TraceUserRequest.TraceUserStatus.LOGGED_IN) {
                        locationViewModel.setIpAddress("")
                        return
                    } else {
                        // Every path that loads countries sets this flag first, so the layout is
                        // stable when home opens.
                        requireActivity().window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        searchCountryViewModel.searchAllCountries()
                    }
                }
            }
            else -> {
                if (!isFragmentActive()) return
                hideLoading()
                setLoading(false)
                val code = resource.code
                if (code != null) {
                    // An invalid token clears the saved token and all drafts, and the user stays
                    // on the sign-in form.
                    if (code == ErrorCodeList.TOKEN_INVALID) {
                        Timber.d("initAPIHandler: got response refesh token failed")
                        val info: SaveUserInfo = SharedPreferenceHelper.getSavedUserInfo(context)
                        info.authToken = null
                        SharedPreferenceHelper.saveUserInfo(context, info)
                        SharedPreferenceHelper.removeAllDraftInfo(context)
                        requireActivity().window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    } else {
                        showApiError(resource.code, resource.message)
                    }
                } else {
                    // Without an error code only the message text is shown.
                    showErrorMessage(resource.message)
                }
            }
        }
    }

    /**
     * observeViewModels runs first because it gives the handler its view model. After that a saved
     * draft with a token skips straight home, the saved e-mail fills an empty request, and then
     * either the account is refreshed or the form is prepared.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModels()
        savedUserInfo = SharedPreferenceHelper.getSavedUserInfo(context)
        if (hasDraft && savedUserInfo!!.authToken != null) {
            navigationController.navigateToHome()
            return
        }
        // loginRequest is never null here, since onCreate created it.
        if (savedUserInfo != null && savedUserInfo!!.email != null && loginRequest!!.email.isEmpty()) {
            binding!!.get().request?.setEmail(savedUserInfo!!.email!!)
        }
        if (savedUserInfo?.authToken != null && autoLogin) {
            try {
                // Errors thrown while sending the request are only logged, so the form stays
                // usable.
                refreshUserInfo()
            } catch (e: Exception) {
                Timber.d("process: $e")
            }
        } else {
            // Without a token or auto-login, any stored form state from VisaApplyValidator is
            // cleared, and the e-mail is prefilled only when getFirstPPAccept returns true.
            VisaApplyValidator.clearFormState(requireContext())
            if (SharedPreferenceHelper.getFirstPPAccept(context)) prefillEmailAndShowKeyboard()
        }
    }

    /**
     * Each removeObservers call drops every observer this view owner registered on that LiveData,
     * including those from observeAccountStatus, so exactly one observer stays per source. The
     * e-mail, Google and LinkedIn login results all go to handleLoginResult.
     */
    private fun observeViewModels() =
        run {
            handler.viewModel = loginWithEmailViewModel
            handler.loginView = navigationController
            handler.setPasscodeModel(passcodeViewModel)
            loginWithEmailViewModel.getLoginResult()?.removeObservers(viewLifecycleOwner)
            loginWithEmailViewModel.getLoginResult()?.observe(viewLifecycleOwner) { result ->
                handleLoginResult(
                    result
                )
            }
            loginWithEmailViewModel.getGoogleLoginResult()?.removeObservers(viewLifecycleOwner)
            loginWithEmailViewModel.getGoogleLoginResult()?.observe(viewLifecycleOwner) { result ->
                handleLoginResult(
                    result
                )
            }
            loginWithEmailViewModel.linkedInLoginResult?.removeObservers(viewLifecycleOwner)
            loginWithEmailViewModel.linkedInLoginResult?.observe(viewLifecycleOwner){ result->
                handleLoginResult(result)
            }
            mainContainerViewModel.getUserInfo().removeObservers(viewLifecycleOwner)
            mainContainerViewModel.getUserInfo().observe(viewLifecycleOwner) { result ->
                handleAccountResult(
                    result
                )
            }
            searchCountryViewModel.countryResults.removeObservers(viewLifecycleOwner)
            // Loading countries ends every login path: on success the list is stored in
            // SingletonItem and home opens.
            searchCountryViewModel.countryResults.observe(viewLifecycleOwner) { listResource ->
                if (listResource == null) return@observe
                when (listResource.status) {
                    Status.LOADING -> setLoading(true)
                    Status.SUCCESS -> {
                        hideLoading()
                        SingletonItem.countryList = listResource.data?.getData()
                        navigationController.navigateToHome()
                    }
                    else -> {
                        setLoading(false)
                        hideLoading()
                        showApiError(listResource.code, listResource.message)
                    }
                }
            }
            checkUpdateViewModel.localizationResult.removeObservers(viewLifecycleOwner)
            // Finishes a language switch: it writes the downloaded file, reloads
            // SingletonItem.localization from it, and then loads countries.
            checkUpdateViewModel.localizationResult.observe(viewLifecycleOwner) {response->
                if (response == null) return@observe
                when(response.status)
                {
                    Status.LOADING ->{
                        // Clears the typed credentials while the language file downloads.
                        clearFields()
                        setLoading(true)
                    }
                    Status.SUCCESS->
                    {
                        // OkHttp's string() consumes the response body, so it is read exactly once
                        // here.
                        response.data?.string()?.let {
                            Util.saveJSONToAsset(
                                requireContext(),
                                LanguageModel.getCurrentLanguageFile(),
                                it
                            )
                        }
                        SingletonItem.localization = Util.getLocalization() as HashMap<String, String>
                        requireActivity().window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        searchCountryViewModel.searchAllCountries()
                    }
                    else ->{
                        if(!isFragmentActive()) return@observe
                        hideLoading()
                        showErrorMessage(response.message)
                    }
                }
            }
        }

    /**
     * LiveData hands its latest value to every newly added observer, and this method is registered
     * from both observeAccountStatus and observeViewModels. The requestTag check makes SUCCESS
     * and error act only while requestTag is "login", which LOADING sets and a successful trace
     * clears, so a stored result is not replayed.
     */
    fun handleLoginResult(a: Resource<LoginResponse>?) {
        if (a == null) return
        when (a.status) {
            Status.LOADING -> {
                setLoading(true)
                showLoadingMessage(localize("sign_in"))
                setRequestTag("login")
            }
            Status.SUCCESS -> {
                // requestTag is checked so a replayed result is skipped.
                if (!isFragmentActive() || requestTag != "login") return
                setEnabledState(false)
                setLoading(false)
                // A fresh login replaces any draft, so the drafts are dropped and the flag reset.
                if (hasDraft) {
                    SharedPreferenceHelper.removeAllDraftInfo(context)
                    hasDraft = false
                }
                val info: SaveUserInfo = SharedPreferenceHelper.getSavedUserInfo(context)
                // Tokens, ids and expiry come from the response, and the login method from the
                // handler; when data is null the saved info is stored unchanged.
                if (a.data != null) {
                    info.authToken = a.data!!.authToken
                    info.id = a.data!!.userId
                    info.orgId = a.data!!.orgId
                    info.needSetPassword = a.data!!.needSetPassword
                    info.refreshToken = a.data!!.refreshToken
                    info.tokenExpiredAt = a.data!!.tokenExpiredAt
                    info.loginMethod = handler.loginMethod
                }
                SharedPreferenceHelper.saveUserInfo(context, info)
                // Arms handleAccountResult and marks the trace as LOGGED_IN before the account
                // request is sent, since the account result depends on both.
                autoLogin = true
                traceStatus = TraceUserRequest.TraceUserStatus.LOGGED_IN
                // Succeeds only when a token was saved, because refreshUserInfo needs a token and
                // no draft.
                refreshUserInfo()
            }
            else -> {
                if (!isFragmentActive() || requestTag != "login") return
                setLoading(false)
                hideLoading()
                val code = a.code
                if (code == null) {
                    showErrorMessage(a.message)
                    return
                }
                if (code == ErrorCodeList.ACCOUNT_NOT_ACTIVATE) {
                    // On confirm, the activation mail is resent to the typed e-mail.
                    DialogHelper.displayConfirmDialog(
                        context,
                        CommonHelper.getErrorMessage(ErrorCodeList.ACCOUNT_NOT_ACTIVATE)
                    ) { dialog, which ->
                        binding!!.get().request?.email?.let {
                            navigationController.resendActivation(
                                it,
                                true
                            )
                        }
                    }
                    return
                }
                if (code == ErrorCodeList.INVALID_EMAIL_PASSWORD) {
                    // The error detail is JSON parsed into InvalidLoginResponse, and its remain
                    // count fills the message keyed by the error code. Example: a remain of 2 puts
                    // "2" into that message.
                    val result: InvalidLoginResponse = Gson().fromJson(a.detail,
                        InvalidLoginResponse::class.java)
                    DialogHelper.displaySimpleMessage(
                        requireContext(),
                        localize(a.code, result.remain.toString())
                    )
                    traceStatus = TraceUserRequest.TraceUserStatus.WRONG_PASSWORD
                    // Sets traceStatus first, so the location observer reports this attempt as
                    // WRONG_PASSWORD.
                    locationViewModel.setIpAddress("")
                    return
                }
                if (code == ErrorCodeList.ACCOUNT_LOCKED) {
                    showApiError(a.code, a.message)
                    // A locked account is reported the same way, but as BLOCKED.
                    traceStatus = TraceUserRequest.TraceUserStatus.BLOCKED
                    locationViewModel.setIpAddress("")
                    return
                }
                showApiError(a.code, a.message)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google sign-in request code is handled; other results go only to super.
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * getResult throws ApiException when Google sign-in failed or was cancelled; the catch
     * swallows it, so nothing is shown and no login is sent.
     */
    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            handler.signInWithGoogle(account)
        } catch (e: ApiException) {
        }
    }

    /**
     * Configures Google sign-in for an ID token and the e-mail, and binds it to a click on the
     * logo view.
     */
    fun setupGoogleSignIn() =
        run {
            val gso: GoogleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()
            val mGoogleSignInClient: GoogleSignInClient =
                GoogleSignIn.getClient(requireActivity(), gso)
            binding!!.get().logo.setOnClickListener { v: View? ->
                mGoogleSignInClient.signOut()
                val signInIntent: Intent = mGoogleSignInClient.signInIntent
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super, which works because the fragment is already attached to its activity
        // when onCreate is called.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Missing arguments leave autoLogin false, so account results are ignored until a
            // login succeeds.
            autoLogin = requireArguments().getBoolean("isAutoLogin", false)
        }
        if (loginRequest == null) {
            loginRequest = LoginRequest()
        }
    }

    /**
     * Fills the labels: the toolbar row is the e-mail input and emailRow is the password input.
     */
    fun bindStrings() =
        run {
            val b = binding.get()
            b.toolbar.hint = localize("email_address")
            b.toolbar.setError(localize("email_login_holder"))
            b.emailRow.setValue(localize("password"))
            b.emailRow.setHint(localize("password_holder"))
            b.forgotPassword.text = localize("forgot_password")
            b.loginButton.text = localize("signin")
            b.signUpText.text = localize("not_have_account")
            b.subtitle.text = localize("signup")
            b.footerText.text = localize("or")
        }

    /**
     * Called from onCreateView; its login and user-info observers are later replaced by
     * observeViewModels. It also chains profile, location and trace results: a location success
     * sends the trace built from the IP, region and country code, and a LOGGED_IN trace success
     * loads countries.
     */
    fun observeAccountStatus() =
        run {
            loginWithEmailViewModel.getLoginResult()?.removeObservers(viewLifecycleOwner)
            loginWithEmailViewModel.getLoginResult()?.observe(viewLifecycleOwner) { result ->
                handleLoginResult(
                    result
                )
            }
            mainContainerViewModel.getUserInfo().removeObservers(viewLifecycleOwner)
            mainContainerViewModel.getUserInfo().observe(
                viewLifecycleOwner
            ) { result ->
                handleAccountResult(
                    result
                )
            }
            profileViewModel.userProfileResult.removeObservers(viewLifecycleOwner)
            profileViewModel.userProfileResult.observe(
                viewLifecycleOwner,
                Observer {
                    // A profile success loads countries; errors show the API message.
                    if (it == null) return@Observer
                    when (it.status) {
                        Status.LOADING -> {
                            clearFields()
                            setLoading(true)
                        }
                        Status.ERROR -> {
                            if (!isFragmentActive()) return@Observer
                            hideLoading()
                            setLoading(false)
                            showApiError(it.code, it.message)
                        }
                        Status.SUCCESS -> {
                            if (!isFragmentActive()) return@Observer
                            setLoading(false)
                            requireActivity().window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            searchCountryViewModel.searchAllCountries()
                        }
                        else -> {
                        }
                    }
                }
            )
            this.locationViewModel.location
                .removeObservers(viewLifecycleOwner)
            this.locationViewModel.location.observe(
                viewLifecycleOwner
            ) { listResource ->
                if (listResource == null) return@observe
                when (listResource.status) {
                    Status.LOADING -> {
                        setLoading(true)
                        // Fields are cleared only on the logged-in path, so after a failed attempt
                        // the typed e-mail stays for a retry.
                        if (traceStatus === TraceUserRequest.TraceUserStatus.LOGGED_IN) {
                            clearFields()
                        }
                    }
                    Status.SUCCESS -> {
                        setLoading(false)
                        val locationText: String? = listResource.data?.string()
                        // Reads the location JSON, taking countryCode, region as the city and
                        // query as the IP; JSONObject.get throws JSONException if a key is
                        // missing.
                        val location = JSONObject(locationText)
                        val countryCode: Any = location.get("countryCode")
                        val city: Any = location.get("region")
                        val ip: Any = location.get("query")
                        // An unknown login method is sent as an empty string.
                        val loginMethod: String? = handler.loginMethod?.name?:""
                        loginWithEmailViewModel.traceUser(
                            TraceUserRequest(
                                null,loginMethod,null,null,ip.toString(),city.toString(),
                                countryCode.toString(),null,traceStatus?.name?:"", 141, null
                            )
                        )
                    }
                    else -> {
                        setLoading(false)
                        hideLoading()
                        showApiError(listResource.code, listResource.message)
                    }
                }
            }
            loginWithEmailViewModel.traceUserResult
                ?.removeObservers(viewLifecycleOwner)
            loginWithEmailViewModel.traceUserResult?.observe(
                viewLifecycleOwner,
                Observer<Resource<ResponseBody>> { listResource ->
                    if (listResource == null) return@Observer
                    when (listResource.status) {
                        Status.LOADING -> {
                            setLoading(true)
                            if (traceStatus === TraceUserRequest.TraceUserStatus.LOGGED_IN) {
                                clearFields()
                            }
                        }
                        Status.SUCCESS -> {
                            setLoading(false)
                            // Clearing requestTag here closes the login cycle, so a login
                            // result handed again to a re-added observer is ignored by
                            // handleLoginResult.
                            setRequestTag("")
                            // Only a LOGGED_IN trace moves on; after WRONG_PASSWORD or BLOCKED the
                            // user stays on the form.
                            if (traceStatus === TraceUserRequest.TraceUserStatus.LOGGED_IN) {
                                requireActivity().window.decorView.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                searchCountryViewModel.searchAllCountries()
                            }
                        }
                        else -> {
                            setLoading(false)
                            hideLoading()
                            showApiError(listResource.code, listResource.message)
                        }
                    }
                }
            )
        }

    /**
     * Re-reads the saved info rather than the field, so a token saved moments earlier in
     * handleLoginResult is seen.
     */
    private fun refreshUserInfo() =
        run {
            val savedUserInfo: SaveUserInfo? = SharedPreferenceHelper.getSavedUserInfo(context)
            if (savedUserInfo != null && savedUserInfo.authToken != null && !hasDraft) {
                mainContainerViewModel.requestUserInfo(
                    GetUserInfoRequest(requireContext())
                )
            }
        }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber registers twice, so the guard covers repeated onStart
        // calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only in onDestroy keeps events coming while the fragment is stopped.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerify(event: DeepLink) {
        // When any path segment equals VERIFY_ACCOUNT_PATH, the last segment is sent for
        // verification. Example: segments [x, VERIFY_ACCOUNT_PATH, k9] send k9.
        val paths: List<String>? = event.getUrl().getPathSegments()
        if (paths != null && paths.contains(Constants.VERIFY_ACCOUNT_PATH)) {
            loginWithEmailViewModel.verifyAccount(VerifyAccountRequest( paths[paths.size - 1]))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoChanged(event: RefreshEvent) =
        run {
            // Refreshes the cached info even without a view, so a later view creation uses the new
            // values.
            savedUserInfo = SharedPreferenceHelper.getSavedUserInfo(context)
            if (view == null) return@run
            prefillEmailAndShowKeyboard()
        }

    private fun prefillEmailAndShowKeyboard() =
        run {
            // Requires savedUserInfo to be loaded first. Without a saved e-mail the e-mail field
            // gets focus; with one, the request and the field are both filled and the password
            // field gets focus.
            if (savedUserInfo!!.email == null) {
                binding.get().toolbar.inputField.requestFocus()
            } else {
                binding.get().request?.setEmail(savedUserInfo?.email?:"")
                binding.get().toolbar.inputField.setText(savedUserInfo?.email)
                binding.get().emailRow.inputField.requestFocus()
                // Pushes the changed request into the views now rather than on the next frame.
                binding.get().executePendingBindings()
            }
            setEnabledState(true)
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Opens the keyboard on the password field; SHOW_IMPLICIT lets the system decline.
            imm.showSoftInput(binding.get().emailRow.inputField, InputMethodManager.SHOW_IMPLICIT)
        }

    /**
     * Enables or disables the e-mail and password inputs and the sign-in button together.
     */
    private fun setEnabledState(enabled: Boolean) {
        // Does nothing when get() yields null.
        val b = binding.get() ?: return
        b.toolbar.inputField.isEnabled = enabled
        b.emailRow.inputField.isEnabled = enabled
        b.loginButton.isEnabled = enabled
    }

    /**
     * Empties the typed e-mail and password.
     */
    private fun clearFields() {
        val b = binding.get() ?: return
        b.toolbar.inputField.text?.clear()
        b.emailRow.inputField.text?.clear()
    }

    fun setExitPending(exitPending: Boolean) {
        // Also called from the delayed reset in onBackPressed2.
        this.exitPending = exitPending
    }

    fun setHasDraft(hasDraft: Boolean) {
        // Read in onActivityCreated and refreshUserInfo, so it has to be set before those run to
        // change their outcome.
        this.hasDraft = hasDraft
    }
}
