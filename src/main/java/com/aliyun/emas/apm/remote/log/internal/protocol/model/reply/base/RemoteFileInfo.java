/*
 * Reply model that adds a storage type and an ordered map of storage details to the base file
 * description; @Keep stops code shrinking from removing or renaming it.
 */
package com.aliyun.emas.apm.remote.log.internal.protocol.model.reply.base;

import androidx.annotation.Keep;

import com.aliyun.emas.apm.remote.log.OrderedStringMap;
import com.aliyun.emas.apm.remote.log.internal.protocol.model.request.base.FileInfo;

@Keep
public class RemoteFileInfo extends FileInfo {
    public String storageType;

    public OrderedStringMap storageInfo;
}
