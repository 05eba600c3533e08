/*
 * Presents two lists side by side, items still available and items already chosen, with four
 * buttons between them that move the highlighted rows, or every row, from one side to the other.
 * Each button handler walks the source list and may ask a pluggable MovementChecker whether each
 * item should move, be discarded or stay. It then re-sorts both lists with the current comparator,
 * refreshes which buttons are enabled and restores a selection. Components are looked up by string
 * key through the inherited container, so the layout must run before populateLists or the
 * listeners are attached. View and edit modes rebuild the layout from the existing fields, and
 * view mode shows only the chosen list.
 */
package za.co.sb.admin.client.cva.useraccounts.view.role;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.field.Field;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.list.SBListModel;
import za.co.sb.core.client.components.list.SBScrollableList;

/**
 * A simple panel implementation that provides for the selection and deselection
 * of mulitple elements.
 *
 */
public class SelectorPanel<T> extends SimpleFieldContainer {


//=================================================================
//
// Private Fields
//
//=================================================================
    private final String BTN_ADD = "add";
    /**
     * These string keys register each button and list with the container when it is laid out, and
     * every later findField or findComponent lookup uses the same key, so a changed key must match
     * everywhere it is passed.
     */
    private final String BTN_ADD_ALL = "addAll";
    private final String BTN_REMOVE = "remove";
    private final String BTN_REMOVE_ALL = "removeAll";
    private final String LST_AVAILABLE = "available";
    private final String LST_SELECTED = "selected";
    private MovementChecker<T> movementChecker;
    /**
     * Default ordering compares the elements' toString text ignoring case, so "admin" sorts before
     * "Billing" even though a plain compareTo would put the upper-case B first. It can be replaced
     * through setComparator and is used by sortLists after each move.
     */
    private Comparator<T> comparator = new Comparator<T>() {
        public int compare(T compare1, T compare2) {
            return compare1.toString().compareToIgnoreCase(compare2.toString());
        }
    };


//=================================================================
//
// Constructors
//
//=================================================================
    /**
     * Constructor : Default, for initializing the selector panel.
     *
     */
    public SelectorPanel() {
        super();

        // Order matters: populateLists and attachListeners both find components by key, and those
        // keys exist only once the layout has registered them. Starting with two empty lists also
        // runs checkButtons, so all four buttons begin disabled.
        initializeAndLayoutComponent();
        populateLists(new ArrayList<T>(), new ArrayList<T>());
        attachListeners();
    }


