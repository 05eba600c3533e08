package za.co.sb.admin.client.cva.authprofile.completion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.sb.admin.client.cva.authprofile.parser.InorderVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.Node;
import za.co.sb.admin.client.cva.authprofile.parser.Token;

/**
 * Extracts the list of tokens.
 */
public class TokenListVisitor extends InorderVisitor {

  /** The list of tokens. */
  private List<Token> tokens = new ArrayList<Token>();

  /**
   * Visit the token.
   *
   * @param tok node
   */
  @Override
  public void visitToken(Token tok) {
    // Tokens are appended in visit order, which is the order noInterveningToken reverses and
    // scans.
    this.tokens.add(tok);
  }

  /**
   * Obtains a read-only list of tokens.
   * @return a read-only list of tokens found
   */
  public List<Token> getTokens() {
    // This is a read-only view, so callers that reorder must copy it first.
    return Collections.unmodifiableList(tokens);
  }

  /**
   * Return the list of all tokens in the tree in order of appearance.
   * @param node the root node of the tree
   * @return the list of tokens in order as found in the tree
   */
  public static List<Token> getTokensFrom(Node node) {
    TokenListVisitor tokenListVisitor = new TokenListVisitor();
    node.accept(tokenListVisitor);
    return tokenListVisitor.getTokens();
  }
}
