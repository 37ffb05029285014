/*
 * Reports each edit of one registered text view to its observer, masking the text first. Before a
 * change it passes the masked old text and the removed span; after the change it fills the
 * observer's pending record with the masked new text and the added span, then asks for a flush.
 */
package com.sytalor.library.internal.tasks.behav

import android.text.Editable
import android.text.TextWatcher
import com.sytalor.library.internal.TextViewRegistration

class TextChangeWatcher(
    private val textViewParams: TextViewRegistration, private val observer: TextViewObserver
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val newText = s?.toString() ?: String()
        val maskedText = InputMasker.maskIfSensitive(
            input = newText,
            textView = textViewParams.textView,
            mode = textViewParams.mode
        )
        // Masking replaces each character with one asterisk, so the platform indices still fit;
        // for "abc" with start 1 and count 1 this yields "b".
        val removed = maskedText.substring(start, start + count)
        observer.updateRecord(textViewParams, maskedText, removed)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val newText = s?.toString() ?: String()
        val maskedText = InputMasker.maskIfSensitive(
            input = newText,
            textView = textViewParams.textView,
            mode = textViewParams.mode
        )
        val added = maskedText.substring(start, start + count)
        // Uses the same lock as updateRecord, so flushPending sees both halves of the edit
        // consistently.
        synchronized(observer.recordLock) {
            with(observer.pendingRecord) {
                textAfter = maskedText
                charactersAdded = added
            }
            observer.hasPendingText = true
            observer.flushPending()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // No need to log in this method
    }
}
