package app.offline;

/**
 * The type Auto service constants.
 */
public final class AutoServiceConstants {

    /**
     * Key and value hold the same text, and neither is final.
     */
    public static String autoServiceKey = "auto_service";

    public static String autoServiceValue = "auto_service";
}
