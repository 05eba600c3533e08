/*
 * Common base of all parse-tree nodes: a node is an error node exactly when it holds a ParseError,
 * and toString then prints that error instead of the subclass's stringForm, so nested nodes show
 * their errors inline.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

public abstract class Node {
    protected ParseError error;

    public Node()
    {
        this.error = null;
    }

    public Node(ParseError error)
    {
        this.error = error;
    }

    public boolean isError()
    {
        return error != null;
    }

    public ParseError errorInfo()
    {
        return error;
    }

    public String toString()
    {
        if (isError()) {
            return error.toString();
        }
        else {
            return stringForm();
        }
    }

    protected abstract String stringForm();

    public abstract void accept(Visitor visitor);
}