    /**
     * Constructor : Initializing the selector panel with available and selected lists.
     *
     */
    public SelectorPanel(List<T> availableList, List<T> selectedList) {
        super();

        initializeAndLayoutComponent();
        // Lists given here are shown in the order supplied, because populateLists does not sort;
        // sorting first happens after a button press.
        populateLists(availableList, selectedList);
        attachListeners();
    }


//=================================================================
//
// Private Methods
//
//=================================================================
    /**
     * Helper function to initialize and layout the selector panel.
     *
     */
    private void initializeAndLayoutComponent() {

        // Create button panel.
        SimpleFieldContainer buttonPanel = new SimpleFieldContainer();
        // Buttons are stacked in one column between two empty labels that take all the spare
        // vertical weight, which keeps the buttons grouped and vertically centred between the
        // lists.
        FluentGridBagHelper helper = new FluentGridBagHelper(buttonPanel);
        helper
        .anchorC().weightX(1.0f).weightY(1.0f).fillBoth().add(new JLabel())
        .newRow().weightY(0.0f).fillHoriz().addSimpleField(BTN_ADD, new SBI18NButton("gINIadd"), false, FillBehavior.HORIZONTAL, null)
        .newRow().addSimpleField(BTN_ADD_ALL, new SBI18NButton("gINIaddAll"), false, FillBehavior.HORIZONTAL, null)
        .newRow().addSimpleField(BTN_REMOVE, new SBI18NButton("gINIremove"), false, FillBehavior.HORIZONTAL, null)
        .newRow().addSimpleField(BTN_REMOVE_ALL, new SBI18NButton("gINIremoveAll"), false, FillBehavior.HORIZONTAL, null)
        .newRow().anchorC().weightX(1.0f).weightY(1.0f).fillBoth().add(new JLabel());

        // Layout the fields.
        helper = new FluentGridBagHelper(this);
        // Three columns: the available list and the selected list each get horizontal weight 1, so
        // they share extra width equally. The button column gets weight 0 and 10-pixel side
        // insets, so it stays at its natural width.
        helper
        .weightX(1.0f).weightY(1.0f).fillBoth().insets(0, 0, 0, 0)
        .addSimpleField(LST_AVAILABLE, new SBScrollableList(new SBList(new SBListModel())), false, FillBehavior.BOTH, "INIavailableForSelection")
        .weightX(0.0f).weightY(1.0f).fillBoth().insets(0, 10, 0, 10)
        .add(buttonPanel)
        .weightX(1.0f).weightY(1.0f).fillBoth().insets(0, 0, 0, 0)
        .addSimpleField(LST_SELECTED, new SBScrollableList(new SBList(new SBListModel())), false, FillBehavior.BOTH, "INIselected");

        // Set the preferred size for the scrollable list.
        findComponent(LST_AVAILABLE).setPreferredSize(new Dimension(100, 120));
        // Both scroll lists get the same preferred size so that, with equal weights, neither side
        // starts wider than the other whatever its content.
        findComponent(LST_SELECTED).setPreferredSize(new Dimension(100, 120));
    }
    
    
    /**
     * Helper method used to re-initialize the graphics form.
     * 
     * @param viewMode      <code>true</code> if in view mode and <code>false</code> otherwise.
     */
    private void reInitializeScreen(boolean viewMode) {
        
        // Remove the buttons from the field container and place them in a panel.
        Field btnAddField = findField(BTN_ADD);
        Field btnAddAllField = findField(BTN_ADD_ALL);
        Field btnRemoveField = findField(BTN_REMOVE);
        Field btnRemoveAllField = findField(BTN_REMOVE_ALL);
        Field lstSelectedField = findField(LST_SELECTED);
        Field lstAvailableField = findField(LST_AVAILABLE);

        // The existing Field objects are captured before removeAll and the field list is put back
        // afterwards. This way the same list models, selections and attached listeners carry over,
        // and findField keeps resolving the keys after the rebuild.
        List<Field> fields = new ArrayList<Field>();
        fields.addAll(getFields());
        this.removeAll();
        getFields().addAll(fields);
        
        // Create button panel.
        SimpleFieldContainer buttonPanel = new SimpleFieldContainer();
        FluentGridBagHelper helper = new FluentGridBagHelper(buttonPanel);
        // The button column is rebuilt from the existing button fields rather than new buttons, so
        // their action listeners stay attached.
        helper
        .anchorC().weightX(1.0f).weightY(1.0f).fillBoth().add(new JLabel())
        .newRow().weightY(0.0f).fillHoriz().add(btnAddField)
        .newRow().add(btnAddAllField)
        .newRow().add(btnRemoveField)
        .newRow().add(btnRemoveAllField)
        .newRow().anchorC().weightX(1.0f).weightY(1.0f).fillBoth().add(new JLabel());

        // Layout the fields.
        helper = new FluentGridBagHelper(this);
        // In view mode only the selected list is placed back and it fills the whole panel; the
        // available list and the buttons are left out of the layout.
        if (viewMode) {
            helper
            .weightX(1.0f).weightY(1.0f).fillBoth().insets(0, 0, 0, 0)
            .add(lstSelectedField);
        } else {
            helper = new FluentGridBagHelper(this);
            helper
            .weightX(1.0f).weightY(1.0f).fillBoth().insets(0, 0, 0, 0)
            .add(lstAvailableField)
            .weightX(0.0f).weightY(1.0f).fillBoth().insets(0, 10, 0, 10)
            .add(buttonPanel)
            .weightX(1.0f).weightY(1.0f).fillBoth().insets(0, 0, 0, 0)
            .add(lstSelectedField);
        }

        // Set the preferred size for the scrollable list.
        lstAvailableField.getComponent().setPreferredSize(new Dimension(100, 120));
        lstSelectedField.getComponent().setPreferredSize(new Dimension(100, 120));
    }
    

    /**
     * Sets the edit mode of the selector panel to view.
     *
     */
    public void switchToViewMode() {
        // Visibility is set on the field wrappers and the selected list is disabled before the
        // layout is rebuilt, so its rows cannot be highlighted while read-only. switchToEditMode
        // reverses each of these steps.
        findField(BTN_ADD).setVisible(false);
        findField(BTN_ADD_ALL).setVisible(false);
        findField(BTN_REMOVE).setVisible(false);
        findField(BTN_REMOVE_ALL).setVisible(false);
        findField(LST_AVAILABLE).setVisible(false);
        findField(LST_SELECTED).setVisible(true);

        ((SBScrollableList) findComponent(LST_SELECTED)).getList().setEnabled(false);
        
        reInitializeScreen(true);
    }


