/*
 * Formats this Double with the resolver's currency, and a null currency gives an empty string.
 */
package net.quamera.customer.utils.extensions

import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver

fun Double.parseCurrency(cachedValuesResolver: CachedValuesResolver): String {
    return cachedValuesResolver.getCurrency()?.parseDouble(this).orEmpty()
}
