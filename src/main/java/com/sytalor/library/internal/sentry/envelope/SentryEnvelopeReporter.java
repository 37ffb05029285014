/*
 * Builds a java-platform error event for a fixed DSN, serializes it and hands the payload to
 * SentryTransport. Any exception from building, serializing or sending is caught and logged to
 * logcat, so reportError never throws to its caller.
 */
package com.sytalor.library.internal.sentry.envelope;

import com.sytalor.library.internal.loggers.ErrorReportHub;
import com.sytalor.library.internal.sentry.SentryTransport;

/**
 * Sends one error with its exception to Sentry.
 */
public final class SentryEnvelopeReporter {
    /**
     * Used twice: written into the envelope header and passed to the transport.
     */
    private static final String DSN = "https://SENTRY_KEY@sentry.example/PROJECT_ID";

    private SentryEnvelopeReporter() {
    }

    /**
     * Any argument may be null. A null exceptionType makes the event carry no exception block.
     */
    public static void reportError(String logger, String message, String exceptionType, String exceptionValue) {
        try {
            final SentryEnvelopeBuilder envelopeBuilder = new SentryEnvelopeBuilder();
            envelopeBuilder.dsn = DSN;
            envelopeBuilder.platform = "java";
            envelopeBuilder.level = "error";
            envelopeBuilder.logger = logger;
            envelopeBuilder.message = message;
            envelopeBuilder.exceptionType = exceptionType;
            envelopeBuilder.exceptionValue = exceptionValue;
            // Produces three newline-terminated lines: envelope header, item header with the
            // event's byte length, then the event.
            final String payload = EnvelopeSerializer.serialize(envelopeBuilder.build());

            new SentryTransport().Run(DSN, payload, false);
        } catch (Exception e) {
            // Not through the hub, which would come back here.
            ErrorReportHub.reportToLogcat("SentryEnvelopeReporter", "reportError", e);
        }
    }
}
