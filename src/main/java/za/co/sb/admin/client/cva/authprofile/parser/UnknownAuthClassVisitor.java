/*
 * Walks a parse tree using the traversal inherited from InorderVisitor and collects the tokens of
 * auth-class atoms whose names are not in a supplied set of known names.
 */
package za.co.sb.admin.client.cva.authprofile.parser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnknownAuthClassVisitor extends InorderVisitor {
    private final Set<String> knownClasses;
    private List<Token> unknownClassTokens;

    public UnknownAuthClassVisitor(Collection<String> knownClasses) {
        // Copied into a HashSet so that each lookup is a hash probe, whatever collection the
        // caller passes.
        this.knownClasses = new HashSet<String>(knownClasses);
        unknownClassTokens = new ArrayList<Token>();
    }

    @Override
    public void visitAtom(AtomNode atom) {
        if (atom.type() == AtomNode.Type.AUTH_CLASS) {
            String text = atom.authClassToken().text();
            // The name is the token text minus its first and last characters: a text of length 7
            // gives substring(1, 6), the middle five characters.
            String name = text.substring(1, text.length() - 1);
            if (!knownClasses.contains(name)) {
                unknownClassTokens.add(atom.authClassToken());
            }
        } else {
            // Atoms of other types go to the inherited handling so the traversal keeps descending.
            super.visitAtom(atom);
        }
    }

    public List<Token> getUnknownClassTokens() {
        return unknownClassTokens;
    }

    /**
     * Builds a fresh visitor per call, so results from separate trees never mix.
     */
    public static List<Token> findUnknownClasses(Node node, Collection<String> knownClasses) {
        UnknownAuthClassVisitor unknownAuthClassVisitor = new UnknownAuthClassVisitor(knownClasses);
        node.accept(unknownAuthClassVisitor);

        return unknownAuthClassVisitor.getUnknownClassTokens();
    }
}
