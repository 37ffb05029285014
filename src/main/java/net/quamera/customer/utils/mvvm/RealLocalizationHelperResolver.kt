package net.quamera.customer.utils.mvvm

import android.content.Context

import dagger.hilt.android.qualifiers.ActivityContext

import javax.inject.Inject

import net.quamera.customer.basic.android.resolvers.BasicRealLocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver

/**
 * Formats with the activity's context, so output follows the activity's configuration.
 */
class RealLocalizationHelperResolver @Inject constructor(
    @ActivityContext context: Context,
) : BasicRealLocalizationHelperResolver(context), LocalizationHelperResolver
