/*
 * Encodes emoji code points in a string as [e]hex[/e] codes through a lazily created singleton,
 * using ParseEmojiMsgUtil's shared markers; ParseEmojiMsgUtil.getExpressionString turns the codes
 * back into characters.
 */
package com.mimetia.shangyuansport.emoji;

import android.content.Context;

/**
 * 把文字里的 emoji 字符转成表情代码 [e]十六进制码点[/e], 以便统一解析显示
 */
public class EmojiParser {

    private static EmojiParser instance;

    private EmojiParser() {
    }

    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    /**
     * Null gives an empty string; for example "hi😀" becomes "hi[e]1f600[/e]", because toHexString
     * writes lowercase digits.
     */
    public String parseEmoji(String input) {
        if (input == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            if (isEmoji(cp)) {
                sb.append(ParseEmojiMsgUtil.CODE_START).append(Integer.toHexString(cp))
                        .append(ParseEmojiMsgUtil.CODE_END);
            } else {
                sb.appendCodePoint(cp);
            }
            // Advances by one or two chars, so a surrogate pair is read as a single code point and
            // never split.
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int cp) {
        // Two ranges count as emoji: 0x2600 to 0x27BF and 0x1F000 to 0x1FAFF; '☀' (0x2600) is
        // encoded, while 'A' is kept as it is.
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF);
    }
}
