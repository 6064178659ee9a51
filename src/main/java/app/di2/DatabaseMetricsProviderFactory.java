/*
 * Supplies a SettingDao by passing the AppDatabase from its provider to
 * DatabaseModule.provideSettingDao. get() fetches the database and delegates to the static
 * provideMetrics, which turns a null DAO into a NullPointerException.
 */
package app.di2;

import app.data.dao.SettingDao;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseMetricsProviderFactory implements Factory<SettingDao> {
    private final DatabaseModule module;

    private final Provider<AppDatabase> databaseProvider;

    public DatabaseMetricsProviderFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseMetricsProviderFactory create(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        return new DatabaseMetricsProviderFactory(databaseModule, databaseProvider);
    }

    public static SettingDao provideMetrics(DatabaseModule databaseModule, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideSettingDao(database));
    }

    @Override
    public SettingDao get() {
        // The DAO is not stored here, so each call asks the database provider again and reruns the
        // module method.
        return provideMetrics(this.module, this.databaseProvider.get());
    }
}
