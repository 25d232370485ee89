/*
 * A plain holder that MultipartUploadTask reads when it writes its file part; if content is null,
 * that task leaves the part out.
 */
package unnamed;

/**
 * One file of a multipart upload: sent under paramName as fileName with the given MIME type.
 */
public class DataPart {
    public String fileName;
    public String type;
    public String paramName;
    public byte[] content;

    public DataPart(String fileName, String type, String paramName, byte[] content) {
        this.fileName = fileName;
        this.type = type;
        this.paramName = paramName;
        this.content = content;
    }
}
