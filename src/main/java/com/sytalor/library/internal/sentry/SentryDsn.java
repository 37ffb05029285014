package com.sytalor.library.internal.sentry;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A Sentry DSN, "scheme://publicKey[:secretKey]@host[:port]/projectId", and the envelope endpoint
 * it names.
 */
public final class SentryDsn {
    public final String publicKey;
    public final String secretKey;
    public final String projectId;
    public final URI envelopeUri;

    public SentryDsn(String dsn) throws URISyntaxException {
        final URI uri = new URI(dsn);
        final String userInfo = uri.getUserInfo();
        if (userInfo == null || userInfo.isEmpty()) {
            throw new IllegalArgumentException("Invalid DSN: no public key");
        }
        final int colon = userInfo.indexOf(':');
        publicKey = colon < 0 ? userInfo : userInfo.substring(0, colon);
        secretKey = colon < 0 ? null : userInfo.substring(colon + 1);

        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        final int slash = path.lastIndexOf('/');
        projectId = path.substring(slash + 1);
        if (projectId.isEmpty()) {
            throw new IllegalArgumentException("Invalid DSN: no project id");
        }
        final String prefix = path.substring(0, slash + 1);
        envelopeUri = new URI(uri.getScheme(), null, uri.getHost(), uri.getPort(),
                prefix + "api/" + projectId + "/envelope/", null, null);
    }
}
