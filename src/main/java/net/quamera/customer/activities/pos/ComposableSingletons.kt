/*
 * Holds one composable lambda for a lazy list item, built once and reused so recompositions see
 * the same instance. The lambda ignores its item scope and skips its body when the composer
 * reports no relevant change. Otherwise it calls k_2.a with a fixed-size modifier, inside trace
 * start and end calls when tracing is active.
 */
package net.quamera.customer.activities.pos

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import yy.k_2

/**
 * Composable lambdas of the payments screen, created once and shared.
 */
object `ComposableSingletons$PaymentsActivityKt` {
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$-1785126258`: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-1785126258, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if (!composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                // Skipping jumps to the end of this group, so the output from the last execution
                // stays in place.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1785126258, changed, -1, "net.quamera.customer.activities.pos.ComposableSingletons\$PaymentsActivityKt.lambda\$-1785126258.<anonymous> (PaymentsActivity.kt:165)")
                }
                // The modifier fixes the height at 80 dp and adds 16 dp of padding above and
                // below.
                k_2.a(Modifier.Companion.height(80.dp).padding(vertical = 16.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>
}
