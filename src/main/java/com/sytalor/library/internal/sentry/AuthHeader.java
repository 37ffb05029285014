/*
 * Builds the Sentry authentication header value once from a parsed DSN, with protocol version 7, a
 * client name and the public key; the secret key is added only when it is non-null and non-empty.
 */
package com.sytalor.library.internal.sentry;

public final class AuthHeader {
    public final String header;

    public AuthHeader(SentryDsn dsn) {
        final String prefix = "sentry_";

        StringBuilder str = new StringBuilder("Sentry ").append(
                prefix + "version" + "=" + 7 + ","
                        + prefix + "client" + "=" + "custom.client" + ","
                        + prefix + "key" + "=" + dsn.publicKey
                        + (dsn.secretKey == null || dsn.secretKey.length() <= 0 ? "" : "," + prefix + "secret" + "=" + dsn.secretKey));

        this.header = str.toString();
    }
}
