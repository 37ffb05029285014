/*
 * Shows the gift cards banner with 16dp side padding and 24dp bottom padding when banner
 * parameters are given. With null parameters, the item emits nothing.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBanner
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBannerParams

class QuameraGiftCardsBannerItem(private val bannerParams: QuameraGiftCardsBannerParams?) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        bannerParams?.let {
            QuameraGiftCardsBanner(
                bannerParams = it,
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)
            )
        }
    }
}
