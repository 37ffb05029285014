/*
 * Kinds of form field, mapped one-to-one from the data-layer enum of the same name.
 */
package net.quamera.customer.features.customforms.api.model

import java.io.Serializable

enum class CustomFormFieldType : Serializable {
    TEXT,
    INPUT,
    CHECKBOX
}