    /**
     * Sets the edit mode of the selector panel to edit.
     *
     */
    public void switchToEditMode() {
        // Restores the visibility of all six fields, re-enables the selected list and then lays
        // out the full three-column arrangement again.
        findField(BTN_ADD).setVisible(true);
        findField(BTN_ADD_ALL).setVisible(true);
        findField(BTN_REMOVE).setVisible(true);
        findField(BTN_REMOVE_ALL).setVisible(true);
        findField(LST_AVAILABLE).setVisible(true);
        findField(LST_SELECTED).setVisible(true);

        ((SBScrollableList) findComponent(LST_SELECTED)).getList().setEnabled(true);
        
        reInitializeScreen(false);
    }


    /**
     * Populates the selector panel with the lists.
     *
     */
    public void populateLists(List<T> availableList, List<T> selectedList) {
        // Clear and refill the lists.
        SBList lstAvailable = ((SBScrollableList) findComponent(LST_AVAILABLE)).getList();
        // Each model is cleared before it is refilled, so calling this again replaces both lists
        // rather than appending. No duplicate check is made between the two lists.
        SBListModel availableListModel = (SBListModel) lstAvailable.getModel();
        availableListModel.clear();
        for (T t : availableList) {
            availableListModel.addElement(t);
        }
        SBList lstSelected = ((SBScrollableList) findComponent(LST_SELECTED)).getList();
        SBListModel selectedListModel = (SBListModel) lstSelected.getModel();
        selectedListModel.clear();
        for (T t : selectedList) {
            selectedListModel.addElement(t);
        }
        // Button states are recomputed because the new contents may leave one side empty or
        // without a highlighted row.
        checkButtons();
    }


