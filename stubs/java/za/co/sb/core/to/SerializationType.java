// Stand-in for the bank framework's choice of wire format; Java serialisation is the one this stand-in has.
package za.co.sb.core.to;

public enum SerializationType {
    JAVA
}
