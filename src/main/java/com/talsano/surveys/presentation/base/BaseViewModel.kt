package com.talsano.surveys.presentation.base

/**
 * A view model kept across configuration changes by its activity; onCleared runs once the
 * activity really ends.
 */
internal abstract class BaseViewModel {
    open fun onCleared() {}
}
