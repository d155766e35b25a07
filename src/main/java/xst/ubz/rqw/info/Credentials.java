package xst.ubz.rqw.info;

/**
 * Temporary OSS upload credentials (STS) and the bucket and endpoint to upload to.
 */
public class Credentials {
    String accessKeyId;
    String accessKeySecret;
    String bucketName;
    String endpoint;
    String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
