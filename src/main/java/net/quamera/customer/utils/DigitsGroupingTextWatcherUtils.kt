/*
 * String helpers for the digit-grouping watcher: one inserts the spaces, the other places the
 * caret in the regrouped text.
 */
package net.quamera.customer.utils

object DigitsGroupingTextWatcherUtils {

    /**
     * Strips all spaces, then inserts one at every (digitsInGroup+1)th position, grouping from the
     * left. With digitsInGroup 3, "1234567" becomes "123 456 7".
     */
    fun groupDigits(text: String, digitsInGroup: Int): String {
        var text = text.replace(spaceChar.toString(), "")
        var position = 0
        while (position < text.length) {
            position++
            if (position % (digitsInGroup + 1) == 0)
                if (text[position - 1] != spaceChar)
                    text = text.substring(0, position - 1) + spaceChar + text.substring(position - 1)
        }
        return text
    }

    fun getProperCursorPositionAfterTextChange(
        count: Int,
        text: String,
        selectionStart: Int
    ): Int {
        // A count of 0 means a deletion: the old caret is kept, clamped to the new length.
        if (count == 0)
            return Math.min(text.length, selectionStart)
        else {
            if (selectionStart == 0)
                return text.length
            else if (text[selectionStart - 1] == spaceChar)
                return selectionStart + 1
            else
                return Math.min(text.length, selectionStart)
        }
    }

    private const val spaceChar = ' '

}
