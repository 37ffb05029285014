/*
 * Payload subtype with no members of its own; its type alone tells payload kinds apart.
 */
package com.sytalor.library.internal.sentry;

public final class EventPayload extends Payload {
}
