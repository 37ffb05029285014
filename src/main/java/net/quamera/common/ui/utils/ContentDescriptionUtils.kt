package net.quamera.common.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.R

/** What a screen reader says for a header icon: its action for back and close icons, else nothing. */
@Composable
fun IconParams.resolveContentDescription(): String? = when (iconId) {
    R.drawable.control_back -> stringResource(R.string.go_back)
    R.drawable.control_close_small, R.drawable.control_close_large, R.drawable.control_cancel ->
        stringResource(R.string.close)
    else -> null
}
