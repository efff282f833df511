package fun.brariza.sdk;

/**
 * Global SDK switches, set by AdConfig.init().
 */
public class Config {
    /**
     * Turns on AdUtils.makeToast's debug output.
     */
    public static boolean LOG_DEBUG;
}
