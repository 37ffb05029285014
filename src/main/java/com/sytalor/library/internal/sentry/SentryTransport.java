/*
 * Posts a serialized payload to the envelope URL of a Sentry DSN. Run starts a new thread for each
 * call, and that thread executes send: it parses the DSN, builds the auth header and a TLS socket
 * factory that trusts the platform's default certificates, then posts through SentryHttpClient.
 * Errors are swallowed and printed only when verbose is true.
 */
package com.sytalor.library.internal.sentry;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SentryTransport {

    public static void send(String dsn, boolean verbose, String body) {
        try {
            SentryDsn sDsn = new SentryDsn(dsn);
            AuthHeader authHeader = new AuthHeader(sDsn);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            trustManagerFactory.init((KeyStore) null);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            SentryHttpClient client = new SentryHttpClient(verbose, authHeader,
                    sslSocketFactory, sDsn.envelopeUri.toURL());

            client.post(body);
        } catch (Exception e) {
            if (verbose)
                e.printStackTrace();
        }
    }

    public void Run(String dsn, String body, boolean verbose) {
        Runnable task = () -> send(dsn, verbose, body);

        // Each call creates and starts its own thread, and the caller gets no result or error
        // back.
        new Thread(task).start();
    }
}
