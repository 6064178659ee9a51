/*
 * Exercises ProductRepositoryImpl against an in-memory Room database. The product API answers only
 * syncProducts and the catalog API throws on any call, so each test proves which work stays local.
 * The tests cover the cached versus offline product sets, when a category selection sends
 * synchronized products, how favourites and nested SKU and care-pack data survive saves, and how a
 * detail update treats category "0". Connectivity is switched through Robolectric's
 * ConnectivityManager shadow, and the repository is assembled from one shared tree of mappers.
 */
package app.repository3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import api.CatalogApi
import api.ProductApi
import app.catalog.Category
import app.catalog.Product
import app.catalog2.ChildrenItem
import app.catalog2.ChildrenSection
import app.catalog2.Service2
import app.catalog2.Sku
import app.dto.SynchronizedProduct
import app.mapper.CategoryMapper
import app.mapper.FilterMapper
import app.mapper.FilterValueMapper
import app.mapper.LinkMapper
import app.mapper.ProductMapper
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
import com.fenbenor.data.persistence.AppDatabase
import com.fenbenor.domain.exception.NoConnectedException
import com.fenbenor.domain.exception.PersistenceException
import com.google.gson.Gson
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import product.mapper.AccessoryMapper
import product.mapper.AssetDocumentMapper
import product.mapper.AssetMapper
import product.mapper.ChildrenItemMapper
import product.mapper.ChildrenSectionMapper
import product.mapper.DetailedSpecificationMapper
import product.mapper.SellingPointMapper
import product.mapper.ServiceMapper
import product.mapper.SkuMapper
import product.mapper.SupplieMapper

