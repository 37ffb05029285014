/*
 * Holds one wallet transaction's title and amount, both kept as plain strings.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

data class WalletTransaction(val title: String, val amount: String)
