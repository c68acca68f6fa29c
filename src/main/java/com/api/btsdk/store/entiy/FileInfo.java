package com.api.btsdk.store.entiy;

/**
 * Asks the watch for its files under path, narrowed by ext.
 */
public class FileInfo {
    final String path;
    final String ext;

    public FileInfo(String path, String ext) {
        this.path = path;
        this.ext = ext;
    }
}
