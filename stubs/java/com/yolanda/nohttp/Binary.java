/* Stand-in for the NoHttp library in this project: one binary part of a multipart upload. */
package com.yolanda.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {

    /** The file name sent with the part. */
    String getFileName();

    /** The part's content type, e.g. image/jpeg. */
    String getMimeType();

    /** Writes the part's bytes. */
    void writeTo(OutputStream out) throws IOException;
}
