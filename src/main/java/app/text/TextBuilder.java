/*
 * Starts a StringBuilder with the given text so appends can be chained.
 */
package app.text;

public class TextBuilder {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
