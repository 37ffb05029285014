package com.salesforce.marketingcloud.internal.gdpr

import kotlin.jvm.JvmStatic

object GdprUtils {

    /**
     * Single-bit masks, 1 shl 7 = 128 and 1 shl 12 = 4096. A zero mask would always count as
     * blocked.
     */
    const val CC_INBOX = 1 shl 7

    const val CC_IN_APP_MESSAGING = 1 shl 12

    /**
     * Returns `true` only if every bit in [featureBit] is set in [ccFlag].
     *
     * Pass a single bit (e.g. [CC_INBOX]) for a precise single-feature check, or a
     * pre-composed mask when every bit in the mask must be set.
     */
    @JvmStatic
    fun isBlocked(ccFlag: Int, featureBit: Int): Boolean =
        (ccFlag and featureBit) == featureBit
}
