package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.explore.ExploreSortByDialogViewModel

// Lambdas applied to the view model returned by getMockedViewModelSupplier.
@Suppress("ClassName")
internal object `ComposableSingletons$ExploreSortByDialogActivityKt` {
  /**
   * Does nothing: the mocked sort-by view model is used exactly as supplied.
   */
  internal val `lambda$-1064672742`: @Composable ExploreSortByDialogViewModel.() -> Unit = {}
}
