/*
 * Joins CommonMockExternalToolsResolver behaviour with the CoreExternalToolsResolver contract and
 * adds no members of its own.
 */
package net.quamera.common.base.core.logic.mocks.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.kmp.common.logic.mocks.resolvers.CommonMockExternalToolsResolver

abstract class CoreMockExternalToolsResolver : CommonMockExternalToolsResolver(), CoreExternalToolsResolver
