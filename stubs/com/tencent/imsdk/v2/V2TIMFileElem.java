package com.tencent.imsdk.v2;

/**
 * The file of a file message: where it lies and its name. This process is the whole service, so
 * the path the sender gave is where every receiver finds the file.
 */
public class V2TIMFileElem {
    private final String path;
    private final String fileName;

    V2TIMFileElem(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }
}
