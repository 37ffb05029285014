/*
 * Gathers static one-line helpers for Android platform app-function and AppSearch types:
 * constructors for execute and register requests and for execute responses, casts from Object to
 * specific platform types, and getters that unpack a platform AppSearchException. The class holds
 * no state, so the helpers can be called in any order. Apart from four empty methods, each body is
 * a single constructor call, cast or getter call.
 */
package androidx.appsearch.app;

import android.app.appfunctions.AppFunction;
import android.app.appfunctions.AppFunctionActivityState;
import android.app.appfunctions.AppFunctionMetadata;
import android.app.appfunctions.AppFunctionObservation;
import android.app.appfunctions.AppFunctionObserver;
import android.app.appfunctions.AppFunctionState;
import android.app.appfunctions.ExecuteAppFunctionRequest;
import android.app.appfunctions.ExecuteAppFunctionResponse;
import android.app.appfunctions.RegisterAppFunctionRequest;
import android.app.appsearch.exceptions.AppSearchException;
import android.app.appsearch.observer.ObserverCallback;
import android.os.Bundle;
import android.os.OutcomeReceiver;

import java.util.List;
import java.util.concurrent.Executor;

public final /* synthetic */ class GenericDocument$$ExternalSyntheticApiModelOutline0 {
    /**
     * Passes both strings to the builder constructor in the same order, and returns the builder
     * without building a request.
     */
    public static /* synthetic */ ExecuteAppFunctionRequest.Builder m(String str, String str2) {
        return new ExecuteAppFunctionRequest.Builder(str, str2);
    }

    /**
     * Shares the name m with the three-argument form below, and Java picks the overload by whether
     * a List is also passed.
     */
    public static /* synthetic */ ExecuteAppFunctionResponse m(android.app.appsearch.GenericDocument genericDocument, Bundle bundle) {
        return new ExecuteAppFunctionResponse(genericDocument, bundle);
    }

    /**
     * Like the other m_ casts, a null argument comes back as null, while an object of another type
     * throws ClassCastException.
     */
    public static /* synthetic */ AppFunctionMetadata m_3(Object obj) {
        return (AppFunctionMetadata) obj;
    }

    public static /* synthetic */ ExecuteAppFunctionResponse m(android.app.appsearch.GenericDocument genericDocument, Bundle bundle, List list) {
        return new ExecuteAppFunctionResponse(genericDocument, bundle, list);
    }

    public static /* synthetic */ AppFunctionState m_6(Object obj) {
        return (AppFunctionState) obj;
    }

    public static /* synthetic */ AppFunctionActivityState m_2(Object obj) {
        return (AppFunctionActivityState) obj;
    }

    public static /* synthetic */ AppFunctionObservation m_4(Object obj) {
        return (AppFunctionObservation) obj;
    }

    public static /* synthetic */ AppFunction m(Object obj) {
        return (AppFunction) obj;
    }

    public static /* synthetic */ ObserverCallback m_7(Object obj) {
        return (ObserverCallback) obj;
    }

    public static /* synthetic */ AppFunctionObserver m_5(Object obj) {
        return (AppFunctionObserver) obj;
    }

    /**
     * The name, executor and AppFunction go straight to the request constructor without any checks
     * here.
     */
    public static /* synthetic */ RegisterAppFunctionRequest m(String str, Executor executor, AppFunction appFunction) {
        return new RegisterAppFunctionRequest(str, executor, appFunction);
    }

    public static /* synthetic */ OutcomeReceiver m_8(Object obj) {
        return (OutcomeReceiver) obj;
    }

    /**
     * This getter and the two below expose the result code, message and cause of a platform
     * AppSearchException.
     */
    public static /* synthetic */ int m(AppSearchException appSearchException) {
        return appSearchException.getResultCode();
    }

    public static /* synthetic */ String m_9(AppSearchException appSearchException) {
        return appSearchException.getMessage();
    }

    public static /* synthetic */ Throwable m_10(AppSearchException appSearchException) {
        return appSearchException.getCause();
    }

    /**
     * The body is empty, so calling this or the three methods below returns at once with no
     * effect.
     */
    public static /* synthetic */ void m() {}

    public static /* synthetic */ void m$1() {}

    public static /* synthetic */ void m$2() {}

    public static /* synthetic */ void m$3() {}
}
