/*
 * Supplies a CachedItemDao through DatabaseModule.provideCachedItemDao, fed with the AppDatabase
 * its provider returns. get() resolves the database and calls the static provideSync, which
 * rejects a null DAO with a NullPointerException.
 */
package app.di2;

import app.data.dao.CachedItemDao;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseSyncProviderFactory implements Factory<CachedItemDao> {
    private final DatabaseModule module;

    private final Provider<AppDatabase> databaseProvider;

    public DatabaseSyncProviderFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseSyncProviderFactory create(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        return new DatabaseSyncProviderFactory(databaseModule, databaseProvider);
    }

    public static CachedItemDao provideSync(DatabaseModule databaseModule, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideCachedItemDao(database));
    }

    @Override
    public CachedItemDao get() {
        // Nothing is cached, so every call repeats both the database lookup and the module call.
        return provideSync(this.module, this.databaseProvider.get());
    }
}
