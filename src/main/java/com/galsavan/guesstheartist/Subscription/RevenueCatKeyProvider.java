package com.galsavan.guesstheartist.Subscription;

public class RevenueCatKeyProvider {

    public static final String HARDCODED_OFFERING = "";

    // Salt for the obfuscated Android API key
    private static final byte[] SALT = {
            // Generate your own key
    };

    // Obfuscated API key
    public static String getApiKey() {
        return encode(
                new byte[]{  // put your unique key uint8List here
                },
                SALT
        );
    }

    // XORs each byte with the salt and returns the result as a string
    private static String encode(byte[] s, byte[] salt) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < s.length; i++) {
            output.append((char) (s[i] ^ salt[i % salt.length]));
        }
        return output.toString();
    }

}
