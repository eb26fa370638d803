package signature;

import androidx.annotation.NonNull;

import app.options.CacheKey;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Combines an int with another key; key must be non-null, because equals, hashCode and
 * updateDigest all use it.
 */
public final class PairSignature implements CacheKey {

   public final int value;

   public final CacheKey key;

   public PairSignature(int value, CacheKey key) {
      this.value = value;
      this.key = key;
   }

   @Override
   public void updateDigest(@NonNull MessageDigest messageDigest) {
      // Key bytes go in first, then value as four big-endian bytes. Reordering them changes every
      // digest.
      key.updateDigest(messageDigest);
      messageDigest.update(
          ByteBuffer.allocate(4 /*Integer*/).putInt(value).array());
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof PairSignature) {
         PairSignature other = (PairSignature) o;
         return value == other.value && key.equals(other.key);
      }
      return false;
   }

   @Override
   public int hashCode() {
      return Util.hash(key, value);
   }
}
