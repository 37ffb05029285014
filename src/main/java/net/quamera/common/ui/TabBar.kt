/*
 * Draws a fixed-height row of equally wide tabs, one per entry in params.items, and highlights the
 * entry whose index equals selectedTabIndex. Selection is not stored here: a click only calls that
 * entry's onTabSelected, so the caller must update selectedTabIndex. Each tab stacks an icon over
 * a one-line label, and both use one animated tint. Disabled entries ignore clicks and hide their
 * notification dot.
 */
package net.quamera.common.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews

@Composable
fun TabBar(
  params: TabBarParams,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .height(60.dp)
      .fillMaxWidth()
      .background(QuameraTheme.colors.backgroundBlack)
      .padding(horizontal = 6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    params.items.forEachIndexed { index, stripElementParams ->
      val isSelected = (index == params.selectedTabIndex)

      // Disabled tabs are shown with a faded secondary color
      val color = if (isSelected) {
        QuameraTheme.colors.contentWhite
      } else {
        // The selected tab is always drawn white, even when its entry is disabled. Only unselected
        // tabs get the 0.36 alpha fade.
        QuameraTheme.colors.contentSecondary.copy(alpha = if (stripElementParams.enabled) 1f else 0.36f)
      }

      val colorChangeAnimationTime = 500
      // Each tab gets its own color animation, keyed by its position in the loop. The icon and the
      // label read this same value, so they fade together over 500 ms when a tab's selection or
      // enabled state changes.
      val animatedIconTint = animateColorAsState(
        targetValue = color,
        animationSpec = tween(
          durationMillis = colorChangeAnimationTime,
          easing = FastOutSlowInEasing,
        ),
        label = "icon color",
      )

      val clickInteractionSource = remember { MutableInteractionSource() }
      val rippleIndication = ripple(
        color = QuameraTheme.colors.backgroundPrimary,
      )
      // weight(1f) splits the row evenly: with four items, each tab gets a quarter of the width
      // left after the 6 dp side padding. The click lambda is remembered per params object, so it
      // is rebuilt only when that entry changes. A test tag is chained only when it is non-null.
      val mod = Modifier
        .weight(1f)
        .fillMaxHeight()
        .clickable(
          interactionSource = clickInteractionSource,
          indication = rippleIndication,
          enabled = stripElementParams.enabled,
          onClick = remember(stripElementParams) { { stripElementParams.onTabSelected() } },
        )
        .then(stripElementParams.testTag?.let { Modifier.testTag(it) } ?: Modifier)

      Box(
        modifier = mod,
        contentAlignment = Alignment.Center,
      ) {
        // animateContentSize makes the column resize smoothly instead of jumping.
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(horizontal = 2.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Box(contentAlignment = Alignment.TopStart) {
            Icon(
              painter = painterResource(id = stripElementParams.iconId),
              modifier = Modifier.size(28.dp),
              tint = animatedIconTint.value,
              contentDescription = null,
            )
            // The dot is shown only when the entry is enabled and notificationParams is non-null.
            if (stripElementParams.enabled) {
              stripElementParams.notificationParams?.let { notificationParams ->
                val horizontalOffset = when (notificationParams.notificationOffset) {
                  // The dot is 8 dp wide and the icon is 28 dp. A 24 dp offset places the dot at
                  // 24–32 dp, overhanging the icon's right edge by 4 dp. The Large 28 dp offset
                  // places it at 28–36 dp, just past the icon.
                  TabBarParams.NotificationParams.NotificationOffset.Regular -> 24.dp
                  TabBarParams.NotificationParams.NotificationOffset.Large -> 28.dp
                }
                Box(
                  modifier = Modifier
                    .size(8.dp)
                    .offset(x = horizontalOffset, y = 0.dp)
                    .background(
                      color = notificationParams.type.quameraColor(),
                      shape = CircleShape,
                    ),
                )
              }
            }
          }

          // Long labels are cut to one line with an ellipsis, so every tab keeps the same height.
          Text(
            text = stripElementParams.text,
            modifier = Modifier.padding(top = 4.dp),
            color = animatedIconTint.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = QuameraTheme.typography.paragraphXS,
          )
        }
      }
    }
  }
}

@CustomFontScalePreviews
@Composable
private fun TabBarPreview(
  @PreviewParameter(TabBarPreviewProvider::class)
  params: TabBarParams,
) {
  // Renders the bar with each parameter set from the provider, at the font scales set by the
  // preview annotation.
  TabBar(params = params)
}