@RunWith(RobolectricTestRunner::class)
class ProductRepositoryImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the blocking calls in each test run on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Each list passed as the second argument to syncProducts is added here, one entry per call.
     * Tests can therefore check both what was sent and that nothing was sent.
     */
    private val syncRequests = mutableListOf<List<SynchronizedProduct>>()
    private val productApi = Proxy.newProxyInstance(ProductApi::class.java.classLoader, arrayOf(ProductApi::class.java)) { _, method, args ->
        when (method.name) {
            "syncProducts" -> {
                @Suppress("UNCHECKED_CAST")
                syncRequests += args[1] as List<SynchronizedProduct>
                Single.just(emptyList<Any>())
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ProductApi
    private val catalogApi = Proxy.newProxyInstance(CatalogApi::class.java.classLoader, arrayOf(CatalogApi::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as CatalogApi

    /**
     * Kotlin runs property initializers in order. This must come after the database and both API
     * fields, because buildRepository reads them.
     */
    private val repository = buildRepository()

    @After
    fun close() {
        database.close()
    }

    @Test
    fun offlineCopyHoldsOnlySynchronizedProducts() {
        // Two products are cached under "laptops", and only p1 is then marked through
        // updateProduct with true.
        repository.saveProducts(listOf(product("p1", Date(1_000)), product("p2", Date(2_000))), "laptops").blockingAwait()
        repository.updateProduct("p1", "laptops", true).blockingAwait()

        // Both products stay in the cached set. Sorting the ids makes the check independent of
        // storage order.
        assertEquals(listOf("p1", "p2"), repository.getCachedProducts("laptops").blockingGet().map { it.id }.sorted())
        val offline = repository.getOfflineProducts("laptops").blockingGet()
        assertEquals(listOf("p1"), offline.map { it.id })
        // The test expects the offline copy of p1 to report isFeatured as true, although product()
        // builds it with false.
        assertEquals(true, offline.single().isFeatured)
        // A category with no marked product yields an empty result rather than an error.
        repository.getOfflineProducts("desktops").test().assertNoValues().assertComplete()
    }

    @Test
    fun selectCategoryOfflineFailsWithNoConnected() {
        repository.saveProducts(listOf(product("p1", Date(1_000))), "laptops").blockingAwait()
        repository.updateProduct("p1", "laptops", true).blockingAwait()
        // Connectivity is turned off only after saving, so the stored data is in place and only
        // the category selection sees the missing network.
        online(false)

        repository.selectCategory("us-en").test().assertError(NoConnectedException::class.java)
        // The failure comes before any sync request, so no list is recorded.
        assertEquals(emptyList<List<SynchronizedProduct>>(), syncRequests)
    }

    @Test
    fun selectCategorySendsOnlySynchronizedProductsOlderThanTheLastUpdate() {
        // Timestamps are in milliseconds. old (1_600_000_000_000) is before the last update set
        // below (1_700_000_000_000), and new-synced (1_800_000_000_000) is after it. Traced:
        // old-synced is marked and older, so it is sent. new-synced is marked but newer, so it is
        // not. old-plain is older but never marked, so it is not sent either.
        val old = Date(1_600_000_000_000)
        repository.saveProducts(
            listOf(product("old-synced", old), product("new-synced", Date(1_800_000_000_000)), product("old-plain", old)),
            "laptops"
        ).blockingAwait()
        repository.updateProduct("old-synced", "laptops", true).blockingAwait()
        repository.updateProduct("new-synced", "laptops", true).blockingAwait()
        repository.setLastUpdated(Date(1_700_000_000_000)).blockingAwait()
        online(true)

        repository.selectCategory("us-en").test().assertComplete()
        // The sent date is expected to be the old timestamp formatted with this pattern, in US
        // locale and the JVM default time zone.
        val expectedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(old)
        // The test expects exactly one sync call, carrying exactly one product: old-synced.
        assertEquals(listOf(listOf(SynchronizedProduct("old-synced", expectedDate))), syncRequests)
    }

    @Test
    fun favoriteCategoriesSurviveAReplacement() {
        // c1 carries product p1 and c2 carries none; the second replacement below overwrites this
        // set.
        repository.replaceDisplayed(listOf(category("c1", product("p1", Date(1_000))), category("c2"))).blockingAwait()
        repository.setFavorite("c1", true).blockingAwait()
        // Marking an id that is not stored fails with PersistenceException instead of creating a
        // category.
        repository.setFavorite("missing", true).test().assertError(PersistenceException::class.java)

        // This replacement lists c1 without products and adds c3.
        repository.replaceDisplayed(listOf(category("c1"), category("c2"), category("c3"))).blockingAwait()
        val stored = repository.observeCategories().blockingGet()
        // The favourite mark set on c1 reads back as isVisible and survives the replacement, while
        // c2 and c3 default to false. Sorting by id makes storage order irrelevant.
        assertEquals(listOf("c1" to true, "c2" to false, "c3" to false), stored.map { it.id to it.isVisible }.sortedBy { it.first })
        // c1 still holds p1 after being replaced by a version that lists no products.
        assertEquals(listOf("p1"), stored.single { it.id == "c1" }.products.map { it.id })
    }

    @Test
    fun storedProductsKeepTheirSkusAndCarePacksAndNoStoredCategoryIsAnEmptyList() {
        // With nothing stored, observeCategories emits an empty list rather than completing
        // without a value.
        assertEquals(emptyList<Category>(), repository.observeCategories().blockingGet())

        val sku = Sku("LT100-8", "Laptop 14, 8 GB", "LT100-8", "active", null, "$699")
        val carePack = ChildrenItem("CP300", "Care Pack 3 years", "U9BA7E", "active", true)
        val service = Service2("services-p1", "Services", listOf(ChildrenSection("services-p1-1", "Care packs", listOf(carePack))))
        // The SKU sits directly on the product, while the care pack sits three levels down:
        // service, then section, then item.
        repository.saveProducts(listOf(product("p1", Date(1_000)).copy(skus = listOf(sku), services = listOf(service))), "laptops")
            .blockingAwait()

        assertEquals(listOf(sku), repository.getCachedProducts("laptops").blockingGet().single().skus)
        // The detail read must rebuild the whole service, section and item chain for the care pack
        // to come back unchanged from the innermost list.
        assertEquals(listOf(carePack), repository.observeProductDetail("p1").blockingGet().services.single().sections.single().items)
    }

    @Test
    fun aProductUpdatedUnderCategoryZeroKeepsItsStoredCategory() {
        // p1 starts under "printers", and both later detail updates pass "0" as the category.
        repository.saveProducts(listOf(product("p1", Date(1_000))), "printers").blockingAwait()
        repository.updateProductDetail(product("p1", Date(2_000)), "0").blockingAwait()
        repository.updateProductDetail(product("p2", Date(2_000)), "0").blockingAwait()

        // Updating p1 under "0" leaves it in "printers". p2, stored for the first time, does not
        // join that category.
        assertEquals(listOf("p1"), repository.getCachedProducts("printers").blockingGet().map { it.id })
        // product() gives p2 a null brand, yet the test expects it to read back as "0", the
        // category value passed to the update.
        assertEquals("0", repository.observeProductDetail("p2").blockingGet().brand)
    }

    private fun category(id: String, vararg products: Product) =
        Category(id, "Category $id", products.size, null, false, Date(1_000), 1, listOf("https://example.com/$id.png"), products.toList())

    private fun product(id: String, updated: Date) = Product(
        id, null, "Product $id", 1, "model", null, "laptop", "summary", true,
        price = null, isFeatured = false, isPurchasable = false, dateLastUpdated = updated, status = null, releaseDate = null
    )

    /**
     * Sets the connectivity shadow. Online gives the active network Wi-Fi capabilities. Offline
     * marks the default network inactive and clears the active network info.
     */
    private fun online(isOnline: Boolean) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (isOnline) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        } else {
            shadowOf(manager).setDefaultNetworkActive(false)
            shadowOf(manager).setActiveNetworkInfo(null)
        }
    }

    /**
     * Builds the mapper tree once. One ChildrenSectionMapper, over one ChildrenItemMapper, is
     * shared by the accessory, service and supply mappers. ProductMapper and CategoryMapper reuse
     * the same instances that are also passed to the repository directly. The arguments are
     * positional, so their order must follow the repository constructor.
     */
    private fun buildRepository(): ProductRepositoryImpl {
        val gson = Gson()
        val itemMapper = ChildrenItemMapper()
        val sectionMapper = ChildrenSectionMapper(itemMapper)
        val sellingPointMapper = SellingPointMapper()
        val assetDocumentMapper = AssetDocumentMapper()
        val assetMapper = AssetMapper(assetDocumentMapper)
        val skuMapper = SkuMapper()
        val specificationMapper = DetailedSpecificationMapper()
        val accessoryMapper = AccessoryMapper(sectionMapper)
        val serviceMapper = ServiceMapper(sectionMapper)
        val supplieMapper = SupplieMapper(sectionMapper)
        val productMapper = ProductMapper(sellingPointMapper, assetMapper, skuMapper, specificationMapper,
            accessoryMapper, serviceMapper, supplieMapper, gson)
        val filterValueMapper = FilterValueMapper()
        val filterMapper = FilterMapper(filterValueMapper)
        // Every repository gets its DAO from the same in-memory database, so they all share one
        // store, which close() releases after each test.
        return ProductRepositoryImpl(
            catalogApi,
            productApi,
            CategoryRepository(database.settingDao()),
            FilterRepository(database.chapterDao()),
            FilterValueRepository(database.sectionDao()),
            app.repository.ProductRepository(database.downloadDao()),
            SellingPointRepository(database.wishlistStore()),
            AssetRepository(database.albumStore()),
            AssetDocumentRepository(database.reviewStore()),
            SkuRepository(database.bannerStore()),
            DetailedSpecificationRepository(database.cartStore()),
            AccessoryRepository(database.orderStore()),
            AccessorySectionRepository(database.photoStore()),
            AccessoryItemRepository(database.tagStore()),
            ServiceRepository(database.addressStore()),
            ServiceSectionRepository(database.couponStore()),
            ServiceItemRepository(database.contactStore()),
            SupplieRepository(database.deviceStore()),
            SupplieSectionRepository(database.itemStore()),
            SupplieItemRepository(database.sessionStore()),
            CategoryMapper(gson, productMapper, filterMapper),
            filterMapper,
            filterValueMapper,
            productMapper,
            sellingPointMapper,
            assetMapper,
            assetDocumentMapper,
            skuMapper,
            specificationMapper,
            accessoryMapper,
            serviceMapper,
            supplieMapper,
            sectionMapper,
            itemMapper,
            LinkMapper(),
            NetworkChecker(context),
        )
    }
}
