/*
 * Shared paging constants: the first page number, the items per page and the prefetch distance.
 */
@file:JvmName("CustomFormsPagingSourceKt")

package net.quamera.customer.features.customforms.impl.data

const val InitialPage = 1

const val PageSize = 20

const val PrefetchDistance = 20
