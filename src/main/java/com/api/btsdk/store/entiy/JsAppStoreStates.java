/*
 * Lists the app store install states, each carrying an integer code that getValue returns.
 */
package com.api.btsdk.store.entiy;

public enum JsAppStoreStates {
    JSAPP_STORE_STATE_IDEL(0x00), //空闲
    JSAPP_STORE_STATE_READY_OK(0x01), //已经准备好FLASH
    JSAPP_STORE_STATE_UI_READY_OK(0x02), //已经准备好话UI
    JSAPP_STORE_STATE_DOWNLOADING(0x03), //下载中
    JSAPP_STORE_STATE_DOWNLOADED(0x04), //下载完成
    JSAPP_STORE_STATE_CHECKING(0x05), //校验中
    JSAPP_STORE_STATE_CHECKED(0x06), //校验完成
    JSAPP_STORE_STATE_INSTALLING(0x07), //安装中
    JSAPP_STORE_STATE_INSTALL_SUCC(0x08),//安装成功
    JSAPP_STORE_STATE_STORE_FAIL(0xF0),//应用商店错误
    JSAPP_STORE_STATE_INSTALL_FAIL(0xF2),//安装失败
    JSAPP_STORE_STATE_CHECK_ERROR(0xF3),//校验错误
    JSAPP_STORE_STATE_DOWNLOAD_FAIL(0xF4),//下载失败
    /**
     * The three uninstall codes, 0x100, 0x200 and 0x300, are above 0xFF, so unlike the other codes
     * they do not fit in one byte.
     */
    JSAPP_STORE_STATE_UNINSTALL_SUCCESS(0x100),//卸载成功
    JSAPP_STORE_STATE_UNINSTALLING(0x200), //卸载中
    JSAPP_STORE_STATE_UNINSTALL_FAIL(0x300);//卸载失败


    private final int value;

    private JsAppStoreStates(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
