/*
 * Abstract base for CommonExternalToolsResolver that leaves both RUM action methods to subclasses.
 */
package net.quamera.kmp.common.logic.resolvers

abstract class CommonRealExternalToolsResolver : CommonExternalToolsResolver
