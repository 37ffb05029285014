/*
 * Empty common base type that EventPayload and MarkerPayload extend.
 */
package com.sytalor.library.internal.sentry;

public abstract class Payload {
}
