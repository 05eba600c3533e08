package za.co.sb.admin.client.cva.authprofile.completion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import za.co.sb.admin.client.cva.authprofile.parser.ConjunctiveNode;
import za.co.sb.admin.client.cva.authprofile.parser.ConjunctiveRestNode;
import za.co.sb.admin.client.cva.authprofile.parser.ErrorCollectingVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.Node;
import za.co.sb.admin.client.cva.authprofile.parser.ParseError;
import za.co.sb.admin.client.cva.authprofile.parser.RuleNode;
import za.co.sb.admin.client.cva.authprofile.parser.RuleRestNode;
import za.co.sb.admin.client.cva.authprofile.parser.SeqNode;
import za.co.sb.admin.client.cva.authprofile.parser.SeqRestNode;
import za.co.sb.admin.client.cva.authprofile.parser.Token;

/**
 * Given the parse tree generated from the authorization profile source, the
 * position (character offset) of the caret and the value of the
 * authorization_class variables available, determines the possible options
 * for code completion.
 */
public class CodeCompletionOptionFinder {

  /** Prevent instantiation of CodeCompletionOptionFinder. */
  private CodeCompletionOptionFinder() {
    // Do nothing
  }

  /**
   * Given a parse tree, caret position and list of authorization classes,
   * returns a collection of valid strings for code completion.
   * @param tree the parse tree generated so far
   * @param caretPos the caret position in the text field
   * @param authClasses the collection of authorization_class identifiers
   * @return a list of strings (token.type.completionOption())
   *         to show for code completion.
   */
  public static Collection<String>
    givePossibleCompletions(SeqNode tree, int caretPos,
                            Collection<String> authClasses) {
    // Identifiers are quoted before use, so every identifier suggestion from context or from an
    // error comes out as a quoted string. A new list replaces the parameter, so the caller's
    // collection is left as it was.
    authClasses = withQuotes(authClasses);
    List<ParseError> errors = ErrorCollectingVisitor.visitAndReturnErrors(tree);
      // Find nearest error to caret first
      int nearestPos = Integer.MAX_VALUE;
      ParseError nearestError = null;
      // Only errors starting at or after the caret count, and the earliest such start wins. For
      // example, with the caret at 10 and errors at 4, 12 and 15, the error at 12 is chosen. If
      // there are no errors, or all start before the caret, nearestError stays null.
      for (ParseError err : errors) {
        int nDiff = err.start().startIndex() - caretPos;
        int cDiff = nearestPos - caretPos;
        if (nDiff >= 0) {
          if (nDiff < cDiff) {
            nearestError = err;
            nearestPos = err.start().startIndex();
          }
        }
      }

      // This is the root-to-token path of the token ending closest before the caret, with the
      // token itself last, or null when no token qualifies.
      List<Node> closestPath =
        PreviousTokenFindingVisitor.getClosestPathFor(tree, caretPos);
      Token nearestTok = null;
      if (closestPath != null) {
        nearestTok = (Token) closestPath.get(closestPath.size() - 1);
      }
      // Check the suggestion on errors closest to caret
      SortedSet<String> expecteds = new TreeSet<String>();
      SortedSet<String> exclusions = new TreeSet<String>();
      Node previouseTokenNode = null;
      if (nearestTok != null) {
        switch (nearestTok.type()) {
          case AUTH_CLASS:
          case RPAREN:
              // This assumes a path at least five nodes deep. If the ancestor four levels above
              // the operand is a SeqRestNode, the operand ends a sequence rest, so only THEN fits
              // after it.
              previouseTokenNode =
                closestPath.get(closestPath.size() - 5);
              if (previouseTokenNode instanceof SeqRestNode) {
                expecteds.add(Token.Type.THEN.completionOption());
                exclusions.add(Token.Type.OR.completionOption());
                exclusions.add(Token.Type.AND.completionOption());
              } else {
                previouseTokenNode =
                  closestPath.get(closestPath.size() - 4);

                // The ancestor three levels up decides which operators may follow. After a first
                // rule operand, any of the three may follow.
                if (previouseTokenNode instanceof RuleNode) {
                  expecteds.add(Token.Type.AND.completionOption());
                  expecteds.add(Token.Type.OR.completionOption());
                  expecteds.add(Token.Type.THEN.completionOption());
                } else if (previouseTokenNode instanceof RuleRestNode) {
                  expecteds.add(Token.Type.OR.completionOption());
                  exclusions.add(Token.Type.AND.completionOption());
                  exclusions.add(Token.Type.THEN.completionOption());
                } else if (previouseTokenNode instanceof ConjunctiveNode ||
                           previouseTokenNode instanceof ConjunctiveRestNode) {
                  expecteds.add(Token.Type.AND.completionOption());
                  exclusions.add(Token.Type.OR.completionOption());
                  exclusions.add(Token.Type.THEN.completionOption());
                }
              }
              break;
          case LPAREN:
          case AND:
          case OR:
          case THEN:
            // A closing parenthesis never follows an operator or "(", even if the nearest error
            // lists it as expected.
            exclusions.add(")");
              // Propose identifiers + parens
              expecteds.addAll(authClasses);
              expecteds.add("(");
              break;
          default:
            // Do not suggest anything
            break;
        }
      }
      // Error suggestions apply only when no token lies between the caret and the error. Otherwise
      // the error belongs to text further on.
      if (nearestError != null) {
        if (noInterveningToken(caretPos, nearestError, tree)) {
          java.util.Set<Token.Type> expectedTypes = nearestError.expectedTypes();
          for (Token.Type type : expectedTypes) {
            if (type == Token.Type.AUTH_CLASS) {
              expecteds.addAll(authClasses);
            } else {
              // Types with no completion text are skipped.
              if (type.completionOption() != null) {
                expecteds.add(type.completionOption());
              }
            }
          }
        }
      }
      // Exclusions are applied last, so they override both context and error suggestions. The
      // TreeSet keeps the result sorted and without duplicates.
      expecteds.removeAll(exclusions);
      return expecteds;
    }

  /**
   * Determines if there are no tokens between caretPos and nearest error
   * start location.
   * @param pos the caret position in the tree
   * @param error nearest error from the caretPos
   * @param root the parse tree to search in
   * @return true if there are no intervening tokens, false otherwise
   */
  private static boolean noInterveningToken(int pos,
                                            ParseError error, Node root) {
    // Reversing makes the scan run from the last token. It stops at the first token that starts
    // before pos, which leaves the earliest token starting at or after pos. For example, with
    // tokens at 0, 5, 9 and 14 and pos 7, the closest token is at 9. An error at 8 gives true, and
    // an error at 9 or 12 gives false.
    List<Token> tokenList =
      new ArrayList<Token>(TokenListVisitor.getTokensFrom(root));
    Collections.reverse(tokenList);
    Token closest = null;
    for (Token t : tokenList) {
      if (t.startIndex() < pos) {
        break;
      }
      closest = t;
    }
    // With no token at or after the caret, nothing can intervene.
    if (closest == null) {
      return true;
    } else {
      return error.start().startIndex() < closest.startIndex();
    }
  }

  /**
   * Returns original list of strings with each string enclosed in double
   * quotes.
   * @param orig the original collection
   * @return the resultant collection of strings with quotes around them
   */
  private static Collection<String> withQuotes(Collection<String> orig) {
    List<String> result = new ArrayList<String>();
    for (String data : orig) {
      String value = "\"" + data + "\"";
      result.add(value);
    }
    return result;
  }

}
