// Stand-in for the Play Billing library's fixed billing results (obfuscated name g.a.a.a.x); not the library's code.
// Codes as the Play Billing API publishes them: 0 OK, 3 billing unavailable, 5 developer error,
// 6 error, -1 service disconnected, -2 feature not supported, -3 service timeout.
package g.a.a.a;

public class x {

    public static final i_2 b = r(-2, "Billing feature is not supported on this device.");
    public static final i_2 c = r(3, "Billing service unavailable on device.");
    public static final i_2 d = r(5, "Client is already in the process of connecting to billing service.");
    public static final i_2 g_3 = r(5, "SKU type can't be empty.");
    public static final i_2 h = r(-2, "Client does not support extra params.");
    public static final i_2 i = r(5, "Invalid purchase token.");
    public static final i_2 j = r(6, "An internal error occurred.");
    public static final i_2 k = r(5, "SKU can't be null.");
    public static final i_2 l = r(5, "SKU type can't be null.");
    public static final i_2 m = r(0, "");
    public static final i_2 n = r(-1, "Service connection is disconnected.");
    public static final i_2 o = r(-3, "Timeout communicating with service.");
    public static final i_2 p = r(-2, "Client does not support subscriptions.");
    public static final i_2 q = r(-2, "Client does not support subscriptions update.");

    private static i_2 r(int code, String message) {
        h_2 builder = i_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
