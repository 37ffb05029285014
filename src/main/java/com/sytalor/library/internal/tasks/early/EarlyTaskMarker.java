package com.sytalor.library.internal.tasks.early;

/**
 * Marker interface.
 */
public interface EarlyTaskMarker {
}
