/*
 * Turns each navigation request into a fragment transaction on R.id.container. A public method
 * builds one screen, puts its inputs in the arguments Bundle through withArgs (model objects
 * wrapped with Parceler), hands any result callback to the instance or to SingletonItem.listener,
 * and passes the screen to push, replace or show. push covers the top screen and records one back
 * stack entry named by the tag; replace swaps the container's content, optionally after emptying
 * the back stack. Entry names and fragment tags are the same strings, which popToTag, hasFragment
 * and isCurrent search. Many public methods are other names for one route with the same arguments.
 */
package io.ralsavan.traversal.ui.base

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.activated.ActivatedFragment
import io.ralsavan.traversal.camera.CameraFragment
import io.ralsavan.traversal.changepassword.ChangePasswordFragment
import io.ralsavan.traversal.country.search.SearchCountryMultipleFragment
import io.ralsavan.traversal.documents.AddMembershipFragment
import io.ralsavan.traversal.documents.AddTravelDocumentFragment
import io.ralsavan.traversal.faq.FaqWebViewFragment
import io.ralsavan.traversal.language.AppLanguageFragment
import io.ralsavan.traversal.providersearch.ProviderSearchFragment
import io.ralsavan.traversal.model.CorpAddress
import io.ralsavan.traversal.model.apiresponse.ProviderResponse
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.ExchangeRate
import io.ralsavan.traversal.model.Key
import io.ralsavan.traversal.model.LinkedInApiInfo
import io.ralsavan.traversal.model.Location
import io.ralsavan.traversal.model.LocationItem
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.MembershipInfo
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ScanPassportModel
import io.ralsavan.traversal.model.State
import io.ralsavan.traversal.model.TravelVisa
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.ETSConfig
import io.ralsavan.traversal.model.apirequest.FindServiceRequest
import io.ralsavan.traversal.model.apirequest.FindVisaRequest
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse
import io.ralsavan.traversal.model.apiresponse.GetShippingServicesResponse
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.ListPresignedResponse
import io.ralsavan.traversal.model.apiresponse.SearchResult
import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.model.privacyAndTernEnum
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.payment.orders.PaymentDetailsFragment
import io.ralsavan.traversal.privacy.PrivacyWebViewFragment
import io.ralsavan.traversal.statemap.VerifyFragment
import io.ralsavan.traversal.ui.cart.delivery.CartDeliveryFragment
import io.ralsavan.traversal.ui.cart.delivery2.DeliveryInfoFragment
import io.ralsavan.traversal.ui.cart.payment.CartPaymentFragment
import io.ralsavan.traversal.ui.cart.payment2.AuthorizeWebViewPaymentFragment
import io.ralsavan.traversal.ui.cart.payment2.OnePageWebViewPaymentFragment
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeFragment
import io.ralsavan.traversal.ui.currencyexchange.edit.EditCurrencyFragment
import io.ralsavan.traversal.ui.currencyexchange.search.SearchCurrencyFragment
import io.ralsavan.traversal.ui.ets_service.adapter.ExtraServiceResultFragment
import io.ralsavan.traversal.ui.ets_service.adapters.ExtraServiceCardFragment
import io.ralsavan.traversal.ui.ets_service.app.ETSAppViewFragment
import io.ralsavan.traversal.ui.ets_service.form.QueryPodsServiceFragment
import io.ralsavan.traversal.navigate.SingleAppViewFragment
import io.ralsavan.traversal.ui.ets_service.order_overview.ETSViewPodsFragment
import io.ralsavan.traversal.ui.ets_service.order_overview.OrderOverviewFragment
import io.ralsavan.traversal.ui.ets_service.passport.PassportInfoFragment
import io.ralsavan.traversal.ui.ets_service.photo.TaskInputFragment
import io.ralsavan.traversal.ui.ets_service.photo2.ETSInputPhotosFragment
import io.ralsavan.traversal.ui.ets_service.photo2.ETSPhotoSubmissionFragment
import io.ralsavan.traversal.ui.ets_service.review.ETSReviewPodsFragment
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment
import io.ralsavan.traversal.ui.menu.contactus.ContactUsFragment
import io.ralsavan.traversal.ui.notification.NotificationFragment
import io.ralsavan.traversal.ui.onboarding.InstructionFragment
import io.ralsavan.traversal.ui.profile.account.AccountDetailsFragment
import io.ralsavan.traversal.ui.profile.address.CorpAddressFragment
import io.ralsavan.traversal.ui.profile.address.CorporationInfoFragment
import io.ralsavan.traversal.ui.profile.addtraveler.AddTravelerFragment
import io.ralsavan.traversal.ui.profile.addtraveleraddress.AddTravelerAddressFragment
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment
import io.ralsavan.traversal.ui.profile.passport.AddPassportFragment
import io.ralsavan.traversal.ui.profile.passportlist.TravelerPassportFragment
import io.ralsavan.traversal.ui.profile.traveler.TravelerProfileFragment
import io.ralsavan.traversal.ui.profile.traveler.emergency.relationship.AddTravelerContactFragment
import io.ralsavan.traversal.ui.profile.traveleraddress.TravelerAddressFragment
import io.ralsavan.traversal.ui.profile.travelercontact.TravelerContactFragment
import io.ralsavan.traversal.ui.profile.travelhistory.AddTravelHistoryFragment
import io.ralsavan.traversal.ui.profile.travelhistory2.TravelHistoryFragment
import io.ralsavan.traversal.ui.profile.visa.VisaFragment
import io.ralsavan.traversal.ui.profile.visa.status.AddVisaFragment
import io.ralsavan.traversal.ui.settings.SettingsFragment
import io.ralsavan.traversal.ui.signin.forgotpassword.ForgotPasswordFragment
import io.ralsavan.traversal.ui.signin.forgotpassword.emailsent.EmailSentFragment
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterInfoFragment
import io.ralsavan.traversal.ui.signin.registerwithemail.ResendActivationFragment
import io.ralsavan.traversal.ui.signin.signinwithemail.LinkedInWebViewFragment
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment
import io.ralsavan.traversal.ui.splash.SplashFragment
import io.ralsavan.traversal.ui.statesearch.SearchStateFragment
import io.ralsavan.traversal.ui.visaapply.adapter.VisaResultFragment
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment
import io.ralsavan.traversal.ui.visaapply.basephoto.BaseInputPhotoFragment
import io.ralsavan.traversal.ui.visaapply.basephoto.BaseInputPhotosFragment
import io.ralsavan.traversal.ui.visaapply.basephoto.ViewPhotoFullScreenFragment
import io.ralsavan.traversal.ui.visaapply.click.VisaCardFragment
import io.ralsavan.traversal.ui.visaapply.dynamiclayout.ApplyVisaDynamicLayoutFragment
import io.ralsavan.traversal.ui.visaapply.find.FindVisaFragment
import io.ralsavan.traversal.ui.visaapply.flight_info.search.SearchAirportFragment
import io.ralsavan.traversal.ui.visaapply.nationalities.NationalitiesSupportedFragment
import io.ralsavan.traversal.ui.visaapply.navigate.MainNavigateApplyVisaFragment
import io.ralsavan.traversal.ui.visaapply.objectdynamic.ObjectDynamicLayoutFragment
import io.ralsavan.traversal.ui.visaapply.passportinfo.ApplyVisaPassportInformationFragment
import io.ralsavan.traversal.ui.visaapply.photosubmission.CameraPhotoSubmissionFragment
import io.ralsavan.traversal.ui.visaapply.photosubmission.PhotoSubmissionFragment
import io.ralsavan.traversal.ui.visaapply.review.VisaReviewPodsFragment
import io.ralsavan.traversal.ui.visaapply.scanner.ScanPassportFragment
import io.ralsavan.traversal.ui.visaapply.submitted.SubmittedFragment
import io.ralsavan.traversal.ui.visacheck.VisaCheckFragment
import io.ralsavan.traversal.ui.visacheck.callbacks.EditVisaCheckFragment
import io.ralsavan.traversal.ui.worldclock.WorldClockFragment
import io.ralsavan.traversal.ui.worldclock.edit.EditWorldClockFragment
import io.ralsavan.traversal.ui.worldclock.search.SearchLocationFragment
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import org.parceler.Parcels

