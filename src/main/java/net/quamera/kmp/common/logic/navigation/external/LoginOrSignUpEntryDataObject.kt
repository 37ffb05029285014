/*
 * Navigation entry data, as a CommonEntryDataObject subclass, holding which segment tab (login or
 * sign-up) to start on.
 */
package net.quamera.kmp.common.logic.navigation.external

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class LoginOrSignUpEntryDataObject(
    val entrySegmentTabType: SegmentTabType,
): CommonEntryDataObject() {

    enum class SegmentTabType(
        val index: Int
    ) {
        LOGIN(0),
        SIGN_UP(1)
    }
}
