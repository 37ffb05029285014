/*
 * Enumerates eight card brands as a closed set of named constants.
 */
package net.quamera.customer.features.paymentoptions.api.model

enum class CardBrand {
    AMEX,
    DINERS,
    DISCOVER,
    JCB,
    MAESTRO,
    MASTERCARD,
    UNION_PAY,
    VISA,
}
