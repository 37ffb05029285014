/*
 * Lists the user actions the What screen can send, each as its own type, so an exhaustive when
 * over WhatIntent has to handle every one of them.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

sealed interface WhatIntent {
    data class QueryChange(val query: String) : WhatIntent
    data object ScreenOpen : WhatIntent
    data class RecentSearchClick(val item: SuggestionItemParams) : WhatIntent
    /**
     * Carries free text, unlike the click intents that carry a chosen suggestion, recent search or
     * popular service item.
     */
    data class SearchActionClick(val query: String) : WhatIntent
    data class SuggestionClick(val item: SuggestionItemParams) : WhatIntent
    data class PopularServiceClick(val item: PopularServiceParams) : WhatIntent
    data object CancelClick : WhatIntent
    data object BackClick : WhatIntent
}
