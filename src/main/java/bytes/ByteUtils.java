/*
 * Static byte-array helpers: a range comparison and a bounds check for offset and count arguments.
 */
package bytes;

import java.nio.charset.Charset;

public final class ByteUtils{
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
  /**
   * Compares bytesLimit bytes from each start position. There is no bounds check, so an overrun
   * throws ArrayIndexOutOfBoundsException, and a limit of 0 returns true.
   */
  public static boolean rangeEquals(byte[] segment, int segmentPos, byte[] bytes, int bytesPos, int bytesLimit) {
    for(int i = 0; i < bytesLimit; ++i) {
      if(segment[i + segmentPos] != bytes[i + bytesPos]) return false;
    }
    return true;
  }
  public static void checkBounds(long size, long offset, long byteCount){
    // OR-ing the two values is negative if either is negative. Subtracting offset avoids overflow
    // in offset + byteCount. For example, size=10 and offset=4 pass with byteCount=6 and throw
    // with byteCount=7.
    if((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s" , size, offset, byteCount));
    }
  }
}
