/*
 * Exposes the shared Android resource lookup, built on the application context, to injected code
 * through the ResourcesResolver interface.
 */
package net.quamera.customer.utils.mvvm

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import net.quamera.customer.basic.android.resolvers.BasicRealResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

class RealResourcesResolver @Inject constructor(
    @ApplicationContext context: Context
) : BasicRealResourcesResolver(context), ResourcesResolver
