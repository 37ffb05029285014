/*
 * Gson model listing tip choices read from the JSON field tip_choices; the list stays null when
 * that field is missing.
 */
package net.quamera.customer.payments.logic.networking.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.payments.logic.networking.data.tip.TipChoice

class BasketTipResult(
    @SerializedName("tip_choices")
    val tipChoices: List<TipChoice>? = null
) : Serializable
