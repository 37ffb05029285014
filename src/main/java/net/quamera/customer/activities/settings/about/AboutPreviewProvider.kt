/*
 * Builds the mocked AboutViewModel suppliers that Compose previews of the About screen draw from.
 * Each supplier comes from the shared factory and runs a scenario lambda from
 * ComposableSingletonsAboutActivityKt.
 */
package net.quamera.customer.activities.settings.about

import androidx.compose.runtime.Composer

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.about.AboutViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class AboutPreviewProvider : BasePreviewProvider<AboutViewModel>() {
    /**
     * Order of the sequence sets preview order: the started state first, then the state after the
     * bottom layout click.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<AboutViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<(Composer, Int) -> AboutViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            vmResVmMethod = ComposableSingletonsAboutActivityKt.startedPreview,
        ),
        factory.getMockedViewModelSupplier(
            vmResVmMethod = ComposableSingletonsAboutActivityKt.bottomLayoutClickedPreview,
        )
    )
}
