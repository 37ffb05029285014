package net.quamera.shared.featuremanagement.api;

public final class R {
    private R() {
        // prevent instantiation
    }
}
