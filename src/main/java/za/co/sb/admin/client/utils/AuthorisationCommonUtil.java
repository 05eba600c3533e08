/*
 * Holds a fixed lookup from server entity type names to the names the screens show, filled once
 * when the class loads and never changed by this class. The class also turns a name into its
 * English plural by a few suffix rules. All members are static and the constructor is private, so
 * the class is never instantiated.
 */
package za.co.sb.admin.client.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the entity types that authorisation events change, as the screens show them: the server's
 * simple class name is converted where the user knows the entity by another name.
 */
public final class AuthorisationCommonUtil {
    private static final Map<String, String> EVENT_TYPE_CONVERSION = new HashMap<String, String>();

    static {
        EVENT_TYPE_CONVERSION.put("CustomerPerson", "User");
        EVENT_TYPE_CONVERSION.put("CustomerUser", "UserAccount");
        EVENT_TYPE_CONVERSION.put("CustomerRole", "Role");
        EVENT_TYPE_CONVERSION.put("Agreement", "ServiceAgreement");
    }

    private AuthorisationCommonUtil() {
    }

    /** The server's simple entity type names and the names the screens show for them. */
    public static Map<String, String> getEvntTypeConversionMap() {
        // The live map is returned, so a caller that changes it also changes what
        // fromServerEventTypeConversion answers.
        return EVENT_TYPE_CONVERSION;
    }

    /** The name the screens show for the server's simple entity type; a name without conversion as it is. */
    public static String fromServerEventTypeConversion(String rawEventType) {
        String converted = EVENT_TYPE_CONVERSION.get(rawEventType);
        // Unmapped names fall through unchanged, for example "Account" stays "Account"; a null
        // name comes back as null.
        return converted == null ? rawEventType : converted;
    }

    /** The English plural of a name: Party gives Parties, Address gives Addresses, Role gives Roles. */
    public static String pluralize(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        // The y rule applies only after a consonant, so "Party" gives "Parties" but "Day" gives
        // "Days". The length check means the single letter "y" gets "ys".
        if (name.endsWith("y") && name.length() > 1 && "aeiou".indexOf(name.charAt(name.length() - 2)) < 0) {
            return name.substring(0, name.length() - 1) + "ies";
        }
        // Suffix tests are case-sensitive, so "BOX" falls through to "BOXs".
        if (name.endsWith("s") || name.endsWith("x") || name.endsWith("ch") || name.endsWith("sh")) {
            return name + "es";
        }
        return name + "s";
    }
}
