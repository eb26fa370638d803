/*
 * Finds an image's orientation or its image type by asking a list of header parsers in list order
 * and stopping at the first definite answer. Both methods follow the same steps. They wrap the
 * stream so it can be marked, mark it once, and rewind it after each parser so that every parser
 * reads from the same start.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class d_2 {
  /**
   * Returns -1 for a null stream, for an empty parser list, or when every parser answers -1.
   * Otherwise it returns the first other value: parsers answering -1 then 6 give 6, and later
   * parsers are not asked.
   */
  public static int a(
      @NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }
    // The pooled buffered wrapper adds mark and reset support; the local is is replaced, so every
    // parser reads through the wrapper.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Every parser reads from the marked start; the stream is reset after each attempt.
    is.mark(5242880);

    int result = -1;
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation;
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        // Placed in finally so the stream is rewound even when a parser throws, before the
        // exception leaves this method.
        is.reset();
      }
      if (orientation != -1) {
        result = orientation;
        break;
      }
    }
    return result;
  }

  /**
   * Same probe as a but for the type: UNKNOWN for a null stream, an empty list, or no parser
   * recognising it; else the first non-UNKNOWN answer.
   */
  @NonNull
  public static ImageHeaderParser.ImageType b(
      @NonNull List<ImageHeaderParser> parsers, @Nullable InputStream is, @NonNull ArrayPool byteArrayPool)
      throws IOException {

    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // The read limit is 5242880 bytes (5 × 1024 × 1024); under the InputStream contract, reset may
    // fail once a parser reads past it.
    is.mark(5242880);

    int size = parsers.size();
    ImageHeaderParser.ImageType result;
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        result = parser.getType(is);
      } finally {
        is.reset();
      }
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }

    result = ImageHeaderParser.ImageType.UNKNOWN;
    return result;
  }
}
