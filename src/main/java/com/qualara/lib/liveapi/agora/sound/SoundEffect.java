/*
 * Read-only voice effect with private fields and no setters, so its values come only from whatever
 * fills the fields directly. A new instance reports type 0, pitch 0 and a zeroed Band and Reverb.
 */
package com.qualara.lib.liveapi.agora.sound;

/**
 * One voice effect read from the engine's sound effect json: TMG voice type, Agora pitch,
 * equalizer bands and reverb.
 */
public class SoundEffect {
    private int soundType;
    private double pitch;
    /**
     * Created eagerly so a new effect returns a Band whose ten values are all 0 instead of a null.
     */
    private Band band = new Band();
    private Reverb reverb = new Reverb();

    public int getSoundType() {
        return soundType;
    }

    public double getPitch() {
        return pitch;
    }

    public Band getBand() {
        return band;
    }

    public Reverb getReverb() {
        return reverb;
    }

    public static class Band {
        /**
         * There are ten band values, each defaulting to 0 until filled.
         */
        private int band31, band62, band125, band250, band500, band1K, band2K, band4K, band8K, band16K;

        public int getBand31() { return band31; }
        public int getBand62() { return band62; }
        public int getBand125() { return band125; }
        public int getBand250() { return band250; }
        public int getBand500() { return band500; }
        public int getBand1K() { return band1K; }
        public int getBand2K() { return band2K; }
        public int getBand4K() { return band4K; }
        public int getBand8K() { return band8K; }
        public int getBand16K() { return band16K; }
    }

    public static class Reverb {
        private int dryLevel, wetLevel, roomSize, wetDelay, strength;

        public int getDryLevel() { return dryLevel; }
        public int getWetLevel() { return wetLevel; }
        public int getRoomSize() { return roomSize; }
        public int getWetDelay() { return wetDelay; }
        public int getStrength() { return strength; }
    }
}
