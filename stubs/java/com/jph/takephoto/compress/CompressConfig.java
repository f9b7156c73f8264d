// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto, not served by Maven Central).
package com.jph.takephoto.compress;

public class CompressConfig {
    /**
     * Both limits start at 0 here, not at the library's non-zero defaults.
     */
    private int maxSize;
    private int maxPixel;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
