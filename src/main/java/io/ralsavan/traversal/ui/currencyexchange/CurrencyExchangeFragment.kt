/*
 * Runs a currency converter screen around one ExchangeRateRequest that is kept in shared
 * preferences and mirrored on the data binding. The amount field and the selected currency edit
 * that request and pass it to handler.startRequest. Results come back through an activity-scoped
 * CurrencyExchangeViewModel. The exchange-rate resource drives the loading and error UI, and on
 * success it becomes the selected rate, which is filtered by the request's target list into
 * adapter rows. onCreateView must run before onActivityCreated, because loadSavedRequest and
 * bindViewModel use the binding, handler and adapter created there.
 */
package io.ralsavan.traversal.ui.currencyexchange

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.CurrencyExchangeBinding
import io.ralsavan.traversal.model.Currency
import io.ralsavan.traversal.model.ExchangeRate
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.ExchangeRateResponse
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.util.BaseTextWatcher
import io.ralsavan.traversal.util.DecimalDigitsInputFilter
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import timber.log.Timber

class CurrencyExchangeFragment : BaseFragment(), OnBackPressedHandler {
    lateinit var viewModel: CurrencyExchangeViewModel
    private var dataBindingComponent: DataBindingComponent =
        BindingComponent(this)
    lateinit var binding: AutoClearedValue<CurrencyExchangeBinding>

    lateinit var handler: CurrencyExchangeHandler
    lateinit var adapter: AutoClearedValue<ExchangeRateAdapter>
    /**
     * Read with !! whenever a currency is selected, so it must be non-null by then or a
     * NullPointerException is thrown. True replaces the base currency; false adds the picked code
     * as a target.
     */
    var mainCurrencyFlag: Boolean? = null
    var amountChanged: Boolean? = false
    /**
     * Working copy of the request, reloaded from preferences before each edit rather than taken
     * from the binding.
     */
    var request: ExchangeRateRequest? = null

