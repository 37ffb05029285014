/*
 * Joins CommonRealUtilsResolver behaviour with the CoreUtilsResolver contract and adds no members.
 */
package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.kmp.common.logic.resolvers.CommonRealUtilsResolver

abstract class CoreRealUtilsResolver : CommonRealUtilsResolver(), CoreUtilsResolver
