/*
 * Forwards each call to one CouponStore: lookups by serviceId pass through as an RxJava Single,
 * clearing goes straight through, and insert reduces the store's numeric result to a Boolean.
 */
package app.repository2

import app.catalog3.ServiceSectionEntity
import io.reactivex.Single as w_2

class ServiceSectionRepository(
    private val serviceSectionDao: accessory.dao.CouponStore
) {

    fun observeByServiceId(serviceId: String): w_2<List<ServiceSectionEntity>> =
        serviceSectionDao.findCouponsByCode(serviceId)

    fun deleteAll() {
        serviceSectionDao.clearCoupons()
    }

    /** Deletes every row of the table, as deleteAll does. */
    fun clearTable() = deleteAll()

    /**
     * True only when the store returns a value above zero.
     */
    fun insert(serviceSectionEntity: ServiceSectionEntity): Boolean =
        serviceSectionDao.insertCoupon(serviceSectionEntity) > 0L
}
