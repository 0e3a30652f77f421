/*
 * Abstract base for renderers that turn a MarkupNode into text and spans in a
 * SpannableStringBuilder: subclasses implement render, may override prepare and isBlockElement,
 * and use the shared helpers below.
 */
package net.prinerex.family;

import android.text.SpannableStringBuilder;

import net.prinerex.family.span.SpanMarker;
import org.markup.MarkupNode;

/**
 * Renderer for spanning
 */

public abstract class SpanRenderer {
    private RenderConfig config;

    public void setConfig(RenderConfig config) {
        this.config = config;
    }

    protected RenderConfig getConfig() {
        return config;
    }

    /**
     * Prepares the render context; does nothing by default
     */
    public void prepare(MarkupNode node, SpannableStringBuilder builder) {
    }

    /**
     * Render for a node
     */
    public abstract void render(MarkupNode node, SpannableStringBuilder builder, int depth, int index);

    /**
     * Is a block element
     */
    public boolean isBlockElement() {
        return false;
    }

    /**
     * Returns the SpanMarker that comes last in getSpans order over start..end, or null if there
     * is none.
     */
    protected SpanMarker findLastSpan(SpannableStringBuilder builder, int start, int end) {
        SpanMarker[] spans = builder.getSpans(start, end, SpanMarker.class);
        if (spans != null && spans.length > 0) {
            return spans[spans.length - 1];
        }

        return null;
    }

    protected void ensureNewline(SpannableStringBuilder builder) {
        int length = builder.length();
        // Reads config, so setConfig must run first. With block newlines on, nothing is appended
        // only when the text already ends in two newlines: "ab\n" gets one more, "ab\n\n" none.
        // Otherwise one newline is always appended.
        if (config.isBlockNewline() && length > 2
                && builder.charAt(length - 1) == '\n') {
            length -= 2;
            if (builder.charAt(length) == '\n') {
                return;
            }
        }

        builder.append("\n");
    }
}
