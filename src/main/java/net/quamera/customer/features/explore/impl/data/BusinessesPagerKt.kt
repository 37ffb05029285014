/*
 * Paging setup for business search: four-item pages, no placeholders, prefetching three items
 * ahead.
 */
@file:JvmName("BusinessesPagerKt")

package net.quamera.customer.features.explore.impl.data

import androidx.paging.PagingConfig

val businessesPagingConfig = PagingConfig(
    pageSize = PageSize,
    prefetchDistance = PageSize - 1,
    enablePlaceholders = false,
    initialLoadSize = PageSize
)
