/*
 * Glide LocalUriFetcher that opens a content Uri read-only through
 * ContentResolver.openAssetFileDescriptor. Glide's base class calls loadResource to open and close
 * to release, and getDataClass tells it which type to expect, so all three switch on the same kind
 * value.
 */
package app.imageloader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a {@link Uri} as an {@link AssetFileDescriptor} (kind 0) or as a {@link ParcelFileDescriptor}.
 */
public class UriDescriptorFetcher extends LocalUriFetcher {
  public UriDescriptorFetcher(ContentResolver contentResolver, Uri uri, int kind) {
    super(contentResolver, uri);
    this.kind = kind;
  }
  public final int kind;

  @Override public Class getDataClass() {
    switch (kind) {
      case 0:
        return AssetFileDescriptor.class;
      default:
        return ParcelFileDescriptor.class;
    }
  }

  @Override public void close(Object data) throws IOException {
    switch (kind) {
      case 0:
        ((AssetFileDescriptor)data).close();
        break;
      default:
        ((ParcelFileDescriptor)data).close();
        break;
    }
  }

  @Override public Object loadResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    switch (kind) {
      case 0:
      {
        AssetFileDescriptor descriptor =
            contentResolver.openAssetFileDescriptor(uri, /* mode= */ "r");
        // openAssetFileDescriptor can return null; that case is turned into a
        // FileNotFoundException so Glide sees a load failure.
        if (descriptor == null) {
          throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return descriptor;
      }
      default:
      {
        AssetFileDescriptor descriptor =
            contentResolver.openAssetFileDescriptor(uri, /* mode= */ "r");
        if (descriptor == null) {
          throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        // Other kinds open the same AssetFileDescriptor and return only its ParcelFileDescriptor,
        // which close releases later.
        return descriptor.getParcelFileDescriptor();
      }
    }
  }
}
