package com.drarelia.android.tildes.intentfilter;

import android.app.Activity;

/**
 * Empty activity with no behaviour of its own.
 */
public class FakeBrowser extends Activity {}
