package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentsResponse;
import com.drarelia.android.tildes.models.TopicOp;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/**
 * A topic's text from the stand-in server, through the native converter and the mappers, rendered,
 * and its table put over the text by HtmlTableRenderer.
 */
@RunWith(RobolectricTestRunner.class)
public class StyledTextRendererTest {
    /**
     * Starts a server, reads the whole page, and stops the server in the finally block even when
     * the read fails, so no server outlives this call and parsing happens with it already down.
     */
    private static TopicOp topic() throws Exception {
        TildesServer server = TildesServer.create(0);
        byte[] html;
        try (InputStream in = new URL(server.baseUrl() + "/~comp/2a2").openStream()) {
            html = in.readAllBytes();
        } finally {
            server.stop();
        }
        // The JSON bytes are mapped to CommentsResponse and only its opening post is returned; the
        // comments are dropped.
        return ((CommentsResponse) JsonBytesParser.parseBytes(
                TildesHtml2Json.commentsHtml2JsonWithLimit(html, Long.MAX_VALUE), CommentsResponse.class)).op;
    }

    @Test
    public void rendersTopicText() throws Exception {
        TopicOp op = topic();
        Spanned text = op.getDisplayText(RuntimeEnvironment.getApplication());

        String plain = text.toString();
        // These checks rely on the order getSpans gives: the first StyleSpan must be the bold one
        // covering exactly "you", and the second must be italic.
        StyleSpan[] styles = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals("you", plain.substring(text.getSpanStart(styles[0]), text.getSpanEnd(styles[0])));
        assertEquals(Typeface.ITALIC, styles[1].getStyle());
        assertEquals(3, text.getSpans(0, text.length(), BulletSpan.class).length);
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals("https://example.org/editors", link.getURL());
        // The anchor text is read from the TopicOp's own textAnchorTexts list, not from the
        // URLSpan.
        assertEquals("the wiki", op.textAnchorTexts.get(0));
        assertTrue(plain.contains("vim"));
    }

    @Test
    public void putsTableOverText() throws Exception {
        TopicOp op = topic();
        // A set-up activity gives the frame a window, so the renderer's views can be measured and
        // laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        TextView body = new TextView(activity);
        frame.addView(body);
        activity.setContentView(frame);
        Spanned text = op.getDisplayText(activity);
        new HtmlTableRenderer(frame, body).renderTables(text, op.tables, new SharedState(), op.spanBuffer, op);
        // Each of the five rounds idles the main looper and then measures and lays out at 1000 px
        // wide, so work the renderer posts during one round runs and its positions show in a later
        // one.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            // Passing 0 as the height spec is UNSPECIFIED with size 0, so the frame may be as tall
            // as its content.
            frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
            frame.layout(0, 0, 1000, frame.getMeasuredHeight());
        }

        TableLayout table = (TableLayout) frame.findViewById(R.id.table_layout);
        assertEquals(3, table.getChildCount());
        // Index 1 is the table's second row; the text of its second cell is checked.
        TableRow row = (TableRow) table.getChildAt(1);
        assertEquals("10", ((TextView) row.getChildAt(1).findViewById(R.id.body)).getText().toString());
        // The table's grandparent is the scroll view placed over the text: it must be visible, its
        // top must match the top of the line holding the first HighlightSpan, and it must be no
        // taller than that line.
        View scroll = (View) table.getParent().getParent();
        assertEquals(View.VISIBLE, scroll.getVisibility());
        int line = body.getLayout().getLineForOffset(text.getSpanStart(text.getSpans(0, text.length(), HighlightSpan.class)[0]));
        assertEquals(body.getLayout().getLineTop(line), scroll.getTop());
        assertTrue(body.getLayout().getLineBottom(line) - body.getLayout().getLineTop(line) >= scroll.getHeight());
    }
}
