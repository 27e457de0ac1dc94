// Stand-in for Tencent COS's TransferConfig (com.tencent.cos.xml.transfer): transfer options;
// the stand-in needs none.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
