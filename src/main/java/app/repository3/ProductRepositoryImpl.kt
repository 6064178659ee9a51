/*
 * Fetches catalogue data (categories, category products, counts, filters, product details, share
 * links and prices) from productApi by locale, and keeps categories, filters, products and each
 * product tab in the local stores, one store per table. Remote calls map the answer through a
 * mapper and pass errors through TokenExpiredErrorMapper; they store nothing themselves. Saving
 * walks down the tree with concat operators, one row after another (category, filters and values,
 * products, then each product's tabs), and loading rebuilds it with Single.zip over the same
 * stores. The only mutable state is lastUpdated: setLastUpdated must be subscribed before
 * selectCategory for the refresh to skip recently updated synchronized products.
 */
package app.repository3

import api.CatalogApi
import api.ProductApi
import app.catalog.Category
import app.catalog.Product
import app.catalog.Share
import app.catalog2.Accessory
import app.catalog2.ChildrenItem
import app.catalog2.ChildrenSection
import app.catalog2.DetailedSpecification
import app.catalog2.SellingPoint
import app.catalog2.Service2
import app.catalog2.Sku
import app.catalog2.Supply2
import app.catalog3.ItemEntity
import app.catalog3.ServiceEntity
import app.catalog3.ServiceItemEntity
import app.catalog3.ServiceSectionEntity
import app.catalog3.SupplieEntity
import app.catalog3.SupplieSectionEntity
import app.catalog3.SupplyItemEntity
import app.dto.SynchronizedProduct
import app.entity.DownloadEntry
import app.errors.TokenExpiredErrorMapper
import app.filter.FilterMapper as SelectedFilterMapper
import app.mapper.CategoryMapper
import app.mapper.FilterMapper
import app.mapper.FilterValueMapper
import app.mapper.LinkMapper
import app.mapper.ProductMapper
import app.reactive.FlagToCompletable
import app.repository.CategoryRepository
import app.repository.FilterRepository
import app.repository.FilterValueRepository
import app.repository2.AccessoryItemRepository
import app.repository2.AccessoryRepository
import app.repository2.AccessorySectionRepository
import app.repository2.AssetDocumentRepository
import app.repository2.AssetRepository
import app.repository2.DetailedSpecificationRepository
import app.repository2.SellingPointRepository
import app.repository2.ServiceItemRepository
import app.repository2.ServiceRepository
import app.repository2.ServiceSectionRepository
import app.repository2.SkuRepository
import app.repository2.SupplieItemRepository
import app.repository2.SupplieRepository
import app.repository2.SupplieSectionRepository
import app.settings.NetworkChecker
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.exception.PersistenceException
import com.fenbenor.domain.model.Filter
import com.fenbenor.domain.model.productdescription.Asset
import data.remote.ProductRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function7
import io.reactivex.rxkotlin.toObservable
import product.mapper.AccessoryMapper
import product.mapper.AssetDocumentMapper
import product.mapper.AssetMapper
import product.mapper.ChildrenItemMapper
import product.mapper.ChildrenSectionMapper
import product.mapper.DetailedSpecificationMapper
import product.mapper.SellingPointMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Catalogue data: categories, products and their tabs are fetched remotely by locale and kept in
 * the local stores, one store per table, so favorites and synchronized products can be shown
 * offline.
 */
