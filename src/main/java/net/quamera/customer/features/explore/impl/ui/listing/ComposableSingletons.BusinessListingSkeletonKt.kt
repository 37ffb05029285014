/*
 * Holds the shared composable lambdas for a listing placeholder built from lazy list items: label,
 * treatment chip, filters-and-sort and business card skeletons, a 16 dp spacer, and a fixed 80 by
 * 36 dp box. Each is built once by an init block the first time the object is accessed, and then
 * reused. The two typed LazyItemScope.(Int) match the per-index content lambda that items(count)
 * takes, and they ignore the index.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$BusinessListingSkeletonKt` {
    /**
     * Both the receiver and the index are unused, so every position gets the same 80 by 36 dp box.
     */
    internal val `lambda$_691224862`: @Composable (LazyItemScope.(Int) -> Unit)

    init {

        // The key is negative, and the field name writes its minus sign as a leading underscore.
        `lambda$_691224862` = composableLambdaInstance(
            key = -691224862,
            tracked = false,
        ) @Composable { _: LazyItemScope, _: Int ->
            SkeletonBox(
                width = 80.dp,
                height = 36.dp,
            )
        } as @Composable (LazyItemScope.(Int) -> Unit)
    }

    internal val `lambda$1234638122`: @Composable (LazyItemScope.() -> Unit)

    init {

        `lambda$1234638122` = composableLambdaInstance(
            key = 1234638122,
            tracked = false,
        ) @Composable { _: LazyItemScope ->
            LabelSkeleton(
                modifier = Modifier.padding(16.dp),
            )
        } as @Composable (LazyItemScope.() -> Unit)
    }

    internal val `lambda$317069665`: @Composable (LazyItemScope.() -> Unit)

    init {

        `lambda$317069665` = composableLambdaInstance(
            key = 317069665,
            tracked = false,
        ) @Composable { _: LazyItemScope ->
            TreatmentChipsSkeleton()
        } as @Composable (LazyItemScope.() -> Unit)
    }

    internal val `lambda$351893602`: @Composable (LazyItemScope.() -> Unit)

    init {

        `lambda$351893602` = composableLambdaInstance(
            key = 351893602,
            tracked = false,
        ) @Composable { _: LazyItemScope ->
            FiltersAndSortSkeleton()
        } as @Composable (LazyItemScope.() -> Unit)
    }

    internal val `lambda$386717539`: @Composable (LazyItemScope.() -> Unit)

    init {

        // Draws the same 16 dp gap as the spacer in the list singleton, but it is a separate
        // instance with its own key.
        `lambda$386717539` = composableLambdaInstance(
            key = 386717539,
            tracked = false,
        ) @Composable { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(16.dp))
        } as @Composable (LazyItemScope.() -> Unit)
    }

    internal val `lambda$421541476`: @Composable (LazyItemScope.() -> Unit)

    init {

        `lambda$421541476` = composableLambdaInstance(
            key = 421541476,
            tracked = false,
        ) @Composable { _: LazyItemScope ->
            LabelSkeleton(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            )
        } as @Composable (LazyItemScope.() -> Unit)
    }

    internal val `lambda$1492185203`: @Composable (LazyItemScope.(Int) -> Unit)

    init {

        `lambda$1492185203` = composableLambdaInstance(
            key = 1492185203,
            tracked = false,
        ) @Composable { _: LazyItemScope, _: Int ->
            BusinessCardSkeleton()
        } as @Composable (LazyItemScope.(Int) -> Unit)
    }
}
