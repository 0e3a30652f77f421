// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner, not on Maven Central): HTML to styled text through the platform's parser.
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class HtmlSpanner {
    public Spannable fromHtml(String html) {
        return new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
    }
}
