package app.di2;

import app.data.dao.TagDao;
import cd.b_2;
import cd.d_2;
import com.fenbenor.data.persistence.AppDatabase;
import lf.a_2;

/**
 * Produces the TagDao through DatabaseModule.provideTagDao. The AppDatabase is resolved again on
 * each get(), and nothing is cached here.
 */
public final class DatabaseGatewayFactory implements b_2<TagDao> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public DatabaseGatewayFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseGatewayFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new DatabaseGatewayFactory(module, databaseProvider);
  }

  /**
   * The databaseProvider parameter is the resolved AppDatabase instance, not its provider.
   */
  public static TagDao provideDatabaseGateway(DatabaseModule instance,
      AppDatabase databaseProvider) {
    return d_2.d(instance.provideTagDao(databaseProvider));
  }

  @Override
  public TagDao get() {
    return provideDatabaseGateway(module, databaseProvider.get());
  }
}
