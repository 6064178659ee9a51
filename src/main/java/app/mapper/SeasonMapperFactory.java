package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for HistoricMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class SeasonMapperFactory implements Factory<HistoricMapper> {
  public SeasonMapperFactory() {
  }

  @Override
  public HistoricMapper get() {
    return new HistoricMapper();
  }

  public static SeasonMapperFactory create() {
    return new SeasonMapperFactory();
  }
}
