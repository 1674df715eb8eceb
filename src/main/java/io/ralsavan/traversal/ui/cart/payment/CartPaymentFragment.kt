/*
 * Runs the cart's payment step. It inflates the summary layout and builds a CartPaymentFragment2
 * handler that shares this fragment's binding, navigator and three fragment-scoped view models. It
 * then drives a chain of requests by observing those view models: the cart summary load leads to a
 * payment-options request, which for corporate accounts leads on to a user-info request before a
 * default payment method is written into the handler's payment request. Checkout, promotion,
 * corporate-code and payment results are routed back into the handler, while WeChat Pay outcomes
 * and cancellation arrive over EventBus between onStart and onStop. Each observer acts on a result
 * only when the shared requesting flag is set and the loading identifier names its own request.
 */
package io.ralsavan.traversal.ui.cart.payment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.CartSummaryBinding
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.UserType
import io.ralsavan.traversal.model.apirequest.GetPaymentOptionsRequest
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse
import io.ralsavan.traversal.model.eventbus.BackToMain
import io.ralsavan.traversal.model.eventbus.CartUpdated
import io.ralsavan.traversal.model.eventbus.CartUpdatedAndToPaymentHistory
import io.ralsavan.traversal.model.eventbus.ChangeToVisaStatusEvent
import io.ralsavan.traversal.model.eventbus.ReopenPackage
import io.ralsavan.traversal.model.eventbus.WechatPayEvent
import io.ralsavan.traversal.model.privacyAndTernEnum
import io.ralsavan.traversal.resource.ResourceStatus as Status
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.ErrorCodeList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the screen state that the handler is given through cartState. setCartInfo has to be called
 * before the view is created, because bindTextLabels and setupToolbar both read cartInfo from
 * inside onCreateView.
 */
class CartPaymentFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * TAG is private and no code in this class reassigns it, so getTag returns
     * "CartPaymentFragment".
     */
    companion object {
        private var TAG = "CartPaymentFragment"
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Wrapped in AutoClearedValue, whose get() is nullable. Code below uses ?. where a missing
     * binding is tolerated and !! where it is not.
     */
    private lateinit var binding: AutoClearedValue<CartSummaryBinding>
    private lateinit var cartInfo: ListGetDraftItemsResponse
    /**
     * Created afresh in every onCreateView, so a recreated view gets a new handler wired to the
     * new binding. The view models, being fragment-scoped, outlive it.
     */
    private lateinit var handler: CartPaymentFragment2
    private lateinit var adapter: AutoClearedValue<PaymentMethodAdapter>
    /**
     * Assigned only in readCurrencyArgument and only when an arguments bundle exists. Reading
     * getCurrency2 without one throws UninitializedPropertyAccessException.
     */
    private lateinit var currency: String
    /**
     * Passed both to the layout inflation and to the PaymentMethodAdapter, so the screen and its
     * list rows use the same binding component.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Scoped to this fragment by viewModels(), so their LiveData survive view recreation and
     * replay the last value to each new observer, which is why the gate in observeViewModels is
     * needed.
     */
    val cartViewModel: CartViewModel by viewModels()
    val visaApplyViewModel: VisaApplyViewModel by viewModels()
    val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Falls back to "USD" when the bundle lacks a currency key; with no bundle at all the field
     * stays unset.
     */
    fun readCurrencyArgument() {
        arguments?.let {
            currency = it.getString("currency", "USD")
        }
    }

    /**
     * Returns true after popping the top screen. The toolbar's back arrow calls this same method.
     */
    override fun onBackPressed(): Boolean {
        navigator().popTop()
        return true
    }

    /**
     * These plain accessors expose the binding, cart, currency and handler to code holding this
     * fragment; the handler receives this fragment as cartState in onCreateView.
     */
    fun getBinding(): AutoClearedValue<CartSummaryBinding> {
        return binding
    }

    fun getCartInfo(): ListGetDraftItemsResponse {
        return cartInfo
    }

    fun setCartInfo(cartInfo: ListGetDraftItemsResponse) {
        this.cartInfo = cartInfo
    }

    fun getCurrency2(): String {
        return currency
    }

    fun getHandler(): CartPaymentFragment2 {
        return handler
    }

    /**
     * Must run after onCreateView, since the handler is created there and the observers use
     * viewLifecycleOwner. It hands the view models to the handler and removes every observer
     * before re-adding them, so none is registered twice. It then starts the request chain by
     * asking the handler to load the cart summary.
     */
    fun initPaymentHandler() {
        handler.viewModel = cartViewModel
        handler.visaViewModel = visaApplyViewModel
        handler.setProfileViewModel(profileViewModel)
        removeObservers()
        observeViewModels()
        handler.loadCartSummary(requireContext())
    }

    /**
     * Reads the options the paymentOptions observer stored on the handler; when nothing is stored,
     * null is passed to setItems.
     */
    fun updateMethodsList(){
        val paymentOptions = getHandler().paymentOptions
        adapter.get()?.setItems(paymentOptions?.data)
    }

    /*** Setup agreement ***/
    fun setupAgreementText() {
        // The clickable phrase is passed as an argument to the agreement text and then searched
        // for in the result, so the link lands wherever the translation places it.
        val text = translate("payment_agreement", translate("payment_agreement_clickable"))

        val ss = SpannableString(text)
        val clickableText = translate("payment_agreement_clickable")
        val startIndex: Int = text.indexOf(clickableText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigator().openPrivacyAndTerms(privacyAndTernEnum.TOS)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false  // set to false to remove underline
                ds.color = resources.getColor(R.color.blueBtnBG1)
            }
        }

        try {
            ss.setSpan(clickableSpan, startIndex, startIndex + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            timber.log.Timber.d("Error Localization")
        }

        with(binding.get()!!.subtotalText) {
            setText(ss, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan,
            // and the terms screen could not be opened.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT // prevent TextView change background when highlight
        }
    }

    /**
     * Does nothing; it is called as the last step of onCreateView.
     */
    fun onEmptyHook() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The handler setup runs here rather than in onCreateView, once the view and its lifecycle
        // owner exist.
        initPaymentHandler()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates R.layout.cart_payment_fragment into a CartSummaryBinding, using
        // dataBindingComponent for its binding adapters.
        val binding = DataBindingUtil.inflate<CartSummaryBinding>(
            inflater,
            R.layout.cart_payment_fragment,
            container,
            false,
            dataBindingComponent
        )

        // The order below matters. The currency is read and the labels are bound before the
        // handler exists, and bindTextLabels reads cartInfo, so setCartInfo must already have run.
        this.binding = AutoClearedValue(this, binding)

        readCurrencyArgument()
        bindTextLabels()
        // The handler receives the navigator, the wrapped binding and this fragment. It is then
        // set as the layout's view model, so layout expressions reach it.
        handler = CartPaymentFragment2()
        handler.navigationController = navigator()
        handler.binding = this.binding
        handler.cartState = this
        this.binding.get()?.setViewModel(handler)

        // Corporate accounts are detected by the saved user types containing the lowercased enum
        // name "corporation"; null user types count as not corporate. This flag later decides
        // whether payment options are followed by a user-info request.
        val isCorporate = SharedPreferenceHelper.getSaveAccountInformation(requireContext()).userTypes?.contains(UserType.CORPORATION.name.lowercase()) ?: false
        handler.isDescriptionEnabled = isCorporate

        // A tap on a payment method row is forwarded to the handler together with the row's view
        // and position.
        val adapter = PaymentMethodAdapter(dataBindingComponent, object : ItemClickListener<GetPaymentOptionsResponse.PaymentMethod> {
            override fun onItemClick(view: View, item: GetPaymentOptionsResponse.PaymentMethod, position: Int) {
                getHandler().selectPaymentMethod(view, item, position)
            }
        })

        // The local adapter is attached to the list first and then wrapped, so later updates go
        // through this.adapter.get().
        this.binding.get()!!.itemsList.setAdapter(adapter)
        this.adapter = AutoClearedValue(this, adapter)

        // setupToolbar also reads cartInfo, for the item count.
        setupToolbar()
        onEmptyHook()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // onStart from throwing. Subscription lasts only from onStart to onStop, so events posted
        // while the fragment is stopped are not received here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors onStart, and the subscriber methods below stop
        // receiving events once the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }
    /**
     * Delivered on the main thread. The whole outcome is ignored when the handler's
     * isNotDoubleClick returns false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatPayCallbacks(event: WechatPayEvent) {
        if (handler.isNotDoubleClick()) {
            if (event.errorCode == ErrorCodeList.WECHATPAY_SUCCESS) {
                // On success, the currency symbol comes from the binding, falling back to an empty
                // string if the binding is gone.
                navigator().openPaymentSuccess(binding.get()?.getCurrencySymbol() ?: "")
            } else if (event.errorCode == ErrorCodeList.WECHATPAY_ERROR) {
                // On failure, the user confirms a dialog, after which the cart is announced as
                // updated and navigation returns to the main container screen.
                DialogHelper.displayConfirmDialog(context, translate("error_wechat_pay"), translate("ok")) { _: DialogInterface?, _: Int -> // OK
                    EventBus.getDefault().post(CartUpdated())
                    navigator().popToTag(MainContainerFragment.getTag())
                }

            } else if (event.errorCode == ErrorCodeList.WECHATPAY_CANCELED) {
                // A cancellation is reposted as BackToMain, which this same fragment receives in
                // toMainScreen while it is registered.
                EventBus.getDefault().post(BackToMain())
            }
        }
    }

    /**
     * Sets the translated labels, ties the checkout button to the agreement checkbox and builds
     * the agreement link. The totals container is hidden when every visa item is received by
     * email. Because the test compares list sizes, a null visaData (null equals null) or an empty
     * list (0 equals 0) also hides it, while 3 items with 2 by email show it.
     */
    open fun bindTextLabels() {
        binding.get()!!.run {
            totalText.text = translate("price_summary")
            noteText.text = translate("review_and_pay")
            currencyText.text = translate("shipping_fee")
            subtotalLabel.text = translate("applied_corp_code")
            subtitleText.text = translate("grand_total")
            checkoutButton.text = translate("complete_checkout")
            feesText.text = translate("payment_method")
            // The listener fires only on changes, so the button's starting state is whatever the
            // layout sets.
            checkBox.setOnCheckedChangeListener { _, isChecked -> this.checkoutButton.isEnabled = isChecked }
        }

        setupAgreementText()

        // shown only when some visa item is not received by email
        binding.get()!!.totalsContainer.visibility = if (cartInfo.visaData?.size == cartInfo.visaData?.filter { t -> t.receiveMethod == ReceivedMethod.email.name }?.size) View.GONE else View.VISIBLE
        // Attaches the translated shipping-fee description as a tooltip on the icon view.
        CommonHelper.showToolTip(requireActivity(), binding.get()!!.icon, translate("shipping_fee_desc"), 0.43f)
    }

    fun setupToolbar() {
        // The toolbar sits inside the view bound as divider, and its back arrow goes through
        // onBackPressed.
        val toolbar = binding.get()!!.divider.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar, translate("payment"), R.drawable.ic_arrow_left, View.OnClickListener {
            onBackPressed()
        })
        // The count is the cart item list size as text; when data is null, the argument becomes
        // the string "null".
        binding.get()!!.shippingText.text = translate("item_count", cartInfo.data?.size.toString())
    }

    /**
     * Each observer below follows one pattern. LOADING sets the requesting flag and its own
     * loading identifier, and SUCCESS or ERROR act only if both still match. A value replayed on
     * re-observation after the identifier was cleared, or a result arriving while another request
     * holds the identifier, is therefore skipped.
     */
    fun observeViewModels() {
        with(cartViewModel) {
            cartSummary.observe(viewLifecycleOwner) { resource ->
                resource?.let {
                    when (resource.status) {
                        Status.LOADING -> {
                            // The success branch below does not call hideLoading, so the loading
                            // view stays up while the payment-options request that follows runs.
                            showLoading()
                            enableLoadingIdentifier("getCartSummaryResponse")
                            setRequesting(true)
                        }
                        Status.SUCCESS -> {
                            if (isRequesting() && getLoadingIdentifier() == "getCartSummaryResponse"){
                                enableLoadingIdentifier("")
                                setRequesting(false)
                                binding.get()?.setSummaryCart(resource.data?.data)
                                binding.get()?.titleText?.text = resource.data?.data?.totalSpannableTotal
                                // Success continues the chain by requesting payment options in the
                                // currency held by the binding.
                                visaApplyViewModel.setPaymentOptionsRequests(RequestWithToken(requireContext(), GetPaymentOptionsRequest(binding.get()!!.currency)))
                            }
                        }
                        Status.ERROR, Status.NOTFOUND -> {
                            if (isRequesting() && getLoadingIdentifier() == "getCartSummaryResponse") {
                                hideLoading()
                                enableLoadingIdentifier("")
                                setRequesting(false)
                                showError(resource.code, resource.message)
                            }
                        }
                    }
                }
            }
        }

        with(visaApplyViewModel) {
            corpCheckResponseBodies.observe(viewLifecycleOwner) { resource ->
                resource?.let {
                    when (resource.status) {
                        Status.LOADING -> {
                            setRequesting(true)
                            enableLoadingIdentifier("checkCorpCodeResponse")
                            showLoading()
                        }
                        Status.SUCCESS -> {
                            // On success, the summary is refreshed, checkout is requested only
                            // when the handler reports the cart loaded, and the payment state is
                            // updated. This branch does not reset the loading identifier.
                            if (isRequesting() && getLoadingIdentifier() == "checkCorpCodeResponse") {
                                hideLoading()
                                setRequesting(false)
                                getHandler().refreshSummary()
                                if (getHandler().isCartLoaded) {
                                    getHandler().requestCheckout(requireContext())
                                }
                                getHandler().updatePaymentState(requireContext(), true)
                            }
                        }
                        Status.ERROR, Status.NOTFOUND -> {
                            if (isRequesting() && getLoadingIdentifier() == "checkCorpCodeResponse") {
                                hideLoading()
                                setRequesting(false)

                                // Only a session timeout is surfaced, as a dialog that posts
                                // ReopenPackage and pops this screen. Any other error code ends
                                // after the loading view is hidden.
                                resource.code?.let { code ->
                                    if (code == ErrorCodeList.SESSION_TIMEOUT) {
                                        DialogHelper.displayConfirmDialog(context, CommonHelper.getErrorMessage(ErrorCodeList.SESSION_TIMEOUT)) { _, _ ->
                                            EventBus.getDefault().post(ReopenPackage())
                                            navigator().popTop()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // check promotion results
            checkPromotionResults.observe(viewLifecycleOwner) { resource ->
                resource?.let {
                    when (resource.status) {
                        Status.LOADING -> {
                            enableLoadingIdentifier("checkPromotionResponse")
                            setRequesting(true)
                            showLoading()
                        }
                        Status.SUCCESS -> {
                            if (isRequesting() && getLoadingIdentifier() == "checkPromotionResponse") {
                                hideLoading()
                                enableLoadingIdentifier("")
                                setRequesting(false)

                                // isCartLoaded is read once, before requestCheckout and
                                // updatePaymentState run. The later isProcessing branch can
                                // therefore start checkout only when this first branch did not, so
                                // each success makes at most one checkout request.
                                val checkoutRequested = getHandler().isCartLoaded
                                if (checkoutRequested) {
                                    getHandler().isProcessing = false
                                    getHandler().requestCheckout(requireContext())
                                }
                                getHandler().updatePaymentState(requireContext(), true)

                                if (getHandler().isProcessing && !checkoutRequested) {
                                    getHandler().isProcessing = false
                                    getHandler().requestCheckout(requireContext())
                                }
                            }
                        }
                        Status.ERROR, Status.NOTFOUND -> {
                            if (isRequesting() && getLoadingIdentifier() == "checkPromotionResponse") {
                                hideLoading()
                                setRequesting(false)
                                enableLoadingIdentifier("")
                                // Clearing isProcessing here means a later successful check does
                                // not start checkout through the isProcessing branch.
                                getHandler().isProcessing = false

                                // A session timeout gets the reopen dialog. Any other code shows a
                                // regular error, and a missing code shows an error built from the
                                // message alone.
                                resource.code?.let { code ->
                                    if (code == ErrorCodeList.SESSION_TIMEOUT) {
                                        DialogHelper.displayConfirmDialog(context, CommonHelper.getErrorMessage(ErrorCodeList.SESSION_TIMEOUT)) { _, _ ->
                                            EventBus.getDefault().post(ReopenPackage())
                                            navigator().popTop()
                                        }
                                    } else {
                                        showError(resource.code, resource.message)

                                    }
                                } ?: run {
                                    showError(null, resource.message)
                                }
                            }
                        }
                    }
                }
            }

            // check payment options
            paymentOptionsResults.observe(viewLifecycleOwner) { resource ->
                resource?.let {
                    when (it.status) {
                        Status.LOADING -> {
                            setRequesting(true)
                            enableLoadingIdentifier("getPaymentOptionsResponse")

                            showLoading()
                        }
                        Status.SUCCESS -> {
                            if (isRequesting() && getLoadingIdentifier() == "getPaymentOptionsResponse") {
                                enableLoadingIdentifier("")
                                setRequesting(false)

                                // The options are stored on the handler before the list refresh,
                                // so updateMethodsList shows them in both branches.
                                getHandler().paymentOptions = it.data
                                // Corporate accounts keep the loading view up and request user
                                // info; in that case the default method is applied only after
                                // agencyInfoResults succeeds. Other accounts hide the loading view
                                // and apply it now.
                                if(getHandler().isDescriptionEnabled) {
                                    visaApplyViewModel.setUserInfoRequests(GetUserInfoRequest(requireContext()))
                                } else {
                                    hideLoading()
                                    applyDefaultPaymentMethod()
                                }
                                updateMethodsList()
                            }
                        }
                        Status.ERROR, Status.NOTFOUND -> {
                            if (isRequesting() && getLoadingIdentifier() == "getPaymentOptionsResponse") {
                                hideLoading()
                                setRequesting(false)
                                enableLoadingIdentifier("")
                                getHandler().isProcessing = false

                                showError(it.code, it.message)
                            }
                        }
                    }
                }
            }

            agencyInfoResults.observe(viewLifecycleOwner) { resource ->
                resource?.let {
                    when (resource.status) {
                        Status.LOADING -> {
                            setRequesting(true)
                            enableLoadingIdentifier("getAgencyInfoResponse")

                            showLoading()
                        }
                        Status.SUCCESS -> {
                            if (isRequesting() && getLoadingIdentifier() == "getAgencyInfoResponse") {
                                hideLoading()
                                enableLoadingIdentifier("")
                                setRequesting(false)
                                // The agency code from the response is stored as the handler's
                                // description before the default method is applied.
                                getHandler().description = resource.data?.code
                                applyDefaultPaymentMethod()
                            }
                        }
                        Status.ERROR, Status.NOTFOUND -> {
                            if (isRequesting() && getLoadingIdentifier() == "getAgencyInfoResponse") {
                                hideLoading()
                                setRequesting(false)
                                enableLoadingIdentifier("")
                                getHandler().isProcessing = false

                                showError(resource.code, resource.message)
                            }
                        }
                    }
                }
            }

            // check out package results
            checkOutPackageResults.observe(viewLifecycleOwner, androidx.lifecycle.Observer { resource ->
                resource?.let {
                    when (resource.status) {
                        Status.LOADING -> {
                            setRequesting(true)
                            enableLoadingIdentifier("checkOutPackageResponse")
                            showLoading()
                        }
                        Status.SUCCESS -> {
                            if (isRequesting() && getLoadingIdentifier() == "checkOutPackageResponse") {
                                enableLoadingIdentifier("")
                                setRequesting(false)
                                // The loading view is left visible. The response total, converted
                                // to Double, is passed to requestCheckout, and a null total passes
                                // null.
                                getHandler().requestCheckout(requireContext(), resource.data?.total?.toDouble())
                            }
                        }
                        Status.ERROR, Status.NOTFOUND -> {
                            if (isRequesting() && getLoadingIdentifier() == "checkOutPackageResponse") {
                                hideLoading()
                                setRequesting(false)
                                enableLoadingIdentifier("")
                                getHandler().isProcessing = false
                                showError(it.code, it.message)
                            }
                        }
                    }
                }
            })

            // payment results
            paymentResults.observe(viewLifecycleOwner, androidx.lifecycle.Observer { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        // This branch sets the gate but does not call showLoading; the success
                        // branch still calls hideLoading.
                        enableLoadingIdentifier("paymentResponse")
                        setRequesting(true)
                    }
                    Status.SUCCESS -> {
                        if (isRequesting() && getLoadingIdentifier() == "paymentResponse") {
                            hideLoading()
                            enableLoadingIdentifier("")
                            setRequesting(false)
                            // The context check skips starting the payment if the fragment has
                            // been detached by the time the result arrives.
                            if (context != null) {
                                getHandler().startPayment(requireContext(), resource.data)
                            }
                        }
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isRequesting() && getLoadingIdentifier() == "paymentResponse") {
                            setRequesting(false)
                            hideLoading()
                            enableLoadingIdentifier("")
                            when (resource.code) {
                                // For these two codes, the user confirms a dialog, after which the
                                // saved visa form state is cleared and navigation pops to the
                                // root. Other codes show a standard error.
                                ErrorCodeList.APP_PAID, ErrorCodeList.PRE_ORDER_WITH_NOT_CHECKOUTED -> DialogHelper.displayConfirmDialog(requireContext(), CommonHelper.getErrorMessage(resource.code), translate("ok")) { _: DialogInterface?, _: Int ->
                                    VisaApplyValidator.clearFormState(requireContext())
                                    navigator().popToRoot()
                                }
                                else -> showError(resource.code, resource.message)
                            }

                        }
                    }
                }
            })
        }
    }

    /**
     * Removes the observers that these seven LiveData hold for the current view lifecycle owner,
     * so the next observeViewModels call registers each observer once.
     */
    fun removeObservers() {
        cartViewModel.cartSummary.removeObservers(viewLifecycleOwner)
        visaApplyViewModel.corpCheckResponseBodies.removeObservers(viewLifecycleOwner)
        visaApplyViewModel.checkPromotionResults.removeObservers(viewLifecycleOwner)
        visaApplyViewModel.paymentOptionsResults.removeObservers(viewLifecycleOwner)
        visaApplyViewModel.agencyInfoResults.removeObservers(viewLifecycleOwner)
        visaApplyViewModel.checkOutPackageResults.removeObservers(viewLifecycleOwner)
        visaApplyViewModel.paymentResults.removeObservers(viewLifecycleOwner)
    }

    private fun applyDefaultPaymentMethod() {
        // After a 200 ms delay on the main thread, the first returned option's method is written
        // into the handler's payment request. With no options, the method is set to null. The
        // adapter is not touched here.
        Handler(Looper.getMainLooper()).postDelayed({
            val paymentMethodModel = getHandler().paymentOptions?.data?.firstOrNull()

            // select the default payment method and fill the payment request
            val paymentMethod = paymentMethodModel?.method
            getHandler().paymentRequest.method = paymentMethod
        }, 200)
    }

    /**
     * Also receives the BackToMain posted by onWechatPayCallbacks. After a 500 ms delay, it shows
     * a yes/no dialog. Yes posts CartUpdatedAndToPaymentHistory with the cart id as text and
     * returns to the main container. No posts ChangeToVisaStatusEvent(false) and CartUpdated, then
     * pops to the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toMainScreen(event: BackToMain) {
        Handler(Looper.getMainLooper()).postDelayed({
            DialogHelper.displayConfirmDialog(context, translate("payment_cancelled"), translate("yes"), translate("no"), { _: DialogInterface?, _: Int ->
                EventBus.getDefault().post(CartUpdatedAndToPaymentHistory(getCartInfo().cartId.toString()))
                navigator().popToTag(MainContainerFragment.getTag())
            }) { _: DialogInterface?, _: Int ->
                EventBus.getDefault().post(ChangeToVisaStatusEvent(false))
                EventBus.getDefault().post(CartUpdated())
                navigator().popToRoot()
            }
        }, 500)
    }
}
