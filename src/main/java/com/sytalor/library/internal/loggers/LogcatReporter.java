/*
 * Writes error reports to the Android log at error level, formatting the text through
 * MessageFormatter; each overload that takes an exception also prints its stack trace after the
 * log line.
 */
package com.sytalor.library.internal.loggers;

import android.util.Log;

public final class LogcatReporter implements ErrorReporter {
    public final MessageFormatter formatter = new MessageFormatter();

    @Override
    public void report(String callerClassName, String method, String errorMessage) {
        Log.e(callerClassName, formatter.formatError(callerClassName, method, errorMessage));
    }

    @Override
    public void report(String callerClassName, String method, String errorMessage, Exception error) {
        // The exception message is folded into the text here; a null getMessage() is appended as
        // the word "null".
        Log.e(callerClassName, formatter.formatError(callerClassName, method, errorMessage + " Exception message: " + error.getMessage()));
        error.printStackTrace();
    }

    @Override
    public void report(String callerClassName, String method, Exception error) {
        Log.e(callerClassName, formatter.formatError(callerClassName, method, error.getMessage()));
        error.printStackTrace();
    }

    @Override
    public void report(String method, String file, Integer line, Exception error) {
        // Location-based reports have no caller class, so this fixed tag serves as the log tag and
        // also becomes the "Logger:" prefix of the message.
        final String tag = "ProtoSafeExecutor";

        final String message = MessageFormatter.buildMessage(tag, method, file, line)
                .append(" ").append("Error: ").append(error.getMessage()).toString();
        Log.e(tag, message);
        error.printStackTrace();
    }
}
