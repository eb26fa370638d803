package app.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * Encodes a Resource wrapper around T, not a bare T, under the given options.
 */
public interface ResourceEncoder<T> extends Encodable<Resource<T>> {

    @NonNull
    com.bumptech.glide.load.c_2 encode(@NonNull Options options);
}
