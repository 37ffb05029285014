/*
 * Holds two shared composable lambdas for lazy list items: a 16 dp vertical gap and a full-width
 * BusinessListingLoader. The init blocks run in declaration order when the object is first
 * accessed, so each lambda is built once and then reused by every caller.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$BusinessListingListKt` {
    internal val `lambda$1088513980`: @Composable (LazyItemScope.() -> Unit)

    init {

        // The key is the same number as the field name's suffix, so the key and the name have to
        // change together.
        `lambda$1088513980` = composableLambdaInstance(
            key = 1088513980,
            tracked = false,
        ) @Composable { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(16.dp))
        } as @Composable (LazyItemScope.() -> Unit)
    }

    internal val `lambda$624724164`: @Composable (LazyItemScope.() -> Unit)

    init {

        `lambda$624724164` = composableLambdaInstance(
            key = 624724164,
            tracked = false,
        ) @Composable { _: LazyItemScope ->
            BusinessListingLoader(modifier = Modifier.fillMaxWidth())
        } as @Composable (LazyItemScope.() -> Unit)
    }
}
