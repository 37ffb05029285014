/*
 * Paging constants give the number of gift cards per page and the first page number.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

const val GiftCardsPerPage = 20

const val InitialGiftCardsPage = 1
