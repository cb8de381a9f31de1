/*
 * Decodes [e]hex[/e] codes, as written by EmojiParser, back into emoji characters and wraps the
 * result in a SpannableString; convertToMsg only turns a message into plain text.
 */
package com.mimetia.shangyuansport.emoji;

import android.content.Context;
import android.text.SpannableString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情消息的转换: 消息里的表情代码 [e]十六进制码点[/e] 显示为对应的 emoji 字符
 */
public class ParseEmojiMsgUtil {

    static final String CODE_START = "[e]";
    static final String CODE_END = "[/e]";
    /**
     * Must stay in step with CODE_START and CODE_END, or EmojiParser's output will no longer be
     * found; it accepts 1 to 6 hex digits in either case.
     */
    private static final Pattern CODE = Pattern.compile("\\[e\\]([0-9a-fA-F]{1,6})\\[/e\\]");

    /**
     * 收到的消息转成纯文本(空消息为空串)
     */
    public static String convertToMsg(CharSequence cs, Context context) {
        return cs == null ? "" : cs.toString();
    }

    /**
     * 把表情代码换成 emoji 字符, 无效代码原样保留
     */
    public static SpannableString getExpressionString(Context context, String str) {
        StringBuffer sb = new StringBuffer();
        Matcher m = CODE.matcher(str);
        while (m.find()) {
            int cp = Integer.parseInt(m.group(1), 16);
            // Six hex digits always fit in an int, but ffffff is above 0x10FFFF, so a code like
            // that is left exactly as written.
            String replacement = Character.isValidCodePoint(cp)
                    ? new String(Character.toChars(cp)) : m.group();
            // quoteReplacement keeps any $ or \ in the text literal rather than reading it as a
            // group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return new SpannableString(sb.toString());
    }
}
