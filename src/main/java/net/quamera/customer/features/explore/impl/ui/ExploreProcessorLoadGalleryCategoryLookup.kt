package net.quamera.customer.features.explore.impl.ui

import net.quamera.customer.features.explore.impl.domain.model.Category

/**
 * Reference to [ExploreProcessor.findCategoryOrSubcategory], used to resolve a
 * category or subcategory id while building the gallery.
 */
private class ExploreProcessorLoadGalleryCategoryLookup(
    private val processor: ExploreProcessor,
) : (Int) -> Category? {
    /**
     * The result is nullable, so callers must handle an id that resolves to no category.
     */
    override fun invoke(id: Int): Category? = processor.findCategoryOrSubcategory(id)
}
