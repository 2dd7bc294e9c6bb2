/*
 * Hashes a string with MD5 over its bytes in the platform default charset and returns the digest
 * as 32 lowercase hex characters; any exception, including one from a null argument, makes it
 * return null instead.
 */
package ru.ok.android.sdk.util;

import java.security.MessageDigest;

public class OkEncryptUtil
{
  public static final String toMD5(String paramString)
  {
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("md5");
      localMessageDigest.update(paramString.getBytes());
      byte[] arrayOfByte = localMessageDigest.digest();
      StringBuilder localStringBuilder = new StringBuilder();
      for (int j = 0; j < arrayOfByte.length; j++)
        localStringBuilder.append(String.format("%02X", new Object[] { Byte.valueOf(arrayOfByte[j]) }));
      return localStringBuilder.toString().toLowerCase();
    }
    catch (Exception localException)
    {
    }
    return null;
  }
}
