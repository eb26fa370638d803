package app.options;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * Also a CacheKey, so each transformation must feed itself into cache digests. outWidth and
 * outHeight give the requested size.
 */
public interface ImageTransformation<T> extends CacheKey {
    @NonNull
    Resource<T> transform(@NonNull Context context,
                          @NonNull Resource<T> resource,
                          int outWidth,
                          int outHeight);
}
