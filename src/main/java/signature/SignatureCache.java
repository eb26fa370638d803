/*
 * One static map from strings to keys that several threads can use at once.
 */
package signature;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class SignatureCache {
   public static final ConcurrentMap<String, Key> CACHE = new ConcurrentHashMap<>();
}
