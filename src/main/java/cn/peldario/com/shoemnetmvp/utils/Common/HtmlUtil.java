/*
 * Strips markup with regular expressions to leave plain text.
 */
package cn.peldario.com.shoemnetmvp.utils.Common;

public class HtmlUtil {

    /** The text of html without tags, scripts and styles. */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks go first, matched with (?is) across lines and case, so their
        // bodies are removed before plain tags are stripped. Only "&nbsp;" is turned back into a
        // character.
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .trim();
    }
}
