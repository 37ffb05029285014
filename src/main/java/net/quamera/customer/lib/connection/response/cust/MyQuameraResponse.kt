/*
 * Gathers several independent sections from one response: main categories, subcategories, a
 * booking box, favorite or visited entries and pop-up notifications.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.lib.data.cust.notifications.PopUpNotification

/**
 * Every field defaults to null, so a section missing from the JSON stays null and callers must
 * check it before use. Main categories and subcategories share the Category type.
 */
class MyQuameraResponse(
    @SerializedName("main_categories")
    val categories: List<Category>? = null,

    @SerializedName("booking_box")
    val bookingBox: BookingBox? = null,

    @SerializedName("favorites_visited")
    val favoritesVisited: List<FavoriteVisited>? = null,

    @SerializedName("pop_up_notifications")
    val popUpNotifications: List<PopUpNotification>? = null,

    @SerializedName("subcategories")
    val subcategories: List<Category>? = null

) : BaseResponse()
