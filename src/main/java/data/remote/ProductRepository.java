package data.remote;

import java.util.Date;
import java.util.List;

import app.catalog.Category;
import app.catalog.Product;
import app.catalog.Share;
import com.fenbenor.domain.model.Filter;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Catalogue: categories and products fetched by locale, and the local copies the app shows
 * offline (favorites, synchronized products).
 */
public interface ProductRepository {

    boolean isConnected();

    /** The categories of the catalog; with care packs, the care pack categories too. */
    Single<List<Category>> getCategories(String locale, boolean withCarePack);

    /** The categories of the catalog, without care packs. */
    default Single<List<Category>> getCategories(String locale) {
        return getCategories(locale, false);
    }

    /** The stored categories. */
    Maybe<List<Category>> getCacheCategories();

    /** The stored categories with their stored products and filters; an empty list when none is stored. */
    Maybe<List<Category>> observeCategories();

    /** The stored category with the id; empty when there is none. */
    Maybe<Category> observeCategory(String categoryId);

    /** Replaces the stored categories by the given ones. */
    Completable replaceDisplayed(List<Category> categories);

    Completable setFavorite(String categoryId, boolean isFavorite);

    /** One page (from 1) of the products of a category that match the query and the filters. */
    Single<List<Product>> getProducts(String locale, String categoryId, int pageIndex, List<Filter> filters,
                                      String query, boolean withCarePack);

    /** One page (from 1) of the products of a category, without care packs. */
    default Single<List<Product>> getProducts(String locale, String categoryId, int pageIndex,
                                              List<Filter> filters, String query) {
        return getProducts(locale, categoryId, pageIndex, filters, query, false);
    }

    /** How many products of a category match the query and the filters. */
    Single<Integer> getProductTotal(String locale, String categoryId, List<Filter> filters, String query);

    /** The filters of a category, narrowed by the query and the filters already selected. */
    Single<List<Filter>> filterProducts(String locale, String categoryId, List<Filter> filters, String query);

    /** The stored products of a category. */
    Maybe<List<Product>> getCachedProducts(String categoryId);

    /** The stored products of a category that are kept for offline use. */
    Maybe<List<Product>> getOfflineProducts(String categoryId);

    /** Stores the products under the category. */
    Completable saveProducts(List<Product> products, String categoryId);

    Completable saveProduct(Product product);

    /** Every stored product. */
    Maybe<List<Product>> observeAllProducts();

    /** The product with its general fields. */
    Single<Product> fetchProductDetails(String locale, String productId);

    /** The product with one tab filled (overview, skus, specifications...), skus narrowed by query and filters. */
    Single<Product> searchProducts(String locale, String productId, String tab, List<Filter> filters, String query);

    /** The share link and text of the product. */
    Single<Share> getProductShare(String locale, String productId);

    /** The price of a product or of a sku. */
    Single<String> fetchProductName(String locale, String productId);

    /** How many skus the product has. */
    Single<Integer> countProducts(String locale, String productId);

    /** The stored product with the id; empty when there is none. */
    Maybe<Product> observeProductDetail(String productId);

    Maybe<String> observeProductName(String productId);

    /** Stores the product under the category. */
    Completable updateProductDetail(Product product, String categoryId);

    Completable toggleFavorite(String productId, String categoryId, boolean isFavorite);

    /** Marks the stored product as synchronized (kept for offline use) or not. */
    Completable updateProduct(String productId, String categoryId, boolean isSynchronized);

    Completable setLastUpdated(Date date);

    /** Brings the stored products up to date with the server. */
    Completable selectCategory(String locale);
}
