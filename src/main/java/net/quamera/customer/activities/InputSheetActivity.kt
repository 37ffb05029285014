/*
 * Shows a sheet that asks the user for a single value. The view model owns all content and
 * behaviour: its title, description, label, value, keyboard options, validation state and button
 * parameters are collected as lifecycle-aware state. Each change to one of them recomposes the
 * sheet. Edits in the text field flow back through the view model's onValueChanged, and closing
 * the sheet calls backPressed.
 */
package net.quamera.customer.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.datadog.android.compose.datadog

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.InputSheetViewModel

class InputSheetActivity : BaseComposeViewModelActivity<InputSheetViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(InputSheetPreviewProvider::class)
        viewModelSupplier: @Composable () -> InputSheetViewModel
    ) {
        // Only adds the preview parameter annotation, so preview tooling can supply a view model
        // through InputSheetPreviewProvider; the work itself is left to the superclass.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: InputSheetViewModel) {
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED, so
        // updates sent while it is in the background are not drawn until it returns.
        val title by viewModel.title.collectAsStateWithLifecycle()
        val description by viewModel.description.collectAsStateWithLifecycle()
        val label by viewModel.label.collectAsStateWithLifecycle()
        val value by viewModel.value.collectAsStateWithLifecycle()
        val keyboardOptions by viewModel.keyboardOptions.collectAsStateWithLifecycle()
        val validationState by viewModel.validationState.collectAsStateWithLifecycle()
        val buttonParams by viewModel.buttonParams.collectAsStateWithLifecycle()
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Close(onClick = this::backPressed)
            )
        ) {
            // weight with fill set to false lets this column shrink to its content but never grow
            // past the leftover height, so the button column below keeps its space.
            Column(
                modifier = Modifier.weight(1f, fill = false)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                    textAlign = TextAlign.Center,
                )
                // A null description adds no text at all.
                description?.composableLetNotEmpty {
                    Text(
                        text = it,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM,
                        textAlign = TextAlign.Center,
                    )
                }
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        text = value,
                        label = label,
                        validationState = validationState,
                        keyboardOptions = keyboardOptions,
                        onValueChange = remember(viewModel) { viewModel::onValueChanged },
                        maxLength = viewModel.maxLength
                    ),
                    modifier = Modifier.padding(top = 40.dp),
                )
            }
            // When buttonParams is null the whole button column, including its padding, is left
            // out.
            buttonParams?.let {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ActionButton(
                        params = it,
                        modifier = Modifier.padding(top = 40.dp, bottom = 12.dp)
                    )
                }
            }
        }
    }
}
