/*
 * Joins CommonRealExternalToolsResolver behaviour with the CoreExternalToolsResolver contract and
 * adds no members of its own.
 */
package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.kmp.common.logic.resolvers.CommonRealExternalToolsResolver

abstract class CoreRealExternalToolsResolver : CommonRealExternalToolsResolver(), CoreExternalToolsResolver
