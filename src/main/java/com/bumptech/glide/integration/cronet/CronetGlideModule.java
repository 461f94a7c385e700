/*
 * Declares an empty final class with no members or behaviour.
 */
package com.bumptech.glide.integration.cronet;

public final class CronetGlideModule {
}
