/*
 * Encodes a String into a byte array as UTF-8 and checks whether a byte range is well-formed
 * UTF-8. The encoder copies a leading ASCII run at one byte per char, then writes one to four
 * bytes per code point. It falls back to String.getBytes for an unpaired surrogate. In encodeUtf8,
 * limit is a length counted from offset; in isValidUtf8, it is an exclusive end index.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public abstract class Utf8Codec {
   public static final int DEFAULT_STATE;

   static {
      DEFAULT_STATE = 0;
      // Reading this field makes sure EncodingSupport is initialized first.
      int mode = EncodingSupport.MODE;
   }

   public static int encodeUtf8(String string, byte[] dest, int offset, int limit) {
      int destLen = string.length();
      int i = 0;
      int destIndex = offset;
      // Exclusive end of the writable range; for example, offset 4 and limit 10 allow writes to
      // indices 4 through 13.
      int outputLimit = offset + limit;

      char c;
      while(i < destLen && i + offset < outputLimit && (c = string.charAt(i)) < '\u0080') {
         dest[destIndex] = (byte) c;
         ++i;
         ++destIndex;
      }

      if (i == destLen) {
         return offset + destLen;
      } else {
         destIndex = offset + i;

         while(i < destLen) {
            c = string.charAt(i);
            // An ASCII char with no room falls through every branch to the throw below, as does
            // any other char that does not fit.
            if (c < '\u0080' && destIndex < outputLimit) {
               dest[destIndex] = (byte) c;
               ++destIndex;
            } else if (c < '\u0800' && destIndex <= outputLimit - 2) {
               dest[destIndex] = (byte) (960 | c >>> 6);
               dest[destIndex + 1] = (byte) (128 | c & 63);
               destIndex += 2;
            } else if ((c < '\ud800' || c > '\udfff') && destIndex <= outputLimit - 3) {
               dest[destIndex] = (byte) (480 | c >>> 12);
               dest[destIndex + 1] = (byte) (128 | c >>> 6 & 63);
               dest[destIndex + 2] = (byte) (128 | c & 63);
               destIndex += 3;
            } else {
               int codePoint;
               if (destIndex <= outputLimit - 4) {
                  ++i;
                  if (i != destLen) {
                     char low = string.charAt(i);
                     if (Character.isSurrogatePair(c, low)) {
                        codePoint = Character.toCodePoint(c, low);
                        dest[destIndex] = (byte) (240 | codePoint >>> 18);
                        dest[destIndex + 1] = (byte) (128 | codePoint >>> 12 & 63);
                        dest[destIndex + 2] = (byte) (128 | codePoint >>> 6 & 63);
                        destIndex += 4;
                        dest[destIndex - 1] = (byte) (128 | codePoint & 63);
                        ++i;
                        // i has already moved past both surrogates, so the ++i at the end of the
                        // loop is skipped.
                        continue;
                     }
                  }
               } else {
                  // Only an unpaired surrogate falls back to the whole-string encoding here.
                  if (c < '\ud800' || c > '\udfff') {
                     throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                  }
                  ++i;
                  if (i != destLen && Character.isSurrogatePair(c, string.charAt(i))) {
                     throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                  }
               }

               // Re-encodes the whole string from offset, overwriting bytes already written.
               // String.getBytes puts a replacement in place of an unpaired surrogate instead of
               // failing.
               byte[] encoded = string.getBytes(StandardCharsets.UTF_8);
               codePoint = encoded.length;
               if (codePoint > limit) {
                  throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
               }

               System.arraycopy(encoded, 0, dest, offset, codePoint);
               return offset + codePoint;
            }

            ++i;
         }

         return destIndex;
      }
   }

   public static boolean isValidUtf8(byte[] bytes, int offset, int limit) {
      // Skips the leading run of ASCII bytes, which are non-negative as signed bytes.
      while(offset < limit && bytes[offset] >= 0) {
         ++offset;
      }

      if (offset >= limit) {
         return true;
      } else {
         while(offset < limit) {
            int byte0;
            if ((byte0 = bytes[offset++]) < 0) {
               // Lead bytes below 0xE0 start a two-byte sequence. Leads below 0xC2 are stray
               // continuation bytes or overlong forms. Every continuation byte must be at most
               // 0xBF, which is -65 as a signed byte.
               if (byte0 < -32) {
                  if (offset >= limit) {
                     return false;
                  }

                  if (byte0 < -62 || bytes[offset++] > -65) {
                     return false;
                  }
               } else if (byte0 < -16) {
                  if (offset >= limit - 1) {
                     return false;
                  }

                  int byte1 = bytes[offset++];
                  // After 0xE0 the second byte must be at least 0xA0, which rules out overlong
                  // forms. After 0xED it must be below 0xA0, which excludes surrogates.
                  if (byte1 > -65 || byte0 == -32 && byte1 < -96 || byte0 == -19 && byte1 >= -96 || bytes[offset++] > -65) {
                     return false;
                  }
               } else {
                  if (offset >= limit - 2) {
                     return false;
                  }

                  int byte1 = bytes[offset++];
                  // The shift test rejects lead bytes above 0xF4 and any second byte that would
                  // give an overlong sequence or a code point above U+10FFFF.
                  if (byte1 > -65 || (byte0 << 28) + (byte1 + 112) >> 30 != 0 || bytes[offset++] > -65 || bytes[offset++] > -65) {
                     return false;
                  }
               }
            }
         }

         return true;
      }
   }
}
