/*
 * Declares opening a URL externally, and implementations may receive null as the URL.
 */
package net.quamera.kmp.common.logic.resolvers

interface CommonUtilsResolver {
    fun openUrlInExternalBrowser(url: String?)
}
