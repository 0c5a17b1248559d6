package com.huawei.it.xinsheng.lib.publics.publics.xsutils;

/**
 * The single pass-through for the values of the value objects (beans): every getter and setter
 * hands its value through get, which gives the value back as it is (null stays null).
 */
public final class VOUtil {

    private VOUtil() {
    }

    public static <T> T get(T value) {
        return value;
    }
}
