/*
 * Gives previews one mocked EmailLoginWelcomeActivityViewModel state. The factory's supplier runs
 * start with an entry data object that fixes a sample email, leaves the phone null and sets the
 * registration path to Other.
 */
package net.quamera.customer.activities.login.email

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class EmailLoginWelcomeActivityPreviewProvider : BasePreviewProvider<EmailLoginWelcomeActivityViewModel>() {

    /**
     * Only one state is produced, and it covers the email-only case; showing a fixed phone would
     * need another getMockedViewModelSupplier entry with fixedPhone set.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<EmailLoginWelcomeActivityViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> EmailLoginWelcomeActivityViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            viewModelInit = { start(EmailLoginWelcomeActivityViewModel.EntryDataObject(
                registrationPath = AnalyticsConstants.RegistrationPath.Other,
                fixedEmail = "email@example.com",
                fixedPhone = null)) },
        ),
    )

}
