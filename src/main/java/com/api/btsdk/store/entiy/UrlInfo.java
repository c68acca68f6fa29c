/*
 * Holds a code and a list of entries that map a use code to a URL. The user, FAQ and privacy URLs
 * are looked up by the codes 101, 102 and 103.
 */
package com.api.btsdk.store.entiy;

import java.util.List;

public class UrlInfo {
    static final int type_user = 101;
    static final int type_faq = 102;
    static final int type_privacy = 103;

    int code;
    List<UrlItem> data=null;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<UrlItem> getData() {
        return data;
    }

    public void setData(List<UrlItem> data) {
        this.data = data;
    }


    public int getSize(){
        // A null list counts as size 0.
        return data == null?0:data.size();
    }

    public String getUserUrl(){
        return getUrl(type_user);
    }

    public String getFagUrl(){
        return getUrl(type_faq);
    }

    public String getPrivacyUrl(){
        return getUrl(type_privacy);
    }

    /**
     * Returns the url of the first entry whose use_code matches, or null when data is null or
     * nothing matches; a matching entry's url may itself be null.
     */
    String getUrl(int use_code){
        if (data != null) {
            for (UrlItem u :data) {
                if (u.use_code == use_code){
                    return u.getUrl();
                }
            }
        }
        return null;
    }

    class UrlItem{
        int use_code;
        String use_name;
        String url;

        public int getUse_code() {
            return use_code;
        }

        public void setUse_code(int use_code) {
            this.use_code = use_code;
        }

        public String getUse_name() {
            return use_name;
        }

        public void setUse_name(String use_name) {
            this.use_name = use_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
