package signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A signature that is a no-op, and adds nothing to a hash when writing to {@link MessageDigest}.
 */
public final class EmptySignature implements Key {
  /**
   * Shared instance. equals is inherited from Object, so only this instance equals itself.
   */
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }

}
