package com.talsano.surveys.infrastructure.network

/**
 * Same platform string EventSuggestionRequestBody sends as its type field.
 */
private const val PLATFORM = "mobile"
