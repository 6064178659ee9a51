package data.remote;

import java.util.List;

import app.catalog.Product;
import app.catalog.SupplyLatestUpdate;
import com.fenbenor.domain.model.Filter;
import com.fenbenor.domain.model.Yield;
import com.fenbenor.domain.model.productdescription.AssetDocument;
import com.fenbenor.domain.model.productdescription.Supplies;
import com.fenbenor.domain.model.yield.LocalizedColor;
import com.fenbenor.domain.model.yield.Paper;
import com.fenbenor.domain.model.yield.Printer;
import com.fenbenor.domain.model.yield.YieldSupply;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Supplies: the supply groups and their documents, supply products, latest updates, favorite
 * documents, and the page yields of printers, supplies and papers.
 */
public interface SupplyRepository {

    boolean isConnected();

    /** The supply groups for the locale. */
    Single<List<Supplies>> getSupplyList(String locale);

    /** Stores the supply groups and emits them. */
    Single<List<Supplies>> saveSupplies(List<Supplies> supplies);

    /** The stored supply groups. */
    Maybe<List<Supplies>> observeSupplies();

    /** Same as {@link #observeSupplies()}. */
    Maybe<List<Supplies>> getCacheSupplies();

    /** The stored supply groups with the tag. */
    Maybe<List<Supplies>> observeSupplyList(String tag);

    /** Likes the supply document and emits its like count. */
    Single<Integer> getPrinterCount(String locale, int id);

    /** Removes the like of the supply document and emits its like count. */
    Single<Integer> getSupplyCount(String locale, int id);

    /** Records a view of the supply document and emits its view count. */
    Single<Integer> countSupplies(String locale, int id);

    /** The signed download URL behind the document's endpoint. */
    Single<String> getSupplyCode(String url);

    /** The latest supply updates. */
    Single<List<SupplyLatestUpdate>> getLatestUpdate(String locale);

    /** One page (from 1) of the supply products that match the query and the filters. */
    Single<List<Product>> retrieveProducts(String locale, int pageIndex, List<Filter> filters, String query);

    /** How many supply products match the query and the filters. */
    Single<Integer> getSupplyTotal(String locale, List<Filter> filters, String query);

    /** The filters of the supply products, narrowed by the query and the filters already selected. */
    Single<List<Filter>> getFilteredFilters(String locale, List<Filter> filters, String query);

    /** The favorite documents of the user. */
    Single<List<AssetDocument>> getAssetDocuments(String user);

    /** Stores the favorite documents of the user, replacing the earlier ones. */
    void saveAssets(String user, List<AssetDocument> documents);

    /** Printers, supplies and papers whose name matches the query. */
    Single<List<Yield>> getYieldsFor(String language, String country, String query);

    /** The printers that take the supply. */
    Single<List<Printer>> getPrinters(String language, String country, String sku);

    /** The printer with its supplies. */
    Single<Printer> getPrinter(String language, String country, String sku);

    /** The papers for the printer. */
    Single<List<Paper>> getPapers(String language, String country, String printerSku);

    Single<Paper> getPaper(String language, String country, String sku);

    /** The supply followed by its variants. */
    Single<List<YieldSupply>> getYieldSupplies(String language, String country, String sku);

    /** The ink colour names in a language, given as "language-country". */
    Single<List<LocalizedColor>> getLocalizedColors(String language);
}
