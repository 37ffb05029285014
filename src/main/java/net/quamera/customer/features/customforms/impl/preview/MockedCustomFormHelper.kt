/*
 * Builds sample CustomForm objects for previews. getCustomForm fills every constructor argument
 * with a default that callers can override, and getUnsignedCustomFormWithFields reuses it with a
 * fixed field list and no signed value.
 */
package net.quamera.customer.features.customforms.impl.preview

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.api.model.CustomFormField
import net.quamera.customer.features.customforms.api.model.CustomFormFieldType

object MockedCustomFormHelper {
    const val DEFAULT_UUID = "uuid-1"

    /**
     * The default signed value is non-empty, so a form built with defaults counts as signed
     * wherever a non-empty signed marks a form as signed, as in CustomFormsProcessor. Pass signed
     * = null to get an unsigned form.
     */
    fun getCustomForm(
        formFields: List<CustomFormField> = emptyList(),
        uuid: String? = DEFAULT_UUID,
        businessName: String? = "Salon",
        businessAddress: String? = "Address",
        customer: Int = 0,
        customerFullName: String? = "Client",
        form: Int = 0,
        formTitle: String? = "Form",
        created: String? = null,
        updated: String? = null,
        signed: String? = "2026-01-01",
        signature: String? = "https://example.com/signature.png",
        photo: String? = null,
        secret: String? = null,
    ): CustomForm = CustomForm(
        formFields = formFields,
        uuid = uuid,
        businessName = businessName,
        businessAddress = businessAddress,
        customer = customer,
        customerFullName = customerFullName,
        form = form,
        formTitle = formTitle,
        created = created,
        updated = updated,
        signed = signed,
        signature = signature,
        photo = photo,
        secret = secret,
    )

    /**
     * Produces one field of each of the three types TEXT, INPUT and CHECKBOX. Passing a non-empty
     * signed turns the same form into a signed one.
     */
    fun getUnsignedCustomFormWithFields(
        uuid: String? = DEFAULT_UUID,
        signed: String? = null,
    ): CustomForm = getCustomForm(
        formFields = listOf(
            CustomFormField(CustomFormFieldType.TEXT, "Please read and sign the waiver below.", null, null),
            CustomFormField(CustomFormFieldType.INPUT, "Full Name", "John Doe", null),
            CustomFormField(CustomFormFieldType.CHECKBOX, "I agree to the terms", null, false),
        ),
        uuid = uuid,
        signed = signed,
    )
}
