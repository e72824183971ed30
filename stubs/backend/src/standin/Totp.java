/*
 * Time-based one-time passwords (RFC 6238 over RFC 4226): HMAC-SHA1 of the 30-second step,
 * 6 digits, the secret in Base32 as authenticator apps take it. The stand-in's OIDC exchange
 * checks the second factor with it; a code of the step before or after is accepted too, for clock
 * drift.
 */
package standin;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Locale;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** TOTP codes from a Base32 secret. */
public final class Totp {
  /** Length of a step, in seconds. */
  static final long STEP_SECONDS = 30;

  private Totp() {}

  /** Whether code is the TOTP of secretBase32 at epochSeconds, or of the step next to it. */
  public static boolean accepts(String secretBase32, String code, long epochSeconds) {
    long step = epochSeconds / STEP_SECONDS;
    for (long s = step - 1; s <= step + 1; s++) {
      if (code(secretBase32, s).equals(code)) return true;
    }
    return false;
  }

  /** The 6-digit code of secretBase32 for the given step (epoch seconds / 30). */
  public static String code(String secretBase32, long step) {
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(base32(secretBase32), "HmacSHA1"));
      byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
      int offset = hash[hash.length - 1] & 0x0f;
      int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
          | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
      return String.format(Locale.ROOT, "%06d", binary % 1_000_000);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  /** RFC 4648 Base32 (upper or lower case, padding and spaces ignored) to bytes. */
  static byte[] base32(String text) {
    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    String clean = text.replace("=", "").replace(" ", "").toUpperCase(Locale.ROOT);
    ByteBuffer out = ByteBuffer.allocate(clean.length() * 5 / 8);
    int buffer = 0;
    int bits = 0;
    for (char c : clean.toCharArray()) {
      int value = alphabet.indexOf(c);
      if (value < 0) throw new IllegalArgumentException("not Base32: " + c);
      buffer = (buffer << 5) | value;
      bits += 5;
      if (bits >= 8) {
        out.put((byte) (buffer >> (bits - 8)));
        bits -= 8;
      }
    }
    return out.array();
  }
}
