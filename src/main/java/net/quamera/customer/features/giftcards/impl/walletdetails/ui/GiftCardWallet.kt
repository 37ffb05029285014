/*
 * Pairs a gift card wallet's balance with its card number, both kept as strings.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

data class GiftCardWallet(
    val balance: String,
    val cardNumber: String
)
