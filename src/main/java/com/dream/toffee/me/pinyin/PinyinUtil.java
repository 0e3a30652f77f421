/*
 * Converts names into uppercase, toneless full pinyin and picks an index letter for sorting.
 * toPinyin skips whitespace, uppercases ASCII characters and replaces each other character with
 * the first reading pinyin4j returns; getInitial returns the first non-blank character in
 * uppercase if it is an English letter, and "#" otherwise.
 */
package com.dream.toffee.me.pinyin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 名字转全拼要用到的类
 */

public class PinyinUtil {

    private static HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

    /**
     * 将汉字转换为全拼
     *
     * @param src 要转换的汉字字符串
     * @return String 全拼
     */
    public static String toPinyin(String src) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder t;
        String t1;
        t = new StringBuilder();
        // A null src throws a NullPointerException here.
        char[] srcChars = src.toCharArray();
        for (int i = 0; i < srcChars.length; i++) {
            char srcChar = srcChars[i];
            // 判断是否为空白字符
            // 判断是否为ASCII字符
            if (Character.isWhitespace(srcChar)) {
                continue;
            } else if (srcChar >= -127 && srcChar < 128) {
                //如果是小写字母转大写
                if (Character.isLowerCase(srcChar)) {
                    srcChar = Character.toUpperCase(srcChar);
                }
                t.append(srcChar);
                continue;
            } else {
                t1 = "";
                try {
                    // 取该汉字第一个读音的全拼添加到t里面
                    t1 = PinyinHelper.toHanyuPinyinStringArray(srcChar, format)[0];
                    t.append(t1);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                    //如果转化拼音异常，则追加空串
                    t.append(t1);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        }

        return t.toString();

    }


    /**
     * 获得首字母：
     * 首字符为英文字母时返回其大写，否则返回 "#"
     */
    public static String getInitial(String string) {
        String initial;
        if (string == null) {
            initial = "#";
        } else if (string.trim().length() == 0)
            initial = "#";
        else {
            char first = string.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            Matcher matcher = pattern.matcher("" + first);
            if (matcher.matches())
                initial = ("" + first).toUpperCase();
            else
                initial = "#";
        }
        return initial;
    }
}
