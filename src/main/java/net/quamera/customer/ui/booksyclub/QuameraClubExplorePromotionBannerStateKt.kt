/*
 * Remembers a banner state whose collapsed fraction survives recreation through the state's Saver.
 * Changing any key discards the state, and the new one starts fully expanded.
 */
@file:JvmName("QuameraClubExplorePromotionBannerStateKt")

package net.quamera.customer.ui.booksyclub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberQuameraClubExplorePromotionBannerState(vararg keys: Any?): QuameraClubExplorePromotionBannerState =
    rememberSaveable(*keys, saver = QuameraClubExplorePromotionBannerState.Saver) {
        QuameraClubExplorePromotionBannerState()
    }
