package data.remote;

import java.util.List;

import app.catalog.ContactSupport;
import app.catalog.LocaleCountry;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * App configuration read per locale (legal text, support info, search URL, secrets), the list of
 * catalogs, and support tickets.
 */
public interface CategoryRepository {

    /** Sends a support ticket. */
    Completable createCategory(String userName, String email, String subject, String region,
                               String country, String message, String issueType);

    /** The legal text. */
    Single<String> fetchTitle(String locale);

    /** The regions and issue types offered by the contact form. */
    Single<ContactSupport> fetchDetails(String locale);

    /** The search URL. */
    Single<String> fetchSlug(String locale);

    /** Same as {@link #fetchSlug(String)}. */
    Single<String> getCachedLocale(String locale);

    /** Same as {@link #fetchSlug(String)}. */
    Single<String> getUrlSearch(String locale);

    /** The identity secret. */
    Single<String> fetchDescription(String locale);

    /** The support desk authorization. */
    Single<String> fetchImage(String locale);

    /** The available catalogs. */
    Single<List<LocaleCountry>> fetchAllCategories();

    /** Same as {@link #fetchAllCategories()}. */
    Single<List<LocaleCountry>> getAll();

    /** Same as {@link #fetchAllCategories()}. */
    Single<List<LocaleCountry>> getWsLocaleCountries();

    boolean isConnected();
}
