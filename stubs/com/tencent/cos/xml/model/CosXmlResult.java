// Stand-in for Tencent COS's CosXmlResult: the answer to a request, with the object's access URL.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String accessUrl;
}
