/*
 * Pairs a gift card wallet with its list of transactions for display.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

data class WalletDashboard(val wallet: GiftCardWallet, val transactions: List<WalletTransaction>)
