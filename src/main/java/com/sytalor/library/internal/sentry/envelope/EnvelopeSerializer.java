package com.sytalor.library.internal.sentry.envelope;

/**
 * Writes an envelope in Sentry's line format: the header, the item header, then the event.
 */
public final class EnvelopeSerializer {
    private EnvelopeSerializer() {
    }

    public static String serialize(SentryEnvelope envelope) {
        final String event = envelope.event.toString();
        return envelope.header.toString() + "\n"
                + "{\"type\":\"event\",\"length\":" + event.getBytes(java.nio.charset.StandardCharsets.UTF_8).length + "}\n"
                + event + "\n";
    }
}
