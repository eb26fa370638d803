/*
 * Keeps pairs of a data class and its Glide Encoder in insertion order. Each entry's type and
 * encoder are fixed when it is built.
 */
package encoder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderList{
  public final List<EncoderEntry<?>> entries = new ArrayList<>();
  public static final class EncoderEntry<T>{
    public final Class<T> type;
    public final Encoder<T> encoder;
    public EncoderEntry(@NonNull Class<T> type, @NonNull Encoder<T> encoder){
      this.type = type;
      this.encoder = encoder;
    }
  }
}
