/*
 * Helpers for stream handling: inputStreamToString reads a whole stream as UTF-8 text and closes
 * it in a finally block through closeSilently. Any failure is rethrown unchanged through
 * sneakyThrow rather than wrapped in another exception.
 */
package ru.ok.android.sdk.util;

import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class OkIOUtil
{
  /**
   * Null is ignored and any exception from close is swallowed, so callers can use it in finally
   * blocks.
   */
  public static void closeSilently(Closeable paramCloseable)
  {
    if (paramCloseable == null)
      return;
    try
    {
      paramCloseable.close();
    }
    catch (Exception e) { }
  }

  public static final String inputStreamToString(InputStream paramInputStream)
  {
    try
    {
      char[] arrayOfChar = new char[65536];
      StringBuilder localStringBuilder = new StringBuilder();
      Reader localReader = new InputStreamReader(paramInputStream, "utf-8");
      try
      {
        int i;
        do
        {
          // read returns -1 only at end of stream, so a zero-length read simply loops again.
          i = localReader.read(arrayOfChar, 0, arrayOfChar.length);
          if (i > 0)
            localStringBuilder.append(arrayOfChar, 0, i);
        }
        while (i >= 0);
      }
      finally
      {
        closeSilently(localReader);
      }
      return localStringBuilder.toString();
    }
    catch (Throwable localThrowable)
    {
      throw OkIOUtil.<RuntimeException>sneakyThrow(localThrowable);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    // Because T is erased, the cast is never checked, so checked exceptions such as IOException
    // escape without being declared.
    throw (T) paramThrowable;
  }
}
