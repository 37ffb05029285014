/*
 * Converts a custom-forms pop-up notification from the data layer into the feature's navigation
 * entry object. The public extension maps the notification id and each form, and private helpers
 * then map each form's fields and each field's type. The feature's model classes share names with
 * the data classes, so they are written fully qualified. Missing lists become empty lists, so the
 * feature models never hold a null list.
 */
package net.quamera.customer.features.customforms

import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.features.customforms.api.model.CustomFormFieldType
import net.quamera.customer.features.customforms.api.navigation.CustomFormPopUpEntryDataObject
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.lib.data.consentforms.CustomFormField
import net.quamera.customer.lib.data.cust.notifications.CustomFormsPopUpNotification

fun CustomFormsPopUpNotification.toCustomFormPopUpEntryDataObject(): CustomFormPopUpEntryDataObject {
    return CustomFormPopUpEntryDataObject(
        notificationId = this.id.zeroIfLessOrNull(),
        customForms = this.customForms.orEmpty().map { it.toSandboxCustomForm() }
    )
}

private fun CustomForm.toSandboxCustomForm(): net.quamera.customer.features.customforms.api.model.CustomForm {
    return net.quamera.customer.features.customforms.api.model.CustomForm(
        formFields = this.formFields.orEmpty().map { it.toSandboxCustomFormField() },
        uuid = this.uuid,
        businessName = this.businessName,
        businessAddress = this.businessAddress,
        customer = this.customer,
        customerFullName = this.customerFullName,
        form = this.form,
        formTitle = this.formTitle,
        created = this.created,
        updated = this.updated,
        signed = this.signed,
        signature = this.signature,
        photo = this.photo,
        secret = this.secret
    )
}

private fun CustomFormField.toSandboxCustomFormField(): net.quamera.customer.features.customforms.api.model.CustomFormField {
    return net.quamera.customer.features.customforms.api.model.CustomFormField(
        type = this.type.toSandboxCustomFormFieldType(),
        label = this.label,
        value = this.value,
        valueBoolean = this.valueBoolean
    )
}

private fun net.quamera.customer.lib.data.consentforms.CustomFormFieldType?.toSandboxCustomFormFieldType(): CustomFormFieldType? {
    return when (this) {
        // A null type stays null. The when has no else branch, so a new constant in the data enum
        // stops this from compiling until it is mapped here.
        null -> null
        net.quamera.customer.lib.data.consentforms.CustomFormFieldType.TEXT -> CustomFormFieldType.TEXT
        net.quamera.customer.lib.data.consentforms.CustomFormFieldType.INPUT -> CustomFormFieldType.INPUT
        net.quamera.customer.lib.data.consentforms.CustomFormFieldType.CHECKBOX -> CustomFormFieldType.CHECKBOX
    }
}
