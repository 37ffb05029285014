/*
 * Keys for ErrorReportHub's reporter map; each constant selects one output destination.
 */
package com.sytalor.library.internal.loggers;

public enum ReportTarget {
    LOGCAT,
    SENTRY
}
