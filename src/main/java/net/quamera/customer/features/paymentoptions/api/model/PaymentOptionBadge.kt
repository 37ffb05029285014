/*
 * Pairs a badge's display text with one of five style types.
 */
package net.quamera.customer.features.paymentoptions.api.model

data class PaymentOptionBadge(
    val label: String,
    val type: Type,
) {

    enum class Type {
        BASIC,
        POSITIVE,
        WARNING,
        SEA,
        NEGATIVE
    }

}
