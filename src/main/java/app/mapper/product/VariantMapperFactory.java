package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.AssetDocumentMapper;
import product.mapper.AssetMapper;

/**
 * Dagger factory for AssetMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class VariantMapperFactory implements Factory<AssetMapper> {
  private final Provider<AssetDocumentMapper> assetDocumentMapperProvider;

  public VariantMapperFactory(Provider<AssetDocumentMapper> assetDocumentMapperProvider) {
    this.assetDocumentMapperProvider = assetDocumentMapperProvider;
  }

  @Override
  public AssetMapper get() {
    return new AssetMapper(assetDocumentMapperProvider.get());
  }

  public static VariantMapperFactory create(Provider<AssetDocumentMapper> assetDocumentMapperProvider) {
    return new VariantMapperFactory(assetDocumentMapperProvider);
  }
}