/**
 * Shows every screen of the one activity in R.id.container, each fragment under its tag. A screen
 * opened from another is added over it and put on the back stack under its tag, so popTop returns
 * to the screen below with its state, and popToTag finds it by tag. The start screens (splash,
 * intro, sign-in, home) replace the container's content instead. AppComponentImpl builds one per
 * activity and per fragment, all over the same activity's fragment manager. A screen that hands a
 * result back gets the caller's callback before it is shown; the screens that read their callback
 * from SingletonItem.listener get it there.
 */
class FragmentNavigator(private val activity: FragmentActivity) {

    /**
     * Read from the activity on each use rather than stored, so every transaction goes to the
     * support fragment manager the activity holds at that moment.
     */
    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * Adds the fragment over the current screen and puts it on the back stack under its tag. The
     * covered screen is hidden, so a toolbar action (Done) reaches only the screen shown; popping
     * shows it again.
     */
    private fun push(fragment: Fragment, tag: String?) {
        // topFragment is read here, before the new fragment is added, so it is the screen about to
        // be covered; with an empty container it is null and nothing is hidden.
        val transaction = fragmentManager.beginTransaction()
        // The hide and the add are in one transaction and so in one back stack entry, so a single
        // pop both removes the new screen and undoes the hide.
        topFragment?.let { transaction.hide(it) }
        // The tag names both the fragment and the back stack entry, so popToTag (by entry name)
        // and hasFragment (by fragment tag) find this screen under one string. commit is
        // asynchronous: the fragment is not findable until the manager runs its pending
        // transactions.
        transaction.add(R.id.container, fragment, tag).addToBackStack(tag).commit()
    }

    /**
     * Replaces the container's content with the fragment, after popping the whole back stack when
     * clearBackStack is set; only with addToBackStack can the user come back to what it replaced.
     */
    private fun replace(fragment: Fragment, tag: String?, clearBackStack: Boolean = false, addToBackStack: Boolean = false, allowStateLoss: Boolean = false) {
        // popToRoot only queues a pop. The manager runs queued operations in order, so the whole
        // back stack is popped before the replace queued below takes effect.
        if (clearBackStack) {
            clearBackStack()
        }
        // replace removes every fragment added to R.id.container, including screens that push had
        // only hidden, and then adds this one under tag.
        val transaction = fragmentManager.beginTransaction().replace(R.id.container, fragment, tag)
        if (addToBackStack) {
            // Only with this entry does a later pop bring back the content being replaced; without
            // it that content is removed for good.
            transaction.addToBackStack(tag)
        }
        // commit throws IllegalStateException once the activity has saved its state;
        // commitAllowingStateLoss goes ahead and accepts that the change may be lost if the
        // activity is recreated. Only navigateToHome passes allowStateLoss.
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    /**
     * Pushes the fragment, or makes it the container's content when addToBackStack is false.
     */
    private fun show(fragment: Fragment, tag: String?, addToBackStack: Boolean = true, clearBackStack: Boolean = false) =
        if (addToBackStack && !clearBackStack) push(fragment, tag) else replace(fragment, tag, clearBackStack, addToBackStack)

    /**
     * Replaces the fragment's arguments with a Bundle of the pairs and returns the same fragment
     * for chaining. bundleOf stores null values as null and throws IllegalArgumentException for a
     * value type a Bundle cannot hold, so model objects pass through wrap first.
     */
    private fun <T : Fragment> T.withArgs(vararg arguments: Pair<String, Any?>): T = apply { setArguments(bundleOf(*arguments)) }

    /**
     * Model objects become Parceler wrappers the Bundle can carry; null is kept as null without
     * calling Parcels.wrap.
     */
    private fun wrap(value: Any?): Parcelable? = if (value == null) null else Parcels.wrap(value)

    // The callers' callbacks take the result as nullable or not; the screens take one of the two.
    @Suppress("UNCHECKED_CAST")
    private fun <T> ResultCallback<in T>?.typed() = this as ResultCallback<T>?

    private val topFragment: Fragment?
        get() = fragmentManager.findFragmentById(R.id.container)

    // back stack: the screens go back, or back to a screen, under these names
    fun popTop() = fragmentManager.popBackStack()
    /**
     * Every alias here pops only the top entry and returns before the pop runs; on an empty back
     * stack nothing is popped, so a start screen put in by replace stays.
     */
    fun navigateBack() = popTop()
    fun goBack() = popTop()
    fun navigateUp() = popTop()
    fun popBackStack() = popTop()
    fun popFragment() = popTop()
    fun closeScreen() = popTop()
    fun close() = popTop()
    fun navigateBackToList() = popTop()

    /**
     * Pops back to the screen shown under tag, keeping it. A start screen is not on the back
     * stack, so popping back to it pops everything above it.
     */
    fun popToTag(tag: String?) {
        // Searches from the top entry down; the loop only decides whether tag names any entry at
        // all, and popBackStack then finds the most recent such entry itself.
        for (i in fragmentManager.backStackEntryCount - 1 downTo 0) {
            if (fragmentManager.getBackStackEntryAt(i).name == tag) {
                // Flag 0 keeps the matched entry, so the screen pushed under tag stays and every
                // entry above it is popped. Example: entries A, B, C and popToTag(B) leaves A, B
                // with B shown.
                fragmentManager.popBackStack(tag, 0)
                return
            }
        }
        // No entry has the name but a fragment with the tag exists, as with a screen put in by
        // replace without an entry, so popping every entry returns to it. Example: home shown by
        // navigateToHome, then settings and account pushed; popToTag with home's tag pops both.
        // When neither exists nothing is popped.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            popToRoot()
        }
    }

    /**
     * Other names for popToTag; navigateTo(String) overloads navigateTo(Fragment), which pushes a
     * screen instead.
     */
    fun popToFragment(tag: String?) = popToTag(tag)
    fun navigateTo(tag: String?) = popToTag(tag)

