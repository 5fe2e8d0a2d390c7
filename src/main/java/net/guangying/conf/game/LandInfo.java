/*
 * Static state shared between Navigator and the seed picker.
 */
package net.guangying.conf.game;

public class LandInfo {
    /**
     * The land the seed picker plants on.
     */
    public static int currentLand;
}
