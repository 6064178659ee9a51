package app.mapper.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import product.mapper.AssetDocumentMapper;

/**
 * Dagger factory for AssetDocumentMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class StockMapperFactory implements Factory<AssetDocumentMapper> {
  public StockMapperFactory() {
  }

  @Override
  public AssetDocumentMapper get() {
    return new AssetDocumentMapper();
  }

  public static StockMapperFactory create() {
    return new StockMapperFactory();
  }
}
