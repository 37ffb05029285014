/*
 * Gson maps this server response from the people_also_booked and algorithm_name JSON fields into a
 * nullable list of PeopleAlsoBooked entries and a nullable algorithm name, both null when a field
 * is missing.
 */
package net.quamera.customer.lib.connection.response.cust.booking

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.booking.PeopleAlsoBooked

class PeopleAlsoBookedResponse(

        @SerializedName("people_also_booked")
        val peopleAlsoBookedList: List<PeopleAlsoBooked>? = null,

        @SerializedName("algorithm_name")
        val algorithmName: String? = null

) : BaseResponse()
