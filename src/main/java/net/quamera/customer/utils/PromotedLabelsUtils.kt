/*
 * Opens a hint dialog through the navigator when a promoted label or recommended badge is tapped,
 * using a title and the hint text taken from PromotedLabels. If labels is null or the hint is
 * missing, nothing is shown.
 */
package net.quamera.customer.utils

import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.R
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel

object PromotedLabelsUtils {

    @JvmStatic
    fun handlePromotedLabelClicked(navigator: Navigator, labels: PromotedLabels?) {
        // The dialog opens only when both letNotEmpty blocks run, so a title without a hint, or a
        // hint without a title, shows nothing.
        labels?.promotedLabel.letNotEmpty { title ->
            labels?.promotedHint.letNotEmpty { hint ->
                navigator.navigateTo(HintDialogViewModel.EntryDataObject(title = title, text = hint))
            }
        }
    }

    @JvmStatic
    fun handleRecommendedBadgeClicked(
        navigator: Navigator,
        labels: PromotedLabels?,
        resourcesResolver: ResourcesResolver,
    ) {
        // Only the hint is required here, because a missing title falls back to a string resource.
        labels?.recommendedHint.letNotEmpty { hint ->
            val recommendedLabel = labels?.recommendedLabel
            // For example, a null or empty recommendedLabel gives the R.string.recommended text as
            // title, while "Top pick" is used as it is.
            val title = when (recommendedLabel.isNullOrEmpty()) {
                true -> resourcesResolver.getString(R.string.recommended)
                false -> recommendedLabel
            }

            navigator.navigateTo(HintDialogViewModel.EntryDataObject(title = title, text = hint))
        }
    }
}
