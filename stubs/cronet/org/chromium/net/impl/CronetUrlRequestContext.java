package org.chromium.net.impl;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the members of Cronet's native engine (CronetUrlRequestContext) that the app's bundled
 * Cronet pieces name. No such engine is made here: the app's engine is {@link JavaCronetEngine}.
 */
public abstract class CronetUrlRequestContext {
    public static final HashSet y = new HashSet();
    public final Object a = new Object();
    public final AtomicInteger d = new AtomicInteger();
    public long e;
}