    /**
     * Helper method to attach the listeners to the selector panel.
     *
     */
    private void attachListeners() {
        ((SBI18NButton) findComponent(BTN_ADD)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                SBList lstAvailable = ((SBScrollableList) findComponent(LST_AVAILABLE)).getList();
                SBList lstSelected = ((SBScrollableList) findComponent(LST_SELECTED)).getList();
                
                // The lowest highlighted row of each list is captured before anything moves, so
                // reSelectSelection can put the highlight back near the same position afterwards.
                int availableSelectedIndex = lstAvailable.getSelectedIndex(); 
                int selectedSelectedIndex = lstSelected.getSelectedIndex();
                
                // Walks the highlighted indices from the last to the first, so removing a row
                // never shifts the position of a row still to be handled; the index array is read
                // again on each pass.
                for (int counter = lstAvailable.getSelectedIndices().length - 1; counter != -1; counter--) {
                    int selectedIndex = lstAvailable.getSelectedIndices()[counter];
                    T selectedElement = (T) lstAvailable.getModel().getElementAt(selectedIndex);
                    
                    // With a checker installed, the item moves only on TRANSFER, leaves the
                    // available side without being added on DROP, and stays where it is on ABORT;
                    // without a checker every highlighted item is transferred. The checker sees
                    // both model lists as they stand before this item moves.
                    if (movementChecker != null) {
                        MovementResult result = movementChecker.verifyMovement(((SBListModel) lstSelected.getModel()).getElementsList(), 
                                ((SBListModel) lstAvailable.getModel()).getElementsList(), selectedElement, Movement.ADD);

                        if (result != MovementResult.ABORT) {
                            if (result == MovementResult.TRANSFER) {
                                ((SBListModel) lstAvailable.getModel()).removeElementAt(selectedIndex);
                                ((SBListModel) lstSelected.getModel()).addElement(selectedElement);
                            }
                            
                            // DROP discards the item: it leaves the available list but is never
                            // added to the selected one, so it is gone from both until
                            // populateLists is called again.
                            if (result == MovementResult.DROP) {
                                ((SBListModel) lstAvailable.getModel()).removeElementAt(selectedIndex);
                            }
                        }
                    } else {                 
                        ((SBListModel) lstAvailable.getModel()).removeElementAt(selectedIndex);
                        ((SBListModel) lstSelected.getModel()).addElement(selectedElement);
                    }
                }
                
                // Moved items are appended at the end of the target list, so both lists are
                // re-sorted. Because the models are replaced, the selection is lost and is
                // restored below.
                sortLists(lstAvailable, lstSelected);
                checkButtons();

                reSelectSelection(availableSelectedIndex, lstAvailable, selectedSelectedIndex, lstSelected);
            }
        });

        ((SBI18NButton) findComponent(BTN_ADD_ALL)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                SBList lstAvailable = ((SBScrollableList) findComponent(LST_AVAILABLE)).getList();
                SBList lstSelected = ((SBScrollableList) findComponent(LST_SELECTED)).getList();
                
                int availableSelectedIndex = lstAvailable.getSelectedIndex(); 
                int selectedSelectedIndex = lstSelected.getSelectedIndex();

                // Uses the same movement rules as the add button but applies them to every row of
                // the available list, highlighted or not. It walks from the last row down, so each
                // removal affects only positions already processed.
                for (int counter = lstAvailable.getModel().getSize() - 1; counter != -1; counter--) {
                    T counterElement = (T) lstAvailable.getModel().getElementAt(counter);
                    
                    if (movementChecker != null) {
                        // The action is reported as ADD_ALL, so a checker can treat bulk moves
                        // differently from single ones.
                        MovementResult result = movementChecker.verifyMovement(((SBListModel) lstSelected.getModel()).getElementsList(), 
                                ((SBListModel) lstAvailable.getModel()).getElementsList(), counterElement, Movement.ADD_ALL);

                        if (result != MovementResult.ABORT) {
                            if (result == MovementResult.TRANSFER) {
                                ((SBListModel) lstAvailable.getModel()).removeElementAt(counter);
                                ((SBListModel) lstSelected.getModel()).addElement(counterElement);
                            }
                            
                            if (result == MovementResult.DROP) {
                                ((SBListModel) lstAvailable.getModel()).removeElementAt(counter);
                            }
                        }
                    } else {                 
                        ((SBListModel) lstAvailable.getModel()).removeElementAt(counter);
                        ((SBListModel) lstSelected.getModel()).addElement(counterElement);
                    }
                }
                
                sortLists(lstAvailable, lstSelected);
                checkButtons();

                reSelectSelection(availableSelectedIndex, lstAvailable, selectedSelectedIndex, lstSelected);
            }
        });

        ((SBI18NButton) findComponent(BTN_REMOVE)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                SBList lstAvailable = ((SBScrollableList) findComponent(LST_AVAILABLE)).getList();
                SBList lstSelected = ((SBScrollableList) findComponent(LST_SELECTED)).getList();
                
                int availableSelectedIndex = lstAvailable.getSelectedIndex(); 
                int selectedSelectedIndex = lstSelected.getSelectedIndex();
                
                // Mirrors the add handler but works on the selected list: TRANSFER puts the item
                // back in the available list, DROP only removes it from the selected list, and
                // ABORT keeps it.
                for (int counter = lstSelected.getSelectedIndices().length - 1; counter != -1; counter--) {
                    int selectedIndex = lstSelected.getSelectedIndices()[counter];
                    T selectedElement = (T) lstSelected.getModel().getElementAt(selectedIndex);
                    
                    if (movementChecker != null) {
                        MovementResult result = movementChecker.verifyMovement(((SBListModel) lstSelected.getModel()).getElementsList(), 
                                ((SBListModel) lstAvailable.getModel()).getElementsList(), selectedElement, Movement.REMOVE);

                        if (result != MovementResult.ABORT) {
                            if (result == MovementResult.TRANSFER) {
                                ((SBListModel) lstAvailable.getModel()).addElement(selectedElement);
                                ((SBListModel) lstSelected.getModel()).removeElementAt(selectedIndex);
                            }
                            
                            // DROP here takes the item out of the selected list without returning
                            // it to the available list.
                            if (result == MovementResult.DROP) {
                                ((SBListModel) lstSelected.getModel()).removeElementAt(selectedIndex);
                            }
                        }
                    } else {                 
                        ((SBListModel) lstAvailable.getModel()).addElement(selectedElement);
                        ((SBListModel) lstSelected.getModel()).removeElementAt(selectedIndex);
                    }                    
                }

                sortLists(lstAvailable, lstSelected);
                checkButtons();

                reSelectSelection(availableSelectedIndex, lstAvailable, selectedSelectedIndex, lstSelected);
            }
        });

        ((SBI18NButton) findComponent(BTN_REMOVE_ALL)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                SBList lstAvailable = ((SBScrollableList) findComponent(LST_AVAILABLE)).getList();
                SBList lstSelected = ((SBScrollableList) findComponent(LST_SELECTED)).getList();
                
                int availableSelectedIndex = lstAvailable.getSelectedIndex(); 
                int selectedSelectedIndex = lstSelected.getSelectedIndex();

                // Empties the selected list row by row from the end, subject to the checker. With
                // no checker every chosen item returns to the available list; with a checker, any
                // item that gets ABORT stays in place.
                for (int counter = lstSelected.getModel().getSize() - 1; counter != -1; counter--) {
                    T counterElement = (T) lstSelected.getModel().getElementAt(counter);
                    
                    if (movementChecker != null) {
                        MovementResult result = movementChecker.verifyMovement(((SBListModel) lstSelected.getModel()).getElementsList(), 
                                ((SBListModel) lstAvailable.getModel()).getElementsList(), counterElement, Movement.REMOVE_ALL);

                        if (result != MovementResult.ABORT) {
                            if (result == MovementResult.TRANSFER) {
                                ((SBListModel) lstAvailable.getModel()).addElement(counterElement);
                                ((SBListModel) lstSelected.getModel()).removeElementAt(counter);
                            }
                            
                            if (result == MovementResult.DROP) {
                                ((SBListModel) lstSelected.getModel()).removeElementAt(counter);
                            }
                        }
                    } else {                 
                        ((SBListModel) lstAvailable.getModel()).addElement(counterElement);
                        ((SBListModel) lstSelected.getModel()).removeElementAt(counter);
                    }
                }
                
                sortLists(lstAvailable, lstSelected);
                checkButtons();

                reSelectSelection(availableSelectedIndex, lstAvailable, selectedSelectedIndex, lstSelected);
            }
        });

        ((SBScrollableList) findComponent(LST_AVAILABLE)).getList().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            // Any change of highlight in either list re-evaluates the buttons, so the single-item
            // add and remove buttons track whether a row is highlighted.
            public void valueChanged(ListSelectionEvent listSelectionEvent) {
                checkButtons();
            }
        });
        ((SBScrollableList) findComponent(LST_SELECTED)).getList().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent listSelectionEvent) {
                checkButtons();
            }
        });
    }

    
    /**
     * Helper method used to sort the list.
     * 
     * @param sbList1           The first list of elements.
     * @param sbList2           The second list of elements.
     */
    protected void sortLists(SBList sbList1, SBList sbList2) {
        // Each list's elements are sorted with getComparator, and then a fresh model built from
        // the sorted array is installed. Swapping the model clears the JList selection, which is
        // why callers restore it afterwards. The selection listeners survive because they sit on
        // the selection model, not on the data model.
        SBListModel model1 = (SBListModel) sbList1.getModel();
        List<T> list1 = model1.getElementsList();
        Collections.sort(list1, getComparator());
        sbList1.setModel(new SBListModel(list1.toArray()));
        
        SBListModel model2 = (SBListModel) sbList2.getModel();
        List<T> list2 = model2.getElementsList();
        Collections.sort(list2, getComparator());
        sbList2.setModel(new SBListModel(list2.toArray()));
    }
    

    /**
     * Helper function to check the status of the buttons.
     *
     */
    protected void checkButtons() {
        SBI18NButton btnAdd = ((SBI18NButton) findComponent(BTN_ADD));
        SBI18NButton btnAddAll = ((SBI18NButton) findComponent(BTN_ADD_ALL));
        SBI18NButton btnRemove = ((SBI18NButton) findComponent(BTN_REMOVE));
        SBI18NButton btnRemoveAll = ((SBI18NButton) findComponent(BTN_REMOVE_ALL));
        SBList lstAvailable = ((SBScrollableList) findComponent(LST_AVAILABLE)).getList();
        SBList lstSelected = ((SBScrollableList) findComponent(LST_SELECTED)).getList();
        // Add needs a non-empty available list with a highlighted row, while add-all needs only a
        // non-empty available list; remove and remove-all apply the same two rules to the selected
        // list. For example, three available items with none highlighted enable add-all but not
        // add.
        btnAdd.setEnabled((lstAvailable.getModel().getSize() != 0) && (lstAvailable.getSelectedIndex() != -1));
        btnAddAll.setEnabled(lstAvailable.getModel().getSize() != 0);
        btnRemove.setEnabled((lstSelected.getModel().getSize() != 0) && (lstSelected.getSelectedIndex() != -1));
        btnRemoveAll.setEnabled(lstSelected.getModel().getSize() != 0);
    }


    /**
     * Helper function used to reselect the current list item.
     *
     * @param availableSelectedIndex        The current index in the available list.
     * @param lstAvailable                  The available list.
     * @param selectedSelectedIndex         The current index in the selected list.
     * @param lstSelected                   The selected list.
     */
    private void reSelectSelection(int availableSelectedIndex, SBList lstAvailable, int selectedSelectedIndex, SBList lstSelected) {
        // An empty list is left without a selection. Otherwise the old index is reused when it
        // still fits, or clamped to the last row: with five rows left and an old index of 7, row 4
        // is chosen.
        if (lstAvailable.getModel().getSize() > 0) {
            if ((lstAvailable.getModel().getSize() - 1) >= availableSelectedIndex) {
                lstAvailable.setSelectedIndex(availableSelectedIndex);
            } else {
                lstAvailable.setSelectedIndex(lstAvailable.getModel().getSize() - 1);
            }
            // An old index of -1 means nothing was highlighted. The first branch passes -1
            // through, and this step overrides it, so the first row ends up selected.
            if (availableSelectedIndex == -1) {
                lstAvailable.setSelectedIndex(0);
            }
        }
        if (lstSelected.getModel().getSize() > 0) {
            if ((lstSelected.getModel().getSize() - 1) >= selectedSelectedIndex) {
                lstSelected.setSelectedIndex(selectedSelectedIndex);
            } else {
                lstSelected.setSelectedIndex(lstSelected.getModel().getSize() - 1);
            }
            if (selectedSelectedIndex == -1) {
                lstSelected.setSelectedIndex(0);
            }
        }
    }


    /**
     * Getter for the selected items.
     *
     * @return The selected items.
     */
    public List<T> getSelectedItems() {
        // Reads the selected list's model at call time, so the result reflects every move made so
        // far, in sorted order once any button has been pressed.
        SBList lstSelected = ((SBScrollableList) findComponent(LST_SELECTED)).getList();
        SBListModel selectedModel = (SBListModel) lstSelected.getModel();
        return selectedModel.getElementsList();
    }


    /**
     * Getter for the available items.
     *
     * @return The available items.
     */
    public List<T> getAvailableItems() {
        // Works like getSelectedItems, but for the items still on the available side.
        SBList lstAvailable = ((SBScrollableList) findComponent(LST_AVAILABLE)).getList();
        SBListModel availableModel = (SBListModel) lstAvailable.getModel();
        return availableModel.getElementsList();
    }


    /**
     * Getter for the movement checker.
     *
     * @return The movement checker.
     */
    public MovementChecker<T> getMovementChecker() {
        return movementChecker;
    }


    /**
     * Setter for the movement checker.
     *
     */
    public void setMovementChecker(MovementChecker<T> movementChecker) {
        // A null checker restores the default behaviour, in which every requested move is a plain
        // transfer.
        this.movementChecker = movementChecker;
    }


    /**
     * Getter for the comparator used for sorting the items in the lists.
     *
     * @return The comparator
     */
    public Comparator<T> getComparator() {
        // sortLists calls this getter rather than reading the field, so a subclass that overrides
        // getComparator changes the sort order.
        return comparator;
    }


    /**
     * Setter for the comparator used for sorting the items in the lists.
     *
     */
    public void setComparator(Comparator<T> comparator) {
        // The new comparator takes effect from the next button press; lists already shown are not
        // re-sorted by this call.
        this.comparator = comparator;
    }



