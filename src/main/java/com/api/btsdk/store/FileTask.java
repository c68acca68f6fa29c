/*
 * Describes one transfer task by type, event and key, and tracks its progress as a bit set:
 * STARTING through SUCCESS are distinct powers of two that addState ORs in and getState(mask)
 * tests. Static task and file lists are shared by every caller; the getters return the live lists
 * and reset or clearFileList empties them.
 */
package com.api.btsdk.store;

import com.api.btsdk.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileTask {
    public static final int STATE_ERROR = -1;

    public static final int STATE_PENDING = 0;
    public static final int STATE_STARTING = 1;
    public static final int STATE_PATH_SETTING = 2;
    public static final int STATE_PATH_OK = 4;
    public static final int STATE_SENDING = 8;
    public static final int STATE_SUCCESS = 16;

    public static final int TYPE_IO_FILES = 0x01;
    public static final int TYPE_IO_DATA = 0x02;


    final int type;

    final int event;

    final String key;

    int state = STATE_PENDING;

    public FileTask(int type, int event, String key) {
        this.type = type;
        this.event = event;
        this.key = key;
    }

    public int getEvent() {
        return event;
    }


    public int getState() {
        return state;
    }

    /**
     * Returns the state bits also present in the mask, so nonzero means the flag is set: state
     * STARTING|PATH_OK (5) with mask PATH_OK (4) gives 4, with mask SENDING (8) gives 0.
     */
    public int getState(int state) {
        return this.state & state;
    }

    public void setState(int s) {
        this.state = s;
    }

    /**
     * Keeps earlier flags, whereas setState replaces them all.
     */
    public void addState(int s) {
        this.state = this.state | s;
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }




    /**
     * Deletes children depth first, since a directory must be empty before delete removes it; any
     * thrown error is printed and swallowed.
     */
    public static void deleteDir(File root) {
        try {
            if (root.isDirectory()) {
                File[] files = root.listFiles();
                for (File file : files) {
                    deleteDir(file);
                }
            }
            root.delete();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static public void saveFile(File file, byte[] array) {
        // Creates missing parent folders and removes an existing file so the write starts empty;
        // errors from opening or writing are printed, not thrown.
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream os = new FileOutputStream(file);
            try {
                file.createNewFile();

                os.write(array);
                os.flush();
            } finally {
                os.close();
            }

            Logger.w("ble", "saveFile ok!");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void reset() {
        tasks.clear();
    }

    static public List<FileTask> getTasks() {
        return tasks;
    }

    static public void addFile(File file){
        fileList.add(file);
    }

    static public void clearFileList(){
        fileList.clear();
    }

    static public List<File> getFileList() {
        return fileList;
    }

    static List<FileTask> tasks = new ArrayList<>();
    static List<File> fileList = new ArrayList<>();
}
