package com.tencent.imsdk.v2;

/** The sticker index and data of a face message. */
public class V2TIMFaceElem {
    private final int index;
    private final byte[] data;

    V2TIMFaceElem(int index, byte[] data) {
        this.index = index;
        this.data = data;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getData() {
        return data;
    }
}
