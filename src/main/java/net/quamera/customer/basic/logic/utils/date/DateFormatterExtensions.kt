/*
 * Builds the shared date formatter's labels for today and tomorrow from this app's localized
 * string resources.
 */
package net.quamera.customer.basic.logic.utils.date

import android.content.Context
import net.quamera.customer.basic.R
import net.quamera.shared.date.UiDateFormatterStrings

fun Context.createUiDateFormatterStrings(): UiDateFormatterStrings {
    // Each label is looked up in the receiver Context's locale at the time of the call.
    return UiDateFormatterStrings(
        today = getString(R.string.today),
        tomorrow = getString(R.string.tomorrow),
    )
}
