/*
 * Exposes a stream of language tags emitted when the locale changes.
 */
package com.talsano.surveys.platform.locale

import com.talsano.surveys.helpers.Observable

internal interface LocaleChangeNotifier {
    fun observeLocale(): Observable<String>
}
