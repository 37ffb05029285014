/*
 * Extends BasePopUpNotification with one optional business name, which Gson decodes from
 * "business_name" and leaves null when it is absent.
 */
package net.quamera.customer.lib.data.cust.familyandfriends

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.notifications.BasePopUpNotification

class FamilyAndFriendsCreatedByBusinessPopupNotification(
    @SerializedName("business_name")
    val businessName: String? = null,
) : BasePopUpNotification()
