// Stand-in for the Alipay security SDK's internal string helpers.
package com.alipay.b.a.a.a;

public final class a_2 {
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }

    public static String e(String s) {
        return s == null ? "" : s;
    }
}
