/*
 * Static JNI bridge to the native tildeshtml2json library. Each method takes raw HTML bytes and
 * returns either a byte array or a String parsed from them. The class is abstract and has only
 * static members, so it is never instantiated.
 */
package com.drarelia.android.tildes;

abstract public class TildesHtml2Json {

    static {
        // The library loads once, when the class is initialised, before any native call can run.
        // If it is missing, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("tildeshtml2json");
    }

    /**
     * Styled text parsing takes only the HTML. The topic list variant below also takes a filter
     * name.
     */
    public static native byte[]
    html2StyledTextJson(byte[] html);

    // Topic list
    public static native byte[]
    topicsHtml2Json(byte[] html, String filterName);

    /**
     * This is the only parser that takes a numeric argument. The count is passed to native code as
     * a long.
     */
    public static native byte[]
    commentsHtml2JsonWithLimit(byte[] html, long commentCount);

    // Topic vote
    public static native byte[]
    topicVoteResponseHtml2Json(byte[] html);

    /**
     * This returns a String directly, not encoded bytes, as do the page title and markdown source
     * parsers.
     */
    public static native String
    parseCsrfToken(byte[] html);

    public static native String
    parsePageTitle(byte[] html);

    public static native byte[]
    singleCommentHtml2Json(byte[] html);

    // Comment vote
    public static native byte[]
    commentVoteResponseHtml2Json(byte[] html);

    public static native byte[]
    submitStartHtml2Json(byte[] html);

    // Comment preview
    public static native byte[]
    commentPreviewHtml2Json(byte[] html);

    public static native byte[]
    commentEditHtml2Json(byte[] html);


    // Conversation
    public static native byte[]
    conversationHtml2Json(byte[] html);


    // Inbox
    public static native byte[]
    inboxHtml2Json(byte[] html);

    // Notifications
    public static native byte[]
    commentNotificationsHtml2Json(byte[] html);


    // Profile
    public static native byte[]
    profileHtml2Json(byte[] html);


    // Markdown comment source
    public static native String
    commentMarkdownSourceToString(byte[] html);

    // Groups
    public static native byte[]
    groupsHtml2Json(byte[] html);
}
