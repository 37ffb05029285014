package net.quamera.customer.features.customforms.impl.data.model

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.api.model.CustomFormField
import net.quamera.customer.features.customforms.api.model.CustomFormFieldType
import net.quamera.customer.features.customforms.impl.domain.CustomFormsPage

/**
 * A null type passes through as null. The when has no else branch, so adding a constant to either
 * enum stops compilation until a matching branch is added here.
 */
fun CustomFormFieldTypeDto?.toDomain(): CustomFormFieldType? {
    return when (this) {
        null -> null
        CustomFormFieldTypeDto.CHECKBOX -> CustomFormFieldType.CHECKBOX
        CustomFormFieldTypeDto.INPUT -> CustomFormFieldType.INPUT
        CustomFormFieldTypeDto.TEXT -> CustomFormFieldType.TEXT
    }
}

fun CustomFormFieldType?.toDto(): CustomFormFieldTypeDto? {
    return when (this) {
        null -> null
        CustomFormFieldType.CHECKBOX -> CustomFormFieldTypeDto.CHECKBOX
        CustomFormFieldType.INPUT -> CustomFormFieldTypeDto.INPUT
        CustomFormFieldType.TEXT -> CustomFormFieldTypeDto.TEXT
    }
}

fun CustomFormFieldDto.toDomain(): CustomFormField {
    return CustomFormField(
        type = type.toDomain(),
        label = label,
        value = value,
        valueBoolean = valueBoolean
    )
}

fun CustomFormField.toDto(): CustomFormFieldDto {
    return CustomFormFieldDto(
        type = type.toDto(),
        label = label,
        value = value,
        valueBoolean = valueBoolean
    )
}

fun CustomFormDto.toDomain(): CustomForm {
    return CustomForm(
        formFields = formFields?.map {
            it.toDomain()
        } ?: emptyList(),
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
        secret = secret
    )
}

fun CustomForm.toDto(): CustomFormDto {
    return CustomFormDto(
        formFields = formFields.map {
            it.toDto()
        },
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
        secret = secret
    )
}

fun CustomFormsResponseDto.toDomain(): CustomFormsPage {
    return CustomFormsPage(
        customForms = customForms?.map {
            it.toDomain()
        } ?: emptyList(),
        count = count
    )
}
