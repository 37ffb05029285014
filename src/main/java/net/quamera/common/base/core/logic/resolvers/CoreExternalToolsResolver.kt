/*
 * Adds no members; it only narrows CommonExternalToolsResolver for the core family.
 */
package net.quamera.common.base.core.logic.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver

interface CoreExternalToolsResolver : CommonExternalToolsResolver
