package app.options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * Option values that together form a cache key. equals and hashCode follow the map's entries.
 */
public final class Options implements CacheKey {
    public final ArrayMap<Option<?>, Object> _values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < _values.size(); i++) {
            Option<?> key = _values.keyAt(i);
            Object value = _values.valueAt(i);
            Option.Updater updater = key.updater;
            // The key's bytes are cached on the Option after first use, so later digests skip the
            // encoding.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @Nullable
    public <T> T getOption(@NonNull Option<T> option) {
        // Uses containsKey rather than a null check, so an explicitly stored null is returned
        // instead of the default.
        return _values.containsKey(option) ? (T) _values.get(option) : option.defaultValue;
    }

    /**
     * Entries from options overwrite existing entries for the same Option.
     */
    public void putAll(@NonNull Options options) {
        _values.putAll(options._values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return _values.equals(other._values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _values.hashCode();
    }

    @Override
    public String toString() {
        return android.support.v4.media.c_2.a("Options{values=").append(_values).append('}').toString();
    }
}
