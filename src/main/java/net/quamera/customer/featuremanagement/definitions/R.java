package net.quamera.customer.featuremanagement.definitions;

public final class R {

    private R() {
    }

}
