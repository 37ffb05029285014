/*
 * Lists attention-getter variants next to REGULAR, each identified by the lowercase string in
 * value.
 */
package net.quamera.customer.analytics.features.booksygiftcard

enum class QuameraGiftCardAttentionGetterVersion(val value: String) {
    REGULAR("regular"),
    HALLOWEEN("halloween"),
    BLACK_FRIDAY("black_friday"),
    MIKOLAJKI("mikolajki"),
    CHRISTMAS("christmas"),
    FIRST_WINTER("first_winter")
}
