/*
 * Checks AccountRepositoryImpl under concurrent use: one thread keeps reading the stored account
 * while the test thread keeps replacing it, and no read may come back empty. The repository is
 * built over an in-memory Room database and real session preferences. The account API proxy throws
 * on any call, so every step must be served locally.
 */
package app.repository3

import android.content.Context
import androidx.room.Room
import api.AccountApi
import app.catalog.Account
import app.mapper.AccountMapper
import app.product2.LocalFileStore
import app.settings.AppPreferences
import app.settings.NetworkChecker
import com.fenbenor.data.persistence.AppDatabase
import com.fenbenor.presentation.App
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Any method called on this API fails with its own name, so a network call during the test
     * shows up as an error.
     */
    private val accountApi = Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as AccountApi
    private val preferences = App.getSessionPreferences(context)
    private val repository = AccountRepositoryImpl(
        AppPreferences(context, preferences, Gson(), LocalFileStore(context)), accountApi,
        app.repository.AccountRepository(database.cachedItemDao()), AccountMapper(), NetworkChecker(context), preferences)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun aReadWhileTheAccountIsReplacedFindsOneAccount() {
        repository.saveAccount(account("u1")).blockingAwait()
        var missing = 0
        // Runs 300 blocking reads on a second thread. missing is checked only after join, so it
        // holds the full count by then.
        val reader = thread {
            repeat(300) { if (repository.observeAccount().blockingGet() == null) missing++ }
        }
        // Alternates two ids, with even iterations writing u2 and odd ones u1, so each save
        // replaces a stored account with a different one.
        repeat(300) { repository.saveAccount(account(if (it % 2 == 0) "u2" else "u1")).blockingAwait() }
        reader.join()
        assertEquals(0, missing)
    }

    private fun account(id: String) = Account(id, "$id@b.c", "Doe", "Jo", 0, "#fff", 0, false, false, null, false, null, null, null)
}
