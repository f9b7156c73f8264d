/*
 * Builds styled text in a single SpannableStringBuilder and remembers where the latest piece
 * starts, so that each style call covers just that piece. A null text is replaced by an empty
 * string and adds nothing.
 */
package cn.peldario.com.shoemnetmvp.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

/**
 * getBuilder(text).setForegroundColor(c).append(more).setStrikethrough().create(): each setter
 * styles the piece of text given last (to getBuilder or the latest append).
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Offset where the latest piece begins. It stays 0 for the text given to getBuilder, so
         * styles set before any append cover that first text.
         */
        private int start;

        private Builder(CharSequence text) {
            builder.append(text == null ? "" : text);
        }

        public Builder append(CharSequence text) {
            start = builder.length();
            builder.append(text == null ? "" : text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            // The span runs from start to the current end. For example,
            // getBuilder("¥99").append("¥120").setStrikethrough() strikes only "¥120", characters
            // 3 to 7. EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on the span.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setStrikethrough() {
            builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // Returns the live builder itself, so further calls on this Builder still change the
            // returned text.
            return builder;
        }
    }
}
