/*
 * Encoder for Glide resources that also reports, from the given Options, which EncodeStrategy it
 * will use.
 */
package app.options;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

    /**
     * Chooses the strategy from the options alone, before any resource is encoded.
     */
    @NonNull
    EncodeStrategy encode(@NonNull Options options);
}
