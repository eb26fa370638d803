/*
 * Wraps any non-null object as a cache key whose equality and hash follow the wrapped object's
 * equals and hashCode, while its disk digest depends only on its toString text.
 */
package signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {

   public final Object object;

   public ObjectKey(@NonNull Object object) {
      this.object = Objects.requireNonNull(object, "Argument must not be null");
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      // Objects with the same toString text write the same bytes, encoded with the Key interface's
      // CHARSET.
      messageDigest.update(object.toString().getBytes(CHARSET));
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof ObjectKey) {
         ObjectKey other = (ObjectKey) o;
         return object.equals(other.object);
      }
      return false;
   }

   @Override
   public int hashCode() {
      return object.hashCode();
   }

   @Override
   public String toString() {
      return "ObjectKey{"
          + "object="
          + object
          + '}';
   }

}
