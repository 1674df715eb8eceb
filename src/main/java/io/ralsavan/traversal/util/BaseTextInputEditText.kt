/*
 * A Material text field that, in every constructor, attaches a BaseTextWatcher with first-letter
 * capitalization off and a BaseFocusChange listener, and that always appends an EmojiExcludeFilter
 * to its input filters. Both a focus gain and setText post a check that runs 200 ms later. If the
 * enclosing TextInputLayout uses clear-text end icon mode, a focus gain shows the icon only for
 * non-empty text, and setText makes the icon visible exactly when the field has focus.
 */
package io.ralsavan.traversal.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.ralsavan.traversal.R

open class BaseTextInputEditText : TextInputEditText {
    var watcher: BaseTextWatcher? = null

    var ignoreFirstUpper: Boolean = true
        set(ignoreFirstUpper) {
            field = ignoreFirstUpper
            if (watcher != null) {
                watcher!!.ignore1Upper = true
            }
        }

    constructor(context: Context) : super(context) {
        // The view does not save or restore its own state, so its text is not brought back
        // automatically when it is recreated.
        setSaveEnabled(false)
        addBasicTextWatcher()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setSaveEnabled(false)
        addBasicTextWatcher()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setSaveEnabled(false)
        addBasicTextWatcher()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addBasicTextWatcher() {
        // Built with ignore1Upper = true, so first-character capitalization is off unless that
        // flag is later set false on the watcher itself.
        watcher = BaseTextWatcher(this, true)
        addTextChangedListener(watcher)
        // This replaces any focus listener set earlier, for example from XML, because it runs
        // after the super constructor.
        onFocusChangeListener = BaseFocusChange()
        this.resources.getDimensionPixelOffset(R.dimen.defaultPadding)
        this.resources.getDimensionPixelOffset(R.dimen.defaultLeft)
        this.resources.getDimensionPixelOffset(R.dimen.BigPadding)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            // Parent lookups run inside the delayed block, so they see the view hierarchy as it is
            // 200 ms later and not at focus time.
            Handler(Looper.getMainLooper()).postDelayed({
                if (parent?.parent is TextInputLayout) {
                    val txtInputLayout: TextInputLayout = parent?.parent as TextInputLayout
                    val endIcon = txtInputLayout.endIconMode
                    if (endIcon == TextInputLayout.END_ICON_CLEAR_TEXT) {
                        val text = this@BaseTextInputEditText.text
                        val lengthTextBox = text?.length ?: 0
                        if (lengthTextBox > 0) {
                            (parent?.parent as TextInputLayout).isEndIconVisible = true
                        }
                    }
                }
            }, 200L)
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * Whatever the caller passes, EmojiExcludeFilter ends up last. A null array gives just that
     * one filter, and two existing filters give three.
     */
    override fun setFilters(filters: Array<out InputFilter>?) {
        var newFilters: Array<InputFilter>? = null
        if (filters != null) {
            newFilters = arrayOf(*filters, EmojiExcludeFilter())
        } else {
            newFilters = arrayOf(EmojiExcludeFilter())
        }
        super.setFilters(newFilters)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // When the field is not yet attached under a layout, for example during construction, no
        // check is posted at all.
        if (parent?.parent is TextInputLayout) {
            Handler(Looper.getMainLooper()).postDelayed({
                val txtInputLayout: TextInputLayout = parent?.parent as TextInputLayout
                val endIcon = txtInputLayout.endIconMode
                if (endIcon == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    (parent?.parent as TextInputLayout).isEndIconVisible = this@BaseTextInputEditText.hasFocus()
                }
            }, 200L)
        }
        // The posted block runs only after this call, so the icon state is set against the new
        // text and the current focus.
        super.setText(text, type)
    }
}
