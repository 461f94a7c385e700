package com.drarelia.android.tildes.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A TextInputEditText that keeps its IME action available on the enter key
 * by clearing the IME_FLAG_NO_ENTER_ACTION flag.
 */
public class ActionTextInputEditText extends TextInputEditText {

    public ActionTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The flag is cleared after super has filled outAttrs, because super is what sets
        // IME_FLAG_NO_ENTER_ACTION for multi-line input.
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // multi-line text views set IME_FLAG_NO_ENTER_ACTION; clear it so the action is shown
        outAttrs.imeOptions = outAttrs.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
