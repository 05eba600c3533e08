// Stand-in for the bank framework's choice of wire format by content type; Java serialisation is the one this stand-in has.
package za.co.sb.core.to;

public class SerializationUtil {
    public static SerializationType getSerializationType(String contentType) {
        return SerializationType.JAVA;
    }
}
