package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.options.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Decodes a source of type T into a Resource of Z; both methods may throw IOException while
 * reading the source.
 */
public interface f_2<T, Z> {

  /**
   * Returns whether the given source can be handled with the given options.
   *
   * @param source The resource data.
   */
  boolean b(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Returns a decoded resource, or {@code null} if nothing could be decoded.
   *
   * @param source The resource data.
   * @param width The requested width.
   * @param height The requested height.
   * @param options Additional parameters for this decode.
   */
  @Nullable
  Resource<Z> a(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
