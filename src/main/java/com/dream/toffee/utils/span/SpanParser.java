package com.dream.toffee.utils.span;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns a styled talk text (HTML tags: colour, bold, links) into spans.
 */
public class SpanParser {

    public static Spanned parse(String text) {
        return Html.fromHtml(text == null ? "" : text);
    }
}
