/*
 * Pop-up notification carrying a nullable list of CustomForm entries under the consents key, plus
 * the inherited id.
 */
package net.quamera.customer.lib.data.cust.notifications

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.data.consentforms.CustomForm

open class CustomFormsPopUpNotification(
    @SerializedName("consents")
    val customForms: List<CustomForm>? = null,
) : BasePopUpNotification()
