/*
 * Holds three constant message-page URIs, each parsed once when the class initializes, for shared
 * use by callers.
 */
package unnamed;

import android.net.Uri;

public abstract class MessageUris {

    public static final Uri MESSAGES_URI = Uri.parse("https://tildes.net/messages");
    public static final Uri SENT_URI = Uri.parse("https://tildes.net/messages/sent");
    public static final Uri CONVERSATIONS_URI = Uri.parse("https://tildes.net/messages/conversations");
}
