package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for BadgeMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class SettingsMapperFactory implements Factory<BadgeMapper> {
  public SettingsMapperFactory() {
  }

  @Override
  public BadgeMapper get() {
    return new BadgeMapper();
  }

  public static SettingsMapperFactory create() {
    return new SettingsMapperFactory();
  }
}
