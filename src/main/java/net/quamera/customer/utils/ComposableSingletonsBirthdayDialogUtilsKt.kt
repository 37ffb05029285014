/*
 * Supplies a birthday-error warning alert and a themed wrapper around it, both held as single
 * composable instances in one object.
 */
package net.quamera.customer.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme

object `ComposableSingletons$BirthdayDialogUtilsKt` {
    /**
     * stringResource looks up R.string.user_birthday_error during composition, so the label
     * follows the current configuration. The FocusRequester parameter is ignored.
     */
    internal val `lambda$_813407927`: @Composable (FocusRequester) -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        -813407927,
    false,
    @Composable { _: FocusRequester ->
    
    Alert(AlertParams(label = stringResource(
        id = R.string.user_birthday_error), type = AlertParams.Type.Warning))
    },
    ) as @Composable (FocusRequester) -> Unit
    
    
    // Declared after the alert content so that it is already initialized here
    internal val `lambda$_2142248739`: @Composable () -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        -2142248739,
    false,
    @Composable {
    
    // Passes the alert block itself as the theme's content, so the warning renders with
    // QuameraCustomerTheme applied.
    QuameraCustomerTheme(content = `lambda$_813407927`)
    },
    ) as @Composable () -> Unit
    
    
}
