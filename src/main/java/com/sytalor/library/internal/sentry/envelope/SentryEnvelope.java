package com.sytalor.library.internal.sentry.envelope;

import org.json.JSONObject;

/**
 * One envelope holding a single event: its header and the event body.
 */
public final class SentryEnvelope {
    public final JSONObject header;
    public final JSONObject event;

    public SentryEnvelope(JSONObject header, JSONObject event) {
        this.header = header;
        this.event = event;
    }
}
