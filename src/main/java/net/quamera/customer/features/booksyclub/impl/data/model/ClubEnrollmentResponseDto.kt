/*
 * Gson model of the enrollment reply, holding only the club status, which is null when absent.
 */
package net.quamera.customer.features.booksyclub.impl.data.model

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.cust.booksyclub.ClubStatus

internal data class ClubEnrollmentResponseDto(
    @SerializedName("status") val status: ClubStatus? = null,
)
