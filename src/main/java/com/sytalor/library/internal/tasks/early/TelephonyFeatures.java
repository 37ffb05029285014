/*
 * Immutable holder of eleven telephony feature flags, all set once by the constructor. The flags
 * are boxed Booleans, so each can be null as well as true or false.
 */
package com.sytalor.library.internal.tasks.early;

/**
 * Which telephony features the device declares, detected once per CarrierTask run.
 */
public final class TelephonyFeatures {
    /**
     * Unboxing a null flag, for example in an if condition, throws a NullPointerException.
     */
    public final Boolean cdma;
    public final Boolean gsm;
    public final Boolean euicc;
    public final Boolean euiccMep;
    public final Boolean mbms;
    public final Boolean ims;
    public final Boolean calling;
    public final Boolean data;
    public final Boolean messaging;
    public final Boolean radioAccess;
    public final Boolean subscription;

    /**
     * All eleven parameters share one type, so swapped arguments still compile and only the order
     * here keeps each flag in place.
     */
    public TelephonyFeatures(Boolean cdma, Boolean gsm, Boolean euicc, Boolean euiccMep, Boolean mbms,
                             Boolean ims, Boolean calling, Boolean data, Boolean messaging,
                             Boolean radioAccess, Boolean subscription) {
        this.cdma = cdma;
        this.gsm = gsm;
        this.euicc = euicc;
        this.euiccMep = euiccMep;
        this.mbms = mbms;
        this.ims = ims;
        this.calling = calling;
        this.data = data;
        this.messaging = messaging;
        this.radioAccess = radioAccess;
        this.subscription = subscription;
    }
}
