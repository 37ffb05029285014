/*
 * Holds the package-details screen's fixed composable pieces in one object, so callers reuse the
 * same lambda values instead of building new ones on each use. Six entries are LazyItemScope
 * extensions meant to be list items. One takes a PackageDetailsViewModel receiver and only
 * forwards to its show-more handler.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel

@Suppress("RedundantVisibilityModifier", "KotlinRedundantDiagnosticSuppress", "MemberVisibilityCanBePrivate")
public object ComposableSingletonsPackageDetailsActivityKt {
    internal val `lambda-dividerA`: @Composable LazyItemScope.() -> Unit =
        PackageDetailsDividerA

    internal val `lambda-packagesInStoreBanner`: @Composable LazyItemScope.() -> Unit =
        PackagesInStoreBannerItem

    /**
     * It needs a view model as receiver, so it can only be invoked where one is in scope.
     */
    internal val `lambda-showMoreClicked`: @Composable PackageDetailsViewModel.() -> Unit =
        ShowMoreClickedLambda

    internal val `lambda-validForTitle`: @Composable LazyItemScope.() -> Unit =
        ValidForTitleItem

    internal val `lambda-description`: @Composable LazyItemScope.() -> Unit =
        DescriptionItem

    internal val `lambda-spacer`: @Composable LazyItemScope.() -> Unit =
        SpacerItem

    internal val `lambda-divider`: @Composable LazyItemScope.() -> Unit =
        DividerItem
}
