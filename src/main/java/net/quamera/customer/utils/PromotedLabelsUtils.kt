package net.quamera.customer.utils

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel

object PromotedLabelsUtils {

    @JvmStatic
    fun handlePromotedLabelClicked(navigator: Navigator, labels: PromotedLabels?) {
        StringUtils.h(labels?.promotedLabel) { title ->
            StringUtils.h(labels?.promotedHint) { hint ->
                navigator.navigateTo(HintDialogViewModel.EntryDataObject(title = title, text = hint))
            }
        }
    }

    /**
     * The hint dialog needs recommendedHint; its title falls back to a bundled string.
     */
    @JvmStatic
    fun handleRecommendedBadgeClicked(
        navigator: Navigator,
        labels: PromotedLabels?,
        resourcesResolver: ResourcesResolver,
    ) {
        StringUtils.h(labels?.recommendedHint) { hint ->
            val recommendedLabel = labels?.recommendedLabel
            // An empty label counts as missing, so the dialog never gets a blank title.
            val title = when (recommendedLabel.isNullOrEmpty()) {
                true -> resourcesResolver.getString(R.string.recommended)
                false -> recommendedLabel
            }

            navigator.navigateTo(HintDialogViewModel.EntryDataObject(title = title, text = hint))
        }
    }
}
