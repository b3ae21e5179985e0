/*
 * Turns bracketed face names in chat text, such as "[微笑]", into inline images. A regex finds the
 * candidates, and each name's position in expression_text picks the drawable named emo_ plus that
 * position. An ImageSpan sized to 20dip then covers the bracketed text. emoList is the picker's
 * copy of the same names without the last entry, so picker positions and drawable numbers line up.
 */
package cn.prisatro.yopper.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字: 文本里的 [名称] 显示为表情图片 (drawable emo_序号)
 */
public class FaceTextUtils {
    /** 表情名称; 最后一项 "P果" 是礼物, 不在表情面板里 */
    public static final String[] expression_text = {"微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "睡",
            "大哭", "尴尬", "发怒", "调皮", "呲牙", "惊讶", "难过", "酷", "冷汗", "抓狂", "吐", "偷笑", "可爱", "白眼", "傲慢",
            "饥饿", "困", "惊恐", "流汗", "憨笑", "大兵", "奋斗", "咒骂", "疑问", "嘘", "晕", "折磨", "衰", "骷髅", "敲打",
            "再见", "擦汗", "抠鼻", "鼓掌", "糗大了", "坏笑", "P果"};
    /** 表情面板的表情 */
    public static final List<String> emoList = new ArrayList<String>(
            Arrays.asList(expression_text).subList(0, expression_text.length - 1));
    /**
     * Matches one to three characters with no brackets inside, which covers the longest name,
     * "糗大了"; in "[[微笑]" the inner "[微笑]" still matches.
     */
    private static final Pattern FACE = Pattern.compile("\\[([^\\[\\]]{1,3})\\]");

    public static SpannableString toSpannableString(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher m = FACE.matcher(spannable);
        List<String> names = Arrays.asList(expression_text);
        while (m.find()) {
            // The lookup uses the full array, so "[P果]" is rendered too, as emo_45.
            int index = names.indexOf(m.group(1));
            if (index < 0) {
                continue;
            }
            // getIdentifier returns 0 when no drawable has that name, and that text is left as
            // plain characters.
            int id = context.getResources().getIdentifier("emo_" + index, "drawable", context.getPackageName());
            if (id == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            int size = UnitUtil.dip2px(20, context);
            drawable.setBounds(0, 0, size, size);
            // The span covers the brackets as well, so the whole "[name]" is drawn as a single
            // image.
            spannable.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
