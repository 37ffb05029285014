/*
 * Converts a library category into the explore domain model, turning a null name into an empty
 * string and copying parent into parentId.
 */
@file:JvmName("CategoryMapperKt")

package net.quamera.customer.features.explore.impl.data

import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.lib.data.cust.Category as LibCategory

internal fun LibCategory.toDomain() = Category(
    id = id,
    name = name.orEmpty(),
    internalName = internalName,
    cover = cover,
    placeholder = placeholder,
    icon = icon,
    hasSubcategories = hasSubcategories,
    parentId = parent
)
