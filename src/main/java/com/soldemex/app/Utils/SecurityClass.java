/*
 * Provides hashing, HMAC and time helpers. Some are static and some are reached through one
 * eagerly built instance. encryptPassword hashes its input with MD5, then hashes that lowercase
 * hex text again with SHA-256. hmacSha1Digest keys HMAC-SHA1 and hex-encodes the tag through
 * byteArrayToHexString. Every hash result is lowercase hex with two characters per byte.
 */
package com.soldemex.app.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityClass {

    /**
     * Built once when the class loads; the non-static helpers are reached only through this
     * object.
     */
    private static final SecurityClass ourInstance = new SecurityClass();


    public static SecurityClass getInstance() {

        return ourInstance;
    }

    private SecurityClass() {
    }

    public long getcurrentgmttimestamp() {
        Calendar tzCurent = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The millisecond count is measured from the epoch whatever the zone, so the UTC zone
        // leaves it unchanged; integer division drops the fraction, e.g. 1700000000999 ms becomes
        // 1700000000 s.
        return tzCurent.getTimeInMillis() / 1000;
    }

    public static String getSHA256(String passwordToHash) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(passwordToHash.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // Masking turns a negative byte such as -1 into 255, so the hex is "ff" rather
                // than "ffffffff"; values below 16 give one digit, hence the padded '0', keeping
                // the output at 64 characters.
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1)
                    hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch(Exception ex){
            // Checked exceptions from the digest lookup or the UTF-8 encoding are rethrown
            // unchecked.
            throw new RuntimeException(ex);
        }
    }

    public String hmacSha1Digest(String key, String message) {
        String digest = null;
        try {
            String macAlgorithm = "HmacSHA1";
            Mac mac = Mac.getInstance(macAlgorithm);
            // Key and message bytes use the platform default charset, unlike the explicit UTF-8 in
            // getSHA256; if any step throws, the method returns null.
            mac.init(new SecretKeySpec(key.getBytes(), macAlgorithm));
            digest = byteArrayToHexString(mac.doFinal(message.getBytes()));
        } catch (Exception e) {
        }
        return digest;
    }

    public static String byteArrayToHexString(byte[] bytes) {
        StringBuffer sbuf = new StringBuffer();
        for (int idx = 0; idx < bytes.length; idx++) {
            int intVal = bytes[idx] & 0xff;
            // Bytes 0 to 15 would give a single hex digit, so a leading zero keeps each byte at
            // two characters, e.g. 0x0a becomes "0a".
            if (intVal < 0x10) {
                sbuf.append("0");
            }
            sbuf.append(Long.toString(intVal, 16));
        }
        return sbuf.toString();
    }

    public String encryptPassword(String password) {
        // SHA-256 runs over the 32-character MD5 hex string, not over the raw 16 MD5 bytes.
        return getSHA256(md5(password));
    }

    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.reset();
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            int l = messageDigest.length;
            // Two hex characters per byte, so 32 for the 16-byte MD5 result.
            StringBuilder hexString = new StringBuilder(l << 1);
            for (int i = 0; i < l; i++) {
                // Each byte yields its high nibble, then its low nibble, e.g. 0xa5 gives 'a' then
                // '5'; forDigit returns lowercase letters.
                hexString.append(Character.forDigit(
                        (messageDigest[i] & 0xf0) >> 4, 16));
                hexString.append(Character.forDigit((messageDigest[i] & 0x0f),
                        16));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns null when the platform offers no MD5 implementation.
            return null;
        }
    }
}
