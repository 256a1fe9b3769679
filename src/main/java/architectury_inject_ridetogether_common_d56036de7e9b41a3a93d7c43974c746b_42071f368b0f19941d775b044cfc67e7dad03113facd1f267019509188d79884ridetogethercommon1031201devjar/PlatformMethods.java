/*
 * Returns the fixed platform target string "forge" to any code that asks for it.
 */
package architectury_inject_ridetogether_common_d56036de7e9b41a3a93d7c43974c746b_42071f368b0f19941d775b044cfc67e7dad03113facd1f267019509188d79884ridetogethercommon1031201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }

}
