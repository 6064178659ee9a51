package app.mapper;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for HeadingMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class JsonMapperFactory implements Factory<HeadingMapper> {
  private final Provider<Gson> gsonProvider;

  public JsonMapperFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HeadingMapper get() {
    return new HeadingMapper(gsonProvider.get());
  }

  public static JsonMapperFactory create(Provider<Gson> gsonProvider) {
    return new JsonMapperFactory(gsonProvider);
  }
}
