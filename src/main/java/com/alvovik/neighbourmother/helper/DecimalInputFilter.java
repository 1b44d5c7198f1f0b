/*
 * Checks each edit to a text field by building the text as it would read after the edit. That text
 * is matched against a pattern of up to three digits, optionally followed by a point and up to two
 * digits.
 */
package com.alvovik.neighbourmother.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 只允许输入最多3位整数和2位小数的输入过滤器
 *
 */
public class DecimalInputFilter implements InputFilter
{
    /**
     * 小数点后位数默认值
     */
    private static final int DECIMAL_DIGITS = 2;
    /**
     * 数值最大值限制默认值
     */
    private static final double MAX_VALUE = 999999999.99;
    /**
     * 小数点符号
     */
    private static final String DECIMAL_POINT = ".";
    /**
     * “0”的字符串形式
     */
    private static final String ZERO = "0";
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        Log.i(this.getClass().toString(), source + "--" + String.valueOf(start) + "--" + String.valueOf(end)
                + "----" + dest + "--" + String.valueOf(dstart) + "--" + String.valueOf(dend) + "--");
        String newStr;
        // An empty source is a deletion, so the result is dest with the range dstart to dend
        // removed. Otherwise source is spliced into that range.
        if ("".equals(source.toString()) || end == 0)
        {
            StringBuilder sb = new StringBuilder(dest.toString());
            newStr =
                    sb.substring(0, dstart) + sb.substring(dend, sb.length());
        } else {
            StringBuilder sb = new StringBuilder(dest.toString());
            newStr = sb.substring(0, dstart) + source.toString() + sb.substring(dend, sb.length());
        }
        System.out.println(newStr);

        // 测试是否合法
        Pattern compile = Pattern.compile("^\\d{0,3}(?:\\.\\d{0,2})?$");
        Matcher matcher = compile.matcher(newStr);
        if (matcher.find())
        {
            System.out.println("a" + newStr);
            // Returning null keeps the edit exactly as typed.
            return null;
        }
        else
        {
            System.out.println("b" + dest.toString());
            // Returning "" replaces the inserted text with nothing, which blocks an insertion. For
            // a deletion the source is already empty, so the deletion still takes effect.
            return "";
        }
    }
}
