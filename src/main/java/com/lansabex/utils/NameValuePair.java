/*
 * Immutable key and value pair that prints as key=value and sorts by key, then by value.
 */
package com.lansabex.utils;

/**
 * 键值对类
 * 
 */
public class NameValuePair implements Comparable<NameValuePair>
{
	public final String mKey;
	public final String mValue;

	// 构造函数
	public NameValuePair(String inKey, String inValue)
    {
		mKey = inKey;
		mValue = inValue;
	}

    @Override
    public String toString()
    {
        String str = "";

        if (mKey != null)
            str += mKey;
        // The '=' is added only when both parts are non-null, so key "a" with a null value builds
        // "a".
        if (mKey != null && mValue != null)
            str += '=';
        if (mValue != null)
            str += mValue;

        return UrlUtil.normalize(str,
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._~!$&'()*+;=%/?");
    }

	public int compareTo(NameValuePair o)
    {
        // A null key, or a null value when keys tie, makes String.compareTo throw
        // NullPointerException.
        int keyCompare = mKey.compareTo(o.mKey);

        if (keyCompare == 0)
            return mValue.compareTo(o.mValue);

        return keyCompare;
    }
}
