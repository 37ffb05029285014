/*
 * Binds the booking module's LocalizationHelperResolver to BasicRealLocalizationHelperResolver,
 * adding no members and only forwarding the Context.
 */
package net.quamera.customer.booking.android.resolvers

import android.content.Context

import net.quamera.customer.basic.android.resolvers.BasicRealLocalizationHelperResolver
import net.quamera.customer.booking.base.resolvers.LocalizationHelperResolver

class RealLocalizationHelperResolver(
    context: Context,
) : BasicRealLocalizationHelperResolver(context), LocalizationHelperResolver
