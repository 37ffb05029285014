/*
 * Shows a screen where the customer draws a signature and saves it. The Compose content collects
 * the view model's save-enabled flag and keeps one canvas state across recompositions. It reports
 * each change in whether the canvas holds a drawing to the view model. A header whose back action
 * calls backPressed sits above the canvas, which has a clear button over its top-right corner, and
 * the save button is last. On save, the canvas is rendered to a bitmap and handed to the view
 * model.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.drawing.DrawCanvas
import net.quamera.common.ui.drawing.DrawCanvasParams
import net.quamera.common.ui.drawing.DrawCanvasState
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.customforms.CustomFormSigningViewModel
import net.quamera.customer.utils.views.drawSignatureCanvas

class CustomFormSigningActivity : BaseComposeViewModelActivity<CustomFormSigningViewModel>() {

    /**
     * Only hands the supplier to the base implementation; the preview parameter lets tooling
     * previews supply a view model from CustomFormSigningPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = CustomFormSigningPreviewProvider::class
        ) viewModelSupplier: @Composable () -> CustomFormSigningViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomFormSigningViewModel) {
        // Collected only while the lifecycle is at least started, and each new value recomposes
        // the save button.
        val saveButtonEnabled by viewModel.saveButtonEnabled.collectAsStateWithLifecycle()

        // remember keeps the same state, and so the strokes, across recompositions; a new state on
        // each pass would drop the drawing.
        val drawCanvasState = remember { DrawCanvasState() }
        // Keeps the view model informed whether the canvas holds a signature
        LaunchedEffect(Unit) {
            // snapshotFlow emits only when hasDrawing differs from its last value, and
            // LaunchedEffect(Unit) starts this collector once per composition.
            snapshotFlow { drawCanvasState.hasDrawing }.collect {
                viewModel.onHasDrawingChange(it)
            }
        }

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSmall(
                HeaderSmallParams.createSimple(
                    ClickableItem.Show(::backPressed),
                    stringResource(R.string.custom_form_sign_the_form),
                ),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .drawSignatureCanvas()
            ) {
                val params = DrawCanvasParams()
                DrawCanvas(params, drawCanvasState, Modifier.fillMaxSize())

                // Declared after the canvas inside the Box, so it is drawn on top of it.
                SecondaryButton(
                    text = stringResource(R.string.clear),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    size = ActionButtonParams.Size.Medium,
                    onClick = drawCanvasState::clear,
                )
            }
            PrimaryButton(
                text = stringResource(R.string.save),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 16.dp,
                        bottom = 12.dp
                    ),
                color = ActionButtonParams.PrimaryColor.Sea,
                enabled = saveButtonEnabled,
                onClick = { viewModel.onSaveClick(drawCanvasState.toBitmap()) },
            )
        }
    }
}
