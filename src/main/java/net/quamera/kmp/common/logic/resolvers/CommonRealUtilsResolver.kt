/*
 * Abstract base for CommonUtilsResolver, so subclasses must still implement
 * openUrlInExternalBrowser.
 */
package net.quamera.kmp.common.logic.resolvers

abstract class CommonRealUtilsResolver : CommonUtilsResolver
