package app.core;

/**
 * An object upload to OSS: the bucket, the object's key and the file to upload.
 */
public class OssRequest {
    public String bucketName;
    public String objectKey;
    public String uploadFilePath;
}
