/*
 * Joins CommonRealAnalyticsResolver behaviour with the CoreAnalyticsResolver contract and adds no
 * members of its own.
 */
package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.kmp.common.logic.resolvers.CommonRealAnalyticsResolver

abstract class CoreRealAnalyticsResolver : CommonRealAnalyticsResolver(), CoreAnalyticsResolver
