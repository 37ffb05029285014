/*
 * Payload subtype exposed as one shared instance through its static field.
 */
package com.sytalor.library.internal.sentry;

public final class MarkerPayload extends Payload {

    public static final MarkerPayload instance = new MarkerPayload();
}
