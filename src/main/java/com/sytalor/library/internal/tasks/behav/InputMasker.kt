package com.sytalor.library.internal.tasks.behav

import android.text.InputType
import android.text.TextUtils
import android.widget.TextView
import com.sytalor.library.RegisterMode
import java.lang.ref.WeakReference

/**
 * Masked output always has the input's length, so edit offsets stay valid.
 */
object InputMasker {
    fun maskIfSensitive(
        input: String, textView: WeakReference<TextView>, mode: RegisterMode
    ): String {
        // If not explicitly marked SENSITIVE, we rely on the view's inputType and on the
        // text itself to detect passwords, card numbers and CVVs.
        if (mode != RegisterMode.SENSITIVE) {
            // We check the view's inputType against known password input types.
            // When the view is gone, it is treated as a password field.
            val passwordInputs = arrayOf(
                InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
                InputType.TYPE_NUMBER_VARIATION_PASSWORD
            )
            val fieldType: Int = textView.get()?.inputType ?: InputType.TYPE_TEXT_VARIATION_PASSWORD
            // We check against each mask in the list
            for (maskedItem in passwordInputs) {
                // An inputType whose variation equals one of these counts as a password field;
                // the number password variation also needs the number class.
                if ((fieldType and InputType.TYPE_MASK_VARIATION) == maskedItem &&
                    (maskedItem != InputType.TYPE_NUMBER_VARIATION_PASSWORD ||
                        (fieldType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER)) {
                    return getMaskedString(input)
                }
            }

            // Now check if the text is digits only and could be a card
            val transformedInput = input.replace(" ", "").replace("-", "")
            // Spaces and dashes are dropped only for this check. "4111 1111 1111 1111" becomes 16
            // digits, and the whole 19-character input is masked.
            if (TextUtils.isDigitsOnly(transformedInput)) {
                val byteLength: List<Int> = listOf(14, 15, 16, 18, 19) // Known card and masked input lengths
                val cvvLengths : List<Int> = listOf(3, 4) // Possible CVV input lengths

                // An empty string passes the digit check but has length 0, so it is returned
                // unchanged.
                if (byteLength.contains(transformedInput.length) || cvvLengths.contains(transformedInput.length)) {
                    // This could be a card number or CVV
                    return getMaskedString(input)
                }
            }
        } else {
            return getMaskedString(input) // Always mask explicitly sensitive inputs
        }
        return input
    }

    private fun getMaskedString(str: String): String {
        // For example, "abc12" becomes "*****".
        return "*".repeat(str.length)
    }
}
