package app.repository

import app.data.dao.CachedItemDao
import app.entity.UserProfile
import io.reactivex.Maybe as k_2

/**
 * Repository for persisted [UserProfile] rows: reads the account, saves it and
 * deletes all stored accounts.
 *
 * @param accountDao DAO used to query and persist accounts
 */
class AccountRepository(
    private val accountDao: CachedItemDao
) {
    fun getAccount(): k_2<UserProfile> {
        return accountDao.get()
    }

    fun saveAccount(accountEntity: UserProfile): Boolean {
        // Any positive insert result counts as saved; zero or a negative value returns false.
        return accountDao.insert(accountEntity) > 0
    }

    fun replaceAccount(accountEntity: UserProfile): Boolean {
        return accountDao.replace(accountEntity) > 0
    }

    fun deleteAll() {
        accountDao.clear()
    }
}
