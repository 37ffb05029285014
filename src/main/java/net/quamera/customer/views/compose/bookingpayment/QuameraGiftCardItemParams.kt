/*
 * Picks a gift-card item mode from an optional discount string. The private constructor forces
 * callers through create, which yields More carrying the discount whenever it is non-null, even if
 * empty, and Add otherwise.
 */
package net.quamera.customer.views.compose.bookingpayment

class QuameraGiftCardItemParams private constructor(
    val mode: Mode,
    val onButtonClicked: () -> Unit
) {
    companion object {
        fun create(discount: String?, onButtonClicked: () -> Unit) =
            QuameraGiftCardItemParams(
                mode = if (discount != null) Mode.More(discount) else Mode.Add,
                onButtonClicked = onButtonClicked
            )
    }

    sealed interface Mode {
        data object Add : Mode
        data class More(val discount: String) : Mode
    }
}
