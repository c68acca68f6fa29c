package com.api.btsdk.store.entiy;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone contacts, listed on the contacts screen and sent to the watch with event 101 ({"items":
 * [{"name", "num", "pin"}, ...]}). pin is the name in upper-case pinyin.
 */
public class ContactInfo {
    List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void add(String name, String num, String pin) {
        items.add(new Item(name, num, pin));
    }

    /**
     * Sorts the list in place by letter group ("#" last), then by pin, and numbers each item with
     * its new position.
     */
    public void doSort() {
        items.sort((a, b) -> {
            String ga = a.getGroup();
            String gb = b.getGroup();
            if (!ga.equals(gb)) {
                if (ga.equals("#")) return 1;
                if (gb.equals("#")) return -1;
                return ga.compareTo(gb);
            }
            return a.getPin().compareTo(b.getPin());
        });
        for (int i = 0; i < items.size(); i++) {
            items.get(i).position = i;
        }
    }

    public static class Item {
        String name;
        String num;
        String pin;
        transient int position;

        public Item(String name, String num, String pin) {
            this.name = name;
            this.num = num;
            this.pin = pin;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getPin() {
            return pin;
        }

        /**
         * The index letter: the first letter of pin in upper case, or "#" when it is not A to Z.
         */
        public String getGroup() {
            if (pin.length() > 0) {
                char c = Character.toUpperCase(pin.charAt(0));
                if (c >= 'A' && c <= 'Z') {
                    return String.valueOf(c);
                }
            }
            return "#";
        }

        public int getPosition() {
            return position;
        }
    }
}
