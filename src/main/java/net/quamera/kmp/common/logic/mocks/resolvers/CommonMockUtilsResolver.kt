/*
 * Mock base where opening any URL externally, even null, does nothing.
 */
package net.quamera.kmp.common.logic.mocks.resolvers

import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver

abstract class CommonMockUtilsResolver : CommonUtilsResolver {

    // Override

    override fun openUrlInExternalBrowser(url: String?) {}
}
