/*
 * File record used by the space-clean lists, built either from a File on disk or from an explicit
 * path, name and size. Only the File constructor fills modified, and count stays 0 unless a caller
 * sets it.
 */
package com.quameza.app.bean.spaceclean;

import java.io.File;

/**
 * One file found on storage by SpaceManager or AlikeManager, with its selection flag.
 * For a group row of the "alike" hub, path is the group key and count the number of files in it.
 */
public class IFile {

    public String path;
    public String name;
    public long size;
    public long modified;
    public int count;
    public boolean select;

    public IFile(File file) {
        // File.length() returns 0 for a missing file, so such an entry shows size 0.
        this(file.getAbsolutePath(), file.getName(), file.length());
        modified = file.lastModified();
    }

    public IFile(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    /**
     * The file that a delete removes; thumbnails are loaded from it as well.
     */
    public String getDeletePath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
