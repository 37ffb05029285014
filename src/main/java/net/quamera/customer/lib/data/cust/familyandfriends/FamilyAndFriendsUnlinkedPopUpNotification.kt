/*
 * Extends BasePopUpNotification with one Gson-mapped field, fullName, read from
 * trigger_profile_full_name. The class is open, so it can be subclassed further.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.notifications.BasePopUpNotification

open class FamilyAndFriendsUnlinkedPopUpNotification(
    @SerializedName("trigger_profile_full_name")
    val fullName: String? = null,
) : BasePopUpNotification()
