/*
 * Describes one attachment: its kind, a local path or remote URL, size, duration, name and
 * optional byte buffers. Both constructors stamp id and addAt from the clock. These are two
 * separate clock reads, so they can differ by a millisecond, and files made in the same
 * millisecond share an id unless setId changes it. getFile prefers the local path and falls back
 * to the URL only when no local path is set.
 */
package com.landelio.noty.notepad.models;

import java.io.Serializable;

public class MyFile implements Serializable {
    private long id;
    private long addAt;
    private long size;
    private long duration;
    private FileType type;
    private String url;
    private String localPath;
    private String subLocalPath;
    private String name;

    /**
     * The setters store these arrays by reference and the getters return the same arrays, so a
     * change made through either side shows in both.
     */
    private byte[] data;
    private byte[] trimmedData;

    public MyFile(String localPath, FileType type) {
        this.localPath = localPath;
        this.type = type;
        this.id = System.currentTimeMillis();
        this.addAt = System.currentTimeMillis();
    }

    public long getAddAt() {
        return addAt;
    }

    public byte[] getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns localPath whenever it is non-null, even if it is empty. Otherwise it returns url,
     * which may itself be null.
     */
    public String getFile() {
        if (localPath != null)
            return localPath;
        else
            return url;
    }

    public long getId() {
        return id;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getSubLocalPath() {
        return subLocalPath;
    }

    public byte[] getTrimmedData() {
        return trimmedData;
    }

    public FileType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAddAt(long addAt) {
        this.addAt = addAt;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSubLocalPath(String subLocalPath) {
        this.subLocalPath = subLocalPath;
    }

    public void setTrimmedData(byte[] trimmedData) {
        this.trimmedData = trimmedData;
    }

    public void setType(FileType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The attachment kinds that can be stored in type.
     */
    public enum FileType {
        IMAGE, AUDIO, DRAW, DOC
    }

    /**
     * Only id and addAt are set here; type, paths, name and data all stay null.
     */
    public MyFile() {
        this.id = System.currentTimeMillis();
        this.addAt = System.currentTimeMillis();
    }
}