//=================================================================
//
// Public Enumerations
//
//=================================================================
    /**
     * Enumeration used for the movement checker that determines how the object
     * is filtered through.
     *
     */
    public enum Movement {
        /**
         * Tells the checker which button triggered the move: the single-item actions pass only
         * highlighted rows, and the bulk ones pass every row of the source list.
         */
        ADD,
        ADD_ALL,
        REMOVE,
        REMOVE_ALL
    }


//=================================================================
//
// Public Classes
//
//=================================================================
    /**
     * Enumeration used for the movement checker that determines how the
     * object is filtered through.
     *
     */
    public enum MovementResult {
        /**
         * TRANSFER moves the item to the other list, DROP removes it from its source without
         * adding it anywhere, and ABORT leaves both lists unchanged.
         */
        TRANSFER,
        ABORT,
        DROP
    }


    /**
     * For performing type checking during the movement of an object from
     * one list to the other. This can be used to limit the movement of an
     * object from one list to the other based on certain criteria.
     *
     */
    public interface MovementChecker<T> {
        /**
         * Called once per item in a move, before that item is changed. selectedList and
         * availableList are the two model lists at that moment, so a checker can, for example,
         * base its answer on what is already chosen.
         */
        public MovementResult verifyMovement(List<T> selectedList, List<T> availableList, T element, Movement action);
    }
}
