package com.sytalor.library.internal.tasks.behav.Commotion;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface ImuCallback {

}
