/*
 * Paging settings: PageSize items per page, a PrefetchDistance lookahead, and no placeholders for
 * rows not yet loaded.
 */
@file:JvmName("CustomFormsPagerKt")

package net.quamera.customer.features.customforms.impl.data

import androidx.paging.PagingConfig

val CustomFormsPagingConfig = PagingConfig(
    pageSize = PageSize,
    prefetchDistance = PrefetchDistance,
    enablePlaceholders = false,
)
