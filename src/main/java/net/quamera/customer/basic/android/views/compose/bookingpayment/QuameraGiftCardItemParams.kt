/*
 * Bundles a gift card item's mode with its click callback; the private constructor means instances
 * come only from create.
 */
package net.quamera.customer.basic.android.views.compose.bookingpayment

class QuameraGiftCardItemParams private constructor(
    val mode: Mode,
    val onButtonClicked: () -> Unit,
) {


    sealed interface Mode {
        data object Add : Mode
        data class More(val discount: String) : Mode
    }

    companion object {
        fun create(
            discount: String?,
            onButtonClicked: () -> Unit,
        ): QuameraGiftCardItemParams = QuameraGiftCardItemParams(
            mode = if (discount != null) {
                // Any non-null discount selects More and keeps its text unchanged, while null
                // selects Add.
                Mode.More(discount)
            } else {
                Mode.Add
            },
            onButtonClicked = onButtonClicked,
        )
    }
}
