package com.drarelia.android.tildes;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TildesHtml2JsonTest {
    @Test
    public void styledText() {
        String json = new String(TildesHtml2Json.html2StyledTextJson("<p><b>x</b></p>".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"bold\""));
    }
}
