package signature;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.options.CacheKey;

public final class SignatureCache {
   /**
    * Shared across threads; ConcurrentHashMap rejects null keys and null values.
    */
   public static final ConcurrentMap<String, CacheKey> CACHE = new ConcurrentHashMap<>();
}
