/*
 * Turns sign-in actions into login requests on the view model, and records which method started
 * each one in loginMethod. LinkedIn sign-in goes through a web view opened by the navigator,
 * Google sign-in through an account's ID token, and email sign-in through an InputValidator whose
 * callback saves the email and credentials to shared preferences before calling login.
 * validateEmail sets emailValid and only then asks the filled listener to re-check the form. The
 * binding, view model and navigator are public fields that this code never assigns, and several
 * methods dereference them with !!, so they must be set before those methods run.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail

import android.content.Context
import android.util.Pair
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.databinding.SignInBinding
import io.ralsavan.traversal.model.apirequest.MyTripsAuthRequest
import io.ralsavan.traversal.model.apirequest.GoogleLoginRequest
import io.ralsavan.traversal.model.apirequest.LinkedInLoginRequest
import io.ralsavan.traversal.model.apirequest.LoginRequest
import io.ralsavan.traversal.model.apirequest.TraceUserRequest
import io.ralsavan.traversal.ui.flashlogin.PasscodeAndFingerPrintViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants

/**
 * Clicks arrive through the onSingleClick override, not a plain onClick.
 */
class LoginWithEmailFragment2 : ClickGuard() {

    var binding: AutoClearedValue<SignInBinding>? = null
    var viewModel: LoginWithEmailViewModel? = null
    var loginView: FragmentNavigator? = null
    /**
     * Starts false and is rewritten only by validateEmail's callback.
     */
    var emailValid: Boolean = false
    /**
     * Stays null until a login starts. It is set right after a request is sent, not when the login
     * succeeds.
     */
    var loginMethod: TraceUserRequest.LoginMethod? = null
    var filledListener : EditTextFilledListener<*>? = null



    override fun onSingleClick(view: View) {


        // Only the LinkedIn button is handled here, and any other view id falls through with no
        // effect.
        when (view.id) {

            R.id.btnlinkedIn -> {

                loginView?.showSignInWebView(object : ResultCallback<String> {
                    override fun onResult(result: String?) {
                        // The web view is popped before the result is checked, so it closes even
                        // when the result is null and no login is sent.
                        loginView?.popTop()

                        if (result != null) {

                            // The whole string returned by the web view becomes the LinkedIn
                            // request.
                            viewModel?.loginWithLinkedIn(LinkedInLoginRequest(result))
                            loginMethod = TraceUserRequest.LoginMethod.LINKEDIN

                        }

                    }

                })

            }


        }

    }



    fun refreshInstructions() {

        binding?.get()?.toolbar?.let {

            TextInputHelper.setMessage(it.labelView, it.inputField, it.hintView)

        }

        binding?.get()?.emailRow?.let {

            TextInputHelper.setMessage(it.captionText, it.inputField, it.instructionText)

        }
    }



    fun signInWithGoogle(account: GoogleSignInAccount?) {

        // If the account or its ID token is null, nothing is sent and loginMethod keeps its
        // previous value.
        if (account != null) {

            val idToken = account.idToken

            if (idToken != null) {

                viewModel?.loginWithGoogle(GoogleLoginRequest(idToken))
                loginMethod = TraceUserRequest.LoginMethod.GOOGLE

            }
        }
    }



    fun showLoading(){
        refreshInstructions()
        // Throws if loginView has not been set.
        loginView!!.showForgotPassword(true)
    }





    // Validates email and password; on success stores the credentials and starts the password login.
    fun loginWithEmail(clickedView: View, request: LoginRequest) {
        val context = clickedView.context

        val validator = InputValidator()
        // The email must match the email format and the password must be non-empty. Each field is
        // tied to a view from the binding, and binding!! throws if it is unset.
        validator.addItem(Pair(ValidationField(TraversalApp.localizedString("email_address"), request.email, binding!!.get().toolbar.leftImage), ValidationRule.EMAIL_FORMAT))
        validator.addItem(Pair(ValidationField(TraversalApp.localizedString("password"), request.password, binding!!.get().emailRow.iconView), ValidationRule.NON_EMPTY))
        validator.callback = (object : ValidationCallback {
                override fun onValidated(
                    passedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                    failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                    errorMessage: String?,
                    messageCode: Int
                ) {
                    // Any failed rule, including a badly formed email, shows one generic password
                    // instruction dialog rather than a message for each field.
                    if (failedResults.size > 0) {
                        DialogHelper.displaySimpleMessage(
                            context,
                            TraversalApp.localizedString("password_instruction")
                        )
                    } else {

                        // Reads the stored user, replaces only its email and writes it back, so
                        // the other saved fields are kept.
                        var savedUser = SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getAppContext())
                        savedUser.email = request.email
                        SharedPreferenceHelper.saveUserInfo(TraversalApp.getAppContext(), savedUser)
                        // The device id is filled in only after validation passes, just before the
                        // request is sent.
                        request.deviceId = Constants.ANDROID_ID

                        var savedAuth = MyTripsAuthRequest()
                        savedAuth.email = request.email
                        savedAuth.password = request.password
                        // Saves the email and password as a separate base auth record.
                        SharedPreferenceHelper.saveBaseAuth(TraversalApp.getAppContext(), savedAuth)

                        viewModel!!.login(request)
                        loginMethod = TraceUserRequest.LoginMethod.PASSWORD


                    }

                }

            })
        // displayErrors and the callback are both set before validate() runs the rules and invokes
        // the callback.
        validator.displayErrors = true
        validator.validate()
    }

    fun showError(view: View) {

        refreshInstructions()
        // The view argument is not used. Only the instructions are refreshed and the register
        // option is shown.
        loginView!!.showRegister(true)
    }

    fun setPasscodeModel(viewModel: PasscodeAndFingerPrintViewModel) {

    }

    fun setPendingListener(listener: LoginWithEmailFragment?) {

    }

    // Checks the email format and lets the filled listener re-evaluate the form.
    fun validateEmail(context: Context, request: LoginRequest){
        val validator = InputValidator()
        validator.addItem(Pair(ValidationField(TraversalApp.localizedString("email_address"), request.email), ValidationRule.EMAIL_FORMAT))
        validator.callback = (object: ValidationCallback{
                override fun onValidated(
                    passedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                    failedResults: ArrayList<Pair<ValidationField<*>, ValidationResult>>,
                    errorMessage: String?,
                    messageCode: Int
                ) {
                    // Starts true and becomes false when the email fails its format rule, for
                    // example an input of "abc".
                    var validEmail = true
                    if (failedResults.size > 0){

                        validator.showMessage(context, InputValidator.DisplayType.NULL)
                        validEmail = false

                    }

                    emailValid = validEmail
                    // Runs after emailValid is updated, so the listener sees the new value.
                    filledListener?.checkFilled()
                }
            })
        validator.displayErrors = true
        validator.validate()

    }




}
