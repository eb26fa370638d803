/*
 * Keeps ResourceEncoder entries, each tied to a class, and finds the first encoder whose class
 * accepts a given data class.
 */
package encoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.options.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderList{
  public final List<EncoderLookupEntry<?>> entries = new ArrayList<>();
  @Nullable
  public synchronized <Z> ResourceEncoder<Z> findEncoder(@NonNull Class<Z> dataClass){
    int size = entries.size();
    for (int i = 0; i < size; i++){
      EncoderLookupEntry<?> entry = entries.get(i);
      // The check is true when the entry's type equals dataClass or is one of its supertypes or
      // interfaces, which is why the unchecked cast is accepted.
      if(entry.type.isAssignableFrom(dataClass)){
        @SuppressWarnings("unchecked")
        ResourceEncoder<Z> result = (ResourceEncoder<Z>) entry.encoder;
        return result;
      }
    }
    return null;
  }
  public static final class EncoderLookupEntry<T>{
    public final Class<T> type;
    public final ResourceEncoder<T> encoder;
    public EncoderLookupEntry(@NonNull Class<T> type, @NonNull ResourceEncoder<T> encoder){
      this.type = type;
      this.encoder = encoder;
    }
  }
}
