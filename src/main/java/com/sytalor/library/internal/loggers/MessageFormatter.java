/*
 * Builds the error text shared by the reporters: buildMessage assembles a logger prefix and a
 * location clause from whichever parts are present, and formatError appends an "Error:" clause
 * after them.
 */
package com.sytalor.library.internal.loggers;

import android.text.TextUtils;

import java.util.ArrayList;

// This class is to be used by a ErrorReporter implementation
public final class MessageFormatter {
    public static StringBuilder buildMessage(String callerClassName, String method, String file, Integer line) {
        final StringBuilder sb = new StringBuilder();
        // TextUtils.isEmpty treats null and "" alike, so either value leaves this part out.
        if (!TextUtils.isEmpty(callerClassName)) {
            sb.append("Logger: ").append(callerClassName).append(".");
        }

        final ArrayList<String> locationParts = new ArrayList<>();
        if (!TextUtils.isEmpty(file)) {
            locationParts.add("file: " + file);
        }
        if (!TextUtils.isEmpty(method)) {
            locationParts.add("function: " + method);
        }
        // Only null omits the line; a line of 0 is still written.
        if (line != null) {
            locationParts.add("line: " + line);
        }
        // Parts join in the fixed order file, function, line; with none present there is no "Error
        // in" clause, and the builder may be empty.
        if (!locationParts.isEmpty()) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append("Error in ").append(String.join(", ", locationParts)).append(".");
        }

        return sb;
    }

    public String formatError(String callerClassName, String method, String errorMessage) {
        final StringBuilder sb = buildMessage(callerClassName, method, null, null);

        // Avoids a leading space when buildMessage produced nothing; for example, empty caller and
        // method give just "Error: msg".
        if (sb.length() > 0) {
            sb.append(" ");
        }
        sb.append("Error: ").append(errorMessage);

        return sb.toString();
    }
}
