package com.google.firebase;

/** Stands in for the component library's registrar: only its value cleaner (slashes and spaces become underscores). */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