class ProductRepositoryImpl(
    private val catalogApi: CatalogApi,
    private val productApi: ProductApi,
    private val categoryProcessor: CategoryRepository,
    private val filterProcessor: FilterRepository,
    private val filterValueProcessor: FilterValueRepository,
    private val productProcessor: app.repository.ProductRepository,
    private val sellingPointProcessor: SellingPointRepository,
    private val assetProcessor: AssetRepository,
    private val assetDocumentProcessor: AssetDocumentRepository,
    private val skuProcessor: SkuRepository,
    private val detailedSpecificationProcessor: DetailedSpecificationRepository,
    private val accessoryProcessor: AccessoryRepository,
    private val accessorySectionProcessor: AccessorySectionRepository,
    private val accessoryItemProcessor: AccessoryItemRepository,
    private val serviceProcessor: ServiceRepository,
    private val serviceSectionProcessor: ServiceSectionRepository,
    private val serviceItemProcessor: ServiceItemRepository,
    private val supplieProcessor: SupplieRepository,
    private val supplieSectionProcessor: SupplieSectionRepository,
    private val supplieItemProcessor: SupplieItemRepository,
    private val categoryMapper: CategoryMapper,
    private val filterMapper: FilterMapper,
    private val filterValueMapper: FilterValueMapper,
    private val productMapper: ProductMapper,
    private val sellingPointMapper: SellingPointMapper,
    private val assetMapper: AssetMapper,
    private val assetDocumentMapper: AssetDocumentMapper,
    private val skuMapper: product.mapper.SkuMapper,
    private val detailedSpecificationMapper: DetailedSpecificationMapper,
    private val accessoryMapper: AccessoryMapper,
    private val serviceMapper: product.mapper.ServiceMapper,
    private val supplieMapper: product.mapper.SupplieMapper,
    private val childrenSectionMapper: ChildrenSectionMapper,
    private val childrenItemMapper: ChildrenItemMapper,
    private val shareMapper: LinkMapper,
    private val networkChecker: NetworkChecker,
) : ProductRepository {

    /**
     * Synchronized products last updated before this date are refreshed by selectCategory; null
     * until setLastUpdated is called, and then every synchronized product is refreshed.
     */
    @Volatile
    private var lastUpdated: Date? = null

    // Reads the network state at call time; selectCategory repeats the same check when it is
    // subscribed.
    override fun isConnected(): Boolean =
        networkChecker.isOnline()

    // ---- Categories ----

    override fun getCategories(locale: String, withCarePack: Boolean): Single<List<Category>> {
        // The care pack choice goes to the API as 1 or 0.
        return productApi.getCategories(locale, if (withCarePack) 1 else 0)
            .map { categoryDTOs -> categoryMapper.toCategories(categoryDTOs) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // The stored categories only, without products or filters; with nothing stored the Maybe still
    // emits, with an empty list.
    override fun getCacheCategories(): Maybe<List<Category>> {
        return categoryProcessor.getAllCategories()
            .map { entities -> entities.map { categoryMapper.fromEntity(it) } }
            .toMaybe()
    }

    // Unlike getCacheCategories, every category is filled through loadCategoryContent one after
    // another, so a failing read for any category fails the whole Maybe.
    override fun observeCategories(): Maybe<List<Category>> {
        // Each stored category comes back with its stored products and filters, in stored order;
        // with none stored, the list is empty.
        return categoryProcessor.getAllCategories()
            .flatMap { entities ->
                entities.toObservable()
                    .concatMapSingle { loadCategoryContent(categoryMapper.fromEntity(it)) }
                    .toList()
            }
            .toMaybe()
    }

    // Completes empty when no category with this id is stored.
    override fun observeCategory(categoryId: String): Maybe<Category> {
        return categoryProcessor.getCategory(categoryId)
            .flatMapSingleElement { loadCategoryContent(categoryMapper.fromEntity(it)) }
    }

    // Only the favorite ids are kept from the old rows. Example: stored A (favorite) and B, new
    // list A and C gives A saved as favorite and C as not; B is gone.
    override fun replaceDisplayed(categories: List<Category>): Completable {
        // The favorite flag of a category lives only in the store, so it is read before the
        // stored categories are deleted and carried over to the new ones with the same id.
        return categoryProcessor.getAllCategories()
            .map { entities -> entities.map { categoryMapper.fromEntity(it) }.filter { it.isVisible }.map { it.id }.toSet() }
            .flatMapCompletable { favoriteIds ->
                Completable.fromAction {
                    // These deletes run only after the favorite ids are read, since they sit
                    // inside flatMapCompletable; products are not deleted, so saveProducts merges
                    // the new products with the stored ones.
                    categoryProcessor.deleteAll()
                    filterProcessor.deleteAll()
                    filterValueProcessor.deleteAll()
                }.andThen(categories.toObservable().concatMapCompletable { category ->
                    saveCategory(category.copy(isVisible = category.id in favoriteIds))
                })
            }
    }

    // Same shape as store, so an update that returns false fails the Completable with
    // PersistenceException.
    override fun setFavorite(categoryId: String, isFavorite: Boolean): Completable {
        return Single.fromCallable { categoryProcessor.updateCategoryFlag(categoryId, isFavorite) }
            .flatMapCompletable(FlagToCompletable())
    }

    // Writes in a fixed order: category row, then each filter followed by its values, then the
    // products. The first failing write stops the rest, and the rows written before it stay
    // stored.
    private fun saveCategory(category: Category): Completable {
        // store is lazy, so building these Completables writes nothing until the result is
        // subscribed.
        val saveCategory = store { categoryProcessor.saveCategory(categoryMapper.toEntity(category)) }
        // Values are stored with both the filter id and the category id, the same pair
        // loadCategoryContent reads them back by.
        val saveFilters = category.filters.toObservable().concatMapCompletable { filter ->
            store { filterProcessor.saveFilter(filterMapper.toEntity(filter, category.id)) }
                .andThen(filter.values.toObservable().concatMapCompletable { value ->
                    store { filterValueProcessor.saveFilterValue(filterValueMapper.toEntity(value, filter.id, category.id)) }
                })
        }
        // Products go through updateProductDetail, so a product already stored keeps its flags and
        // the fields this list leaves empty.
        return saveCategory
            .andThen(saveFilters)
            .andThen(saveProducts(category.products, category.id))
    }

    /**
     * The category with its stored products (with their skus, without their other tabs) and its
     * stored filters.
     */
    private fun loadCategoryContent(category: Category): Single<Category> {
        // Products come with their skus only; the other tabs are left to loadProductContent.
        val products = productProcessor.getProductsByCategory(category.id)
            .flatMap { entities -> loadProductsWithSkus(entities) }
        // Filters are rebuilt one at a time in stored order, each with its values.
        val filters = filterProcessor.getFiltersByCategory(category.id)
            .flatMap { entities ->
                entities.toObservable()
                    .concatMapSingle { entity ->
                        val filter = filterMapper.fromEntity(entity)
                        // Looked up by filter id and category id, matching how saveCategory stored
                        // them.
                        filterValueProcessor.getFilterValues(filter.id, category.id)
                            .map { values -> filter.copy(values = values.map { filterValueMapper.fromEntity(it) }) }
                    }
                    .toList()
            }
        // The products and filters read from the stores replace whatever the mapped category held;
        // either read failing fails the result.
        return Single.zip(products, filters, { productList: List<Product>, filterList: List<Filter> ->
            category.copy(products = productList, filters = filterList)
        })
    }

    // ---- Products of a category ----

    override fun getProducts(
        locale: String,
        categoryId: String,
        pageIndex: Int,
        filters: List<Filter>,
        query: String?,
        withCarePack: Boolean,
    ): Single<List<Product>> {
        // A null query is sent as an empty string, and only the selection that
        // SelectedFilterMapper derives from the filters is sent.
        return productApi.getProductsByCategory(locale, categoryId, pageIndex, query.orEmpty(), if (withCarePack) 1 else 0, SelectedFilterMapper.transform(filters))
            .map { productDTOs -> productMapper.toDomainList(productDTOs) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // Uses the same query and filter selection as getProducts but no page index or care pack flag.
    override fun getProductTotal(locale: String, categoryId: String, filters: List<Filter>, query: String?): Single<Int> {
        return productApi.countCategoryProducts(locale, categoryId, query.orEmpty(), SelectedFilterMapper.transform(filters))
            .map { it.count }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // Sends the same selection as getProductTotal and emits the filters the API returns for it.
    override fun filterProducts(locale: String, categoryId: String, filters: List<Filter>, query: String?): Single<List<Filter>> {
        return productApi.getCategoryFilters(locale, categoryId, query.orEmpty(), SelectedFilterMapper.transform(filters))
            .map { filterDTOs -> filterMapper.toFilters(filterDTOs) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    override fun getCachedProducts(categoryId: String): Maybe<List<Product>> {
        // An empty store completes empty, so callers can fall back to the network.
        return productProcessor.getProductsByCategory(categoryId)
            .flatMap { entities -> loadProductsWithSkus(entities) }
            .filter { it.isNotEmpty() }
    }

    // Also completes empty when products are stored for the category but none of them is
    // synchronized.
    override fun getOfflineProducts(categoryId: String): Maybe<List<Product>> {
        // Only the synchronized products (isFeatured) are kept for offline use.
        return productProcessor.getProductsByCategory(categoryId)
            .flatMap { entities -> loadProductsWithSkus(entities) }
            .map { products -> products.filter { it.isFeatured } }
            .filter { it.isNotEmpty() }
    }

    /**
     * The stored products with their stored skus, which a product list shows and counts.
     */
    private fun loadProductsWithSkus(entities: List<DownloadEntry>): Single<List<Product>> {
        // concatMapSingle keeps the stored order and reads skus for one product at a time.
        return entities.toObservable()
            .concatMapSingle { entity ->
                val product = productMapper.fromEntity(entity)
                // Each sku row passes through the package's SkuMapper with concatMapMaybe, so a
                // row whose Maybe completes empty is left out of the list rather than failing it.
                skuProcessor.observeByProductId(product.id)
                    .flatMap { skus -> skus.toObservable().concatMapMaybe(app.repository3.SkuMapper(this)).toList() }
                    .map { skus -> product.copy(skus = skus) }
            }
            .toList()
    }

    // Saves one product at a time through updateProductDetail; an empty list completes at once,
    // and the first failing product stops the ones after it.
    override fun saveProducts(products: List<Product>, categoryId: String): Completable {
        return products.toObservable().concatMapCompletable { updateProductDetail(it, categoryId) }
    }

    // A product not stored yet fails with PersistenceException, which also fails selectCategory
    // when the server returns such a product.
    override fun saveProduct(product: Product): Completable {
        // The product is stored again under the category it is already stored in.
        return productProcessor.getProductCategoryId(product.id)
            .switchIfEmpty(Maybe.error(PersistenceException()))
            .flatMapCompletable { categoryId -> updateProductDetail(product, categoryId) }
    }

    // Every stored product of every category, mapped from its row with no skus or tabs read.
    override fun observeAllProducts(): Maybe<List<Product>> {
        return productProcessor.getAllProducts()
            .map { entities -> entities.map { productMapper.fromEntity(it) } }
            .toMaybe()
    }

    // ---- One product ----

    override fun fetchProductDetails(locale: String, productId: String): Single<Product> {
        // Nothing is stored here; updateProductDetail is what writes a fetched product.
        return productApi.getProduct(locale, productId)
            .map { productDTO -> productMapper.toDomain(productDTO) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // Fetches the product with the one tab named by tab, narrowed by the query (null sent as
    // empty) and the filter selection.
    override fun searchProducts(locale: String, productId: String, tab: String, filters: List<Filter>, query: String?): Single<Product> {
        return productApi.getProductWithTabs(locale, productId, tab, query.orEmpty(), SelectedFilterMapper.transform(filters))
            .map { productDTO -> productMapper.toDomain(productDTO) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // The link answer is turned into a Share by shareMapper.toLink.
    override fun getProductShare(locale: String, productId: String): Single<Share> {
        return productApi.getProductShare(locale, productId)
            .map { linkDTO -> shareMapper.toLink(linkDTO) }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // Emits the price field of the getProductPrice answer.
    override fun fetchProductName(locale: String, productId: String): Single<String> {
        // A product or sku without a price gives an empty text.
        return productApi.getProductPrice(locale, productId)
            .map { it.price.orEmpty() }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // Emits the nbProducts field of the countProductSkus answer for this product.
    override fun countProducts(locale: String, productId: String): Single<Int> {
        return productApi.countProductSkus(locale, productId)
            .map { it.nbProducts }
            .onErrorResumeNext(TokenExpiredErrorMapper())
    }

    // Completes empty when the product is not stored; otherwise every tab is read back through
    // loadProductContent.
    override fun observeProductDetail(productId: String): Maybe<Product> {
        return productProcessor.getProduct(productId)
            .flatMapSingleElement { entity -> loadProductContent(productMapper.fromEntity(entity)) }
    }

    // Emits the stored category id of the product, or completes empty when it is not stored;
    // saveProduct and storedCategory use the same lookup.
    override fun observeProductName(productId: String): Maybe<String> =
        productProcessor.getProductCategoryId(productId)

    // When the product is not stored, defaultIfEmpty saves it as given under categoryId, so a
    // categoryId of "0" is stored as is. The product row is written before its tabs, so a failing
    // tab leaves the row already updated.
    override fun updateProductDetail(product: Product, categoryId: String): Completable {
        // A fetched product carries one tab at most, so the fields the fetch left empty keep their
        // stored values, and the favorite and synchronized flags always keep theirs. A categoryId
        // of "0" (a product opened by link) keeps the stored product's category.
        return productProcessor.getProduct(product.id)
            .map { entity -> mergeWithStored(product, productMapper.fromEntity(entity)) to (if (categoryId == "0") entity.category_id else categoryId) }
            .defaultIfEmpty(product to categoryId)
            .flatMapCompletable { (merged, category) ->
                store { productProcessor.savePodcast(productMapper.toEntity(merged, category)) }
                    .andThen(saveProductContent(merged))
            }
    }

    // Example: categoryId "0" for a product stored under "12" sets the flag with "12"; for a
    // product not stored, "0" is used. A false result from the store fails with
    // PersistenceException.
    override fun toggleFavorite(productId: String, categoryId: String, isFavorite: Boolean): Completable {
        return storedCategory(productId, categoryId).flatMapCompletable { store { productProcessor.setProductFavorite(productId, it, isFavorite) } }
    }

    // Same category lookup as toggleFavorite, applied to the synchronized flag.
    override fun updateProduct(productId: String, categoryId: String, isSynchronized: Boolean): Completable {
        return storedCategory(productId, categoryId).flatMapCompletable { store { productProcessor.setProductSynchronized(productId, it, isSynchronized) } }
    }

    /** A categoryId of "0" (a product opened by link) stands for the stored product's category. */
    private fun storedCategory(productId: String, categoryId: String): Single<String> =
        if (categoryId == "0") productProcessor.getProductCategoryId(productId).toSingle(categoryId) else Single.just(categoryId)

    // The date is written only when the Completable is subscribed; the field is volatile, so a
    // later selectCategory on another thread reads it.
    override fun setLastUpdated(date: Date): Completable {
        return Completable.fromAction { lastUpdated = date }
    }

    // defer runs the online check and reads lastUpdated at each subscription, not when the
    // Completable is built.
    override fun selectCategory(locale: String): Completable = Completable.defer {
        if (!networkChecker.isOnline()) {
            // Offline fails at once, before any store read or request.
            return@defer Completable.error(NoConnectedException())
        }
        // The synchronized products not updated since lastUpdated are sent with their update
        // date; the server answers with the ones that changed, which are stored again under their
        // category.
        productProcessor.getAllProducts()
            .map { entities -> entities.map { entity -> productMapper.fromEntity(entity) } }
            .map { products ->
                val since = lastUpdated
                // before is strict: with lastUpdated set, a synchronized product updated one day
                // earlier is sent, one updated at the same instant or later is not; a product that
                // is not synchronized is never sent.
                products.filter { it.isFeatured && (since == null || it.dateLastUpdated.before(since)) }
            }
            .flatMapCompletable { outdated ->
                if (outdated.isEmpty()) {
                    // Nothing outdated means no request is made.
                    Completable.complete()
                } else {
                    // A new formatter per call; Locale.US keeps the digits and separators
                    // independent of the device locale.
                    val dateFormat = SimpleDateFormat(SYNC_DATE_PATTERN, Locale.US)
                    // Each outdated product is sent as its id and formatted update date; the
                    // products returned are saved one after another through saveProduct, which
                    // keeps their stored category.
                    productApi.syncProducts(locale, outdated.map { SynchronizedProduct(it.id, dateFormat.format(it.dateLastUpdated)) })
                        .onErrorResumeNext(TokenExpiredErrorMapper())
                        .flatMapCompletable { productDTOs ->
                            productMapper.toDomainList(productDTOs).toObservable().concatMapCompletable { saveProduct(it) }
                        }
                }
            }
    }

    // ---- Tabs of a stored product ----

    private fun mergeWithStored(product: Product, stored: Product): Product {
        // Example: stored footnotes [a] and fetched [b] give [a, b]; a null fetched price keeps
        // the stored one; empty fetched images or footnote id lists keep the stored ones. Every
        // field not listed here comes from the fetched product.
        return product.copy(
            footnotes = stored.footnotes + product.footnotes,
            detailedSpecificationFootnotes = stored.detailedSpecificationFootnotes + product.detailedSpecificationFootnotes,
            overviewFootnoteIds = product.overviewFootnoteIds.ifEmpty { stored.overviewFootnoteIds },
            sellingPointFootnoteIds = product.sellingPointFootnoteIds.ifEmpty { stored.sellingPointFootnoteIds },
            price = product.price ?: stored.price,
            images = product.images.ifEmpty { stored.images },
            isFeatured = stored.isFeatured,
            isPurchasable = stored.isPurchasable
        )
    }

    /**
     * Stores every tab the product carries; rows of the other tabs stay as they are.
     */
    private fun saveProductContent(product: Product): Completable {
        // Rows are inserted, not replaced as a set, so stored rows of a tab are left as they are
        // when the product carries none for it.
        val productId = product.id
        // Selling points are stored under the product id.
        val sellingPoints = product.sellingPoints.toObservable().concatMapCompletable { sellingPoint ->
            store { sellingPointProcessor.insert(sellingPointMapper.toSellingPointEntity(sellingPoint, productId)) }
        }
        // Each asset is followed by its documents, stored with the asset id and the product id,
        // the pair loadProductContent reads them back by.
        val assets = product.assets.toObservable().concatMapCompletable { asset ->
            store { assetProcessor.insert(assetMapper.toAssetEntity(asset, productId)) }
                .andThen(asset.documents.toObservable().concatMapCompletable { document ->
                    store { assetDocumentProcessor.insert(assetDocumentMapper.toAssetDocumentEntity(document, asset.id, productId)) }
                })
        }
        // Skus are stored under the product id, which loadProductsWithSkus and loadProductContent
        // read them by.
        val skus = product.skus.toObservable().concatMapCompletable { sku ->
            store { skuProcessor.insert(skuMapper.toSkuEntity(sku, productId)) }
        }
        // Detailed specifications are stored under the product id.
        val detailedSpecifications = product.detailedSpecifications.toObservable().concatMapCompletable { specification ->
            store { detailedSpecificationProcessor.insert(detailedSpecificationMapper.toDetailedSpecificationEntity(specification, productId)) }
        }
        // Three levels: the accessory under the product id, its sections under the accessory id,
        // and each section's items under the section id.
        val accessories = product.accessories.toObservable().concatMapCompletable { accessory ->
            store { accessoryProcessor.insert(accessoryMapper.toAccessoryEntity(accessory, productId)) }
                .andThen(accessory.sections.toObservable().concatMapCompletable { section ->
                    store { accessorySectionProcessor.insert(childrenSectionMapper.toAccessorySectionEntity(section, accessory.id)) }
                        .andThen(section.items.toObservable().concatMapCompletable { item ->
                            store { accessoryItemProcessor.insert(childrenItemMapper.toAccessoryItemEntity(item, section.id)) }
                        })
                })
        }
        // Same three levels as accessories, keyed by product, service and section ids.
        val services = product.services.toObservable().concatMapCompletable { service ->
            store { serviceProcessor.insert(serviceMapper.toServiceEntity(service, productId)) }
                .andThen(service.sections.toObservable().concatMapCompletable { section ->
                    store { serviceSectionProcessor.insert(childrenSectionMapper.toServiceSectionEntity(section, service.id)) }
                        .andThen(section.items.toObservable().concatMapCompletable { item ->
                            store { serviceItemProcessor.insert(childrenItemMapper.toServiceItemEntity(item, section.id)) }
                        })
                })
        }
        // Same three levels again, keyed by product, supply and section ids.
        val supplies = product.supplies.toObservable().concatMapCompletable { supplie ->
            store { supplieProcessor.insert(supplieMapper.toSupplieEntity(supplie, productId)) }
                .andThen(supplie.sections.toObservable().concatMapCompletable { section ->
                    store { supplieSectionProcessor.insert(childrenSectionMapper.toSupplieSectionEntity(section, supplie.id)) }
                        .andThen(section.items.toObservable().concatMapCompletable { item ->
                            store { supplieItemProcessor.insert(childrenItemMapper.toSupplieItemEntity(item, section.id)) }
                        })
                })
        }
        // The tabs are written in this order, one after the other; a failing write stops every tab
        // after it.
        return Completable.concatArray(sellingPoints, assets, skus, detailedSpecifications, accessories, services, supplies)
    }

    /**
     * The stored product with every stored tab.
     */
    private fun loadProductContent(product: Product): Single<Product> {
        // The product fields used below (footnotes and footnote ids) come from the mapped row, so
        // they must be set before the tabs are read.
        val productId = product.id
        // Each selling point is resolved against the product's footnotes and selling point
        // footnote ids.
        val sellingPoints = sellingPointProcessor.observeByProductId(productId)
            .map { entities ->
                entities.map { sellingPointMapper.toSellingPointFromEntity(it, product.footnotes, product.sellingPointFootnoteIds) }
            }
        // Each asset is read with its documents, one asset at a time in stored order.
        val assets = assetProcessor.observeByProductId(productId)
            .flatMap { entities ->
                entities.toObservable()
                    .concatMapSingle { entity ->
                        val asset = assetMapper.toAssetFromEntity(entity)
                        // The same asset id and product id pair that saveProductContent stored the
                        // documents with.
                        assetDocumentProcessor.observeByAssetIdAndProductId(asset.id, productId)
                            .map { documents -> asset.copy(documents = documents.map { assetDocumentMapper.toAssetDocumentFromEntity(it) }) }
                    }
                    .toList()
            }
        // The same sku mapping as loadProductsWithSkus, so a row whose Maybe completes empty is
        // dropped.
        val skus = skuProcessor.observeByProductId(productId)
            .flatMap { entities -> entities.toObservable().concatMapMaybe(app.repository3.SkuMapper(this)).toList() }
        // Each specification is resolved against the product's detailed specification footnotes.
        val detailedSpecifications = detailedSpecificationProcessor.observeByProductId(productId)
            .map { entities ->
                entities.map { detailedSpecificationMapper.toDetailedSpecificationFromEntity(it, product.detailedSpecificationFootnotes) }
            }
        // Accessories are assembled here with loadAccessory; services and supplies go through the
        // package's mapper functions given this repository.
        val accessories = accessoryProcessor.observeByProductId(productId)
            .flatMap { entities ->
                entities.toObservable()
                    .concatMapSingle { entity -> loadAccessory(accessoryMapper.toAccessoryFromEntity(entity)) }
                    .toList()
            }
        // Each service row goes through ServiceMapper with concatMapMaybe, so a row whose Maybe
        // completes empty is left out.
        val services = serviceProcessor.observeByProductId(productId)
            .flatMap { entities -> entities.toObservable().concatMapMaybe(app.repository3.ServiceMapper(this)).toList() }
        // Each supply row goes through SupplieMapper the same way.
        val supplies = supplieProcessor.observeByProductId(productId)
            .flatMap { entities -> entities.toObservable().concatMapMaybe(app.repository3.SupplieMapper(this)).toList() }
        // All seven reads are subscribed; any failure fails the result, and the product keeps
        // every field other than these seven tabs.
        return Single.zip(
            sellingPoints, assets, skus, detailedSpecifications, accessories, services, supplies,
            Function7 { sellingPointList: List<SellingPoint>, assetList: List<Asset>, skuList: List<Sku>,
                        specificationList: List<DetailedSpecification>, accessoryList: List<Accessory>,
                        serviceList: List<Service2>, supplieList: List<Supply2> ->
                product.copy(
                    sellingPoints = sellingPointList,
                    assets = assetList,
                    skus = skuList,
                    detailedSpecifications = specificationList,
                    accessories = accessoryList,
                    services = serviceList,
                    supplies = supplieList
                )
            }
        )
    }

    // Sections are read by accessory id and items by section id, both in stored order, one at a
    // time.
    private fun loadAccessory(accessory: Accessory): Single<Accessory> {
        return accessorySectionProcessor.observeByAccessoryId(accessory.id)
            .flatMap { entities ->
                entities.toObservable()
                    .concatMapSingle { entity ->
                        val section = childrenSectionMapper.toChildrenSectionFromAccessoryEntity(entity)
                        // Items are looked up by the section id that toAccessorySectionEntity
                        // stored them under.
                        accessoryItemProcessor.observeByAccessorySectionId(section.id)
                            .map { items -> section.copy(items = items.map { childrenItemMapper.toChildrenItemFromAccessoryEntity(it) }) }
                    }
                    .toList()
            }
            .map { sections -> accessory.copy(sections = sections) }
    }

    // ---- Stored rows of the tabs, used by the function-typed mappers of this package ----

    fun mapSku(skuEntity: ItemEntity): Maybe<Sku> =
        Maybe.fromCallable { skuMapper.toSkuFromEntity(skuEntity) }

    // Reads the sections by service id and builds the service from its row; toMaybe means a
    // successful read always emits, even with no sections.
    fun mapService(serviceEntity: ServiceEntity): Maybe<Service2> {
        return serviceSectionProcessor.observeByServiceId(serviceEntity.id)
            .flatMap { entities -> entities.toObservable().concatMapMaybe(ServiceSectionMapper(this)).toList() }
            .map { sections -> serviceMapper.toServiceFromEntity(serviceEntity).copy(sections = sections) }
            .toMaybe()
    }

    // Reads the items by section id; with no items stored the section is emitted with an empty
    // list.
    fun mapServiceSection(serviceSectionEntity: ServiceSectionEntity): Maybe<ChildrenSection> {
        return serviceItemProcessor.observeByServiceSectionId(serviceSectionEntity.id)
            .flatMap { entities -> entities.toObservable().concatMapMaybe(ServiceItemMapper(this)).toList() }
            .map { items -> childrenSectionMapper.toChildrenSectionFromServiceEntity(serviceSectionEntity).copy(items = items) }
            .toMaybe()
    }

    // The mapping runs on subscription, so an exception from the mapper fails this Maybe instead
    // of being thrown to the caller.
    fun mapServiceItem(serviceItemEntity: ServiceItemEntity): Maybe<ChildrenItem> =
        Maybe.fromCallable { childrenItemMapper.toChildrenItemFromServiceEntity(serviceItemEntity) }

    // Mirrors mapService for supplies: sections by supply id, each through SupplieSectionMapper.
    fun mapSupplie(supplieEntity: SupplieEntity): Maybe<Supply2> {
        return supplieSectionProcessor.observeBySupplieId(supplieEntity.id)
            .flatMap { entities -> entities.toObservable().concatMapMaybe(SupplieSectionMapper(this)).toList() }
            .map { sections -> supplieMapper.toSupplieFromEntity(supplieEntity).copy(sections = sections) }
            .toMaybe()
    }

    // Mirrors mapServiceSection: items by section id, each through SupplieItemMapper.
    fun mapSupplieSection(supplieSectionEntity: SupplieSectionEntity): Maybe<ChildrenSection> {
        return supplieItemProcessor.observeBySupplieSectionId(supplieSectionEntity.id)
            .flatMap { entities -> entities.toObservable().concatMapMaybe(SupplieItemMapper(this)).toList() }
            .map { items -> childrenSectionMapper.toChildrenSectionFromSupplieEntity(supplieSectionEntity).copy(items = items) }
            .toMaybe()
    }

    // Like mapServiceItem, the mapping runs on subscription.
    fun mapSupplieItem(supplieItemEntity: SupplyItemEntity): Maybe<ChildrenItem> =
        Maybe.fromCallable { childrenItemMapper.toChildrenItemFromSupplieEntity(supplieItemEntity) }

    // ---- Helpers ----

    /**
     * Runs one store call when subscribed; a false result fails with PersistenceException.
     */
    private fun store(save: () -> Boolean): Completable =
        Single.fromCallable(save).flatMapCompletable(FlagToCompletable())

    // Only selectCategory reads this pattern, building a new formatter from it on each refresh.
    companion object {
        /** The date format of updated_at, the same as in the podcast sync. */
        private const val SYNC_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
    }
}
