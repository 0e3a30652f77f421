/*
 * Holds a font family's name and regular Typeface, both given at construction, alongside italic,
 * bold and bold-italic Typefaces exposed through getters.
 */
package net.prinerex.family;

import android.graphics.Typeface;

public class FontFamily {

    private String name;
    private Typeface regular;
    private Typeface italic;
    private Typeface bold;
    private Typeface boldItalic;

    public FontFamily(String name, Typeface regular) {
        this.name = name;
        this.regular = regular;
    }

    public String getName() {
        return name;
    }

    public Typeface getItalic() {
        return italic;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getBoldItalic() {
        return boldItalic;
    }

    /**
     * True when no bold Typeface is held, in which case getBold() returns null;
     * isBoldItalicMissing does the same for getBoldItalic().
     */
    public boolean isBoldMissing() {
        return bold == null;
    }

    public boolean isBoldItalicMissing() {
        return boldItalic == null;
    }
}
