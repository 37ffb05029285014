/*
 * Holds two composable lambdas that each take a PhoneLoginWelcomeViewModel and start it with an
 * Activity entry object. The first lambda passes only an empty string, and the second passes an
 * empty string plus a phone-style string. Each lambda wraps its start call in trace start and end
 * events, but only while tracing is in progress.
 */
package net.quamera.customer.activities.login.phone

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel

internal object `ComposableSingletons$PhoneLoginWelcomeActivityKt` {
    internal val lambda_1: Function3<PhoneLoginWelcomeViewModel, Composer, Int, Unit> =
            composableLambdaInstance(1003233307, false) { it: PhoneLoginWelcomeViewModel, composer
                    : Composer?, changed: Int ->
        if (isTraceInProgress()) {
            // The same key given to composableLambdaInstance is reported here, so the trace event
            // matches this lambda.
            traceEventStart(1003233307, changed, -1,
                "net.quamera.customer.activities.login.phone.ComposableSingletons${'$'}PhoneLoginWelcomeActivityKt.lambda-1.<anonymous> (PhoneLoginWelcomeActivity.kt:48)")
        }
        // Only one empty argument is given, so any other Activity parameters take their defaults.
        it.start(PhoneLoginWelcomeViewModel.EntryDataObject.Activity(""))
        if (isTraceInProgress()) {
            // Closes the trace event only when tracing is in progress, pairing with the start
            // above.
            traceEventEnd()
        }
    } as Function3<PhoneLoginWelcomeViewModel, Composer, Int, Unit>

    internal val lambda_2: Function3<PhoneLoginWelcomeViewModel, Composer, Int, Unit> =
            composableLambdaInstance(-1172683014, false) { it: PhoneLoginWelcomeViewModel, composer
                    : Composer?, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(-1172683014, changed, -1,
                "net.quamera.customer.activities.login.phone.ComposableSingletons${'$'}PhoneLoginWelcomeActivityKt.lambda-2.<anonymous> (PhoneLoginWelcomeActivity.kt:58)")
        }
        // Unlike lambda_1, this passes a second string alongside the empty first argument.
        it.start(PhoneLoginWelcomeViewModel.EntryDataObject.Activity("", "+48000000000"))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as Function3<PhoneLoginWelcomeViewModel, Composer, Int, Unit>
}
