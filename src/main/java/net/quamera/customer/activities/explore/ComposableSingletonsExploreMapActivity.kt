/*
 * Keeps fixed actions for the explore map view model as shared values. Invoking one replays a
 * scripted sequence of map or location events.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.mocks.explore.ExploreMapMocked
import net.quamera.customer.mvvm.explore.ExploreMapViewModel

// Lambdas applied to the view model returned by getMockedViewModelSupplier.
@Suppress("ClassName")
internal object `ComposableSingletons$ExploreMapActivityKt` {
  /**
   * Reports the camera as idle at the mocked default bounds, with null as the second argument, and
   * then clicks cluster item 12.
   */
  internal val `lambda$241604082`: @Composable ExploreMapViewModel.() -> Unit = {
    onCameraIdle(ExploreMapMocked.defaultLatLngBounds, null)
    onClusterItemClicked(12)
  }

  /**
   * tryEmit pushes the disabled location state without suspending, which the non-suspending lambda
   * requires.
   */
  internal val `lambda$4986257`: @Composable ExploreMapViewModel.() -> Unit = {
    locationStateFlow.tryEmit(BaseLocationViewModel.LocationState.Disabled)
  }
}
