package za.co.sb.admin.client.cva.authprofile.completion;

import java.util.LinkedList;
import java.util.List;

import za.co.sb.admin.client.cva.authprofile.parser.AtomNode;
import za.co.sb.admin.client.cva.authprofile.parser.ConjunctiveNode;
import za.co.sb.admin.client.cva.authprofile.parser.ConjunctiveRestNode;
import za.co.sb.admin.client.cva.authprofile.parser.InorderVisitor;
import za.co.sb.admin.client.cva.authprofile.parser.Node;
import za.co.sb.admin.client.cva.authprofile.parser.RuleNode;
import za.co.sb.admin.client.cva.authprofile.parser.RuleRestNode;
import za.co.sb.admin.client.cva.authprofile.parser.SeqNode;
import za.co.sb.admin.client.cva.authprofile.parser.SeqRestNode;
import za.co.sb.admin.client.cva.authprofile.parser.Token;

/**
 * Finds the node marked by input caret position.  Can be used to find the
 * last token before the input position.
 */
public class PreviousTokenFindingVisitor extends InorderVisitor {

  /** The list of nodes of the path taken till current point. */
  private List<Node> currentPath;
  /** The position of the caret. */
  private final int caretPos;
  /** The end position of the closest token so far. */
  private int closestPos = 0;

  /** The path that finds the node. */
  private List<Node> closestPath;


  /**
   * Instantiates an PreviousTokenFindingVisitor with no results and
   * keeping track of the characters marked by the passed in caret position.
   * @param caretPos the position of the caret indicating the character at
   *                 which no additional step is taken for currentPath
   */
  public PreviousTokenFindingVisitor(int caretPos) {
    this.caretPos = caretPos;
    currentPath = new LinkedList<Node>();
  }

  /**
   * Visits the atom.
   *
   * @param atom node
   */
  @Override
  public void visitAtom(AtomNode atom) {
    push(atom);
    super.visitAtom(atom);
    pop();
  }

  /**
   * Visits the conjunctive.
   *
   * @param conj node
   */
  @Override
  public void visitConjunctive(ConjunctiveNode conj) {
    push(conj);
    super.visitConjunctive(conj);
    pop();
  }

  /**
   * Visits the conjunctive rest.
   *
   * @param rest node
   */
  @Override
  public void visitConjunctiveRest(ConjunctiveRestNode rest) {
    push(rest);
    super.visitConjunctiveRest(rest);
    pop();
  }

  /**
   * Visits the rule.
   *
   * @param rule node
   */
  @Override
  public void visitRule(RuleNode rule) {
    push(rule);
    super.visitRule(rule);
    pop();
  }

  /**
   * Visits the rule rest.
   *
   * @param rest node
   */
  @Override
  public void visitRuleRest(RuleRestNode rest) {
    push(rest);
    super.visitRuleRest(rest);
    pop();
  }
  
  /**
   * Visits the token.
   *
   * @param tok node
   */
  @Override
  public void visitToken(Token tok) {
    // The token is pushed before the path is copied, so every recorded path ends with the token
    // itself. Callers cast that last element to Token.
    push(tok);
    int endPos = tok.endIndex();
    // Keep the path of the token ending closest before the caret
    int nDiff = caretPos - endPos;
    int cDiff = caretPos - closestPos;
    if (nDiff >= 0) {
      if (nDiff < cDiff) {
        closestPos = endPos;
        // The path is copied because currentPath keeps changing as the traversal pops back up.
        this.closestPath = new LinkedList<Node>(this.currentPath);
      }
    }
    pop();
  }

  /**
   * Visits the seq.
   *
   * @param seq node
   */
  @Override
  public void visitSeq(SeqNode seq) {
    push(seq);
    super.visitSeq(seq);
    pop();
  }

  /**
   * Visits the seq rest.
   *
   * @param rest node
   */
  @Override
  public void visitSeqRest(SeqRestNode rest) {
    push(rest);
    super.visitSeqRest(rest);
    pop();
  }

  private void push(Node node) {
    this.currentPath.add(node);
  }

  /**
   * Every visit pushes before descending and pops afterwards, so currentPath always holds the
   * chain from the root to the current node. An unbalanced push or pop would corrupt every path
   * recorded after it.
   */
  private void pop() {
    int len = this.currentPath.size();
    this.currentPath.remove(len-1);
  }

  public List<Node> getClosestPath() {
    return closestPath;
  }

  /**
   * Each call builds a fresh visitor because the closest-token state is tied to one caret
   * position. The result is null when no token ends after 0 and at or before the caret.
   */
  public static List<Node>
    getClosestPathFor(Node node, int caretPos) {
    PreviousTokenFindingVisitor previousTokenFindingVisitor =
      new PreviousTokenFindingVisitor(caretPos);
    node.accept(previousTokenFindingVisitor);
    return previousTokenFindingVisitor.getClosestPath();
  }
 
}
