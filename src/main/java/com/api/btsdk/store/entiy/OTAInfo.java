/*
 * Holds a module byte, an event id byte, a name and a directory, and converts itself to and from
 * JSON with Gson. The directory is "ota" unless the four-argument constructor supplies another,
 * and no setter can change it afterwards.
 */
package com.api.btsdk.store.entiy;

import com.google.gson.Gson;

public class OTAInfo {
    byte module;
    byte eventId;
    String name;
    String dir = "ota";

    public OTAInfo(byte module, byte eventId,String name){
        this.module = module;
        this.eventId = eventId;
        this.name = name;
    }

    public OTAInfo(byte module, byte eventId, String name, String dir) {
        this.module = module;
        this.eventId = eventId;
        this.name = name;
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }

    public byte getModule() {
        return module;
    }

    public void setModule(byte module) {
        this.module = module;
    }

    public byte getEventId() {
        return eventId;
    }

    public void setEventId(byte eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The class has no no-argument constructor, so Gson may build the object without running the
     * field initializer. JSON that lacks dir can then give a null dir instead of "ota".
     */
    public static OTAInfo get(String info){
        return new Gson().fromJson(info,OTAInfo.class);
    }
    public static String getJson(OTAInfo info){
        return new Gson().toJson(info);
    }
}
