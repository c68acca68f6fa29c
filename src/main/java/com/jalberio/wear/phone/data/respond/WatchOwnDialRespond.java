package com.jalberio.wear.phone.data.respond;

/**
 * One built-in dial of a watch model, shown by its preview image.
 */
public class WatchOwnDialRespond {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
