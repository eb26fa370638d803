/*
 * Glide data fetcher that opens a file from the app's AssetManager and hands it to Glide's
 * callback. The kind field of AssetParcelFetcher picks the form: 0 opens a ParcelFileDescriptor
 * through openFd, and any other value opens an InputStream. cleanup closes whatever was stored in
 * data, using the same choice. Opening happens synchronously inside loadData.
 */
package app.imageloader;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

public abstract class AssetFetcher<T> implements DataFetcher<T> {
  public final String assetPath;
  public final AssetManager assets;
  /**
   * Holds the opened resource between loadData and cleanup; it stays null if opening failed, which
   * cleanup checks first.
   */
  public T data;

  public AssetFetcher(AssetManager assets, String assetPath) {
    this.assets = assets;
    this.assetPath = assetPath;
  }

  @Override public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
    try {
      switch (((AssetParcelFetcher)this).kind) {
        case 0:
          data = (T)assets.openFd(assetPath).getParcelFileDescriptor();
          break;
        default:
          data = (T)assets.open(assetPath);
          break;
      }
    } catch (IOException e) {
      // The failure is logged only when debug logging is enabled for the tag, but it is always
      // reported to the callback, and the return skips onDataReady.
      if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
      }
      callback.onLoadFailed(e);
      return;
    }
    callback.onDataReady(data);
  }

  @Override public void cleanup() {
    if (data == null) {
      return;
    }
    try {
      switch (((AssetParcelFetcher)this).kind) {
        case 0:
          ((ParcelFileDescriptor)data).close();
          break;
        default:
          ((InputStream)data).close();
          break;
      }
    } catch (IOException e) {
      // Ignored.
    }
  }

  /**
   * All work finishes inside loadData, so there is nothing in flight to stop.
   */
  @Override public void cancel() {
    // Do nothing.
  }

  @NonNull
  @Override public DataSource getDataSource() {
    return DataSource.LOCAL;
  }
}
