package com.api.btsdk.store.dial;

import java.util.List;

/**
 * Server reply to dial_type_list: the dial categories, each with its dials. DialItem is the dial
 * as every dial reply carries it; DataItem wraps a dial or a category header for the lists.
 */
public class DialEntity {
    int code;
    DialData data;

    public int getCode() {
        return code;
    }

    public DialData getData() {
        return data;
    }

    public static class DialData {
        List<DialCategory> list;

        public List<DialCategory> getList() {
            return list;
        }
    }

    public static class DialCategory {
        String code;
        String name;
        List<DialItem> list;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<DialItem> getList() {
            return list;
        }

        /**
         * A null list counts as 0.
         */
        public int size() {
            return list == null ? 0 : list.size();
        }
    }

    /**
     * download_state and favorite_state are 1 when the user has the dial installed or favourited.
     * identity is the key the watch knows the dial by; file_size is in bytes.
     */
    public static class DialItem {
        int id;
        String identity;
        String title;
        String author;
        String content;
        String image_url;
        String file_path;
        String file_md5;
        long file_size;
        String mini_version;
        int download_state;
        int favorite_state;

        public int getId() {
            return id;
        }

        public String getIdentity() {
            return identity;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getFile_md5() {
            return file_md5;
        }

        public long getFile_size() {
            return file_size;
        }

        public String getMini_version() {
            return mini_version;
        }

        public int getDownload_state() {
            return download_state;
        }

        public void setDownload_state(int download_state) {
            this.download_state = download_state;
        }

        public int getFavorite_state() {
            return favorite_state;
        }

        public void setFavorite_state(int favorite_state) {
            this.favorite_state = favorite_state;
        }
    }

    /**
     * A list row: type 1 is a category header (item null), type 0 a dial of that category.
     */
    public static class DataItem {
        final int type;
        final String categoryName;
        final String categoryCode;
        final DialItem item;

        public DataItem(int type, String categoryName, String categoryCode, DialItem item) {
            this.type = type;
            this.categoryName = categoryName;
            this.categoryCode = categoryCode;
            this.item = item;
        }

        public int getType() {
            return type;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public DialItem getItem() {
            return item;
        }
    }
}
