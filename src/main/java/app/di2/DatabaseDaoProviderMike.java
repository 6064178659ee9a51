/*
 * Supplies a PodcastRepository by handing the AppDatabase from its provider to
 * DatabaseModule.providePodcastRepository. The constructor and create store the module and
 * provider without calling them. get() resolves the database and delegates to the static provide,
 * which applies the same null check.
 */
package app.di2;

import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import podcast.repository.PodcastRepository;

public final class DatabaseDaoProviderMike implements Factory<PodcastRepository> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderMike(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodcastRepository get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderMike create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderMike(module, databaseProvider);
  }

  public static PodcastRepository provide(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if providePodcastRepository returns
    // null, so injection sites always receive a PodcastRepository or an exception.
    return Preconditions.checkNotNullFromProvides(instance.providePodcastRepository(database));
  }
}
