/*
 * Supplies FeedbackProcessor objects to Dagger. The processor takes no dependencies, so create
 * returns one shared factory, while each get still builds a new processor.
 */
package net.quamera.customer.features.feedback.impl.ui;

import dagger.internal.Factory;

public final class FeedbackProcessor_Factory implements Factory<FeedbackProcessor> {
    @Override
    public FeedbackProcessor get() {
        return newInstance();
    }

    public static FeedbackProcessor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FeedbackProcessor newInstance() {
        return new FeedbackProcessor();
    }

    /**
     * The nested holder class delays creating the shared factory until create first touches it,
     * and JVM class initialisation makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        static final FeedbackProcessor_Factory INSTANCE = new FeedbackProcessor_Factory();
    }
}
