package net.quamera.common.ui.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

/**
 * The text goes through parseBold before display and sits 8dp below the content above it.
 */
val boldTextLambda = @Composable { text: String ->
    Text(
        parseBold(text),
        modifier = Modifier.padding(top = 8.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.paragraphM
    )
}

val usersGroupIconLambda = @Composable {
    // Padding comes before size, so the 28dp icon sits inside a 6dp margin and takes 40dp in all.
    // A null contentDescription marks it as decorative for accessibility.
    Icon(
        painterResource(id = R.drawable.users_group_user),
        contentDescription = null,
        tint = QuameraTheme.colors.contentTertiary,
        modifier = Modifier
            .padding(all = 6.dp)
            .size(28.dp)
    )
}

val usersGroupIcon = @Composable {
    Icon(
        painterResource(id = R.drawable.users_group_user),
        contentDescription = null,
        tint = QuameraTheme.colors.contentTertiary,
        modifier = Modifier
            .padding(all = 6.dp)
            .size(28.dp)
    )
}
