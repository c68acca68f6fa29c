package com.lannetec.watch.bridge.enm;

/**
 * The successStatus codes that complete a page's call into native code.
 */
public enum CallNativeResponseCodeEnum {
    OK("200"), //请求已接受
    CANOT_FIND("404"); //没有对应的opt

    private final String code;

    CallNativeResponseCodeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
