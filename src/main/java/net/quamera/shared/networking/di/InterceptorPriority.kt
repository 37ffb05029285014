/*
 * Lists the keys under which interceptors can be bound through InterceptorKey.
 */
package net.quamera.shared.networking.di

enum class InterceptorPriority {
    CAPTCHA, URL_FORMATTER, TRACING, HEADERS, AUTH, UNAUTHORIZED, CRASHLYTICS, LOGGING
}
