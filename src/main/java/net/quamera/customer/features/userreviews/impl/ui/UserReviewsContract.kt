/*
 * Paging settings for user review requests: starting page and page size.
 */
package net.quamera.customer.features.userreviews.impl.ui

internal const val InitialPage = 1

internal const val PageSize = 20
