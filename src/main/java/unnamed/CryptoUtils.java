package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.content.res.Resources;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account password cipher (keystore AES-GCM, "v2:IV:CIPHERTEXT") and the reading of a login
 * answer; Kotlin's until range, which a bundled list names under this class.
 */
public final class CryptoUtils {
    /** The keystore key, kept for a few seconds (KeystoreCipherTask). */
    public static volatile TimedValue cachedKey;

    /**
     * One thread, so keystore tasks run one at a time in the order submitted; the executor is
     * never shut down.
     */
    private static final ExecutorService KEYSTORE = Executors.newSingleThreadExecutor();

    private CryptoUtils() {
    }

    /** Runs a keystore task off the caller's thread, waiting at most 10 s; its own error is thrown as is. */
    public static Object runWithTimeout(Callable task) throws Exception {
        // A timeout throws TimeoutException but leaves the task running on that thread, and later
        // tasks queue behind it.
        Future future = KEYSTORE.submit(task);
        try {
            return future.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // The task's own exception is rethrown as is; an Error cause stays wrapped in the
            // ExecutionException.
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw e;
        }
    }

    /** Encrypts a password for the account record ("v2:..."); null when the keystore fails. */
    /** A task already finished with the given result; the bundled task library's finished task is its result here. */
    public static Object completedResult(Object result) {
        return result;
    }

    /**
     * Any failure, including the 10 s timeout, is thrown as IllegalStateException.
     */
    public static String encrypt(String password) {
        try {
            return (String) runWithTimeout(new KeystoreCipherTask(password, 1));
        } catch (Exception e) {
            throw new IllegalStateException("Password encryption failed or timed out", e);
        }
    }

    /** "v2:IV:CIPHERTEXT" to {IV, CIPHERTEXT}. */
    public static byte[][] splitPayload(String payload) {
        // split(":") drops trailing empty parts, so "v2:a:" gives two parts and is refused, as is
        // "v2:a:b:c" with four.
        String[] parts = payload.split(":");
        if (parts.length != 3 || !parts[0].equals("v2")) {
            throw new IllegalArgumentException("Not a v2 payload");
        }
        // Base64.decode throws IllegalArgumentException on malformed text, the same type as a bad
        // prefix.
        return new byte[][]{Base64.decode(parts[1], Base64.NO_WRAP), Base64.decode(parts[2], Base64.NO_WRAP)};
    }

    /** Makes the keystore key "tildes_account_pw_key_v2" (AES-256, GCM, no padding). */
    public static SecretKey generateKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // Generating under an alias that already exists replaces that key, so records encrypted
        // with the old key no longer decrypt.
        generator.init(new KeyGenParameterSpec.Builder("tildes_account_pw_key_v2",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        return generator.generateKey();
    }

    /** The v1 record: AES-CBC with the key and IV kept as the account's user data. */
    public static String decryptLegacy(byte[] cipherText, byte[] key, byte[] iv) throws Exception {
        // With CBC a wrong key usually fails the padding check with BadPaddingException, while a
        // wrong IV only garbles the first 16 bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // Bytes that are not valid UTF-8 become replacement characters rather than throwing.
        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
    }

    /**
     * Reads the answer to a login or two-factor post: a 2xx with the session cookie is a login
     * (the token is the "session=..." cookie), a 2xx with the two-factor form asks for the code, a
     * 2xx with neither has lost the cookie; 401, 403 and 422 refuse the credentials; anything else
     * is another failure.
     */
    public static LoginResult checkSessionCookiePresence(int status, ResponseInfoReader reader, ByteArrayOutputStream body) {
        // Only a 2xx is searched for a cookie; a session cookie on a 3xx counts as OTHER.
        if (status >= 200 && status < 300) {
            List<String> cookies = reader.getHeaders("Set-Cookie");
            for (String cookie : cookies) {
                // Keeps the name=value part before any attributes: "session=abc; Path=/" gives
                // "session=abc", and the token is that whole pair.
                String pair = cookie.split(";", 2)[0].trim();
                // A cookie with an empty value, "session=", does not count as a login.
                if (pair.startsWith("session=") && pair.length() > "session=".length()) {
                    return new LoginResult(LoginResult.Status.SUCCESS, pair);
                }
            }
            String html = new String(body.toByteArray(), StandardCharsets.UTF_8);
            // Checked only when no session cookie came, by the code field's name in the page.
            if (html.contains("name=\"code\"")) {
                return new LoginResult(LoginResult.Status.TWO_FACTOR, null);
            }
            return new LoginResult(LoginResult.Status.NO_COOKIE, null);
        }
        // REFUSED makes CookieRefreshCallback send the user to the login screen instead of
        // failing.
        if (status == 401 || status == 403 || status == 422) {
            return new LoginResult(LoginResult.Status.REFUSED, null);
        }
        return new LoginResult(LoginResult.Status.OTHER, null);
    }

    public static void setBottomPadding(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Start and end follow the layout direction; the left and right of the other setters do not.
     */
    public static void setStartPadding(View view, int start) {
        view.setPaddingRelative(start, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setEndPadding(View view, int end) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), end, view.getPaddingBottom());
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // The cast throws when the parent's params have no margins, and params are null before the
        // view has any.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /** The system bars' insets over the view, none before it is attached. */
    public static Insets getInsets(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets == null ? Insets.NONE : insets.getInsets(WindowInsetsCompat.Type.systemBars());
    }

    public static void applyInsets(View view, Insets insets) {
        // Replaces all four paddings, so any padding set in the layout is lost.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    /** The theme's selectableItemBackground drawable. */
    public static int selectableBackground(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // true follows attribute references to the final drawable; resourceId stays 0 when the
        // theme does not resolve it.
        theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }

    /** Site requests in flight (beginRequest/endRequest pairs), for waiting until the app is idle. */
    public static final java.util.concurrent.atomic.AtomicInteger requestsInFlight = new java.util.concurrent.atomic.AtomicInteger();

    public static void beginRequest(android.net.Uri uri) {
        // The uri is unused; each begin needs exactly one end, or the count never gets back to
        // zero.
        requestsInFlight.incrementAndGet();
    }

    public static void endRequest(android.net.Uri uri) {
        requestsInFlight.decrementAndGet();
    }

    /** The ints from from up to but not including to (Kotlin's until). */
    public static IntProgressionBase rangeUntil(int from, int to) {
        // to - 1 makes the end inclusive: rangeUntil(2, 5) becomes 2..4, that is 2, 3, 4.
        return new IntProgressionBase(from, to - 1, 1);
    }
}
