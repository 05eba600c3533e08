// Stand-in for the platform's authorisation status constants, which screens that handle authorisation implement.
package za.co.sb.platform.common.constants;

public interface AuthoriseStatusConstants {
}
