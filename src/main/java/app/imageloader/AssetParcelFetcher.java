/*
 * Concrete AssetFetcher whose kind chooses both what the base class opens and the class reported
 * here: 0 for ParcelFileDescriptor, any other value for InputStream.
 */
package app.imageloader;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AssetParcelFetcher extends AssetFetcher<ParcelFileDescriptor> {
  public final int kind;

  public AssetParcelFetcher(AssetManager assets, String assetPath, int kind) {
    super(assets, assetPath);
    this.kind = kind;
  }

  @Override public Class getDataClass() {
    switch (kind) {
      case 0:
        return ParcelFileDescriptor.class;
      default:
        return InputStream.class;
    }
  }
}
