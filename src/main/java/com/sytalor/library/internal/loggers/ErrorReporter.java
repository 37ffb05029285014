/*
 * Contract for each reporting target, with one method per ErrorReportHub.report overload so the
 * hub can forward calls one to one.
 */
package com.sytalor.library.internal.loggers;

public interface ErrorReporter {
    void report(String callerClassName, String method, String errorMessage);
    void report(String callerClassName, String method, String errorMessage, Exception error);
    void report(String callerClassName, String method, Exception error);
    void report(String method, String file, Integer line, Exception error);
}
