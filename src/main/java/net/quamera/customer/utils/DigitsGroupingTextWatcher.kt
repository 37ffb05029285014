/*
 * Reformats an InputWithLabelView's numeric entry into space-separated groups as the user types.
 * Each change is regrouped by DigitsGroupingTextWatcherUtils.groupDigits, and the optional
 * callback receives the grouped string. The cursor is then placed by
 * getProperCursorPositionAfterTextChange.
 */
package net.quamera.customer.utils

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import net.quamera.customer.views.InputWithLabelView

class DigitsGroupingTextWatcher(
    val view: InputWithLabelView,
    private val digitsInGroup: Int,
    private val afterTextChangedAction: ((String) -> Unit)? = null
) : TextWatcher {
    /**
     * Re-entry guard: writing view.text inside onTextChanged can fire this watcher again, and the
     * nested call then returns at once.
     */
    private var editing = false

    init {
        view.setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (editing)
            return
        editing = true
        // Read before view.text is replaced, so this is the caret position in the text as typed,
        // before regrouping.
        val selection = view.selectionStart
        view.text =
            DigitsGroupingTextWatcherUtils.groupDigits(text = s.toString(), digitsInGroup = digitsInGroup)
        afterTextChangedAction?.invoke(view.text)
        view.setSelection(
            DigitsGroupingTextWatcherUtils.getProperCursorPositionAfterTextChange(
                count = count,
                text = view.text,
                selectionStart = selection
            )
        )
        editing = false
    }

    override fun afterTextChanged(s: Editable) {

    }
}
