package net.quamera.customer.activities.explore

import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.ExploreWhenMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreWhenViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ExploreWhenPreviewProvider : BasePreviewProvider<ExploreWhenViewModel>() {

  /**
   * Two variants differing only in withData, so the screen is previewed with and without a
   * selected date and time in its entry data.
   */
  override fun provideValues(factory: CommonPreviewProvider<ExploreWhenViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
    factory.getMockedViewModelSupplier(
      entryDataObject = ExploreWhenMocked.getEntryDataObject(
        withData = true
      )
    ),
    factory.getMockedViewModelSupplier(
      entryDataObject = ExploreWhenMocked.getEntryDataObject(
        withData = false
      )
    ),
  )
}
