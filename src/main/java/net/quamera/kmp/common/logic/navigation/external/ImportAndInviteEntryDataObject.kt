/*
 * Entry data extending CommonEntryDataObject: duringSetup is required, both other flags default to
 * false, and pageSource defaults to "other".
 */
package net.quamera.kmp.common.logic.navigation.external

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class ImportAndInviteEntryDataObject(
    val duringSetup: Boolean, val inviteInProgress: Boolean = false,
    val pageSource: String = "other",
    val shouldSendDeepLinkClickedEvent: Boolean = false,
) : CommonEntryDataObject()
