/*
 * Page numbering starts at one; each request asks for four items.
 */
@file:JvmName("BusinessesPagingSourceKt")

package net.quamera.customer.features.explore.impl.data

const val FirstPage = 1
const val PageSize = 4
