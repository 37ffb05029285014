/*
 * Lists the user and loading events fed to CustomFormsProcessor, which turns each into a
 * navigation side effect or a refresh result.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.impl.domain.CustomFormsPage
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignExitDataObject

sealed interface CustomFormsIntent {
    /**
     * Carries the sign screen's outcome. Only exitData.refreshNeeded decides whether the list
     * refreshes.
     */
    data class HandleSignResult(val exitData: CustomFormSignExitDataObject) : CustomFormsIntent
    data class FirstPageLoaded(val formsPage: CustomFormsPage) : CustomFormsIntent
    data object BackClick : CustomFormsIntent
    data class FormClick(val customForm: CustomForm) : CustomFormsIntent
}
