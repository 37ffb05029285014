/*
 * Holds one form as the feature sees it: its fields, never null, and business, customer and
 * signing details. It is Serializable.
 */
package net.quamera.customer.features.customforms.api.model

import java.io.Serializable

data class CustomForm(
    val formFields: List<CustomFormField>,
    val uuid: String?,
    val businessName: String?,
    val businessAddress: String?,
    val customer: Int,
    val customerFullName: String?,
    val form: Int,
    val formTitle: String?,
    val created: String?,
    val updated: String?,
    val signed: String?,
    val signature: String?,
    val photo: String?,
    val secret: String?
) : Serializable
