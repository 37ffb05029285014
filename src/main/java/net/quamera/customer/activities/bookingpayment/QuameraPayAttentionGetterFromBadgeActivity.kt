/*
 * Full-screen sheet that shows an animation, a title and a description, each read from a view
 * model state flow. The sheet header has a close action that routes to backPressed, so closing
 * behaves like the system back action. Any new value emitted by the view model recomposes the
 * matching element in place.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.animations.LottieAnimation
import net.quamera.common.ui.animations.LottieAnimationParams
import net.quamera.common.ui.sheets.Sheet
import net.quamera.common.ui.sheets.SheetParams
import net.quamera.common.ui.theme.QuameraTheme

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.bookingpayment.QuameraPayAttentionGetterFromBadgeViewModel

class QuameraPayAttentionGetterFromBadgeActivity :
    BaseComposeViewModelActivity<QuameraPayAttentionGetterFromBadgeViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> QuameraPayAttentionGetterFromBadgeViewModel) {
        // The supplier overload only defers to the base, which resolves the view model and calls
        // the overload below with it.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraPayAttentionGetterFromBadgeViewModel) {
        // The three State holders are read through .value inside the sheet, so only the reading
        // composables recompose on change.
        val animResId = viewModel.animResId.collectAsStateWithLifecycle()
        val title = viewModel.title.collectAsStateWithLifecycle()
        val description = viewModel.description.collectAsStateWithLifecycle()

        // Passing ::backPressed as a function reference means no new lambda is created per
        // recomposition.
        Sheet(
            params = SheetParams(SheetParams.Header.Close(onClose = ::backPressed))
        ) {
            // The fixed 267dp width ignores parent constraints, so the animation keeps its size on
            // narrow sheets, and 8dp separates it from the title.
            LottieAnimation(
                params = LottieAnimationParams(animResId = animResId.value),
                modifier = Modifier
                    .requiredWidth(267.dp)
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    )
            )

            // Title and description share the same 16dp side insets and 12dp bottom spacing, and
            // differ only in typography.
            Text(
                text = title.value,
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.heading,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
            )

            Text(
                text = description.value,
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.body,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
            )
        }
    }

}
