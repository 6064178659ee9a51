package api

/**
 * The contact-support configuration calls (catalogs and per-locale configuration) are those of
 * CatalogApi; SupportRepository takes them under that name.
 */
typealias ContactSupportApi = CatalogApi
