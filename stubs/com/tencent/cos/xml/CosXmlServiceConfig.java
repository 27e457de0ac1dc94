// Stand-in for Tencent COS's CosXmlServiceConfig (com.tencent.cos.xml): region and options of the
// COS service.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;

    /**
     * Only region is kept; the builder's https and debuggable settings are dropped, unlike the
     * real config.
     */
    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
    }

    public static class Builder {
        private String region;
        private boolean https;
        private boolean debuggable;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
