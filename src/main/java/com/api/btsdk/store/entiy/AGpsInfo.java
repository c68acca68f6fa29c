package com.api.btsdk.store.entiy;

/**
 * Server reply to newest_zip_info: the newest AGPS package's download URL and MD5.
 */
public class AGpsInfo {
    AGpsItem data;

    public AGpsItem getData() {
        return data;
    }

    public static class AGpsItem {
        String file_path;
        String file_md5;

        public String getPath() {
            return file_path;
        }

        public String getMd5() {
            return file_md5;
        }
    }
}
