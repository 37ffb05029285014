package net.quamera.customer.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * AfterTextSingleTextWatcher used to invoke callback only afterTextChanged with complete text from EditText
 */
class AfterTextSingleTextWatcher(val callback: (Editable?) -> Unit) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) = callback(editable)

    /**
     * The other two hooks do nothing, so the callback runs once per edit, after the text has
     * changed.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
