/*
 * Extends BasePopUpNotification with the parent's full name and an invitation key. The class is
 * open, so other notification types can subclass it.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.notifications.BasePopUpNotification

open class FamilyAndFriendsInvitationPopUpNotification(
    @SerializedName("parent_full_name")
    val parentFullName: String? = null,
    @SerializedName("key")
    val key: String? = null,
) : BasePopUpNotification()
