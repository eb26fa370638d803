/*
 * Wraps an image stream and splices in the fixed 29-byte EXIF_SEGMENT plus one orientation byte
 * after the first two bytes of the wrapped data. The position field counts the bytes handed to the
 * caller, and both read methods switch on it. Positions 0 and 1 come from the wrapped stream, 2
 * through 30 from EXIF_SEGMENT, and 31 is the orientation byte. Later positions pass through to
 * the wrapped stream, starting from its third byte.
 */
package app.imageloader;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
  public static final byte[] EXIF_SEGMENT = new byte[] {
          (byte) 0xFF, (byte) 0xE1, // Segment
          0x00, 0x1C, // Segment length
          0x45, 0x78, 0x69, 0x66, 0x00, 0x00, // Exif, null, null
          0x4D, 0x4D, 0x00, 0x00, // Motorola byte order
          0x00, 0x00, 0x00, 0x08, // Offset to first IFD
          0x00, 0x01, // Number of tags in first IFD
          0x01, 0x12, // Tag = 0x112 (orientation)
          0x00, 0x02, // Type of tag
          0x00, 0x00, 0x00, 0x01, // Count
          0x00, // First byte, then orientation
          };
  // Stream position at which the orientation byte is returned
  public static final int orientationOffset = 31;
  public int position;
  public final byte orientation;

  public ExifOrientationStream(InputStream in, int orientation) {
    super(in);
    // Only -1 through 8 are accepted, so the value fits in the single byte stored below.
    if (orientation < -1 || orientation > 8) {
      throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
    }
    this.orientation = (byte) orientation;
  }

  @Override
  public int read() throws IOException {
    final int result;
    if (position < 2 || position > orientationOffset) {
      result = super.read();
    } else if (position == orientationOffset) {
      result = orientation;
    } else {
      // EXIF_SEGMENT is indexed from 0 while it starts at stream position 2, hence the
      // subtraction. The mask returns the byte as 0–255 rather than a negative int.
      result = EXIF_SEGMENT[position - 2] & 0xFF;
    }
    if (result != -1) {
      ++position;
    }
    return result;
  }

  @Override
  public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
    final int bytesRead;
    if (position > orientationOffset) {
      bytesRead = super.read(buffer, byteOffset, byteCount);
    } else if (position == orientationOffset) {
      buffer[byteOffset] = orientation;
      bytesRead = 1;
    } else if (position < 2) {
      // Stops at position 2, so a bulk read never runs past the wrapped stream's first two bytes
      // into the inserted segment.
      bytesRead = super.read(buffer, byteOffset, 2 - position);
    } else {
      // Copies up to the end of the segment. Example: at position 2 with byteCount 100, min(31 -
      // 2, 100) = 29 bytes go out and position becomes 31. The next call returns the orientation
      // alone, and position becomes 32.
      bytesRead = Math.min(orientationOffset - position, byteCount);
      System.arraycopy(EXIF_SEGMENT, position - 2, buffer, byteOffset, bytesRead);
    }
    if (bytesRead > 0) {
      position += bytesRead;
    }
    return bytesRead;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long totalSkipped = super.skip(byteCount);
    // Skipped bytes come from the wrapped stream and still advance position, keeping later reads
    // in step.
    if (totalSkipped > 0) {
      position += totalSkipped;
    }
    return totalSkipped;
  }

  @Override
  public boolean markSupported() {
    // Rewinding the wrapped stream would leave position out of step with what the caller has
    // already seen, so marking is refused.
    return false;
  }

  @Override
  public void mark(int readLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() throws IOException {
    throw new UnsupportedOperationException();
  }
}
