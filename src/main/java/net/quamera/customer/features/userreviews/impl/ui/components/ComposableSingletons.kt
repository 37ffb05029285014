/*
 * Holds one reusable composable lambda that draws a padded, tinted user-group icon from the shared
 * UI resources.
 */
package net.quamera.customer.features.userreviews.impl.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

object ComposableSingletons {
  /**
   * The icon is decorative, so it has no content description, and its tint follows the theme. The
   * 6 dp padding around the 28 dp size gives a 40 dp footprint (28 + 6 + 6).
   */
  val `lambda-527438012`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.users_group_user),
      contentDescription = null,
      modifier = Modifier
        .padding(6.dp)
        .size(28.dp),
      tint = QuameraTheme.colors.contentTertiary,
    )
  }
}
