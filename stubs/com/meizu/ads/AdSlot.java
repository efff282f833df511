/*
 * Stand-in for the Meizu ad SDK, which no registry serves: where an ad is asked for.
 */
package com.meizu.ads;

public class AdSlot {
    private String blockId;
    private int adCount = 1;
    private float acceptedWidthDp;

    public String getBlockId() {
        return blockId;
    }

    public int getAdCount() {
        return adCount;
    }

    public float getAcceptedWidthDp() {
        return acceptedWidthDp;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setBlockId(String blockId) {
            slot.blockId = blockId;
            return this;
        }

        /** The stand-in's banner is one placeholder with nothing to refresh. */
        public Builder setInterval(int seconds) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        /** A height of -2 lets the ad take the height it needs. */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.acceptedWidthDp = widthDp;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
