// Stand-in for us.feras.mdv.MarkdownView, the markdown WebView (not served by any registry here).
// loadMarkdownFile reads a markdown file (an app asset under file:///android_asset/, or a local
// file) and shows it as HTML: headings, paragraphs, unordered and ordered lists, rules, links,
// inline code, bold and italic.
package us.feras.mdv;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a markdown file into one HTML page and shows it in the WebView: loadMarkdownFile reads the
 * asset or local file as UTF-8 and passes the text to toHtml, which walks the lines once while
 * keeping an open paragraph and at most one open list. Each piece of text then goes through
 * inline, which escapes HTML before adding code, links, bold and italic.
 */
public class MarkdownView extends WebView {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern BULLET = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern NUMBERED = Pattern.compile("^\\s*\\d+[.)]\\s+(.*)$");
    private static final Pattern RULE = Pattern.compile("^\\s*([-*_])(\\s*\\1){2,}\\s*$");

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdownFile(String url) {
        String markdown;
        try (InputStream in = url.startsWith(ASSET_PREFIX)
                ? getContext().getAssets().open(url.substring(ASSET_PREFIX.length()))
                : new FileInputStream(Uri.parse(url).getPath())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            markdown = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("MarkdownView", "cannot read " + url, e);
            return;
        }
        loadDataWithBaseURL(url, toHtml(markdown), "text/html", "UTF-8", null);
    }

    /**
     * Only headings, paragraphs, flat lists and rules are recognized here, not the blockquotes,
     * code blocks, images or nested lists that Markdown defines. Lines written in those forms come
     * out as plain paragraph or list text.
     */
    static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder("<html><body>");
        StringBuilder paragraph = new StringBuilder();
        String list = null;
        for (String line : markdown.split("\\r?\\n")) {
            Matcher heading = HEADING.matcher(line);
            Matcher bullet = BULLET.matcher(line);
            Matcher numbered = NUMBERED.matcher(line);
            boolean rule = RULE.matcher(line).matches();
            String item = null;
            String itemList = null;
            if (!rule && bullet.matches()) {
                item = bullet.group(1);
                itemList = "ul";
            } else if (numbered.matches()) {
                item = numbered.group(1);
                itemList = "ol";
            }
            if (item == null && list != null && !line.trim().isEmpty() && !heading.matches() && !rule
                    && Character.isWhitespace(line.charAt(0))) {
                // An indented line goes on with the list item above it.
                html.append(' ').append(inline(line.trim()));
                continue;
            }
            if (line.trim().isEmpty() || heading.matches() || rule || item != null) {
                flushParagraph(html, paragraph);
            }
            if (list != null && !list.equals(itemList)) {
                html.append("</li></").append(list).append('>');
                list = null;
            }
            if (heading.matches()) {
                int level = heading.group(1).length();
                html.append("<h").append(level).append('>').append(inline(heading.group(2)))
                        .append("</h").append(level).append('>');
            } else if (rule) {
                html.append("<hr/>");
            } else if (item != null) {
                if (list == null) {
                    html.append('<').append(itemList).append("><li>");
                    list = itemList;
                } else {
                    html.append("</li><li>");
                }
                html.append(inline(item));
            } else if (!line.trim().isEmpty()) {
                if (paragraph.length() > 0) paragraph.append(' ');
                paragraph.append(line.trim());
            }
        }
        flushParagraph(html, paragraph);
        if (list != null) {
            html.append("</li></").append(list).append('>');
        }
        return html.append("</body></html>").toString();
    }

    private static void flushParagraph(StringBuilder html, StringBuilder paragraph) {
        if (paragraph.length() > 0) {
            html.append("<p>").append(inline(paragraph.toString())).append("</p>");
            paragraph.setLength(0);
        }
    }

    static String inline(String text) {
        String s = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        s = s.replaceAll("`([^`]+)`", "<code>$1</code>");
        s = s.replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)", "<a href=\"$2\">$1</a>");
        s = s.replaceAll("\\*\\*(.+?)\\*\\*", "<strong>$1</strong>");
        s = s.replaceAll("(?<!\\w)__(.+?)__(?!\\w)", "<strong>$1</strong>");
        s = s.replaceAll("\\*(.+?)\\*", "<em>$1</em>");
        s = s.replaceAll("(?<!\\w)_(.+?)_(?!\\w)", "<em>$1</em>");
        return s;
    }
}
