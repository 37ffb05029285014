package net.quamera.shared.exceptions.api;

public final class R {
    private R() {
        // prevent instantiation
    }
}
