/*
 * Shows a screen where the user signs a custom form by drawing on a canvas. The outer composable
 * connects a Hilt view model to a stateless content composable. Every user action is sent to the
 * view model as an intent through onAction. The view model's uiState controls the save button, and
 * its FinishWithResult side effect closes the screen through the navigator. The content composable
 * owns the canvas state and reports whether anything is drawn. On save, it renders the canvas to a
 * Bitmap and passes it up.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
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
import net.quamera.customer.basic.R
import net.quamera.shared.clarity.ui.clarityMask
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.ui.components.layout.Screen

@Composable
internal fun CustomFormSigningScreen(
    viewModel: CustomFormSigningViewModel = hiltViewModel(),
) {
    val navigator = currentComposeNavigator

    // The system back gesture sends the same BackClick intent as the header arrow, so the view
    // model handles both paths the same way.
    BackHandler { viewModel.onAction(CustomFormSigningIntent.BackClick) }

    // A FinishWithResult side effect ends the screen and hands its result to the navigator for the
    // calling destination.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is CustomFormSigningSideEffect.FinishWithResult ->
                navigator.finishWithResult(sideEffect.result)
        }
    }

    // The state is collected only while the lifecycle is at least STARTED, so updates arriving in
    // the background are applied on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Screen {
        CustomFormSigningContent(
            state = state,
            onBackClick = {
                viewModel.onAction(CustomFormSigningIntent.BackClick)
            },
            onHasDrawingChange = { hasDrawing ->
                viewModel.onAction(CustomFormSigningIntent.HasDrawingChange(hasDrawing))
            },
            onSaveClick = { signature ->
                viewModel.onAction(CustomFormSigningIntent.SaveClick(signature))
            },
        )
    }
}

@Composable
private fun CustomFormSigningContent(
    state: CustomFormSigningState,
    onBackClick: () -> Unit,
    onHasDrawingChange: (Boolean) -> Unit,
    onSaveClick: (Bitmap) -> Unit,
) {
    // The strokes live only in this remembered state. The view model only ever sees the hasDrawing
    // flag and the final bitmap.
    val drawCanvasState = remember { DrawCanvasState() }
    // rememberUpdatedState lets the long-running effect below call the latest callback without
    // restarting its collection.
    val currentOnHasDrawingChange by rememberUpdatedState(onHasDrawingChange)

    // Keyed on Unit, so the effect runs once per entry into composition. snapshotFlow emits the
    // current value first, then only distinct changes. For example, draw then clear sends true and
    // then false.
    LaunchedEffect(Unit) {
        snapshotFlow { drawCanvasState.hasDrawing }
            .collect { currentOnHasDrawingChange(it) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .clarityMask(),
    ) {
        HeaderSmall(
            params = HeaderSmallParams.createSimple(
                back = ClickableItem.Show(onClick = onBackClick),
                text = stringResource(R.string.custom_form_sign_the_form),
            ),
        )

        // weight(1f) gives the canvas all the height left over after the header and the save
        // button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .weight(1f)
                .drawSignatureCanvas(),
        ) {
            DrawCanvas(
                params = DrawCanvasParams(),
                state = drawCanvasState,
                modifier = Modifier.fillMaxSize(),
            )

            // Clearing resets only the local canvas. The view model hears about it through the
            // hasDrawing collector above, once the flag turns false.
            SecondaryButton(
                text = stringResource(R.string.clear),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                size = ActionButtonParams.Size.Medium,
                onClick = {
                    drawCanvasState.clear()
                },
            )
        }

        // Enablement comes from view model state rather than directly from drawCanvasState. The
        // bitmap is captured at the moment of the click.
        PrimaryButton(
            text = stringResource(R.string.save),
            color = ActionButtonParams.PrimaryColor.Sea,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 12.dp),
            enabled = state.saveButtonEnabled,
            onClick = {
                val signature = drawCanvasState.toBitmap()
                onSaveClick(signature)
            },
        )
    }
}

@Preview
@Composable
private fun CustomFormSigningContentPreview() {
    // The preview forces the save button on, with an empty canvas and no-op callbacks.
    val state = CustomFormSigningState(
        saveButtonEnabled = true
    )
    CustomFormSigningContent(
        state = state,
        onBackClick = {},
        onHasDrawingChange = {},
        onSaveClick = {},
    )
}
