/*
 * Describes a file by its module and event bytes, its name and its directory. It can round-trip
 * through JSON with Gson, and it builds its local path on first request from the service's files
 * path.
 */
package com.api.btsdk.store.entiy;

import com.api.btsdk.slave.BLeGattService;
import com.google.gson.Gson;

public class FileEntityInfo {
    String path;
    String dir;
    byte module;// 模块ID
    byte eventId;   // 事件ID
    String name;    // 文件名

    public FileEntityInfo(byte module, byte eventId, String name) {
        this.module = module;
        this.eventId = eventId;
        this.name = name;
    }

    public FileEntityInfo(byte module, byte eventId, String name, String dir) {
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

    public static FileEntityInfo get(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, FileEntityInfo.class);
    }
    public static String getJson(FileEntityInfo fileEntity) {
        Gson gson = new Gson();
        return gson.toJson(fileEntity);
    }

    /**
     * Built once and then cached. For example, files path "/data/f", dir "log" and name "a.bin"
     * give "/data/f/log/a.bin". With the three-argument constructor dir is null, so that segment
     * reads "null"; a later setName does not change a path already cached.
     */
    public String getPath() {
        if (path == null) {
            path = BLeGattService.getFilesPath() + "/" + dir + "/" + name;
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
