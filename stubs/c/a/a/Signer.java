/* Stand-in for the request signer (obfuscated c.a.a, not served by any registry): the X-Token signature is the
 * lower-case hex SHA-256 of code + timestamp + token. */
package c.a.a;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Signer {
    private Signer() {
    }

    public static String sign(String code, String timestamp, String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((code + timestamp + token).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
