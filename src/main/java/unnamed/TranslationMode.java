/*
 * Two-state choice between showing untranslated text and translated text.
 */
package unnamed;

public enum TranslationMode {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED;
}
