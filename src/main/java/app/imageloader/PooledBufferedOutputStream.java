/*
 * Buffered OutputStream whose byte array is borrowed from a Glide ArrayPool and returned on close.
 * Writes collect in buffer until it is full, then go to out in one call. flush drains the partial
 * buffer and flushes out, and close flushes, closes out and gives the array back to the pool.
 */
package app.imageloader;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class PooledBufferedOutputStream extends OutputStream {
  @NonNull public final OutputStream out;
  public byte[] buffer;
  public ArrayPool pool;
  /**
   * Number of valid bytes at the front of buffer. It stays below buffer.length between calls,
   * because a buffer that fills is written out at once.
   */
  public int count;

  public PooledBufferedOutputStream(@NonNull OutputStream out, @NonNull ArrayPool pool) {
    this.out = out;
    this.pool = pool;
    buffer = pool.get(65536, byte[].class);
  }

  @Override
  public void close() throws IOException {
    try {
      flush();
    } finally {
      out.close();
    }
    // Once the array goes back to the pool, this stream holds no buffer, so it must not be written
    // to again.
    byte[] localBuf = buffer;
    if (localBuf != null) {
      pool.put(localBuf);
      buffer = null;
    }
  }

  @Override
  public void flush() throws IOException {
    if (count > 0) {
      out.write(buffer, 0, count);
      count = 0;
    }
    out.flush();
  }

  @Override
  public void write(int oneByte) throws IOException {
    byte[] localBuf = buffer;
    localBuf[count++] = (byte) oneByte;
    if (count == localBuf.length && count > 0) {
      out.write(localBuf, 0, count);
      count = 0;
    }
  }

  @Override
  public void write(@NonNull byte[] buffer) throws IOException {
    write(buffer, 0, buffer.length);
  }

  @Override
  public void write(@NonNull byte[] buffer, int offsetIn, int length) throws IOException {
    int written = 0;
    do {
      int remainingWrites = length - written;
      int currentOffset = offsetIn + written;
      // With an empty buffer and at least a buffer's worth of input left, the rest is written
      // straight to out, skipping the copy.
      if (count == 0 && remainingWrites >= this.buffer.length) {
        out.write(buffer, currentOffset, remainingWrites);
        return;
      }

      // Example with a buffer of length 65536 holding 65500 bytes and 100 incoming: 36 bytes are
      // copied, the full buffer is written out and count resets, then the next loop pass copies
      // the remaining 64.
      int byteCount = Math.min(remainingWrites, this.buffer.length - count);
      // Write as much as we need and can of the input to the local buffer.
      System.arraycopy(buffer, currentOffset, this.buffer, count, byteCount);
      count += byteCount;
      written += byteCount;
      byte[] localBuf = this.buffer;
      if (count == localBuf.length && count > 0) {
        out.write(localBuf, 0, count);
        count = 0;
      }
    } while (written < length);
  }
}
