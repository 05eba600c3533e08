/*
 * Walks a parse tree and collects each auth-class token whose inner name is not in a given set of
 * known names. Auth-class atoms are checked and not descended into, while all other atoms are
 * passed to the inherited traversal so that bracketed subrules are searched too.
 */
package za.co.sb.admin.client.cva.authrules.parser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnknownAuthClassVisitor extends InorderVisitor
  {
    private final Set<String> knownClasses;
    private List<Token> unknownClassTokens;

    public UnknownAuthClassVisitor(final Collection<String> knownClasses)
      {
       // The names are copied into a HashSet, so later changes to the caller's collection have no
       // effect and each lookup is a hash probe.
       this.knownClasses = new HashSet<>(knownClasses);
       this.unknownClassTokens = new ArrayList<>();
      }

    @Override
    public void visitAtom(final AtomNode atom)
      {
       if (atom.type() == AtomNode.Type.AUTH_CLASS)
         {
          final String name;
          final String text;
          text = atom.authClassToken().text();
          // Drops the first and last characters of the token text, so a 7-character text gives its
          // 5 inner characters. Text shorter than 2 characters makes substring throw.
          name = text.substring(1, text.length() - 1);
          if (!knownClasses.contains(name))
            {
              // Each unknown occurrence is added, so a name used twice gives two tokens, each with
              // its own position.
              unknownClassTokens.add(atom.authClassToken());
            }
         }
       else //Continue
         {
          super.visitAtom(atom);
         }
      }

    public List<Token> getUnknownClassTokens()
      {
       // Returns the internal list itself, so changes the caller makes show up here.
       return unknownClassTokens;
      }

    /*Static Helper*/
    public static List<Token> findUnknownClasses(final Node node, final Collection<String> knownClasses)
      {
       final UnknownAuthClassVisitor unknownAuthClassVisitor;
       unknownAuthClassVisitor = new UnknownAuthClassVisitor(knownClasses);
       node.accept(unknownAuthClassVisitor);
       return unknownAuthClassVisitor.getUnknownClassTokens();
      }
  }
