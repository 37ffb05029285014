/*
 * Keeps one composable lambda in a nested object, so a single instance is reused rather than
 * rebuilt on each use.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.datadog.android.compose.datadog
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Suppression lets the backticked property name through.
 */
@Suppress("ObjectPropertyName")
internal object ComposableSingletons {
  /**
   * The lambda applies the datadog modifier first, then chains size and background.
   */
  internal object CustomFormSignedActivityKt {
    // Full-screen box filled with the secondary background colour
    internal val `lambda$1642540090`: @Composable () -> Unit = {
      Box(
        modifier = Modifier
          .datadog("Box", false)
          .then(Modifier.fillMaxSize().background(QuameraTheme.colors.backgroundSecondary)),
      )
    }
  }
}
