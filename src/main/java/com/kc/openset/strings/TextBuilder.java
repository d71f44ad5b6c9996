package com.kc.openset.strings;

import com.kc.openset.log.Logger;

/** Builds the SDK's log and error-code strings. */
public class TextBuilder {
    /**
     * Each call gives a new builder, so text appended by one caller never shows in another's.
     */
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    /**
     * This and the four names below do exactly what of does.
     */
    public static StringBuilder newBuilder(String text) {
        return of(text);
    }

    public static StringBuilder create(String text) {
        return of(text);
    }

    public static StringBuilder begin(String text) {
        return of(text);
    }

    public static StringBuilder builder(String text) {
        return of(text);
    }

    public static StringBuilder start(String text) {
        return of(text);
    }

    /** Appends a code and a suffix, and gives the whole text. */
    public static String appendAndGet(StringBuilder builder, int code, String suffix) {
        // This changes the given builder too. The code goes in as decimal digits: "E" with 12 and
        // "!" gives "E12!".
        return builder.append(code).append(suffix).toString();
    }

    public static String appendToString(StringBuilder builder, int code, String suffix) {
        return appendAndGet(builder, code, suffix);
    }

    public static String join(StringBuilder builder, int code, String suffix) {
        return appendAndGet(builder, code, suffix);
    }

    public static String concat(StringBuilder builder, int code, String suffix) {
        return appendAndGet(builder, code, suffix);
    }

    /** Appends the message to the prefix and logs the line as an error under the tag. */
    public static void appendAndLog(StringBuilder prefix, String msg, String tag) {
        // The message stays appended to the prefix after the call.
        Logger.error(tag, prefix.append(msg).toString());
    }

    public static void logMessage(StringBuilder prefix, String msg, String tag) {
        appendAndLog(prefix, msg, tag);
    }
}
