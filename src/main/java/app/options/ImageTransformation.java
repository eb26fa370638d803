package app.options;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Also a cache Key, so each transformation must feed itself into cache digests. outWidth and
 * outHeight give the requested size.
 */
public interface ImageTransformation<T> extends Key {
    @NonNull
    Resource<T> transform(@NonNull Context context,
                          @NonNull Resource<T> resource,
                          int outWidth,
                          int outHeight);
}
