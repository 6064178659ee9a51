package app.repository

import app.data.dao.DownloadDao
import app.entity.DownloadEntry
import io.reactivex.Maybe as k_2
import io.reactivex.Single as w_2

/**
 * Repository for [DownloadEntry] persistence: lookups by id or category, listing,
 * saving, updating, the synchronized and favorite flags per category and a product's category id.
 *
 * @param productDao DAO used to query and persist products
 */
class ProductRepository(
    private val productDao: DownloadDao
) {
    fun getProduct(id: String): k_2<DownloadEntry> {
        return productDao.observeOne(id)
    }

    fun getAllProducts(): w_2<List<DownloadEntry>> {
        return productDao.getAll()
    }

    fun getProductsByCategory(categoryId: String): w_2<List<DownloadEntry>> {
        return productDao.observeList(categoryId)
    }

    fun savePodcast(productEntity: DownloadEntry): Boolean {
        // Any positive insert result counts as saved; zero or negative returns false.
        return productDao.insert(productEntity) > 0
    }

    fun updateProduct(productEntity: DownloadEntry): Boolean {
        // Exactly one updated row counts as success; zero or several return false.
        return productDao.update(productEntity) == 1
    }

    fun setProductSynchronized(id: String, categoryId: String, flag: Boolean): Boolean {
        // Succeeds only when exactly one row matches the id and category pair.
        return productDao.update(id, categoryId, flag) == 1
    }

    fun setProductFavorite(id: String, categoryId: String, flag: Boolean): Boolean {
        return productDao.count(id, categoryId, flag) == 1
    }

    fun getProductCategoryId(id: String): k_2<String> {
        return productDao.observeText(id)
    }

    fun deleteAll() {
        productDao.clear()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()
}
