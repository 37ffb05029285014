/*
 * Holds the list of custom forms as one value to pass along.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.data.consentforms.CustomForm

data class CustomFormParams(val customForms: List<CustomForm>)
