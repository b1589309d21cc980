/*
 * Encrypts and decrypts byte arrays with AES, Triple DES or DES, and hashes them with SHA-1. Every
 * encrypt and decrypt wrapper funnels into cipher(), which builds the key and initialises a JCE
 * Cipher with or without an IV; it returns null on empty input or on any failure. The Base64
 * variants decode through FileUtils before decrypting, or encode after encrypting. digest()
 * likewise returns null on empty input or an unknown algorithm, and sha1HexBytes passes that null
 * on to FileUtils.toHex.
 */
package app.util;

import com.telmero.bwallet.utils.FileUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密相关
 */
public final class CryptoUtils {

    /**
     * @param content  待解密的内容
     * @param keyValue 密钥
     * @param ivByte   初始偏移量 缺省None, DES\Triple DES为8byte; AES为16byte
     * @return 返回解密后的byte数组
     */
    public static byte[] desedeDecrypt(final byte[] content, final byte[] keyValue, final String transformation, byte[] ivByte) {
        // The transformation string picks the mode and padding, for example
        // "DESede/CBC/PKCS5Padding". The key must hold at least 24 bytes, or cipher() returns
        // null.
        return cipher(content, keyValue, "DESede", transformation, ivByte, false);
    }

    public static byte[] aesDecrypt(final byte[] content, final byte[] keyValue, final String transformation, final byte[] ivByte) {
        // AES key bytes go straight into a SecretKeySpec, so a length of 16, 24 or 32 picks the
        // AES key size. Any other length fails in init and yields null.
        return cipher(content, keyValue, "AES", transformation, ivByte, false);
    }

    public static byte[] aesDecryptBase64(final byte[] encryptedData, final byte[] keyArray, final String transformation, final byte[] ivByte) {
        // A null or empty decode result makes cipher() return null, just as a decryption failure
        // does.
        byte[] contentToAes = FileUtils.base64Decode(encryptedData);
        return CryptoUtils.aesDecrypt(contentToAes, keyArray, transformation, ivByte);
    }

    public static byte[] desedeDecryptBase64(final byte[] encryptedData, final byte[] keyArray, final String transformation, final byte[] ivByte) {
        byte[] contentToAes = FileUtils.base64Decode(encryptedData);
        return CryptoUtils.desedeDecrypt(contentToAes, keyArray, transformation, ivByte);
    }

    public static byte[] desedeEncrypt(final byte[] content, final byte[] keyValue, final String transformation, byte[] ivByte) {
        return cipher(content, keyValue, "DESede", transformation, ivByte, true);
    }

    public static byte[] desedeEncryptBase64(final byte[] desedeDecrypted, final byte[] keyArray, final String transformation, final byte[] ivByte) {
        // Encrypts first and then Base64-encodes the ciphertext; desedeDecryptBase64 reverses it
        // when given the same key, transformation and IV.
        byte[] desedeEncrypted = desedeEncrypt(desedeDecrypted, keyArray, transformation, ivByte);
        return FileUtils.base64Encode(desedeEncrypted);
    }

    public static byte[] aesEncrypt(final byte[] aesDecrypted, final byte[] keyArray, final String transformation, final byte[] ivByte) {
        return cipher(aesDecrypted, keyArray, "AES", transformation, ivByte, true);
    }

    public static byte[] aesEncryptBase64(final byte[] aesDecrypted, final byte[] keyArray, final String transformation, final byte[] ivByte) {
        byte[] aesEncrypted = aesEncrypt(aesDecrypted, keyArray, transformation, ivByte);
        return FileUtils.base64Encode(aesEncrypted);
    }

    // ----------sha1----------
    public static byte[] sha1(byte[] bytes) {
        return digest(bytes, "SHA-1");
    }

    public static String sha1Hex(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android, so non-ASCII
        // text is hashed as its UTF-8 bytes.
        return sha1HexBytes(str.getBytes());
    }

    public static String sha1HexBytes(byte[] bytes) {
        byte[] sha1 = CryptoUtils.sha1(bytes);
        return FileUtils.toHex(sha1);
    }

    /**
     * Subtracts i % 5 from each character, so the shift cycles through 0,1,2,3,4; for example
     * "abcdef" becomes "aaaaaf". The bytes are first decoded with the default charset, so the
     * shift applies to chars, not bytes.
     */
    public static String unshiftChars(byte[] bytes) {
        String str = new String(bytes);
        StringBuilder sb = new StringBuilder();
        long len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            sb.append((char) (c - i % 5));
        }
        return sb.toString();
    }

    public static byte[] digest(final byte[] data, final String cryptoType) {
        // Stays null when data is null or empty, or when the algorithm name is unknown.
        byte[] output = null;

        if (data != null && data.length > 0) {
            try {
                MessageDigest mDigest = MessageDigest.getInstance(cryptoType);
                mDigest.update(data);
                output = mDigest.digest();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    public static byte[] cipher(final byte[] content, final byte[] keyValue, final String algorithm, final String transformation, final byte[] ivByte, boolean encryptMode) {
        // Null or empty content or key returns the same null as a failure, so callers cannot tell
        // the two cases apart.
        if (content == null || content.length == 0 || keyValue == null || keyValue.length == 0) {
            return null;
        }
        try {
            SecretKey key;
            if ("DES".equals(algorithm)) {
                // DESKeySpec reads the first 8 key bytes and throws if there are fewer; the catch
                // turns that into null.
                DESKeySpec dks = new DESKeySpec(keyValue);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
                key = keyFactory.generateSecret(dks);
            } else if ("DESede".equals(algorithm)) {
                // 同样， Triple_DES_Key也要DESede(highest)为24字节长。
                DESedeKeySpec dks = new DESedeKeySpec(keyValue);
                // Key bytes beyond 24 are ignored, and a shorter key throws here and ends in null.
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
                key = keyFactory.generateSecret(dks);
            } else {
                // Every other algorithm, AES among them, uses the raw key bytes with no length
                // check at this point.
                key = new SecretKeySpec(keyValue, algorithm);
            }

            Cipher cipher = Cipher.getInstance(transformation);
            // An empty IV counts as no IV. ECB transformations must take this branch, because init
            // with an IV throws for ECB. CBC decryption needs the IV branch, or init fails.
            if (null == ivByte || ivByte.length == 0) {
                cipher.init(encryptMode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
            } else {
                IvParameterSpec ivSpec = new IvParameterSpec(ivByte);
                cipher.init(encryptMode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, ivSpec);
            }

            return cipher.doFinal(content);

        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }
}
