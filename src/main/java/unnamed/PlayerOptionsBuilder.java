package unnamed;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;

/**
 * The iframe player's parameters (playerVars) as the app sets them, including those that the
 * library's IFramePlayerOptions.Builder 11.1.0 has no setter for (autoplay, mute, start); build()
 * makes the library's options of them.
 */
public final class PlayerOptionsBuilder {
    public final JSONObject h = new JSONObject();

    /**
     * Puts an int value under key. The value comes first here, unlike in p.
     */
    public void o(int value, String key) {
        try {
            h.put(key, value);
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no try. put throws here only for a null key.
            throw new IllegalArgumentException(e);
        }
    }

    public void p(String key, String value) {
        try {
            h.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The library's options holding these parameters (its constructor from the JSON is private). */
    public IFramePlayerOptions build() {
        try {
            Constructor<IFramePlayerOptions> constructor = IFramePlayerOptions.class.getDeclaredConstructor(JSONObject.class);
            // Needed because the constructor is private. Any reflection failure becomes an
            // IllegalStateException.
            constructor.setAccessible(true);
            return constructor.newInstance(h);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
