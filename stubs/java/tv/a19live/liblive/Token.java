// Stand-in for tv.a19live.liblive Token (private library, not on Maven Central): a fresh random key and salt for each request.
package tv.a19live.liblive;

import java.security.SecureRandom;

public class Token {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final String key;
    private final String salt;

    private Token(String key, String salt) {
        this.key = key;
        this.salt = salt;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static Token create() {
        return new Token(hex(16), hex(8));
    }

    public String getKey() {
        return key;
    }

    public String getSalt() {
        return salt;
    }
}
