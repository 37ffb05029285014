/*
 * Fans each error report out to every registered ErrorReporter, keyed by ReportTarget, so callers
 * have one static entry point instead of picking a destination. The reporter map is built once in
 * the static initializer and then wrapped as unmodifiable, so the set of targets is fixed once the
 * class is loaded. Each report overload forwards its arguments unchanged to the matching overload
 * on every reporter, while reportToLogcat reaches only the Logcat reporter.
 */
package com.sytalor.library.internal.loggers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Facade class to report the errors
public abstract class ErrorReportHub {
    /**
     * A HashMap backs this map, so the order in which reporters are called is not defined.
     */
    public static final Map<ReportTarget, ErrorReporter> reporters;

    static {
        final Map<ReportTarget, ErrorReporter> initial = new HashMap<>();
        // The LOGCAT entry is added only when the upper-cased string equals INTERNAL, STAGING or
        // E2E; SENTRY is added in every case.
        if ("Example".toUpperCase().equals("INTERNAL") ||
                "Example".toUpperCase().equals("STAGING") ||
                "Example".toUpperCase().equals("E2E")) {
            initial.put(ReportTarget.LOGCAT, new LogcatReporter());
        }
        initial.put(ReportTarget.SENTRY, new SentryReporter());
        reporters = Collections.unmodifiableMap(initial);
    }

    public static void report(String callerClassName, String method, String errorMessage) {
        for (Map.Entry<ReportTarget, ErrorReporter> entry : reporters.entrySet()) {
            entry.getValue().report(callerClassName, method, errorMessage);
        }
    }

    public static void report(String callerClassName, String method, String errorMessage, Exception error) {
        for (Map.Entry<ReportTarget, ErrorReporter> entry : reporters.entrySet()) {
            entry.getValue().report(callerClassName, method, errorMessage, error);
        }
    }

    public static void report(String callerClassName, String method, Exception error) {
        for (Map.Entry<ReportTarget, ErrorReporter> entry : reporters.entrySet()) {
            entry.getValue().report(callerClassName, method, error);
        }
    }

    public static void report(String method, String file, Integer line, Exception error) {
        for (Map.Entry<ReportTarget, ErrorReporter> entry : reporters.entrySet()) {
            entry.getValue().report(method, file, line, error);
        }
    }

    public static void reportToLogcat(String callerClassName, String method, Exception error) {
        final ErrorReporter reporter = reporters.get(ReportTarget.LOGCAT);
        // Returns quietly when no Logcat reporter was registered, so SentryReporter can fall back
        // here without its own null check.
        if (reporter == null) {
            return;
        }
        reporter.report(callerClassName, method, error);
    }
}
