/*
 * Paging sizes for reviews and client photos, with pages counted from one.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal const val ReviewsPerPage = 20
internal const val PhotosPerPage = 20
internal const val InitialPage = 1
