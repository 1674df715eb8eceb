/*
 * Normalizes an EditText's content after each change. Unless ignore1Upper is set, it rewrites the
 * text with its first character capitalized by StringHelper.upperFirstChar. Otherwise, when
 * StringHelper.isTrim reports surrounding whitespace, it trims the text. beforeTextChanged records
 * in lastIndex where the caret should go, and afterTextChanged restores it after a rewrite.
 */
package io.ralsavan.traversal.util

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import timber.log.Timber

open class BaseTextWatcher(
    private val mEditText: EditText,
    var ignore1Upper: Boolean = false
) : TextWatcher {
    /**
     * Stays -1 until the first edit. It holds start for deletions and start + after for
     * insertions, so typing one character at position 3 stores 4.
     */
    var lastIndex = -1

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            val txt = s.toString()
            // Skipped while the last character is a space, because the trim in the rewrite would
            // otherwise remove a space the user has just typed.
            if (!ignore1Upper && s[s.length - 1] != ' ' && !StringHelper.upperFirstChar(s.toString())
                    .equals(mEditText.text.toString())
            ) {
                val index = lastIndex
                // This setText fires the watcher again, including beforeTextChanged, which is why
                // lastIndex was copied into index first.
                mEditText.setText(StringHelper.upperFirstChar(s.toString()).trim())
                if (mEditText.hasFocus()) {
                    // Posted so the cursor is restored after the text replacement settles. It uses
                    // the position recorded in beforeTextChanged for the user's edit, read before
                    // setText records its own.
                    Handler(Looper.getMainLooper()).post {
                        mEditText.setSelection(index)
                    }
                }
            } else if (StringHelper.isTrim(txt)) {
                mEditText.setText(s.toString().trim())
                // After trimming, the caret goes to the end of the trimmed text.
                mEditText.setSelection(s.trim().length)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Timber.d("start:$start - count:$count - after:$after - string:${s.toString()}")
        if (after == 0) {
            lastIndex = start
        }
        if (after > 0) {
            lastIndex = start + after
        }
    }
}
