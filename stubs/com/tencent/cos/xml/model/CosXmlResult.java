// Stand-in for Tencent COS's CosXmlResult (com.tencent.cos.xml.model): a request's result with
// the URL of the object.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;

    public String printResult() {
        return "accessUrl: " + accessUrl;
    }
}
