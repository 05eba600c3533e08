// Stand-in for the bank framework's search of a reply's issues by domain and constraint.
package za.co.sb.core.common.to;

import java.util.List;

public class IssueFinder {

    public static boolean hasIssue(String domain, String constraint, List<IssueTO> issues) {
        return findIssue(domain, constraint, issues) != null;
    }

    /** The first issue of the domain and constraint, or null. */
    public static IssueTO findIssue(String domain, String constraint, List<IssueTO> issues) {
        for (IssueTO issue : issues) {
            if (domain.equals(issue.getDomain()) && constraint.equals(issue.getConstraint())) {
                return issue;
            }
        }
        return null;
    }
}
