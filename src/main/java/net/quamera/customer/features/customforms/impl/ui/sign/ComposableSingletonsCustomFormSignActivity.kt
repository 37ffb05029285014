/*
 * Keeps one shared composable lambda in an object that draws CustomFormSignScreen with no
 * arguments, so it can be reused rather than rebuilt.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import androidx.compose.runtime.Composable

@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$CustomFormSignActivityKt` {
  // MARK: - Static properties
  internal val `lambda$1673683850`: @Composable () -> Unit = {
    CustomFormSignScreen()
  }
}
