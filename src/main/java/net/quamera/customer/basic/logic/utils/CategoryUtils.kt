/*
 * Looks up categories in the cache by id or by internal name. Top-level categories come from the
 * cache resolver's categories property, and subcategories come from a list deserialized under the
 * subcategories key. The combined lookups search top-level categories first and fall back to
 * subcategories, so the first match wins. Every lookup returns null when the list it searches is
 * absent or nothing matches.
 */
package net.quamera.customer.basic.logic.utils

import com.google.gson.reflect.TypeToken
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.cust.Category

object CategoryUtils {
    @JvmStatic
    fun findCategoryById(
        categoryId: Int?,
        cacheResolver: BasicCacheResolver
    ): Category? {
        // A null id matches nothing, so the result is null even when the list exists.
        return cacheResolver.categories
            ?.find { category -> categoryId != null && category.id == categoryId }
    }

    @JvmStatic
    fun findSubcategoryById(
        subcategoryId: Int?,
        cacheResolver: BasicCacheResolver
    ): Category? {
        return getSubcategories(cacheResolver)
            ?.find { subcategory -> subcategoryId != null && subcategory.id == subcategoryId }
    }

    @JvmStatic
    fun findCategoryOrSubcategoryById(
        categoryId: Int?,
        cacheResolver: BasicCacheResolver
    ): Category? {
        return findCategoryById(
            categoryId = categoryId,
            cacheResolver = cacheResolver
        ) ?: findSubcategoryById(subcategoryId = categoryId, cacheResolver = cacheResolver)
    }

    @JvmStatic
    fun findCategoryByInternalName(
        internalName: String?,
        cacheResolver: BasicCacheResolver
    ): Category? {
        // Unlike the id lookups, a null name is compared directly, so it matches the first
        // category whose internal name is also null.
        return cacheResolver.categories
            ?.find { category -> category.internalName == internalName }
    }

    @JvmStatic
    fun findSubcategoryByInternalName(
        internalName: String?,
        cacheResolver: BasicCacheResolver
    ): Category? {
        return getSubcategories(cacheResolver)
            ?.find { subcategory ->
                subcategory.internalName == internalName
            }
    }

    @JvmStatic
    fun findCategoryOrSubcategoryByInternalName(
        internalName: String?,
        cacheResolver: BasicCacheResolver
    ): Category? {
        val category = findCategoryByInternalName(
            internalName = internalName,
            cacheResolver = cacheResolver
        )
        return category
            ?: findSubcategoryByInternalName(
                internalName = internalName,
                cacheResolver = cacheResolver
            )
    }

    /**
     * Deserializes the stored list again on each call.
     */
    private fun getSubcategories(cacheResolver: BasicCacheResolver): ArrayList<Category>? {
        return cacheResolver.getSerializedObject(
            "subcategories",
            object : TypeToken<ArrayList<Category>>() {}
        )
    }
}
