/*
 * Shows favorite businesses on the home screen as a title bar with an info icon above a
 * horizontally scrolling row of cards. Nothing is drawn when the list is empty. Each card's taps
 * go to the caller's callbacks along with that card's business, so the section keeps no state of
 * its own.
 */
package net.quamera.customer.features.home.impl.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.impl.ui.model.HomeFavoriteParams

/**
 * White at 10% alpha puts a faint light tint over whatever is drawn behind the section.
 */
private val FavoritesSectionBackground = Color.White.copy(alpha = 0.1f)

@Composable
internal fun HomeFavoritesSection(
    favorites: ImmutableList<HomeFavoriteParams>,
    onFavoriteClick: (HomeBusiness) -> Unit,
    onFavoriteAppointmentClick: (HomeBusiness) -> Unit,
    onBookAgainClick: (HomeBusiness) -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning before the Column means an empty list adds no background or padding, so the
    // section takes up no space.
    if (favorites.isEmpty()) return
    Column(
        modifier = modifier
            .background(FavoritesSectionBackground)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left over, which pushes the icon to the end
            // edge.
            Text(
                text = stringResource(net.quamera.customer.basic.R.string.home_favorites_main_section_title),
                modifier = Modifier.weight(1f),
                color = QuameraTheme.colors.contentWhite,
                style = QuameraTheme.typography.headingS
            )
            // The icon has no content description, so screen readers skip it; its 24dp size is
            // also its tap area for onInfoClick.
            Icon(
                painter = painterResource(net.quamera.common.ui.R.drawable.control_info_circle_fill_off),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable { onInfoClick() },
                tint = QuameraTheme.colors.contentWhite
            )
        }
        // contentPadding, unlike modifier padding, lets cards scroll to the very edge while the
        // first and last cards rest 16dp in, in line with the title.
        LazyRow(
            modifier = Modifier.padding(top = 16.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keys tie each item to its business id across list updates; two favorites with the
            // same id would make LazyRow throw.
            items(
                favorites,
                key = { it.business.id }
            ) { favorite ->
                HomeFavoriteCard(
                    params = favorite,
                    onClick = { onFavoriteClick(favorite.business) },
                    onAppointmentClick = { onFavoriteAppointmentClick(favorite.business) },
                    onBookAgainClick = { onBookAgainClick(favorite.business) }
                )
            }
        }
    }
}
