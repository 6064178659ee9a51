package app.model

import app.catalog.Category

/**
 * A product category as the category screen loads it.
 */
typealias ProductCategory = Category
