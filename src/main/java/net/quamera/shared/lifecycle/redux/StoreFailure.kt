package net.quamera.shared.lifecycle.redux

/** Failures reported through the Store's single error sink (see [Store] `onError`). */
public sealed interface StoreFailure<out R> {
    /**
     * As built by Store, IntentDropped carries a synthesized, unthrown IllegalStateException and
     * InReducer an Exception; InProcessor carries whatever the processor flow threw.
     */
    public val cause: Throwable

    /** The processor's reactive pipeline threw; the Store restarts it and clears the intent replay cache. */
    public data class InProcessor(override val cause: Throwable) : StoreFailure<Nothing>

    /** The reducer threw while applying [result]; that result was dropped, the last good state kept. */
    public data class InReducer<out R>(
        override val cause: Throwable,
        val result: R,
    ) : StoreFailure<R>

    /**
     * A processor-emitted [net.quamera.shared.lifecycle.redux.Output.OfIntent] follow-up was rejected
     * by [Store.dispatch] while the scope was still active (the intent buffer was full).
     */
    public data class IntentDropped(override val cause: Throwable) : StoreFailure<Nothing>
}
