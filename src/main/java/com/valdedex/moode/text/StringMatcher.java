package com.valdedex.moode.text;

public final class StringMatcher {

    public static boolean matchesText(String text, String other, boolean ignoreCase) {
        return text == null ? other == null : ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }

    public static boolean containsText(CharSequence text, CharSequence part, boolean ignoreCase) {
        return ignoreCase
                ? text.toString().toLowerCase().contains(part.toString().toLowerCase())
                : text.toString().contains(part);
    }
}
