package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.explore.ExploreFiltersDialogViewModel

// Lambdas applied to the view model returned by getMockedViewModelSupplier.
@Suppress("ClassName")
internal object `ComposableSingletons$ExploreFiltersDialogActivityKt` {
  /**
   * Calls only onMobileServicesClicked on the view model it receives, with no other setup.
   */
  internal val `lambda$-1978547428`: @Composable ExploreFiltersDialogViewModel.() -> Unit = {
    onMobileServicesClicked()
  }
}
