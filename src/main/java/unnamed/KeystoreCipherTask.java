/*
 * Runs one Android Keystore AES-GCM operation as a Callable, chosen by mode. Mode 0 decrypts a
 * payload split by CryptoUtils.splitPayload. Any other mode encrypts input and returns "v2:"
 * followed by the Base64 IV and ciphertext. Both paths share a key that CryptoUtils.cachedKey
 * keeps for 5000 ms of elapsed realtime before it is read from the keystore again. Decryption
 * failures become KeystoreCryptoException with reason 1 or 2, while encryption failures go to
 * ErrorReporter and yield null.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.security.KeyStoreException;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.util.concurrent.Callable;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class KeystoreCipherTask implements Callable {
    public final String input;
    public final int mode;

    public KeystoreCipherTask(String input, int mode) {
        this.mode = mode;
        this.input = input;
    }

    public final Object call() {
        try {
            switch (this.mode) {
                case 0:
                    try {
                        // The first part is used as the GCM IV and the second as the ciphertext.
                        byte[][] parts = CryptoUtils.splitPayload(this.input);
                        TimedValue cached = CryptoUtils.cachedKey;
                        SecretKey key;
                        // The cached key is reused only while elapsed realtime is before its
                        // stored expiry, and SystemClock.elapsedRealtime keeps counting through
                        // device sleep.
                        if (cached != null && SystemClock.elapsedRealtime() < cached.time) {
                            key = (SecretKey) cached.value;
                        } else {
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            // load(null) must precede any entry lookup on the AndroidKeyStore
                            // provider.
                            keyStore.load(null);
                            KeyStore.Entry entry = keyStore.getEntry("tildes_account_pw_key_v2", null);
                            // Anything other than a secret key entry counts as no key, including a
                            // null result for an absent alias.
                            if (entry instanceof KeyStore.SecretKeyEntry) {
                                key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                            } else {
                                key = null;
                            }
                            if (key != null) {
                                // A freshly read key is cached for 5000 ms. For example, a key
                                // loaded at elapsed time 10000 is reused through 14999.
                                long expiry = SystemClock.elapsedRealtime() + 5000L;
                                CryptoUtils.cachedKey = new TimedValue(key, expiry);
                            }
                        }
                        if (key == null) {
                            // A missing key is reason 2, and the catch below rethrows
                            // KeystoreCryptoException unchanged, so this reason is never
                            // reclassified.
                            throw new KeystoreCryptoException(2, "v2 keystore key is missing", (Throwable) null);
                        }
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        byte[] iv = parts[0];
                        // Mode 2 is Cipher.DECRYPT_MODE. The tag length is 128 bits, and the IV
                        // comes from the payload.
                        cipher.init(2, key, new GCMParameterSpec(128, iv));
                        byte[] cipherText = parts[1];
                        // doFinal checks the GCM tag. A wrong key or altered ciphertext raises
                        // AEADBadTagException, a BadPaddingException, which the classification
                        // below maps to reason 2.
                        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
                    } catch (KeystoreCryptoException e) {
                        throw e;
                    } catch (Exception e) {
                        // Transient keystore failures map to 1, permanent ones to 2
                        int reason;
                        // On API 33 and above, the first platform KeyStoreException found along
                        // the cause chain decides through its own transient flag.
                        if (Build.VERSION.SDK_INT >= 33) {
                            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                                Boolean transientFailure = null;
                                if (cause instanceof KeyStoreException) {
                                    transientFailure = ((KeyStoreException) cause).isTransientFailure();
                                }

                                if (transientFailure != null) {
                                    reason = transientFailure ? 1 : 2;
                                    throw new KeystoreCryptoException(reason, "v2 decrypt failed", e);
                                }
                            }
                        }

                        // Otherwise any cause that signals an invalidated key, a tag or padding
                        // failure, or bad parameters or arguments makes the failure reason 2.
                        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                            if (cause instanceof KeyPermanentlyInvalidatedException || cause instanceof BadPaddingException || cause instanceof InvalidAlgorithmParameterException || cause instanceof IllegalArgumentException) {
                                reason = 2;
                                throw new KeystoreCryptoException(reason, "v2 decrypt failed", e);
                            }
                        }

                        // Any failure not recognised above falls back to reason 1.
                        reason = 1;
                        throw new KeystoreCryptoException(reason, "v2 decrypt failed", e);
                    }

                default:
                    String result = null;
                    try {
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        TimedValue cached = CryptoUtils.cachedKey;
                        SecretKey key;
                        if (cached != null && SystemClock.elapsedRealtime() < cached.time) {
                            key = (SecretKey) cached.value;
                        } else {
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            keyStore.load(null);
                            KeyStore.Entry entry = keyStore.getEntry("tildes_account_pw_key_v2", null);
                            if (entry instanceof KeyStore.SecretKeyEntry) {
                                key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                            } else {
                                key = null;
                            }
                            if (key != null) {
                                long expiry = SystemClock.elapsedRealtime() + 5000L;
                                CryptoUtils.cachedKey = new TimedValue(key, expiry);
                            }
                        }
                        // With no cached or stored key, the store is read again while holding the
                        // CryptoUtils class lock. CryptoUtils.generateKey runs only if the alias
                        // is still empty then, and any key obtained is cached like the others.
                        if (key == null) {
                            synchronized (CryptoUtils.class) {
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                KeyStore.Entry entry = keyStore.getEntry("tildes_account_pw_key_v2", null);
                                if (entry instanceof KeyStore.SecretKeyEntry) {
                                    key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                                } else {
                                    key = null;
                                }
                                if (key == null) {
                                    key = CryptoUtils.generateKey();
                                }
                                if (key != null) {
                                    long expiry = SystemClock.elapsedRealtime() + 5000L;
                                    CryptoUtils.cachedKey = new TimedValue(key, expiry);
                                }
                            }
                        }

                        // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the cipher supplies
                        // one, which is read back with getIV.
                        cipher.init(1, key);
                        byte[] encrypted = cipher.doFinal(this.input.getBytes(StandardCharsets.UTF_8));
                        // Base64 flag 2 is NO_WRAP, which keeps each part free of line breaks
                        // inside the colon-separated result.
                        String iv = Base64.encodeToString(cipher.getIV(), 2);
                        String cipherText = Base64.encodeToString(encrypted, 2);
                        result = "v2:" + iv + ":" + cipherText;
                    } catch (Exception e) {
                        // Any failure, including key generation, is reported, and call then
                        // returns null instead of throwing.
                        ErrorReporter.report(e);
                    }
                    return result;
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave call as they are, without a wrapping RuntimeException.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable be thrown without a throws clause. The method
     * is declared to return RuntimeException so it can be used as "throw rethrow(...)", but it
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
