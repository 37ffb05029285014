/*
 * Sends error reports to Sentry. Message-only reports are wrapped into an envelope here and handed
 * to SentryTransport, which posts them on a new thread. Reports that carry an exception go through
 * SentryEnvelopeReporter.reportError with the exception's class name and message. Failures while
 * building or sending the message-only envelope are routed to the Logcat reporter alone, so a
 * failing Sentry path does not call back into itself.
 */
package com.sytalor.library.internal.loggers;

import com.sytalor.library.internal.sentry.SentryTransport;
import com.sytalor.library.internal.sentry.envelope.EnvelopeSerializer;
import com.sytalor.library.internal.sentry.envelope.SentryEnvelopeBuilder;
import com.sytalor.library.internal.sentry.envelope.SentryEnvelopeReporter;

public final class SentryReporter implements ErrorReporter {
    public final MessageFormatter formatter = new MessageFormatter();

    @Override
    public void report(String callerClassName, String method, String errorMessage) {
        final String message = formatter.formatError(callerClassName, method, errorMessage);
        reportErrorToSentry(callerClassName, message);
    }

    @Override
    public void report(String callerClassName, String method, String errorMessage, Exception error) {
        final String message = formatter.formatError(callerClassName, method, errorMessage);
        // The exception is passed as its class name and message only, not as the exception object.
        SentryEnvelopeReporter.reportError(callerClassName, message, error.getClass().getName(), error.getMessage());
    }

    @Override
    public void report(String callerClassName, String method, Exception error) {
        // Unlike formatError, this adds no "Error:" clause; the exception's text travels in the
        // separate message argument.
        final String message = MessageFormatter.buildMessage(callerClassName, method, null, null).toString();
        SentryEnvelopeReporter.reportError(callerClassName, message, error.getClass().getName(), error.getMessage());
    }

    @Override
    public void report(String method, String file, Integer line, Exception error) {
        // Same fixed tag as in LogcatReporter, used as both the logger name and the message
        // prefix.
        final String tag = "ProtoSafeExecutor";

        final String message = MessageFormatter.buildMessage(tag, method, file, line).toString();
        SentryEnvelopeReporter.reportError(tag, message, error.getClass().getName(), error.getMessage());
    }

    /**
     * The type argument becomes the envelope's logger field.
     */
    private static void reportErrorToSentry(String type, String message) {
        String dsn = "https://SENTRY_KEY@sentry.example/PROJECT_ID";

        try {
            final SentryEnvelopeBuilder envelopeBuilder = new SentryEnvelopeBuilder();
            envelopeBuilder.dsn = dsn;
            envelopeBuilder.platform = "java";
            envelopeBuilder.level = "error";
            envelopeBuilder.logger = type;
            envelopeBuilder.message = message;
            final String payload = EnvelopeSerializer.serialize(envelopeBuilder.build());

            final SentryTransport transport = new SentryTransport();
            // Run returns at once and sends on a background thread, so failures during the send
            // are not seen by this catch.
            transport.Run(dsn, payload, false);
        } catch (Exception e) {
            // Calling reportToLogcat rather than report keeps this from re-entering
            // SentryReporter; if no Logcat reporter is registered, the error is dropped.
            ErrorReportHub.reportToLogcat("SentryEnvelopeReporter", "reportErrorToSentry", e);
        }
    }
}
