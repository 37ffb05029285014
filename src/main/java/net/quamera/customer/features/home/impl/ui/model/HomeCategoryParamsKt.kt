/*
 * Maps HomeCategory to HomeCategoryParams and back, copying id, name and iconUrl unchanged, so a
 * null iconUrl stays null either way.
 */
@file:JvmName("HomeCategoryParamsKt")

package net.quamera.customer.features.home.impl.ui.model

import net.quamera.customer.features.home.api.model.HomeCategory

internal fun HomeCategory.toParams(): HomeCategoryParams =
    HomeCategoryParams(id = id, name = name, iconUrl = iconUrl)

internal fun HomeCategoryParams.toDomain(): HomeCategory =
    HomeCategory(id = id, name = name, iconUrl = iconUrl)
