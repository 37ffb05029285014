/*
 * Exposes the application context as ResolversProvider; the cast throws otherwise.
 */
package net.quamera.customer.basic.logic.utils

import android.content.Context
import net.quamera.customer.basic.logic.resolvers.providers.ResolversProvider

fun Context.asResolversProvider() = applicationContext as ResolversProvider