    /**
     * A null resource or null status is ignored. ERROR and SUCCESS touch views only when
     * isViewReady() holds, while LOADING shows the spinner without that check.
     */
    private fun handleResourceState(resource: Resource<ExchangeRateResponse>?) {
        if (resource != null && resource.status != null) {
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    showLoading()
                    setLoadingState(true)
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (isViewReady()) {
                        hideLoading()
                        setLoadingState(false)
                        showError(resource.code, resource.message)
                        // After a failed load, the displayed currency code is reset to the
                        // request's base currency.
                        binding.get().setCurrencyCode(binding.get().request?.currency)
                    }
                }
                ResourceStatus.SUCCESS -> if (isViewReady()) {
                    handler.setEmptyViewVisibility(View.GONE)
                    setLoadingState(false)
                    if (resource.data?.exchangeRate != null) {
                        // Compares by reference, so only a new response object is pushed into the
                        // selected rate, and its observer does not fire again for the instance it
                        // already holds.
                        if (resource.data !== viewModel.getSelectedRate().value) {
                            viewModel.setSelectedRate(resource.data)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Hands the view model, navigator and adapter to the handler, then subscribes to the selected
     * rate, the exchange-rate result and the selected currency, all tied to the view lifecycle.
     */
    private fun bindViewModel() {
        handler.setViewModel(viewModel)
        handler.setNavigator(getNavigator())
        handler.setAdapter(adapter)
        viewModel.getSelectedRate().observe(viewLifecycleOwner, object : Observer<ExchangeRateResponse> {
            override fun onChanged(newValue: ExchangeRateResponse?) {

                if (newValue != null) {
                    // Rows follow the order of the request's targetCurrencies, not the map's
                    // order. Targets missing from the response are dropped, and a repeated target
                    // gives repeated rows. For example, targets [EUR, GBP] with map keys {JPY,
                    // GBP, EUR} yield [EUR, GBP]. Amount, flag and symbol must be present on each
                    // matched rate because of the !! calls.
                    val rateList = ArrayList<ExchangeRate>()
                    val targetList =
                        binding.get().request?.targetCurrencies ?: ArrayList<String>()
                    for (target in targetList) {
                        val rateMap = newValue.exchangeRate ?: hashMapOf()
                        for (rate in rateMap) {
                            if (target == rate.key) {
                                rateList.add(
                                    ExchangeRate(
                                        rate.key, rate.value.amount!!.toDouble(),
                                        rate.value.flag!!, rate.value.symbol!!
                                    )
                                )
                            }
                        }
                    }
                    adapter.get().setItems(rateList)
                }
                // Runs even for a null value, so the spinner is cleared either way.
                hideLoading()
            }
        })

        // Clearing first keeps a repeat call of bindViewModel from stacking a second result
        // observer on the same owner.
        viewModel.getExchangeRateResult().removeObservers(viewLifecycleOwner)
        viewModel.getExchangeRateResult().observe(
            viewLifecycleOwner,
            object : Observer<Resource<ExchangeRateResponse>> {
                override fun onChanged(resource: Resource<ExchangeRateResponse>?) {
                    this@CurrencyExchangeFragment.handleResourceState(
                        resource
                    )
                }
            })

        viewModel.getSelectedCurrency().observe(viewLifecycleOwner, object : Observer<Currency> {
            override fun onChanged(newValue: Currency?) {
                // Starts from the saved state, so each pick builds on what the last pick saved.
                request = SharedPreferenceHelper.getSavedCurrencyRequest(context)
                if (newValue != null) {
                    // Uses the currency's own amount if it has one; otherwise it uses the field
                    // text with grouping commas removed, e.g. "1,234.50" becomes "1234.50". An
                    // empty result becomes "0".
                    var amount = if (newValue.amount == null) {
                        binding.get().amountInput.text.toString()
                            .replace(",".toRegex(), "")
                    } else newValue.amount
                    if (amount == null || amount.isEmpty()) {
                        amount = "0"
                    }

                    if (mainCurrencyFlag!!) {
                        request?.apply {
                            // A code "EUR" with symbol "€" gives "EUR (€)", the same shape as the
                            // "USD ($)" default.
                            mainCurrency = "${newValue.code} (${newValue.symbol})"
                            currency = newValue.code
                        }
                    } else {
                        val code = newValue.code
                        if (code != null) {
                            // Inserted at index 0 so the new target is listed first; an existing
                            // entry with the same code is not removed.
                            request?.targetCurrencies?.add(0, code)
                        }
                    }
                    // The amount is set after the request is attached, so both the started request
                    // and the saved copy carry it.
                    binding.get().request = request
                    binding.get().request?.amount = amount
                    binding.get().request?.let {
                        handler.startRequest(requireContext(), it)
                    }
                    SharedPreferenceHelper.saveCurrencyRequest(context, request)
                }
            }

        })
        // The initial load goes straight to the view model, wrapped with the context in
        // RequestWithToken, using whatever loadSavedRequest placed on the binding.
        binding.get().request?.let {
            viewModel.setExchangeRateRequest(
                RequestWithToken(
                    requireContext(),
                    it
                )
            )
        }
    }

    /**
     * With no saved base or target list, the base becomes USD and the targets become the default
     * list minus USD. With a base but an empty target list, the targets are the defaults minus
     * that base; for base "EUR", every default except EUR. A non-empty saved list is kept, because
     * defaultTargets stays empty and is not applied.
     */
    private fun loadSavedRequest() {
        val defaultTargets = ArrayList<String>()
        request = SharedPreferenceHelper.getSavedCurrencyRequest(context)
        // Without a saved base currency or target list, fall back to USD and the default targets
        if ((request?.currency == null || request?.targetCurrencies == null)) {
            request?.currency = "USD"
            request?.mainCurrency = "USD ($)"
            for (target in Constants.DEFAULT_CURRENCY_EXCHANGE_LIST) {
                if ("USD" != target) {
                    defaultTargets.add(target)
                }
            }
        } else {
            if ((request?.targetCurrencies?.size ?: 0) == 0) {
                if (request?.currency != null) for (target in Constants.DEFAULT_CURRENCY_EXCHANGE_LIST) {
                    if (target != request?.currency) defaultTargets.add(target)
                }
            }
        }
        if (defaultTargets.size > 0) {
            request?.targetCurrencies = defaultTargets
        }
        // The amount is reset to "0" on every load and saved that way.
        request?.amount = "0"
        SharedPreferenceHelper.saveCurrencyRequest(context, request)
        binding.get().request = request
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must precede bindViewModel, whose initial request at the end reads binding.request.
        loadSavedRequest()
        // Held by the activity, so the currency picker opened over this screen hands its choice here.
        viewModel = ViewModelProvider(requireActivity()).get(CurrencyExchangeViewModel::class.java)
        bindViewModel()

        // Called only after the view model is bound.
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Installs the decimal input filter, the text watcher, focus clearing and submit-on-Done
     * handling for the amount field.
     */
    private fun setupAmountInput() {
        binding.get().amountInput.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(
                10000000000.0f,
                this@CurrencyExchangeFragment
            )
        )
        binding.get().amountInput.addTextChangedListener(object : BaseTextWatcher(
            binding.get().amountInput
        ) {
            override fun afterTextChanged(editable: Editable) {
                super.afterTextChanged(editable)
                // Reset on every edit of the field.
                amountChanged = false
            }
        })
        binding.get().amountInput.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    // Gaining focus wipes the field, so a formatted amount is replaced rather than
                    // edited.
                    if (hasFocus) {
                        Timber.d("focus change")
                        binding.get().amountInput.setText("")
                    }
                }
            }
        binding.get().amountInput
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // Accepts Done, Search, or an Enter key-down. Shift+Enter is ignored by the
                    // check below.
                    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        if (event == null || !event.isShiftPressed) {
                            dismissKeyboard(true)
                            if (binding.get().amountInput.text.toString().isNotEmpty()) {
                                val numberFormat: NumberFormat =
                                    NumberFormat.getNumberInstance(Locale.US)
                                val decimalFormat: DecimalFormat =
                                    numberFormat as DecimalFormat
                                // With US symbols, "1234.5" formats as "1,234.50" and "0.5" as
                                // ".50", because the pattern has no required integer digit.
                                decimalFormat.applyPattern("#,###.00")
                                Timber.d("amount Input: ${binding.get().amountInput.text}")
                                val decimalInput: String = decimalFormat.format(
                                    java.lang.Double.parseDouble(
                                        binding.get().amountInput.text.toString()
                                    )
                                )
                                Timber.d("decimal Input: $decimalInput")
                                binding.get().amountInput.setText(
                                    decimalInput
                                )
                                Timber.d("initViews: " + binding.get().amountInput.hasFocus())
                                // Commas are stripped, so the request carries "1234.50" while the
                                // field shows "1,234.50".
                                val amount =
                                    decimalInput.replace(",".toRegex(), "")
                                Timber.d("amount: $amount")
                                binding.get().request?.amount = amount
                                binding.get().request?.let {
                                    handler.startRequest(
                                        requireContext(),
                                        it
                                    )
                                }

                                // Dropping focus here means the focus listener's wipe only happens
                                // when the user taps the field again.
                                binding.get().amountInput.clearFocus()
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the default editor action
                    // still runs.
                    return false
                }
            })
        adapter.get().items
        // Shows the empty view if no rows exist yet; a SUCCESS result hides it again.
        if (adapter.get().items.size == 0) {
            handler.setEmptyViewVisibility(View.VISIBLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding =
            DataBindingUtil.inflate<CurrencyExchangeBinding>(
                inflater, R.layout.currency_exchange_fragment,
                container, false, dataBindingComponent
            )
        binding = AutoClearedValue(this, dataBinding)
        // Starts from an empty request so binding.request is non-null until loadSavedRequest
        // replaces it.
        binding.get().request=ExchangeRateRequest()
        handler = CurrencyExchangeHandler()
        binding.get().setPresenter(handler)
        val rateAdapter =
            ExchangeRateAdapter(
                dataBindingComponent,
                object : ExchangeRateAdapter.OnRateClickListener {
                    // Row clicks are forwarded unchanged to the handler with their view, rate and
                    // position.
                    override fun onRateClick(v: View, rate: ExchangeRate, position: Int) {
                        handler.onRateSelected(v, rate, position)
                    }

                })

        binding.get().currencyList.adapter = rateAdapter
        // The same adapter instance is attached to the list and kept for bindViewModel to fill.
        this.adapter = AutoClearedValue(this, rateAdapter)
        // Gives the handler a reference back to this fragment.
        handler.setFragment(this)
        // The toolbar's left icon routes through onBackPressed, so it matches the system back key.
        initToolbar(dataBinding.root.findViewById(R.id.toolbar), localizedString("currency_exchange"), R.drawable.ic_arrow_left, View.OnClickListener { onBackPressed() })
        setupAmountInput()
        return dataBinding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so items left in the menu from another screen do not stay alongside this
        // one's.
        menu.clear()
        inflater.inflate(R.menu.currency_check_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Navigation is done here and true is returned, so the back press is always reported as
        // handled.
        getNavigator().navigateBack()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both menu actions delegate to the handler and report the item as handled; other
            // items fall through to the superclass.
            R.id.deleteAll -> {
                handler.onAttachContext(requireContext())
                true
            }
            R.id.edit -> {
                handler.loadCurrencies()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
