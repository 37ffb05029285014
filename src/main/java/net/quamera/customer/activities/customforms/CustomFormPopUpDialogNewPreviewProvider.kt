/*
 * Supplies two mocked view models for previewing the pop-up dialog, each built through the factory
 * from an entry object that wraps a notification. The first notification holds one form with a
 * business name set, and the second holds two forms left at their defaults. Together they cover a
 * single-form case and a multi-form case; how the header text differs between them is decided by
 * the view model.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable
import kotlin.collections.listOf
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.lib.data.cust.notifications.CustomFormsPopUpNotification
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormPopUpDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class CustomFormPopUpDialogNewPreviewProvider : BasePreviewProvider<CustomFormPopUpDialogViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormPopUpDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable (() -> CustomFormPopUpDialogViewModel)> {
        // Previews are produced in the order listed; the second case supplies no business name, so
        // it shows the view model's output when form fields are at their defaults.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = CustomFormPopUpDialogViewModel.EntryDataObject(
                    notification = CustomFormsPopUpNotification(
                        customForms = listOf(
                            CustomForm(
                                businessName = "Business Name",
                            ),
                        ),
                    ),
                ),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = CustomFormPopUpDialogViewModel.EntryDataObject(
                    notification = CustomFormsPopUpNotification(
                        customForms = listOf(
                            CustomForm(),
                            CustomForm(),
                        ),
                    ),
                ),
            ),
        )
    }
}
