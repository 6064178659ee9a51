/*
 * Reads configuration and catalog data from the catalog API and submits support tickets through
 * the ticket API. Each configuration getter calls getConfiguration for the locale and takes one
 * field from the result through a small selector object. Ticket creation builds a basic-auth
 * header from a value held in preferences and keeps only completion or error. Several overrides
 * just delegate to these getters.
 */
package app.repository3

import android.util.Base64
import app.catalog.LocaleCountry
import app.dto.CatalogDTO
import app.dto.Configuration
import app.dto.SendTicketDTO
import app.mapper.ContactSupportMapper
import app.settings.AppPreferences
import app.settings.NetworkChecker
import api.CatalogApi
import api.TicketApi
import data.remote.CategoryRepository

class SupportRepository(
    private val configurationApi: CatalogApi,
    private val contactSupportApi: TicketApi,
    private val contactSupportMapper: ContactSupportMapper,
    private val sessionManager: AppPreferences,
    private val networkChecker: NetworkChecker
) : CategoryRepository {

    /**
     * Each selector takes one field from a Configuration and is passed as a function reference in
     * the getters below.
     */
    companion object {
        object LegalTextSelector {
            fun select(configuration: Configuration) = configuration.legal.text
        }

        object SearchUrlSelector {
            fun select(configuration: Configuration) = configuration.urls.search
        }

        object IdentitySecretSelector {
            fun select(configuration: Configuration) = configuration.identitySecret
        }

        object FreshdeskAuthSelector {
            fun select(configuration: Configuration) = configuration.freshdeskAuth
        }

        object CatalogMapper {
            /**
             * Unavailable catalogs are dropped before mapping, so an empty or fully unavailable
             * list yields an empty result, and the remaining items keep their order.
             */
            fun mapCatalogItems(items: List<CatalogDTO>) = items
                .filter(CatalogDTO::isAvailable)
                .map {
                    // The catalog's locale fills value, while languageLocale fills the locale
                    // field.
                    LocaleCountry(
                        name = it.catalogName,
                        value = it.locale,
                        country = it.country,
                        language = it.language,
                        locale = it.languageLocale
                    )
                }
        }
    }

    /**
     * Base64.NO_WRAP adds no line breaks, so the header stays on one line; "a:b"
     * becomes "YTpi".
     */
    private fun basicAuthToken() =
        sessionManager.getFreshdeskAuth()
            .toByteArray()
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }
            .trim()

    /**
     * Sends a JSON ticket whose text fields and region, country and issueType come from the
     * caller, while type, status, priority, source, group and the other custom fields are fixed.
     * ignoreElement drops the response, so callers see only success or the error.
     */
    override fun createCategory(
        userName: String,
        email: String,
        subject: String,
        region: String,
        country: String,
        message: String,
        issueType: String
    ) =
        contactSupportApi.createTicket(
            contentType = "application/json",
            token = "Basic ${basicAuthToken()}",
            sendTicketDTO = SendTicketDTO(
                subject = subject,
                description = message,
                name = userName,
                email = email,
                type = "Problem",
                status = 1,
                priority = 2,
                source = 8,
                groupId = 9000168910L,
                customFields = SendTicketDTO.CustomField(
                    kioskRegion = region,
                    kioskCountry = country,
                    businessUnit = "Example Storefront",
                    softwareProduct = "Mobile App",
                    kioskIssueType = "Other request",
                    resolutionProcess = "Other",
                    tipsDocuments = issueType
                )
            )
        ).ignoreElement()

    /**
     * Emits the configuration's legal text for the given locale.
     */
    override fun fetchTitle(locale: String) =
        configurationApi.getConfiguration(locale = locale)
            .map(LegalTextSelector::select)

    override fun fetchDetails(locale: String) =
        configurationApi.getConfiguration(locale = locale)
            .map { contactSupportMapper.transform(it.support) }

    /**
     * Emits the search URL, and getCachedLocale and getUrlSearch both delegate here.
     */
    override fun fetchSlug(locale: String) =
        configurationApi.getConfiguration(locale = locale)
            .map(SearchUrlSelector::select)

    /**
     * Emits the configuration's identity secret.
     */
    override fun fetchDescription(local: String) =
        configurationApi.getConfiguration(locale = local)
            .map(IdentitySecretSelector::select)

    /**
     * Emits the auth value from the configuration, not from preferences where basicAuthToken reads
     * it.
     */
    override fun fetchImage(local: String) =
        configurationApi.getConfiguration(locale = local)
            .map(FreshdeskAuthSelector::select)

    /**
     * getAll and getWsLocaleCountries delegate here, so all three return the same filtered list.
     */
    override fun fetchAllCategories() =
        configurationApi.getCatalogs()
            .map(CatalogMapper::mapCatalogItems)

    override fun isConnected() = networkChecker.isOnline()

    override fun getCachedLocale(locale: String) = fetchSlug(locale)

    override fun getUrlSearch(locale: String) = fetchSlug(locale)

    override fun getAll() = fetchAllCategories()

    override fun getWsLocaleCountries() = fetchAllCategories()
}
