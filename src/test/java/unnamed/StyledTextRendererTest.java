package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import org.robolectric.RuntimeEnvironment;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentsResponse;
import com.drarelia.android.tildes.models.TopicOp;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tildesserver.TildesServer;

/** A topic's text from the stand-in server, through the native converter and the mappers, rendered. */
@RunWith(RobolectricTestRunner.class)
public class StyledTextRendererTest {
    @Test
    public void rendersTopicText() throws Exception {
        TildesServer server = TildesServer.create(0);
        byte[] html;
        try (InputStream in = new URL(server.baseUrl() + "/~comp/2a2").openStream()) {
            html = in.readAllBytes();
        } finally {
            server.stop();
        }
        CommentsResponse page = (CommentsResponse) JsonBytesParser.parseBytes(
                TildesHtml2Json.commentsHtml2JsonWithLimit(html, Long.MAX_VALUE), CommentsResponse.class);
        TopicOp op = page.op;
        Spanned text = op.getDisplayText(RuntimeEnvironment.getApplication());

        String plain = text.toString();
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals("you", plain.substring(text.getSpanStart(styles[0]), text.getSpanEnd(styles[0])));
        assertEquals(Typeface.ITALIC, styles[1].getStyle());
        assertEquals(3, text.getSpans(0, text.length(), BulletSpan.class).length);
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals("https://example.org/editors", link.getURL());
        assertEquals("the wiki", op.textAnchorTexts.get(0));
        assertTrue(plain.contains("vim"));
    }
}