    /**
     * Pops every screen opened over the start screen.
     */
    fun popToRoot() {
        // An empty back stack has nothing to pop. Otherwise popping inclusively from the id of the
        // first entry removes it and every entry above it, leaving only the content added without
        // an entry.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Aliases of popToRoot; like it, they pop asynchronously and keep the start screen.
     */
    fun clearBackStack() = popToRoot()
    fun returnToHome() = popToRoot()
    fun navigateHome() = popToRoot()

    /**
     * findFragmentByTag also looks through fragments held by back stack entries, so a screen
     * hidden under others counts; a fragment whose commit has not run yet does not.
     */
    fun hasFragment(tag: String?) = fragmentManager.findFragmentByTag(tag) != null

    /**
     * Whether the fragment is the screen on top, so a click on a screen below it is not acted on.
     */
    fun isTopFragment(fragment: Fragment?) = fragment != null && topFragment == fragment
    /**
     * Aliases of isTopFragment. The top is the last fragment added to R.id.container: after a push
     * the newest screen, after a pop the screen shown again.
     */
    fun isCurrentFragment(fragment: Fragment?) = isTopFragment(fragment)
    fun isNavigatingToUIElement(fragment: Fragment?) = isTopFragment(fragment)
    fun canNavigate(fragment: Fragment?) = isTopFragment(fragment)
    fun canNavigateFrom(fragment: Fragment?) = isTopFragment(fragment)
    fun isOk(fragment: Fragment?) = isTopFragment(fragment)
    /**
     * Compares tags only, so a null tag matches both an empty container and a top screen added
     * without a tag.
     */
    fun isCurrent(tag: String?) = topFragment?.tag == tag

    /**
     * The tag is the class's simple name, so two pushes of one class share a name and popToTag
     * returns to the later of them.
     */
    fun navigateTo(fragment: Fragment) = push(fragment, fragment.javaClass.simpleName)

    // Start, onboarding and the Terms/Privacy consent; Terms of use and privacy policy
    fun showSplash() = replace(SplashFragment(), SplashFragment.getTag())

    /**
     * The intro replaces the container after the back stack is emptied and gets no entry of its
     * own, so nothing lies beneath it to go back to.
     */
    fun navigateToIntro() = replace(InstructionFragment(), FragmentTags.instruction(), clearBackStack = true)

    fun showPrivacyWebView(type: privacyAndTernEnum) =
        push(PrivacyWebViewFragment().withArgs(Key.TYPE to type), PrivacyWebViewFragment.TAG)
    /**
     * openPolicy, openPrivacyAndTerms and showPolicy all push the same web view, with the enum in
     * its arguments under Key.TYPE.
     */
    fun openPolicy(type: privacyAndTernEnum) = showPrivacyWebView(type)
    fun openPrivacyAndTerms(type: privacyAndTernEnum) = showPrivacyWebView(type)
    fun showPolicy(type: privacyAndTernEnum) = showPrivacyWebView(type)

    // Sign in with e-mail, Google or LinkedIn; sign out and the forced sign-out
    fun showSignInWithEmail(isAutoLogin: Boolean = false, clearBackStack: Boolean = true, addToBackStack: Boolean = false) =
        replace(LoginWithEmailFragment().withArgs(Key.IS_AUTOLOGIN to isAutoLogin), LoginWithEmailFragment.getTag(), clearBackStack, addToBackStack)
    /**
     * Same as showSignInWithEmail: by default the sign-in screen replaces the content after the
     * back stack is emptied and gets no entry of its own.
     */
    fun navigateToLogin(isAutoLogin: Boolean = false, clearBackStack: Boolean = true, addToBackStack: Boolean = false) =
        showSignInWithEmail(isAutoLogin, clearBackStack, addToBackStack)

    fun showSignInWebView(listener: ResultCallback<in String>?) {
        // The URL is read from LinkedInApiInfo at call time and goes into the arguments with a
        // fixed title.
        val fragment = LinkedInWebViewFragment().withArgs(Key.URL to LinkedInApiInfo.INSTANCE.getURL(), Key.TITLE to "LinkedIn")
        // The callback goes to the instance, not the Bundle; typed() only casts it to the callback
        // type setListener takes, checking nothing at run time.
        fragment.setListener(listener.typed())
        push(fragment, LinkedInWebViewFragment.getTAG())
    }

    /**
     * Defaults: empty the back stack, replace the content, add no entry. allowStateLoss is the
     * only way to commitAllowingStateLoss, for calls that may come after the activity saved its
     * state.
     */
    fun navigateToHome(addToBackStack: Boolean = false, clearBackStack: Boolean = true, allowStateLoss: Boolean = false) =
        replace(MainContainerFragment(), MainContainerFragment.getTag(), clearBackStack, addToBackStack, allowStateLoss)
    // back to the main container the user came from (its tabs take the events posted before), or a new one
    fun showMainContainer() = if (hasFragment(MainContainerFragment.getTag())) popToTag(MainContainerFragment.getTag()) else navigateToHome()

    // Register with e-mail, then the activation mail
    fun showRegister(addToBackStack: Boolean = true) = show(RegisterInfoFragment(), FragmentTags.register(), addToBackStack)

    /**
     * The address and the resend flag go into the arguments; the screen is pushed, so back returns
     * to the screen below it.
     */
    fun resendActivation(email: String?, resend: Boolean = false) =
        push(ResendActivationFragment().withArgs(Key.EMAIL to email, Key.RESEND to resend), ResendActivationFragment.getFragmentName())
    /**
     * Alias of resendActivation with the same defaults.
     */
    fun showRegisterWithEmail(email: String?, resend: Boolean = false) = resendActivation(email, resend)

    // Reset a forgotten password, then the "mail sent" screen
    fun showForgotPassword(addToBackStack: Boolean = true) =
        show(ForgotPasswordFragment(), ForgotPasswordFragment.getFragmentTag(), addToBackStack)
    fun showEmailSent() = push(EmailSentFragment(), EmailSentFragment.getFragmentName())

    // Activate the account from the e-mail link
    fun showVerify(verifyId: String?) = push(VerifyFragment().withArgs(Key.VERIFY_ID to verifyId), VerifyFragment.TAG)

    /**
     * The same VerifyFragment as showVerify, but as the container's only content: the back stack
     * is emptied first and no entry is added.
     */
    fun navigateToVerifyEmail(verifyId: String?) =
        replace(VerifyFragment().withArgs(Key.VERIFY_ID to verifyId), VerifyFragment.TAG, clearBackStack = true)

    /**
     * ActivatedFragment takes no arguments and is pushed over the current screen.
     */
    fun navigateToNext() = push(ActivatedFragment(), ActivatedFragment.getTAG())

    // The More screen's entries and settings
    fun showAccountDetails() = push(AccountDetailsFragment(), AccountDetailsFragment.getTag())
    /**
     * Each screen in this group except the FAQ is pushed with no arguments.
     */
    fun showSettings() = push(SettingsFragment(), SettingsFragment.getTagName())
    fun showAppLanguage() = push(AppLanguageFragment(), FragmentTags.appLanguage())
    /**
     * The imported ChangePasswordFragment is the one in the changepassword package, which
     * showSetPassword opens; this one is in settings.change_password and so is written out in
     * full.
     */
    fun showChangePassword() =
        push(io.ralsavan.traversal.ui.settings.change_password.ChangePasswordFragment(), io.ralsavan.traversal.ui.settings.change_password.ChangePasswordFragment.getFragmentTag())
    fun showSetPassword() = push(ChangePasswordFragment(), ChangePasswordFragment.getFragmentTag())
    fun showContactUs() = push(ContactUsFragment(), ContactUsFragment.getTagName())
    /**
     * The FAQ web view gets the address from Constants.WEBSITE_FAQ and a title from
     * TraversalApp.localizedString("faq"), read at call time.
     */
    fun showFaq() = push(
        FaqWebViewFragment().withArgs(Key.URL to Constants.WEBSITE_FAQ, Key.TITLE to TraversalApp.localizedString("faq")),
        FragmentTags.faq())
    /**
     * This PaymentHistoryFragment is in the paymenthistory package; showMemberships opens a
     * different class of the same simple name from the membership package, so both are written out
     * in full.
     */
    fun showPaymentHistory() = push(io.ralsavan.traversal.paymenthistory.PaymentHistoryFragment(), FragmentTags.paymentHistory())

    // Traveler profiles
    fun showTravelerProfile(profile: TravelerProfile?, isMyProfile: Boolean = false) = push(
        TravelerProfileFragment().withArgs(Key.PROFILE to wrap(profile), Key.IS_MY_PROFILE to isMyProfile),
        FragmentTags.travelerProfile())

    /**
     * List mode: selectMode false and no listener, so nothing is handed back.
     */
    fun showOtherTravelerProfiles() = showTravelerOverview(false)

    /**
     * In select mode the list hands back the traveler picked, with whether it was added now.
     */
    fun showTravelerOverview(selectMode: Boolean, listener: ResultCallback<*>? = null, pods: Any? = null) {
        // Only the select flag goes into the arguments. Callers must pass a callback for
        // Pair<TravelerProfile, Boolean>: the unchecked cast below checks nothing, so a callback
        // of another type is only met by a value of the wrong type when a result is delivered.
        val fragment = OtherTravelerOverviewFragment().withArgs(Key.IS_SELECT_TRAVELER to selectMode)
        @Suppress("UNCHECKED_CAST")
        fragment.setListener(listener as ResultCallback<Pair<TravelerProfile, Boolean>>?)
        push(fragment, FragmentTags.otherTravelers())
    }
    /**
     * Alias of showTravelerOverview with pods left at null.
     */
    fun showProfileSelection(selectMode: Boolean, listener: ResultCallback<*>?) =
        showTravelerOverview(selectMode, listener)

    /**
     * Overloaded: this one, taking a Boolean, opens the add-traveler form; showAddTraveler(Pods?,
     * Boolean) opens the repeated-object editor of a visa form.
     */
    fun showAddTraveler(selectMode: Boolean) =
        push(AddTravelerFragment().withArgs(Key.IS_SELECT_FROM_TRAVELER to selectMode), AddTravelerFragment.getTag())

    fun showPersonalInfoEdit(profile: TravelerProfile?, listener: ResultCallback<in TravelerProfile>?) {
        // Written out in full because the ets_service task screens have a PersonalInfoFragment of
        // their own, which showPersonalPod opens.
        val fragment = io.ralsavan.traversal.ui.profile.edit.PersonalInfoFragment().withArgs(Key.PROFILE to wrap(profile))
        // The profile is wrapped into the Bundle; the callback goes to the instance.
        fragment.setListener(listener.typed())
        push(fragment, io.ralsavan.traversal.ui.profile.edit.PersonalInfoFragment.getTag())
    }

    // A traveler's addresses
    fun showTravelerAddress(selectFromTraveler: Boolean = false, callback: ResultCallback<in MailingAddress>? = null, profileId: String? = null) {
        // profileId travels under Key.SPECIAL_CONDITION. With the defaults: not select mode, no
        // callback and a null profile id.
        val fragment = TravelerAddressFragment().withArgs(Key.IS_SELECT_FROM_TRAVELER to selectFromTraveler, Key.SPECIAL_CONDITION to profileId)
        fragment.setListener(callback.typed())
        push(fragment, TravelerAddressFragment.companion.getTag())
    }
    /**
     * Aliases; here selectFromTraveler and callback have no defaults, so callers must give both.
     */
    fun showMailingAddress(selectFromTraveler: Boolean, callback: ResultCallback<in MailingAddress>?, profileId: String? = null) =
        showTravelerAddress(selectFromTraveler, callback, profileId)
    fun openMailingAddressPicker(selectFromTraveler: Boolean, callback: ResultCallback<in MailingAddress>?, profileId: String? = null) =
        showTravelerAddress(selectFromTraveler, callback, profileId)

    /**
     * isAdd is true for an address that exists, which the form then edits.
     */
    fun showAddressAdd(isAdd: Boolean, address: MailingAddress?, block: ResultCallback<in MailingAddress>?, isPrimary: Boolean = false) {
        // isAdd lands under Key.IS_EDIT and isPrimary under Key.IS_FIRST; a null address is stored
        // as null.
        val fragment = AddTravelerAddressFragment().withArgs(Key.IS_EDIT to isAdd, Key.ADDRESS to wrap(address), Key.IS_FIRST to isPrimary)
        fragment.setListener(block.typed())
        push(fragment, FragmentTags.addAddress())
    }
    /**
     * Alias that never marks the address as primary: isPrimary keeps its false default.
     */
    fun showAddressInfo(isEdit: Boolean, address: MailingAddress?, callback: ResultCallback<in MailingAddress>?) =
        showAddressAdd(isEdit, address, callback)

    // Emergency contacts
    fun showEmergencyContact(selectFromTraveler: Boolean = false, callback: ResultCallback<in EmergencyContact>? = null, profileId: String? = null) {
        // Same shape as showTravelerAddress: profileId under Key.SPECIAL_CONDITION, the callback
        // on the instance.
        val fragment = TravelerContactFragment().withArgs(Key.IS_SELECT_FROM_TRAVELER to selectFromTraveler, Key.SPECIAL_CONDITION to profileId)
        fragment.setListener(callback.typed())
        push(fragment, FragmentTags.contacts())
    }
    /**
     * Browse mode: no select, no callback, no profile id.
     */
    fun showContactInfo() = showEmergencyContact()
    /**
     * Alias of showEmergencyContact; selectFromTraveler and callback must be given.
     */
    fun openEmergencyContactPicker(selectFromTraveler: Boolean, callback: ResultCallback<in EmergencyContact>?, profileId: String? = null) =
        showEmergencyContact(selectFromTraveler, callback, profileId)

    /**
     * The contact form, for an existing contact when isEdit. The form takes its result callback
     * from SingletonItem.listener.
     */
    fun showEmergencyContactEdit(isEdit: Boolean, contact: EmergencyContact?, callback: ResultCallback<in EmergencyContact>?) {
        // SingletonItem.listener holds one callback at a time; any later call here that assigns it
        // (the photo uploads, the world clock and currency editors) replaces this one, even while
        // the contact form is still open.
        SingletonItem.listener = callback
        // The contact is wrapped into the arguments beside the edit flag; the callback is not
        // among them.
        push(AddTravelerContactFragment().withArgs(Key.IS_EDIT to isEdit, Key.CONTACT to wrap(contact)), AddTravelerContactFragment.getFragmentTag())
    }

    // Passports
    fun showTravelerPassport() = push(TravelerPassportFragment(), TravelerPassportFragment.getTag())

    /**
     * isFirst goes under Key.IS_FIRST; a null passport is stored as null.
     */
    fun showAddPassport(isEdit: Boolean, passport: Passport?, fromScan: Boolean = false, isFirst: Boolean = false) = push(
        AddPassportFragment().withArgs(Key.IS_EDIT to isEdit, Key.PASSPORT to wrap(passport), Key.IS_FIRST to isFirst),
        AddPassportFragment.getTag())
    /**
     * Alias of showAddPassport with the same defaults.
     */
    fun openPassportDetail(isEdit: Boolean, passport: Passport?, fromScan: Boolean = false, isFirst: Boolean = false) =
        showAddPassport(isEdit, passport, fromScan, isFirst)

    /**
     * Scans a passport for the profile, from the camera or from a photo, before the passport form.
     */
    fun showPassportEntry(isEdit: Boolean, fromPhoto: Boolean, fromProfile: Boolean, passport: Passport? = null, isFirst: Boolean = false, title: String? = null, instruction: String? = null) = push(
        ScanPassportFragment().withArgs(Key.IS_EDIT to isEdit, Key.HAVE_IMAGE to fromPhoto, Key.FROM_PROFILE to fromProfile, Key.IS_FIRST to isFirst),
        ScanPassportFragment.TAG)

    // Visas held
    fun showTravelerVisa() = push(VisaFragment(), VisaFragment.getFragmentTag())

    /**
     * The visa is wrapped into the arguments beside the edit flag.
     */
    fun navigateToVisaDetail(isEdit: Boolean, visa: TravelVisa?) =
        push(AddVisaFragment().withArgs(Key.IS_EDIT to isEdit, Key.VISA to wrap(visa)), AddVisaFragment.TAG)

    // Memberships and travel documents
    fun showMemberships() = push(io.ralsavan.traversal.membership.PaymentHistoryFragment(), FragmentTags.memberships())

    /**
     * The membership form with three inputs; openMembership passes the same three keys to
     * AddTravelDocumentFragment instead.
     */
    fun showAddMembership(isEdit: Boolean, membership: MembershipInfo?, isAutoEditMode: Boolean = false) = push(
        AddMembershipFragment().withArgs(Key.IS_EDIT to isEdit, Key.MEMBERSHIP to wrap(membership), Key.IS_AUTO_EDIT_MODE to isAutoEditMode),
        AddMembershipFragment.getLogTag())

    /**
     * The providers of one membership type to pick from, or a typed name; the picker closes itself.
     */
    fun showProviderSearch(membershipType: String?, query: String?, callback: ResultCallback<ProviderResponse>?) {
        // These inputs go through setters on the instance rather than the arguments Bundle, and
        // the tag is the class's simple name.
        val fragment = ProviderSearchFragment()
        fragment.setMembershipType(membershipType)
        fragment.setInitialQuery(query)
        fragment.setListener(callback)
        push(fragment, fragment.javaClass.simpleName)
    }

    /**
     * A different screen from showAddMembership, AddTravelDocumentFragment, fed the same
     * membership keys.
     */
    fun openMembership(isEdit: Boolean, membership: MembershipInfo?, isAutoEditMode: Boolean = false) = push(
        AddTravelDocumentFragment().withArgs(Key.IS_EDIT to isEdit, Key.MEMBERSHIP to wrap(membership), Key.IS_AUTO_EDIT_MODE to isAutoEditMode),
        AddTravelDocumentFragment.TAG)

    /**
     * Shows SingletonItem.image, which the caller sets first.
     */
    fun showFullImage(clearBackStack: Boolean = false) =
        show(ViewPhotoFullScreenFragment(), ViewPhotoFullScreenFragment.getTag(), clearBackStack = clearBackStack)
    /**
     * Trace of showFullImage: with clearBackStack false, show pushes the image over the current
     * screen. With true, show goes to replace, which empties the back stack, replaces the content
     * and, since addToBackStack stays true, records that replace as one entry, so back brings the
     * replaced content back.
     */
    fun showImage(clearBackStack: Boolean = false) = showFullImage(clearBackStack)
    fun openImagePreview(clearBackStack: Boolean = false) = showFullImage(clearBackStack)
    fun showFullScreen(clearBackStack: Boolean = false) = showFullImage(clearBackStack)

    // Travel history
    fun showTravelerProfileEdit(profile: TravelerProfile?, listener: ResultCallback<in TravelerProfile>?) {
        // Opens TravelHistoryFragment for the profile, which is wrapped into the arguments; the
        // callback goes to the instance.
        val fragment = TravelHistoryFragment().withArgs(Key.PROFILE to wrap(profile))
        fragment.setListener(listener.typed())
        push(fragment, TravelHistoryFragment.holder.getTag())
    }

    fun showTravelHistory(isEdit: Boolean, item: TravelerProfile.TravelHistory?, listener: ResultCallback<in TravelerProfile.TravelHistory>?) {
        // The item is wrapped under Key.ITEM beside the edit flag; a null item is stored as null.
        val fragment = AddTravelHistoryFragment().withArgs(Key.IS_EDIT to isEdit, Key.ITEM to wrap(item))
        fragment.setListener(listener.typed())
        push(fragment, AddTravelHistoryFragment.getTag())
    }

    // Company info
    fun showCorporationInfo(corporationInfo: Any?) =
        push(CorporationInfoFragment().withArgs(Key.CORPORATION_INFO to wrap(corporationInfo)), CorporationInfoFragment.tag)

    /**
     * The company address form, editable at once when isEdit; the saved address goes to callback.
     */
    fun showCorpAddress(isEdit: Boolean, address: CorpAddress?, callback: ResultCallback<in CorpAddress>?) {
        // The address is wrapped under Key.ADDRESS beside the edit flag.
        val fragment = CorpAddressFragment().withArgs(Key.IS_EDIT to isEdit, Key.ADDRESS to wrap(address))
        // The listener property is set only for a non-null callback, so with null the fragment
        // keeps whatever listener it starts with.
        @Suppress("UNCHECKED_CAST")
        callback?.let { fragment.listener = it as ResultCallback<CorpAddress?> }
        push(fragment, CorpAddressFragment.getTag())
    }

    // the pickers: country, state, airport
    /**
     * Lists the countries the server offers; maximum 1 picks one and hands back that country,
     * any other maximum (0 for no limit) hands back the list. The picker closes itself after a
     * single pick, and after a list only with skipBack.
     */
    fun showCountryMultiple(skipBack: Boolean? = null, maximum: Int = 1, country: String? = null, countryDisplay: CountryDisplay? = null, title: String? = null, callback: ResultCallback<*>? = null, fromVisaCheck: Boolean = false) {
        // skipBack defaults from maximum: maximum 1 with skipBack null stores true, maximum 3
        // stores false. The country display goes under the literal key display.
        val fragment = SearchCountryMultipleFragment().withArgs(
            Key.MAXIMUM to maximum, Key.FROM_VISA_CHECK to fromVisaCheck, Key.COUNTRY to country,
            Key.SKIP_BACK to (skipBack ?: (maximum == 1)), "display" to countryDisplay)
        // The fragment always gets a wrapper callback that adapts the list: maximum 1 passes
        // countries?.firstOrNull(), so an empty or null list gives null, and any other maximum
        // passes the list as it is. With a null callback the wrapper does nothing.
        @Suppress("UNCHECKED_CAST")
        val result = callback as ResultCallback<Any?>?
        fragment.resultCallback = ResultCallback { countries -> result?.onResult(if (maximum == 1) countries?.firstOrNull() else countries) }
        push(fragment, SearchCountryMultipleFragment.getTag())
    }

    /**
     * Picks one country. countries and title are the caller's; the picker lists the server's
     * countries under its own title.
     */
    fun showCountryPicker(countries: List<Country>? = null, searchable: Boolean? = null, countryDisplay: CountryDisplay? = null, title: String? = null, selected: String? = null, callback: ResultCallback<in Country>? = null) =
        showCountryMultiple(true, 1, selected, countryDisplay, title, callback)
    /**
     * This and the names below all reach showCountryPicker and so showCountryMultiple with
     * skipBack true and maximum 1, so the callback gets one Country, or null for an empty pick.
     */
    fun showCountry(countries: List<Country>? = null, searchable: Boolean? = null, countryDisplay: CountryDisplay? = null, title: String? = null, selected: String? = null, callback: ResultCallback<in Country>? = null) =
        showCountryPicker(countries, searchable, countryDisplay, title, selected, callback)
    fun showCountrySearch(countries: List<Country>? = null, searchable: Boolean? = null, countryDisplay: CountryDisplay? = null, title: String? = null, selected: String? = null, callback: ResultCallback<in Country>? = null) =
        showCountryPicker(countries, searchable, countryDisplay, title, selected, callback)
    fun showCountrySelect(countries: List<Country>? = null, searchable: Boolean? = null, countryDisplay: CountryDisplay? = null, title: String? = null, selected: String? = null, callback: ResultCallback<in Country>? = null) =
        showCountryPicker(countries, searchable, countryDisplay, title, selected, callback)
    fun showCountrySelector(countries: List<Country>? = null, searchable: Boolean? = null, countryDisplay: CountryDisplay? = null, title: String? = null, selected: String? = null, callback: ResultCallback<in Country>? = null) =
        showCountryPicker(countries, searchable, countryDisplay, title, selected, callback)
    fun navigateToCountrySelection(countries: List<Country>? = null, searchable: Boolean? = null, countryDisplay: CountryDisplay? = null, title: String? = null, selected: String? = null, callback: ResultCallback<in Country>? = null) =
        showCountryPicker(countries, searchable, countryDisplay, title, selected, callback)
    /**
     * Same as the others, with the parameters named displayType and listener for callers that pass
     * them by name.
     */
    fun openCountryPicker(countries: List<Country>? = null, searchable: Boolean? = null, displayType: CountryDisplay? = null, title: String? = null, selected: String? = null, listener: ResultCallback<in Country>? = null) =
        showCountryPicker(countries, searchable, displayType, title, selected, listener)

    fun showStateSearch(skipBack: Boolean, states: List<State>?, placeHolderText: String?, callback: ResultCallback<in State>?) {
        // The state list is wrapped into the arguments with the skip flag and the placeholder
        // text.
        val fragment = SearchStateFragment().withArgs(Key.SKIP_BACK to skipBack, Key.STATES to wrap(states), Key.PLACE_HOLDER to placeHolderText)
        // typed() casts the callback to what setResultCallback takes; the State type is not
        // checked at run time.
        fragment.setResultCallback(callback.typed())
        push(fragment, SearchStateFragment.TAG)
    }
    /**
     * Aliases of showStateSearch with the same four inputs.
     */
    fun showStatePicker(skipBack: Boolean, states: List<State>?, placeHolderText: String?, callback: ResultCallback<in State>?) =
        showStateSearch(skipBack, states, placeHolderText, callback)
    fun showStateList(skipBack: Boolean, states: List<State>?, placeHolderText: String?, callback: ResultCallback<in State>?) =
        showStateSearch(skipBack, states, placeHolderText, callback)

    /**
     * departureAirport and query preset the search; airports are the caller's suggestions, which
     * the search does not take.
     */
    fun searchAirport(departureAirport: String?, query: String?, autoBack: Boolean, callback: ResultCallback<in SearchResult>?, airports: Any? = null) {
        // The preset airport, the query and the auto-back flag go into the arguments.
        val fragment = SearchAirportFragment().withArgs(Key.AIRPORT to departureAirport, Key.QUERY to query, Key.AUTO_BACK to autoBack)
        // The callback goes to the instance, cast by typed().
        fragment.setListener(callback.typed())
        push(fragment, FragmentTags.airportSearch())
    }
    fun showAirportSearch(departureAirport: String?, query: String?, autoBack: Boolean, callback: ResultCallback<in SearchResult>?, airports: Any? = null) =
        searchAirport(departureAirport, query, autoBack, callback, airports)
    /**
     * hideNone is passed in the autoBack position, so it lands under Key.AUTO_BACK.
     */
    fun openAirportSearch(departureAirport: String?, query: String?, hideNone: Boolean, listener: ResultCallback<in SearchResult>?) =
        searchAirport(departureAirport, query, hideNone, listener)

    // Visa requirements between countries
    fun showVisaCheckFragment(addToBackStack: Boolean = true) = show(VisaCheckFragment(), VisaCheckFragment.getTag(), addToBackStack)

    fun showVisaCheck(addToBackStack: Boolean, request: VisaCheckRequest?, visas: List<VisaCheckResponse>?, listener: EditVisaCheckFragment.ResultListener?) {
        // Visas and the request are wrapped; the listener is the editor's own ResultListener type,
        // not a ResultCallback.
        val fragment = EditVisaCheckFragment().withArgs(Key.VISAS to wrap(visas), Key.VISA_CHECK_REQUEST to wrap(request))
        fragment.setListener(listener)
        // With addToBackStack false the editor replaces the content without an entry;
        // clearBackStack stays false, so the entries below are kept.
        show(fragment, EditVisaCheckFragment.TAG, addToBackStack)
    }

    // Find and compare visa products
    fun showFindVisa(request: FindVisaRequest?, fromMainScreen: Boolean = false) =
        push(FindVisaFragment().withArgs(Key.FIND_VISA_REQUEST to wrap(request), Key.FROM_MAIN to fromMainScreen), FindVisaFragment.getTag())
    /**
     * Aliases of showFindVisa; navigateToFindVisa and findVisa always pass fromMainScreen false.
     */
    fun openVisaSearch(request: FindVisaRequest?, fromMainScreen: Boolean = false) = showFindVisa(request, fromMainScreen)
    fun navigateToFindVisa(request: FindVisaRequest?) = showFindVisa(request)
    fun findVisa(request: FindVisaRequest?) = showFindVisa(request)
    /**
     * VisaResultFragment is pushed with no arguments.
     */
    fun openNextScreen() = push(VisaResultFragment(), VisaResultFragment.getTag())
    /**
     * The product is wrapped under Key.PRODUCT.
     */
    fun showVisaCard(product: VisaProduct?) = push(VisaCardFragment().withArgs(Key.PRODUCT to wrap(product)), VisaCardFragment.TAG)

    /**
     * The nationalities a visa product supports; the screen lists them from the product the visa
     * screens share.
     */
    fun showNationalitiesSupported(nationalities: Any?) = push(NationalitiesSupportedFragment().apply {
        (nationalities as? List<*>)?.filterIsInstance<Country>()?.let { countries = it }
    }, NationalitiesSupportedFragment.getTag())

    // Apply for a visa
    /**
     * The visa package overview: a package from the cart, the drafts or the payment history comes
     * with its status and, while it is in the open cart, its cart item (the overview then checks
     * out); without a status it is the new package of VisaApplyStore's config. statusEnabled shows
     * each application's submission state.
     */
    fun showVisaStatus(statusEnabled: Boolean = false, cartId: String? = null, visaStatusResponse: VisaStatusResponse? = null) = push(
        TravelerOverviewFragment().withArgs("statusEnabled" to statusEnabled, "itemIdInCart" to (visaStatusResponse?.itemIdInCart ?: cartId),
            "visaStatusResponse" to wrap(visaStatusResponse)),
        TravelerOverviewFragment.getTag())
    /**
     * Same as showVisaStatus, where the response's itemIdInCart wins over cartId: a response with
     * item id a and cartId b stores a; with no response, or a null item id, cartId is stored.
     */
    fun openVisaStatus(statusEnabled: Boolean = false, cartId: String? = null, visaStatusResponse: VisaStatusResponse? = null) =
        showVisaStatus(statusEnabled, cartId, visaStatusResponse)

    /** One category step of an application's form. */
    fun navigateToCategory(category: String?, isEnable: Boolean = true, isEdit: Boolean = false) = push(
        ApplyVisaDynamicLayoutFragment().withArgs(Key.KEY_CATEGORY to category, Key.IS_ENABLE to isEnable, Key.IS_EDIT to isEdit),
        ApplyVisaDynamicLayoutFragment.getTag())

    /**
     * Only the enable flag is passed.
     */
    fun showApplyVisa(isEnable: Boolean) =
        push(MainNavigateApplyVisaFragment().withArgs(Key.IS_ENABLE to isEnable), MainNavigateApplyVisaFragment.getTag())

    /**
     * Key.FROM_SCAN is derived, not passed: true exactly when a scan result is given. Example:
     * navigateToPassport(scan) stores true, navigateToPassport() stores false.
     */
    fun navigateToPassport(scanResult: ScanPassportModel? = null, isEnable: Boolean = true, isEdit: Boolean = false, isManually: Boolean = false) = push(
        ApplyVisaPassportInformationFragment().withArgs(
            Key.SCAN_RESULT to wrap(scanResult), Key.FROM_SCAN to (scanResult != null), Key.IS_ENABLE to isEnable,
            Key.IS_EDIT to isEdit, Key.IS_MANUALLY to isManually),
        ApplyVisaPassportInformationFragment.getFragmentTag())
    /**
     * Opens the passport step with no scan result, so FROM_SCAN is false, the step is enabled and
     * isManually is false; isEdit is passed on.
     */
    fun showPassportInformation(isFromReview: Boolean = false, isEdit: Boolean = false) = navigateToPassport(null, true, isEdit)

    fun navigateToPhoto(isEnable: Boolean = true, isEdit: Boolean = false) =
        push(PhotoSubmissionFragment().withArgs(Key.IS_ENABLE to isEnable, Key.IS_EDIT to isEdit), PhotoSubmissionFragment.getTag())
    /**
     * Alias of navigateToPhoto with the same defaults.
     */
    fun showVisaSubmission(isEnable: Boolean = true, isEdit: Boolean = false) = navigateToPhoto(isEnable, isEdit)

    fun showScanPassport(isEdit: Boolean, isFirst: Boolean, haveImage: Boolean, callback: ResultCallback<in ScanPassportModel>?) {
        // The edit, first and have-image flags go into the arguments.
        val fragment = ScanPassportFragment().withArgs(Key.IS_EDIT to isEdit, Key.IS_FIRST to isFirst, Key.HAVE_IMAGE to haveImage)
        // The callback goes to the scanResult property, which rescanPassport carries over to the
        // next scanner.
        fragment.scanResult = callback.typed()
        push(fragment, ScanPassportFragment.TAG)
    }

    /**
     * listOfPod and requiredEnabled belong to the caller's form, which the scanner fills through
     * the callback.
     */
    /**
     * Scans another passport: a new scanner, with the same arguments and callback, takes the
     * current scanner's place.
     */
    fun rescanPassport() {
        // Nothing happens unless a fragment under the scanner's tag exists and is a
        // ScanPassportFragment.
        val scanner = fragmentManager.findFragmentByTag(ScanPassportFragment.TAG) as? ScanPassportFragment ?: return
        val again = ScanPassportFragment()
        // The new scanner takes the old one's arguments and callback, so it opens with the same
        // flags and reports to the same caller.
        again.arguments = scanner.arguments
        again.scanResult = scanner.scanResult
        // The pop is immediate and removes the top entry, so the scanner must be the screen on
        // top. Being immediate also means topFragment, read inside push, is already the screen
        // under the old scanner, which push then hides again.
        fragmentManager.popBackStackImmediate()
        push(again, ScanPassportFragment.TAG)
    }

    fun openPassportScanner(isEdit: Boolean, isFirst: Boolean, haveImage: Boolean, callback: ResultCallback<in ScanPassportModel>?, listOfPod: Any? = null, requiredEnabled: Any? = null) =
        showScanPassport(isEdit, isFirst, haveImage, callback)

    /**
     * A repeated-object field of a visa form, edited on its own screen.
     */
    fun showAddTraveler(pods: Pods?, isEnable: Boolean) =
        push(ObjectDynamicLayoutFragment().withArgs(Key.PODS to wrap(pods), Key.IS_ENABLE to isEnable), ObjectDynamicLayoutFragment.tag)

    /**
     * Uploads one document image; the result reaches the callback through SingletonItem.listener.
     */
    fun showUploadFile(pods: Pods?, md5: String?, showSkip: Boolean, description: String?, title: String?, instruction: String?, confirmText: String?, id: Int, link: String?, callback: ResultCallback<in GetPresignedResponse>?) {
        // Set before the push; this replaces whatever callback SingletonItem.listener held before.
        SingletonItem.listener = callback
        // id is an Int here, while showUploadFiles takes it as a String.
        push(BaseInputPhotoFragment().withArgs(
            Key.PODS to wrap(pods), Key.MD5 to md5, Key.SHOW_SKIP to showSkip, Key.DESCRIPTION to description, Key.TITLE to title,
            Key.INSTRUCTION to instruction, Key.CONFIRM_TEXT to confirmText, Key.ID to id, Key.LINK to link),
            BaseInputPhotoFragment.TAG)
    }

    /**
     * Uploads several document images; the result reaches the callback through
     * SingletonItem.listener.
     */
    fun showUploadFiles(pods: Pods?, md5s: Any?, showSkip: Boolean, description: String?, title: String?, instruction: String?, confirmText: String?, id: String?, links: ArrayList<String>?, isEnable: Boolean, callback: ResultCallback<in ListPresignedResponse>?) {
        // The same shared slot as the single upload, replacing its callback.
        SingletonItem.listener = callback
        // The texts, the skip flag, the id and the enable flag go into the arguments.
        push(BaseInputPhotosFragment().withArgs(
            Key.SHOW_SKIP to showSkip, Key.DESCRIPTION to description, Key.TITLE to title, Key.INSTRUCTION to instruction,
            Key.CONFIRM_TEXT to confirmText, Key.ID to id, Key.IS_ENABLE to isEnable),
            BaseInputPhotosFragment.getTag())
    }

    /**
     * The status response is wrapped under Key.INFO.
     */
    fun showVisaReview(info: VisaStatusResponse?) = push(VisaReviewPodsFragment().withArgs(Key.INFO to wrap(info)), VisaReviewPodsFragment.tag)

    // the cameras: a photo comes back to the callback as JPEG bytes
    fun openCamera(useBackCamera: Boolean = true, callback: ResultCallback<in ByteArray>? = null) {
        // The back camera unless useBackCamera is false.
        val fragment = CameraFragment().withArgs(Key.USE_BACK_CAMERA to useBackCamera)
        fragment.setResultCallback(callback.typed())
        push(fragment, CameraFragment.getLogTag())
    }
    /**
     * Overload for callers with only a callback; it always uses the back camera.
     */
    fun openCamera(callback: ResultCallback<in ByteArray>?) = openCamera(true, callback)
    /**
     * Aliases of openCamera with the same defaults.
     */
    fun showCamera(useBackCamera: Boolean = true, callback: ResultCallback<in ByteArray>? = null) = openCamera(useBackCamera, callback)
    fun showCameraCapture(useBackCamera: Boolean = true, callback: ResultCallback<in ByteArray>? = null) = openCamera(useBackCamera, callback)
    fun showPhotoCapture(useBackCamera: Boolean = true, callback: ResultCallback<in ByteArray>? = null) = openCamera(useBackCamera, callback)
    fun showCustomCameraFragment(useBackCamera: Boolean = true, callback: ResultCallback<in ByteArray>? = null) = openCamera(useBackCamera, callback)

    /**
     * The passport-style photo camera of the visa photo step.
     */
    fun showCustomCamera(callback: ResultCallback<in ByteArray>?) {
        // This camera takes no arguments; only its result callback is set.
        val fragment = CameraPhotoSubmissionFragment()
        fragment.setResultCallback(callback.typed())
        push(fragment, CameraPhotoSubmissionFragment.getLogTag())
    }

    // Airport and passport services, their orders and task forms
    /**
     * The questions of one service type (its query pods), answered before the search.
     */
    fun showServiceQuery(serviceType: String?, pods: List<Pods>) = push(
        QueryPodsServiceFragment().withArgs(Key.SERVICE_TYPE to serviceType).apply { allPods = pods.toMutableList() },
        QueryPodsServiceFragment.getTag())

    /**
     * Closes the airport search a form opened, back to the form with the airport set.
     */
    fun refreshView() = popTop()
    /**
     * Alias of refreshView, which only pops the top entry; nothing is reloaded here.
     */
    fun refreshPods() = refreshView()

    /**
     * The request is wrapped under Key.FIND_ETS_REQUEST.
     */
    fun showServiceResults(request: FindServiceRequest?) =
        push(ExtraServiceResultFragment().withArgs(Key.FIND_ETS_REQUEST to wrap(request)), ExtraServiceResultFragment.TAG)

    /**
     * The product and the request are both wrapped into the arguments.
     */
    fun showServiceCard(product: ExtraService?, request: FindServiceRequest?) = push(
        ExtraServiceCardFragment().withArgs(Key.PRODUCT to wrap(product), Key.FIND_ETS_REQUEST to wrap(request)),
        ExtraServiceCardFragment.companion.getTag())

    /**
     * The order's overview with its task list; fromMainScreen tells it the order is in the cart.
     */
    fun openOrderDetail(orderId: Any?, itemIdInCart: String? = null, fromMainScreen: Boolean = false, clearBackStack: Boolean = false) = show(
        ETSAppViewFragment().withArgs(Key.ID to orderId?.toString(), Key.ITEM_ID_IN_CART to itemIdInCart, Key.FROM_MAIN to fromMainScreen),
        SingleAppViewFragment.getTag(), clearBackStack = clearBackStack)
    /**
     * Same as openOrderDetail, which shows ETSAppViewFragment under SingleAppViewFragment's tag,
     * so popToTag and hasFragment know it by that tag. An orderId of any type is stored as its
     * toString, and null as null.
     */
    fun showOrderView(orderId: Any?, itemIdInCart: String? = null, fromMainScreen: Boolean = false, clearBackStack: Boolean = false) =
        openOrderDetail(orderId, itemIdInCart, fromMainScreen, clearBackStack)
    /**
     * With addToBackStack false, show replaces the content without an entry; the arguments carry
     * only the order id.
     */
    fun showOrderDetail(orderId: Any?, addToBackStack: Boolean = true) = show(
        ETSAppViewFragment().withArgs(Key.ID to orderId?.toString()), SingleAppViewFragment.getTag(), addToBackStack)

    /**
     * A paid service order, read only.
     */
    fun showServiceDetail(orderId: String?, itemIdInCart: String? = null, fromCart: Boolean = false, clearBackStack: Boolean = false) = show(
        OrderOverviewFragment().withArgs(Key.ID to orderId), OrderOverviewFragment.TAG,
        clearBackStack = clearBackStack)
    /**
     * Same as showServiceDetail: clearBackStack true empties the back stack, then replaces the
     * content as one entry of its own.
     */
    fun showAirportServiceDetail(orderId: String?, itemIdInCart: String? = null, fromCart: Boolean = false, clearBackStack: Boolean = false) =
        showServiceDetail(orderId, itemIdInCart, fromCart, clearBackStack)

    /**
     * The answers of one task, read only, under the given title.
     */
    fun showPodsView(pods: List<Pods>, title: Any?) = push(
        ETSViewPodsFragment().withArgs(Key.TITLE to title?.toString()).apply { this.pods = pods }, ETSViewPodsFragment.getTag())

    /**
     * The order's answers (inputPods of all its tasks) to check before adding it to the cart.
     */
    fun showReviewPods(orderId: String?, orderInfo: ETSOrderInfo, inputPods: List<Pods>, serviceType: String?) = push(
        ETSReviewPodsFragment().withArgs(Key.ETS_ORDER to orderId, Key.SERVICE_TYPE to serviceType).apply {
            // orderInfo and the answers are set on the instance rather than the arguments Bundle;
            // only the order id and service type go in the arguments.
            this.orderInfo = orderInfo
            pods = inputPods
        }, ETSReviewPodsFragment.reviewTag)

    /**
     * Builds the argument pairs the task screens share, spread into withArgs with *. The task and
     * the config are wrapped; a null one is stored as null.
     */
    private fun taskArguments(isEnable: Boolean, task: ETSTaskInfo?, category: String?, isEdit: Boolean, serviceType: String?, travelerId: String?, config: ETSConfig?) =
        arrayOf(Key.IS_ENABLE to isEnable, Key.ETS_TASK to wrap(task), Key.KEY_CATEGORY to category, Key.IS_EDIT to isEdit,
            Key.SERVICE_TYPE to serviceType, Key.TRAVELER_ID to travelerId, Key.ETS_CONFIG to wrap(config))

    /**
     * Each of these three screens gets the same seven keys from taskArguments; only the class and
     * the tag differ.
     */
    fun showPassportPod(isEnable: Boolean, task: ETSTaskInfo?, category: String?, isEdit: Boolean = false, serviceType: String? = "", travelerId: String? = null, config: ETSConfig? = null) =
        push(PassportInfoFragment().withArgs(*taskArguments(isEnable, task, category, isEdit, serviceType, travelerId, config)), PassportInfoFragment.TAG)
    fun showPersonalPod(isEnable: Boolean, task: ETSTaskInfo?, category: String?, isEdit: Boolean = false, serviceType: String? = "", travelerId: String? = null, config: ETSConfig? = null) = push(
        io.ralsavan.traversal.ui.ets_service.apply.task_input.personal.PersonalInfoFragment().withArgs(*taskArguments(isEnable, task, category, isEdit, serviceType, travelerId, config)),
        io.ralsavan.traversal.ui.ets_service.apply.task_input.personal.PersonalInfoFragment.TAG)
    fun showGenericPod(isEnable: Boolean, task: ETSTaskInfo?, category: String?, isEdit: Boolean = false, serviceType: String? = "", travelerId: String? = null, config: ETSConfig? = null) =
        push(TaskInputFragment().withArgs(*taskArguments(isEnable, task, category, isEdit, serviceType, travelerId, config)), TaskInputFragment.getTag())
    /**
     * The photo step takes only the enable flag, the wrapped task and the edit flag.
     */
    fun showPhotoPod(isEnable: Boolean, task: ETSTaskInfo?, isEdit: Boolean = false) =
        push(ETSPhotoSubmissionFragment().withArgs(Key.IS_ENABLE to isEnable, Key.ETS_TASK to wrap(task), Key.IS_EDIT to isEdit), ETSPhotoSubmissionFragment.getTag())

    // the same task screens opened again from the order's review
    fun showPersonalInfo(authenticated: Boolean, ista: ETSTaskInfo?, currentCategory: String?, pair: Boolean, serviceType: String? = "", config: ETSConfig? = null) =
        showPassportPod(authenticated, ista, currentCategory, pair, serviceType, null, config)
    /**
     * Review names for the task screens: authenticated becomes isEnable, ista the task,
     * currentCategory the category and pair isEdit; travelerId is always null.
     */
    fun showPersonalInfoAlt(authenticated: Boolean, ista: ETSTaskInfo?, currentCategory: String?, pair: Boolean, serviceType: String? = "", config: ETSConfig? = null) =
        showPersonalPod(authenticated, ista, currentCategory, pair, serviceType, null, config)
    /**
     * Passes no config, so the generic task screen gets a null ETS_CONFIG.
     */
    fun showPersonalInfoShort(authenticated: Boolean, ista: ETSTaskInfo?, currentCategory: String?, pair: Boolean, serviceType: String? = "") =
        showGenericPod(authenticated, ista, currentCategory, pair, serviceType)
    /**
     * pair becomes isEdit of the photo step.
     */
    fun showSubmission(authenticated: Boolean, ista: ETSTaskInfo?, pair: Boolean) = showPhotoPod(authenticated, ista, pair)

    /**
     * Uploads a task's document images; the result reaches the callback through
     * SingletonItem.listener.
     */
    fun showPodsPhotoInputWithTask(taskInfo: ETSTaskInfo?, pod: Pods?, preMD5: Any? = null, isCheckMD5: Boolean = false, cancelText: String? = null, header: String? = null, title: String? = null, note: String? = null, imagePathsLocal: String? = null, imagesLocal: ArrayList<String>? = null, isTurnBack: Boolean = true, callback: ResultCallback<in ListPresignedResponse>? = null) {
        // Shares the SingletonItem.listener slot with the other upload screens, replacing its
        // callback.
        SingletonItem.listener = callback
        // Most inputs go under keys of other names: cancelText under DESCRIPTION, header under
        // INSTRUCTION, note under CONFIRM_TEXT, imagePathsLocal under ID and isTurnBack under
        // IS_ENABLE; title keeps TITLE.
        push(ETSInputPhotosFragment().withArgs(
            Key.ETS_TASK to wrap(taskInfo), Key.TITLE to title, Key.DESCRIPTION to cancelText, Key.INSTRUCTION to header, Key.CONFIRM_TEXT to note,
            Key.ID to imagePathsLocal, Key.IS_ENABLE to isTurnBack),
            ETSInputPhotosFragment.getTag())
    }

    // Cart, delivery, payment and payment history
    fun showDeliveryInfo(packageId: String?, item: GetDraftItemsResponse?, service: GetShippingServicesResponse?) = push(
        DeliveryInfoFragment().withArgs(Key.PACKAGE_ID to packageId, Key.INFO to wrap(item), Key.SERVICE to wrap(service)),
        DeliveryInfoFragment.tag)

    /**
     * The cart info goes to the instance through setCartInfo even when null; only the currency is
     * in the arguments.
     */
    fun showCartDelivery(cartInfo: ListGetDraftItemsResponse?, currency: String?) {
        val fragment = CartDeliveryFragment().withArgs(Key.CURRENCY to currency)
        fragment.setCartInfo(cartInfo)
        push(fragment, CartDeliveryFragment.tag)
    }

    fun showNotifications() = push(NotificationFragment(), NotificationFragment.tag)

    /**
     * Unlike showCartDelivery, setCartInfo is called only for non-null cart info.
     */
    fun showCartPayment(cartInfo: ListGetDraftItemsResponse?, currency: String?) {
        val fragment = CartPaymentFragment().withArgs(Key.CURRENCY to currency)
        cartInfo?.let { fragment.setCartInfo(it) }
        push(fragment, CartPaymentFragment.getTag())
    }

    /**
     * Both names push the one-page payment web view with the same URL and payment method.
     */
    fun showPaymentView(url: String?, paymentMethod: String?) =
        push(OnePageWebViewPaymentFragment().withArgs(Key.URL to url, Key.PAYMENT_METHOD to paymentMethod), OnePageWebViewPaymentFragment.getFragmentTag())
    fun showPaymentViewAlt(url: String?, paymentMethod: String?) =
        push(OnePageWebViewPaymentFragment().withArgs(Key.URL to url, Key.PAYMENT_METHOD to paymentMethod), OnePageWebViewPaymentFragment.getFragmentTag())
    /**
     * The authorize page takes an extra data string under Key.DATA.
     */
    fun showPaymentDetails(url: String?, data: String?, paymentMethod: String?) = push(
        AuthorizeWebViewPaymentFragment().withArgs(Key.URL to url, Key.DATA to data, Key.PAYMENT_METHOD to paymentMethod),
        AuthorizeWebViewPaymentFragment.fragmentTag)

    /**
     * Both results screens share FragmentTags.submitted(); this one gets the payment method,
     * openPaymentSuccess the currency. With two pushed, popToTag returns to the later one.
     */
    fun showPaymentMethod(paymentMethod: String?) =
        push(SubmittedFragment().withArgs(Key.PAYMENT_METHOD to paymentMethod), FragmentTags.submitted())
    fun openPaymentSuccess(currency: String?) = push(SubmittedFragment().withArgs(Key.CURRENCY to currency), FragmentTags.submitted())

    /**
     * A cart id of any type is stored as its toString, and null as null.
     */
    fun showPaymentDetailsCart(cartId: Any?) =
        push(PaymentDetailsFragment().withArgs(Key.CART to cartId?.toString()), FragmentTags.paymentDetails())

    // The world clock and the currency exchange, from the More screen
    fun showWorldClock() = push(WorldClockFragment(), WorldClockFragment.tag)
    /**
     * The tag is the class's simple name.
     */
    fun showCurrencyExchange() = push(CurrencyExchangeFragment(), CurrencyExchangeFragment::class.java.simpleName)

    // World clock and currency pickers; their edit screens read the callback from
    // SingletonItem.listener
    fun showLocationSearch(addToBackStack: Boolean, locations: List<*>?, listener: ResultCallback<in LocationItem>?) {
        // The locations go under the literal key LOCATIONS, not a Key constant.
        val fragment = SearchLocationFragment().withArgs("LOCATIONS" to wrap(locations))
        fragment.setResultListener(listener.typed())
        // addToBackStack false replaces the content without an entry; true pushes over the current
        // screen.
        show(fragment, SearchLocationFragment.TAG, addToBackStack)
    }

    fun showWorldClockEdit(addToBackStack: Boolean, locations: List<*>?, listener: ResultCallback<*>?) {
        // The editor gets its callback from the shared slot, replacing what it held.
        SingletonItem.listener = listener
        show(EditWorldClockFragment().withArgs("LOCATIONS" to wrap(locations)), EditWorldClockFragment.TAG, addToBackStack)
    }

    /**
     * IS_MAIN_CURRENCY is a literal key; no callback is passed.
     */
    fun showCurrencySearch(isMainCurrency: Boolean) =
        push(SearchCurrencyFragment().withArgs("IS_MAIN_CURRENCY" to isMainCurrency), SearchCurrencyFragment.TAG)

    fun showEditCurrency(addToBackStack: Boolean, currencies: List<ExchangeRate>?, listener: ResultCallback<*>?) {
        // Same pattern as showWorldClockEdit, with the rates wrapped under the literal key
        // CURRENCIES.
        SingletonItem.listener = listener
        show(EditCurrencyFragment().withArgs("CURRENCIES" to wrap(currencies)), EditCurrencyFragment.TAG, addToBackStack)
    }
}
