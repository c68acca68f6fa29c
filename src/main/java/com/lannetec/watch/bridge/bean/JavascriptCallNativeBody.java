/*
 * Holds the result status string of a native call reply; its setter returns the object so calls
 * can be chained.
 */
package com.lannetec.watch.bridge.bean;

public class JavascriptCallNativeBody {
    private String successStatus;

    /**
     * 调用结果
     */
    public String getSuccessStatus() {
        return successStatus;
    }

    public JavascriptCallNativeBody setSuccessStatus(String successStatus) {
        this.successStatus = successStatus;
        return this;
    }
}
