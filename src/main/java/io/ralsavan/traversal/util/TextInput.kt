/*
 * Wraps layout_input_text, a TextInputLayout around an AutoCompleteTextView, as one view
 * configured from XML attributes. init reads the attributes, inflates the layout and wires focus,
 * text and click listeners. These move the label between the field's inner hint and the floating
 * hint, mark required fields and refresh the drop-down suggestions. Callers supply suggestions
 * with setSuggestions and hear edits through setOnTextWatcher. The child views are looked up by id
 * on every access.
 */
package io.ralsavan.traversal.util

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.ralsavan.traversal.AttributeIds
import io.ralsavan.traversal.R
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class TextInput : ConstraintLayout {
    private var textChangedListener: OnTextChangedListener? = null
    private var touchIsClick: Boolean = false
    private var isRequired: Boolean = false
    private var suggestions: Array<String> = arrayOf()
    // The views of layout_input_text, found in this view once it is inflated.
    private val edtInput get() = findViewById<AutoCompleteTextView>(R.id.edtInput)
    private val tilInput get() = findViewById<TextInputLayout>(R.id.tilInput)
    private val cslInputContainer get() = findViewById<ConstraintLayout>(R.id.cslInputContainer)

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Built in code without attributes, the layout is inflated but no hint, label or listeners
        // are set up.
        if (attrs == null) {
            LayoutInflater.from(context).inflate(R.layout.layout_input_text, this, true)
        }
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, AttributeIds.colorAttrIds, 0, 0
            )
            // Attributes are read by index in AttributeIds.colorAttrIds: 0 label, 1 all caps, 2
            // enabled, 3 focusable, 4 required, 5 suggest, 6 value, 7 touch-as-click. Those
            // indices must keep matching the array's order.
            val makeAllCaps = a.getBoolean(1, false)
            var label = a.getString(0) ?: ""
            val value = a.getString(6)
            val isSuggest = a.getBoolean(5, false)
            val focusable = a.getBoolean(3, true)
            val enabled = a.getBoolean(2, true)
            isRequired = a.getBoolean(4, false)
            touchIsClick = a.getBoolean(7, false)
            // Recycled before inflating; every value needed later has already been copied into
            // locals or fields.
            a.recycle()
            // A required field shows the label with an asterisk in both hints, so "Name" becomes
            // "Name*".
            label = if (isRequired) "$label*" else label

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
            inflater.inflate(R.layout.layout_input_text, this, true)

            //Extra work
            edtInput.isFocusable = focusable
            edtInput.isEnabled = enabled
            cslInputContainer.isEnabled = enabled
            cslInputContainer.isClickable = enabled
            // AllCaps is appended, so filters already set on the field by the layout are kept.
            if (makeAllCaps)
                edtInput.filters = edtInput.filters + InputFilter.AllCaps()
            else edtInput.filters = edtInput.filters

            //Initial configuration
            edtInput.hint = "$label"
            // A null or empty value leaves the field's text as inflated.
            if (value?.isEmpty() == false) {
                edtInput.setText(value)
            }

            //Declaration area
            edtInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // With touch-as-click, gaining focus also fires this view's own click
                    // listener.
                    if (touchIsClick) {
                        callOnClick()
                    }

                    if (isSuggest) {
                        refreshSuggestions()
                    }
                }

                // When focused or filled, the inner hint is cleared and the floating hint shows
                // the label upper-cased, as "Name*" becomes "NAME*". When empty and unfocused, the
                // label returns inside the field and the floating hint is blank.
                edtInput.hint = if (hasFocus || edtInput.text.isNotEmpty()) "" else "$label"
                tilInput.hint = if (!hasFocus && edtInput.text.isEmpty())
                    "" else "$label".uppercase(Locale.ROOT)
            }

            // Runs on every change, including setText, so text set in code also notifies the
            // listener and updates the hints.
            edtInput.addTextChangedListener(object : BaseTextWatcher(edtInput) {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    textChangedListener?.onTextChanged(s.toString())
                    if (isSuggest) {
                        refreshSuggestions()
                    }

                    // Repeats the focus rule so the hints follow text that changes while focus
                    // stays the same.
                    val hasFocus = edtInput.hasFocus()
                    val text = s.toString().isNotEmpty()
                    edtInput.hint = if (hasFocus || text) "" else "$label"
                    tilInput.hint = if (hasFocus || text) "$label".uppercase(Locale.ROOT) else ""
                }
            })

            edtInput.setOnClickListener {
                if (touchIsClick) {
                    callOnClick()
                }
            }
        }
    }

    fun getText(): String {
        return edtInput.text.toString()
    }

    /**
     * Each call builds a new adapter from the current array. Threshold 1 opens the drop-down after
     * one typed character. The listeners call this only when the suggest attribute is on.
     */
    fun refreshSuggestions() {
        val adapter = ArrayAdapter<String>(
            context, android.R.layout.simple_list_item_1, suggestions
        )
        edtInput.threshold = 1
        edtInput.setAdapter(adapter)
    }

    fun setOnTextWatcher(listener: OnTextChangedListener?) {
        textChangedListener = listener
    }

    /**
     * Only stores the array; it appears in the drop-down after the next refreshSuggestions.
     */
    fun setSuggestions(suggestions: Array<String>) {
        this.suggestions = suggestions
    }

    fun setText(text: String) {
        edtInput.setText(text)
        invalidate()
    }

    interface OnTextChangedListener {
        fun onTextChanged(enteredText: String)
    }
}
