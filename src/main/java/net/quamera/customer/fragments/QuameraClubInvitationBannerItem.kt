/*
 * Renders the club invitation banner as a lazy-list item inside a rounded card built here. The
 * card is a tertiary-colour background with 16dp rounded corners, filling the width, with 16dp of
 * inner padding. All of this sits under the scope's item animation, with the Datadog tag
 * outermost. Unlike the other items, it adds no bottom spacing of its own.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBanner
import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBannerParams

class QuameraClubInvitationBannerItem(
    private val params: QuameraClubInvitationBannerParams
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier =
            scope.run {
                Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .background(
                        color = QuameraTheme.colors.backgroundTertiary,
                        shape = RoundedCornerShape(16.dp)
                    ).padding(16.dp)
            }

        QuameraClubInvitationBanner(
            params = params,
            modifier =
                Modifier
                    .datadog("QuameraClubInvitationBanner")
                    .then(modifier)
        )
    }
}
