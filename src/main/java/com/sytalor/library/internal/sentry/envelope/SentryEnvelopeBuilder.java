/*
 * Builds one error event and its envelope header from public fields that the caller sets before
 * calling build. Each build call draws a new event id and timestamp, so two builds from the same
 * fields give different envelopes. Any field left null is dropped from the JSON, because
 * org.json's put with a null value removes the key instead of writing null.
 */
package com.sytalor.library.internal.sentry.envelope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Builds an envelope with one error event from the fields set on it; the exception is added when
 * its type is set.
 */
public final class SentryEnvelopeBuilder {
    public String dsn;
    public String platform;
    public String level;
    public String logger;
    public String message;
    public String exceptionType;
    public String exceptionValue;

    public SentryEnvelope build() throws JSONException {
        // A random UUID has 36 characters; removing the 4 hyphens leaves 32 hex characters.
        final String eventId = UUID.randomUUID().toString().replace("-", "");

        final JSONObject event = new JSONObject();
        event.put("event_id", eventId);
        // Seconds as a double keep the milliseconds as a fraction: 1234567 ms becomes 1234.567.
        event.put("timestamp", System.currentTimeMillis() / 1000.0);
        event.put("platform", platform);
        event.put("level", level);
        event.put("logger", logger);
        // The message object is always present; with a null message it is just {}.
        event.put("message", new JSONObject().put("formatted", message));
        // A null type skips the exception block entirely; a null value with a set type leaves only
        // "type".
        if (exceptionType != null) {
            final JSONObject exception = new JSONObject();
            exception.put("type", exceptionType);
            exception.put("value", exceptionValue);
            event.put("exception", new JSONObject().put("values", new JSONArray().put(exception)));
        }

        final JSONObject header = new JSONObject();
        // The same id goes in both header and event, tying them together.
        header.put("event_id", eventId);
        header.put("dsn", dsn);
        return new SentryEnvelope(header, event);
    }
}
