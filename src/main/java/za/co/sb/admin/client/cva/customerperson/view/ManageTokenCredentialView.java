/*
 * Builds a Swing screen for managing a customer's token credentials as two tabs, each laid out
 * with GridBagLayout. initializeAndLayoutComponents puts a tabbed pane on this view and then calls
 * addListeners. The first tab is the strong-authentication panel, built row by row with
 * FluentGridBagHelper. The second tab is the token panel, built with explicit GridBagConstraints
 * and fixed row and column sizes. Both tabs show credential details, error and resync counters,
 * backup counters and a grid of action buttons. Labels, containers, the device table and most
 * button components come from the superclass; this class wraps, sizes and places them.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;

/**
 * The superclass supplies every pnl and vascoMainPnl container field, credentialField, the label
 * getters, getTblDeviceList, the wrapped button components and addListeners; this class only adds
 * the holders declared below.
 */
public class ManageTokenCredentialView extends AbstractGo3TokenCredentialsView {

    private static final long serialVersionUID = 8234858272289324496L;

    /**
     * Passed as the argument to the matching get...Pnl builder, which builds a new container when
     * the value given is null and otherwise returns it unchanged.
     */
    private SimpleFieldContainer credentialDetailsPnl;
    private SimpleFieldContainer errorCounterPnl;
    private SimpleFieldContainer backupCounterPnl;
    /**
     * Cached by getButtonPnl, so the token tab's button grid is built only once.
     */
    private SimpleFieldContainer buttonPnl;

    /**
     * Passed to the matching field getters, which build a SimpleField when the value given is
     * null.
     */
    private SimpleField statusField;
    private SimpleField backupUseCounterField;
    private SimpleField backUpExpiryField;
    private SimpleField backupReissueField;
    /**
     * Button holders cached by their getters on the first call, so each button is wrapped and
     * sized only once.
     */
    private SimpleField activateBtn;
    private SimpleField auditBtn;
    private SimpleField reSyncBtn;
    private SimpleField authoriseBtn;
    private SimpleField lockBtn;
    private SimpleField declineBtn;
    private SimpleField backupBtn;
    private SimpleField delinkBtn;
    private SimpleField orderBtn;
    private SimpleField closeBtn;
    private SimpleField errorCounterField;
    private SimpleField reSyncCounter;
    /**
     * Stays null until the first getTabbedPane call, which builds both tabs.
     */
    private SBI18NTabbedPane tabbedPane = null;

    @Override
    public void initializeAndLayoutComponents() {   
        final FluentGridBagHelper helper = new FluentGridBagHelper(this);
        helper.add(getTabbedPane());
        addListeners();
    }

    /**
     * Builds the token tab once and keeps it in vascoMainPnl. It is one column of five rows:
     * credential details, error and resync counters, backup counters, an empty filler panel and
     * the button grid.
     */
    private SimpleFieldContainer getVascoPanel() {

        if (vascoMainPnl == null) {
            vascoMainPnl = new SimpleFieldContainer();
            GridBagLayout gridBagLayout = new GridBagLayout();
            // GridBagLayout treats these widths and heights as minimums. The extra trailing entry
            // adds one empty column and one empty row to the grid.
            gridBagLayout.columnWidths = new int[]{796, 0};
            gridBagLayout.rowHeights = new int[]{109, 91, 93, 84, 0, 0};
            gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
            // Only row 4, the button grid, has weight 1.0, so it takes extra vertical space. The
            // trailing Double.MIN_VALUE row stays almost empty, and the first four rows keep their
            // minimum heights of 109, 91, 93 and 84.
            gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
            vascoMainPnl.setLayout(gridBagLayout);

            GridBagConstraints gbcCredentialDetailsPnl = new GridBagConstraints();
            gbcCredentialDetailsPnl.fill = GridBagConstraints.BOTH;
            gbcCredentialDetailsPnl.insets = new Insets(25, 20, 5, 20);
            gbcCredentialDetailsPnl.gridx = 0;
            gbcCredentialDetailsPnl.gridy = 0;
            vascoMainPnl.add(getCredentialDetailsPnl(credentialDetailsPnl), gbcCredentialDetailsPnl);

            GridBagConstraints gbcErrorCounterPnl = new GridBagConstraints();
            gbcErrorCounterPnl.fill = GridBagConstraints.BOTH;
            gbcErrorCounterPnl.insets = new Insets(0, 20, 5, 20);
            gbcErrorCounterPnl.gridx = 0;
            gbcErrorCounterPnl.gridy = 1;
            vascoMainPnl.add(getErrorCounterPnl(errorCounterPnl), gbcErrorCounterPnl);

            GridBagConstraints gbcBackupCounterPnl = new GridBagConstraints();
            gbcBackupCounterPnl.fill = GridBagConstraints.BOTH;
            // The backup counter row uses a left inset of 22, unlike the 20 used by the two rows
            // above it.
            gbcBackupCounterPnl.insets = new Insets(0, 22, 5, 20);
            gbcBackupCounterPnl.gridx = 0;
            gbcBackupCounterPnl.gridy = 2;
            vascoMainPnl.add(getBackupCounterPnl(backupCounterPnl), gbcBackupCounterPnl);

            GridBagConstraints gbcEmptyPnl = new GridBagConstraints();
            gbcEmptyPnl.fill = GridBagConstraints.BOTH;
            gbcEmptyPnl.insets = new Insets(0, 22, 5, 20);
            gbcEmptyPnl.gridx = 0;
            gbcEmptyPnl.gridy = 3;
            // Row 3 holds a blank spacer panel so the button grid sits lower in the tab.
            vascoMainPnl.add(createEmptyPanel(), gbcEmptyPnl);

            GridBagConstraints gbcButtonPnl = new GridBagConstraints();
            // The button grid gets no left inset, because its own empty first column of 25 pixels
            // provides the margin.
            gbcButtonPnl.insets = new Insets(0, 0, 5, 20);
            gbcButtonPnl.fill = GridBagConstraints.BOTH;
            gbcButtonPnl.gridx = 0;
            gbcButtonPnl.gridy = 4;
            vascoMainPnl.add(getButtonPnl(), gbcButtonPnl);
        }
        return vascoMainPnl;
    }

    /**
     * Builds a container holding one blank label with weights of 1.0 in both directions, so it
     * fills its cell.
     */
    private Component createEmptyPanel() {
        final SimpleFieldContainer emptyPanelContainer = new SimpleFieldContainer();
        final FluentGridBagHelper helper = new FluentGridBagHelper(emptyPanelContainer);
        
        helper.weightX(1.0F).weightY(1.0F).add(new SimpleField("", new SBLabel(), false, FillBehavior.NONE, ""));
        // findField looks the field up by the name it was given in the SimpleField constructor,
        // which here is the same name used on the line above. This sets the blank label to 130 by
        // 66 pixels.
        emptyPanelContainer.findField("").setComponentDimensions(130, 66);
        return emptyPanelContainer;
    }
   
    /**
     * Builds a new container on every call and stores it in the inherited pnlCheckboxContainer,
     * replacing any earlier one. It holds only the deviceRegistered checkbox, sized 320 by 22
     * pixels.
     */
    private SBPanel createCheckboxPanel() {
        pnlCheckboxContainer = new SimpleFieldContainer();
        final FluentGridBagHelper helper = new FluentGridBagHelper(pnlCheckboxContainer);
        helper.add(new SimpleField("deviceRegistered", new SBI18NCheckbox("INIenableStrongAuth"), 
        		false, FillBehavior.HORIZONTAL, null));
        pnlCheckboxContainer.findField("deviceRegistered").setComponentDimensions(320, 22);
       
        return pnlCheckboxContainer;
    }
    
    /**
     * Builds the tabs once, in this order: strong authentication first, then the token panel.
     * Later calls return the same pane.
     */
    private SBI18NTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
        	tabbedPane = new SBI18NTabbedPane();
            tabbedPane.add("INIstrongAuthentication", getStrongAuthPnl());
            tabbedPane.add("INIvascogo3Token", getVascoPanel());
        }
        return tabbedPane;
    }

    /**
     * Builds a titled row with the credential field in column 0 and the status field in column 2.
     * When the argument is not null, it is returned unchanged and nothing is built.
     */
    private SimpleFieldContainer getCredentialDetailsPnl(SimpleFieldContainer detailPnl) {
        if (detailPnl == null) {
            detailPnl = new SimpleFieldContainer();
            detailPnl.setBorder(new SBI18NTitledBorder("INIcredentialDetails"));
            GridBagLayout gblCredentialDetailsPnl = new GridBagLayout();
            // Column 1 (115 pixels) stays empty and acts as a gap between the two fields. Every
            // real column has weight 0, so the trailing Double.MIN_VALUE column takes all surplus
            // width and the fields stay at the left.
            gblCredentialDetailsPnl.columnWidths = new int[]{36, 115, 102, 108, 0};
            gblCredentialDetailsPnl.rowHeights = new int[]{34, 0};
            gblCredentialDetailsPnl.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
            gblCredentialDetailsPnl.rowWeights = new double[]{0.0, Double.MIN_VALUE};
            detailPnl.setLayout(gblCredentialDetailsPnl);

            GridBagConstraints gbcCredentialField = new GridBagConstraints();
            gbcCredentialField.fill = GridBagConstraints.BOTH;
            gbcCredentialField.insets = new Insets(0, 0, 0, 5);
            gbcCredentialField.gridx = 0;
            gbcCredentialField.gridy = 0;
            detailPnl.add(getCredentialField(credentialField), gbcCredentialField);

            GridBagConstraints gbcStatusField = new GridBagConstraints();
            gbcStatusField.fill = GridBagConstraints.BOTH;
            gbcStatusField.gridx = 2;
            gbcStatusField.gridy = 0;
            detailPnl.add(getStatusField(statusField), gbcStatusField);           
        }
        return detailPnl;
    }

    /**
     * Builds a new strong-authentication tab on each call, stacking six rows: checkbox, credential
     * details, error and resync counters, backup counters, device table and buttons. Each create
     * method stores its container in an inherited field as it runs.
     */
    private SBPanel getStrongAuthPnl() {
        pnlStrongAuthContainer = new SimpleFieldContainer();
        final FluentGridBagHelper helper = new FluentGridBagHelper(pnlStrongAuthContainer);
        helper.add(createCheckboxPanel())
        	  .newRow()
        	  .add(createStrongAuthCredentialPanel())
        	  .newRow()
        	  .add(createStrongAuthResinkPanel())
        	  .newRow()
              .add(createStrongAuthBankupPanel())
              .newRow()	
              .fillHoriz()
              .add(createDevicePanel())
              .newRow()
              .add(createStrongAuthButtonsPanel());
        return pnlStrongAuthContainer;
    }

    private SBPanel createDevicePanel() {       	
        // The constraints fill the table horizontally, anchor it at the top left with weights of
        // 1.0, and add internal padding of 500 by 100 pixels. That padding makes the table much
        // larger than its minimum size.
        GridBagConstraints gbcTable = new GridBagConstraints(0,0,1,1, 1.0,
                1.0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(5, 5, 0, 5),500, 100);
        
        pnlDeviceContainer = new SBPanel();
        pnlDeviceContainer.setLayout(new GridBagLayout());
        pnlDeviceContainer.setBorder(new SBI18NTitledBorder("INIdevices"));
        pnlDeviceContainer.add(getTblDeviceList(),gbcTable);
        return pnlDeviceContainer;
    }  
    
    /**
     * Lays out the backup use count and expiry date in one row, plus a blank third label. All
     * three are 230 by 22 pixels, so this panel's columns line up with the counter and credential
     * panels above it.
     */
    private SBPanel createStrongAuthBankupPanel() {
        pnlStrongAuthBackupContainer = new SimpleFieldContainer();
        pnlStrongAuthBackupContainer.setBorder(new SBI18NTitledBorder("INIbackupCounters"));
        final FluentGridBagHelper helper = new FluentGridBagHelper(pnlStrongAuthBackupContainer);
        helper.add(new SimpleField("backupUseCounter", new SBLabel(), false, FillBehavior.NONE, "INIbackupUseCount"))
              .add(new SimpleField("backupExpiryDateStr", new SBLabel(), false, FillBehavior.NONE, "INIbackupExpiry"))
              .add(new SimpleField("emptyLabel", new SBLabel(), false, FillBehavior.NONE, ""));
        pnlStrongAuthBackupContainer.findField("backupUseCounter").setComponentDimensions(230, 22);
        pnlStrongAuthBackupContainer.findField("backupExpiryDateStr").setComponentDimensions(230, 22);
        pnlStrongAuthBackupContainer.findField("emptyLabel").setComponentDimensions(230, 22);
        return pnlStrongAuthBackupContainer;
    }

    /**
     * Same three-cell pattern as the backup panel: error counter, resync counter and a blank
     * filler, each 230 by 22 pixels.
     */
    private SBPanel createStrongAuthResinkPanel() {
        pnlStrongAuthResyncContainer = new SimpleFieldContainer();
        pnlStrongAuthResyncContainer.setBorder(new SBI18NTitledBorder("INIerrorAndReSyncCounters"));

        final FluentGridBagHelper helper = new FluentGridBagHelper(pnlStrongAuthResyncContainer);
        helper.add(new SimpleField("errorCounter", new SBLabel(), false, FillBehavior.NONE, "INIerrorCounter"))
              .add(new SimpleField("resyncCounter", new SBLabel(), false, FillBehavior.NONE, "INIreSyncCounter"))
              .add(new SimpleField("", new SBLabel(), false, FillBehavior.NONE, ""));
        pnlStrongAuthResyncContainer.findField("errorCounter").setComponentDimensions(230, 22);
        pnlStrongAuthResyncContainer.findField("resyncCounter").setComponentDimensions(230, 22);
        pnlStrongAuthResyncContainer.findField("").setComponentDimensions(230, 22);
        return pnlStrongAuthResyncContainer;
    }
    
    private Component createStrongAuthButtonsPanel() {
    	// Both lists are new and already empty when cleared. Only removeButtonFaps is passed to
    	// buttons, and both the remove and decline buttons receive it.
    	final List<String> removeButtonFaps = new ArrayList<>();
         final List<String> enableDisableStrongAuthFaps = new ArrayList<>();
		 removeButtonFaps.clear();
         removeButtonFaps.add("SelfAdminCredentialStatusDelink");
         enableDisableStrongAuthFaps.clear();
         enableDisableStrongAuthFaps.add("SelfAdminCredentialStatus");

         pnlStrongAuthButton = new SimpleFieldContainer();
         final FluentGridBagHelper helper = new FluentGridBagHelper(pnlStrongAuthButton);
         // Row one is backup, save, addSpace(80), remove, addSpace(190), then close anchored to
         // the north-east. Row two repeats the pattern with audit, authorise and decline, so each
         // second-row button falls in the same column as the button above it.
         helper.anchorNW()
         	.add(new SimpleField("backupButton", new SBNavButton("BackupStrongAuth", "INIbackUp"),
         			false, FillBehavior.NONE, null))
         	.add(new SimpleField("saveButton", new SBNavButton("switchStrongAuth", "INIsave"), false,
         			FillBehavior.NONE, null))
         	.addSpace(80) 
         	.add(new SimpleField("removeButton",
                     new SBNavButton("RemoveDevice", "INIremoveButton", removeButtonFaps), false,
                     FillBehavior.NONE, null))
            .addSpace(190)
            .anchorNE()
            .add(new SimpleField("closeButton", new SBNavButton("Close", "INIclose"), false, FillBehavior.NONE, null))
         	.newRow()
            .insets(15, 5, 10, 5)
         	.add(new SimpleField("auditButton", new SBNavButton("Audit", "INIaudit"), false, FillBehavior.NONE, null))
         	.add(new SimpleField("authoriseButton", new SBNavButton("Authorise", "INIauthorise"), false,
         			FillBehavior.NONE, null))
         	.addSpace(80)
         	.add(new SimpleField("declineButton", new SBNavButton("Decline", "INIdecline", removeButtonFaps),
         			false, FillBehavior.NONE, null))
         	.addSpace(190);
         
         // Every button here is fixed at 100 by 22 pixels. Each findField name must match a name
         // used in the adds above.
         pnlStrongAuthButton.findField("saveButton").setComponentDimensions(100, 22);
         pnlStrongAuthButton.findField("closeButton").setComponentDimensions(100, 22);
         pnlStrongAuthButton.findField("backupButton").setComponentDimensions(100, 22);
         pnlStrongAuthButton.findField("removeButton").setComponentDimensions(100, 22);
         pnlStrongAuthButton.findField("auditButton").setComponentDimensions(100, 22);
         pnlStrongAuthButton.findField("authoriseButton").setComponentDimensions(100, 22);
         pnlStrongAuthButton.findField("declineButton").setComponentDimensions(100, 22);

         return  pnlStrongAuthButton;  
    }

    /**
     * The status label fills horizontally and is sized 360 pixels wide, wider than the 230-pixel
     * credential label. The blank filler is 100 pixels wide.
     */
    private SBPanel createStrongAuthCredentialPanel() {
        pnlStrongAuthCredentialContainer = new SimpleFieldContainer();
        pnlStrongAuthCredentialContainer.setBorder(new SBI18NTitledBorder("INIcredentialDetails"));
        final FluentGridBagHelper helper = new FluentGridBagHelper(pnlStrongAuthCredentialContainer);

        helper.add(new SimpleField("credentialName", new SBLabel(), false, FillBehavior.NONE, "INIcredential"))
                .add(new SimpleField("stateDescription", new SBLabel(), false, FillBehavior.HORIZONTAL, "INIstatus"))
                .add(new SimpleField("", new SBLabel(), false, FillBehavior.NONE, ""));
        pnlStrongAuthCredentialContainer.findField("credentialName").setComponentDimensions(230, 22);
        pnlStrongAuthCredentialContainer.findField("stateDescription").setComponentDimensions(360, 22);
        pnlStrongAuthCredentialContainer.findField("").setComponentDimensions(100, 22);

        return pnlStrongAuthCredentialContainer;
    }

    /**
     * Same null-guarded pattern as getCredentialDetailsPnl. It builds a titled row with the error
     * counter in column 0 and the resync counter in column 2.
     */
    private SimpleFieldContainer getErrorCounterPnl(SimpleFieldContainer containerPnl) {
        if (containerPnl == null) {
            containerPnl = new SimpleFieldContainer();
            containerPnl.setBorder(new SBI18NTitledBorder("INIerrorAndReSyncCounters"));
            GridBagLayout gblErrorCounterPnl = new GridBagLayout();
            // Empty column 1 (77 pixels) separates the two counters. The trailing Double.MIN_VALUE
            // column takes all surplus width.
            gblErrorCounterPnl.columnWidths = new int[]{36, 77, 86, 109, 0};
            gblErrorCounterPnl.rowHeights = new int[]{35, 0};
            gblErrorCounterPnl.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
            gblErrorCounterPnl.rowWeights = new double[]{0.0, Double.MIN_VALUE};
            containerPnl.setLayout(gblErrorCounterPnl);

            GridBagConstraints gbcErrorCounterField = new GridBagConstraints();
            gbcErrorCounterField.fill = GridBagConstraints.BOTH;
            gbcErrorCounterField.insets = new Insets(0, 0, 0, 5);
            gbcErrorCounterField.gridx = 0;
            gbcErrorCounterField.gridy = 0;
            containerPnl.add(getErrorCounterField(errorCounterField), gbcErrorCounterField);

            GridBagConstraints gbcResyncCounter = new GridBagConstraints();
            gbcResyncCounter.fill = GridBagConstraints.BOTH;
            gbcResyncCounter.gridx = 2;
            gbcResyncCounter.gridy = 0;
            containerPnl.add(getReSyncCounter(reSyncCounter), gbcResyncCounter);
        }
        return containerPnl;
    }

    /**
     * Places the use counter in column 0, the expiry date in column 2 and the reissue counter in
     * column 5. Empty columns 1, 3 and 4 (58, 107 and 69 pixels) act as gaps.
     */
    private SimpleFieldContainer getBackupCounterPnl(SimpleFieldContainer contailPnl) {
        if (contailPnl == null) {
            contailPnl = new SimpleFieldContainer();
            contailPnl.setBorder(new SBI18NTitledBorder("INIbackupCounters"));
            GridBagLayout gblBackupCounterPnl = new GridBagLayout();
            gblBackupCounterPnl.columnWidths = new int[]{36, 58, 110, 107, 69, 182, 0};
            gblBackupCounterPnl.rowHeights = new int[]{29, 0};
            gblBackupCounterPnl.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
            gblBackupCounterPnl.rowWeights = new double[]{0.0, Double.MIN_VALUE};
            contailPnl.setLayout(gblBackupCounterPnl);

            GridBagConstraints gbcBackupUseCounterField = new GridBagConstraints();
            gbcBackupUseCounterField.fill = GridBagConstraints.BOTH;
            gbcBackupUseCounterField.insets = new Insets(0, 0, 0, 5);
            gbcBackupUseCounterField.gridx = 0;
            gbcBackupUseCounterField.gridy = 0;
            contailPnl.add(getBackupUseCounterField(backupUseCounterField), gbcBackupUseCounterField);

            GridBagConstraints gbcBackUpExpiryField = new GridBagConstraints();
            gbcBackUpExpiryField.fill = GridBagConstraints.BOTH;
            gbcBackUpExpiryField.insets = new Insets(0, 0, 0, 5);
            gbcBackUpExpiryField.gridx = 2;
            gbcBackUpExpiryField.gridy = 0;
            contailPnl.add(getBackUpExpiryField(backUpExpiryField), gbcBackUpExpiryField);

            GridBagConstraints gbcBackupReissueField = new GridBagConstraints();
            gbcBackupReissueField.fill = GridBagConstraints.BOTH;
            gbcBackupReissueField.gridx = 5;
            gbcBackupReissueField.gridy = 0;
            // The reissue field comes from a cached getter, unlike its neighbours, which take the
            // field as an argument.
            contailPnl.add(getBackupReissueField(), gbcBackupReissueField);
        }
        return contailPnl;
    }

    /**
     * Two rows of buttons on a nine-column grid plus one trailing column. Row 0: activate, resync
     * and lock in columns 1 to 3, delink in column 6 and close in column 8. Row 1: audit,
     * authorise and decline in columns 1 to 3, backup in column 5 and order in column 6.
     */
    private SimpleFieldContainer getButtonPnl() {
        if (buttonPnl == null) {
            buttonPnl = new SimpleFieldContainer();
            GridBagLayout gblButtonPnl = new GridBagLayout();
            gblButtonPnl.columnWidths = new int[]{25, 96, 103, 105, 59, 110, 88, 46, 88, 0};
            gblButtonPnl.rowHeights = new int[]{37, 36, 0};
            gblButtonPnl.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
            gblButtonPnl.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
            buttonPnl.setLayout(gblButtonPnl);

            GridBagConstraints gbcActivateBtn = new GridBagConstraints();
            gbcActivateBtn.fill = GridBagConstraints.BOTH;
            // Row 0 buttons have a bottom inset of 5 and row 1 buttons a bottom inset of 0.
            // Buttons in columns 2, 3 and 5 also get a 10-pixel left inset.
            gbcActivateBtn.insets = new Insets(5, 0, 5, 5);
            gbcActivateBtn.gridx = 1;
            gbcActivateBtn.gridy = 0;
            buttonPnl.add(getActivateBtn(), gbcActivateBtn);

            GridBagConstraints gbcReSyncBtn = new GridBagConstraints();
            gbcReSyncBtn.fill = GridBagConstraints.BOTH;
            gbcReSyncBtn.insets = new Insets(5, 10, 5, 5);
            gbcReSyncBtn.gridx = 2;
            gbcReSyncBtn.gridy = 0;
            buttonPnl.add(getReSyncBtn(), gbcReSyncBtn);

            GridBagConstraints gbcLockBtn = new GridBagConstraints();
            gbcLockBtn.fill = GridBagConstraints.BOTH;
            gbcLockBtn.insets = new Insets(5, 10, 5, 5);
            gbcLockBtn.gridx = 3;
            gbcLockBtn.gridy = 0;
            buttonPnl.add(getLockBtn(), gbcLockBtn);

            GridBagConstraints gbcDelinkBtn = new GridBagConstraints();
            gbcDelinkBtn.fill = GridBagConstraints.BOTH;
            gbcDelinkBtn.insets = new Insets(5, 0, 5, 5);
            gbcDelinkBtn.gridx = 6;
            gbcDelinkBtn.gridy = 0;
            buttonPnl.add(getDelinkBtn(), gbcDelinkBtn);

            GridBagConstraints gbcCloseBtn = new GridBagConstraints();
            gbcCloseBtn.fill = GridBagConstraints.BOTH;
            gbcCloseBtn.insets = new Insets(5, 0, 5, 5);
            gbcCloseBtn.gridx = 8;
            gbcCloseBtn.gridy = 0;
            buttonPnl.add(getCloseBtn(), gbcCloseBtn);

            GridBagConstraints gbcAuditBtn = new GridBagConstraints();
            gbcAuditBtn.fill = GridBagConstraints.BOTH;
            gbcAuditBtn.insets = new Insets(5, 0, 0, 5);
            gbcAuditBtn.gridx = 1;
            gbcAuditBtn.gridy = 1;
            buttonPnl.add(getAuditBtn(), gbcAuditBtn);

            GridBagConstraints gbcAuthoriseBtn = new GridBagConstraints();
            gbcAuthoriseBtn.fill = GridBagConstraints.BOTH;
            gbcAuthoriseBtn.insets = new Insets(5, 10, 0, 5);
            gbcAuthoriseBtn.gridx = 2;
            gbcAuthoriseBtn.gridy = 1;
            buttonPnl.add(getAuthoriseBtn(), gbcAuthoriseBtn);

            GridBagConstraints gbcDeclineBtn = new GridBagConstraints();
            gbcDeclineBtn.fill = GridBagConstraints.BOTH;
            gbcDeclineBtn.insets = new Insets(5, 10, 0, 5);
            gbcDeclineBtn.gridx = 3;
            gbcDeclineBtn.gridy = 1;
            buttonPnl.add(getDeclineBtn(), gbcDeclineBtn);

            GridBagConstraints gbcBackupBtn = new GridBagConstraints();
            gbcBackupBtn.fill = GridBagConstraints.BOTH;
            gbcBackupBtn.insets = new Insets(5, 10, 0, 5);
            gbcBackupBtn.gridx = 5;
            gbcBackupBtn.gridy = 1;
            buttonPnl.add(getBackupBtn(), gbcBackupBtn);

            GridBagConstraints gbcOrderBtn = new GridBagConstraints();
            gbcOrderBtn.fill = GridBagConstraints.BOTH;
            gbcOrderBtn.insets = new Insets(5, 0, 0, 5);
            gbcOrderBtn.gridx = 6;
            gbcOrderBtn.gridy = 1;
            buttonPnl.add(getOrderBtn(), gbcOrderBtn);
        }
        return buttonPnl;
    }

    /**
     * Returns the given field unchanged, or builds a credentialName field around the inherited
     * credential label when the argument is null.
     */
    public SimpleField getCredentialField(SimpleField credField) {
        if (credField == null) {
            credField = new SimpleField("credentialName", getCredentialLbl(), false, FillBehavior.HORIZONTAL, "INIcredential");
        }
        return credField;
    }

    private SimpleField getStatusField(SimpleField field) {
        if (field == null) {
            field = new SimpleField("stateDescription", getStatusLbl(), false, FillBehavior.HORIZONTAL, "INIstatus");
        }
        return field;
    }

    /**
     * Builds the backupUseCounter field when the argument is null, then widens the first column of
     * the field's own grid.
     */
    private SimpleField getBackupUseCounterField(SimpleField backupCounterField) {
        if (backupCounterField == null) {
            backupCounterField = new SimpleField("backupUseCounter", getBackupUseCounterLbl(), false, FillBehavior.HORIZONTAL, "INIbackupUseCount");
            // This cast requires SimpleField to use a GridBagLayout; any other layout would throw
            // a ClassCastException. The value sets a minimum width of 109 pixels for that column.
            GridBagLayout gridBagLayout = (GridBagLayout) backupCounterField.getLayout();
            gridBagLayout.columnWidths = new int[]{109};
        }
        return backupCounterField;
    }

    /**
     * Same pattern as the use counter, with a minimum width of 85 pixels. The caption key here
     * differs from the INIbackupExpiry key used on the strong-authentication tab.
     */
    private SimpleField getBackUpExpiryField(SimpleField backupExpiry) {
        if (backupExpiry == null) {
            backupExpiry = new SimpleField("backupExpiryDateStr", getBackupExpiryLbl(), false, FillBehavior.HORIZONTAL, "INIbackupExpiryOn");
            GridBagLayout gridBagLayout = (GridBagLayout) backupExpiry.getLayout();
            gridBagLayout.columnWidths = new int[]{85};
        }
        return backupExpiry;
    }

    /**
     * Builds the backupExtensionCounter field on the first call and caches it.
     */
    private SimpleField getBackupReissueField() {
        if (backupReissueField == null) {
            backupReissueField = new SimpleField("backupExtensionCounter", getBackupReissueLbl(), false, FillBehavior.HORIZONTAL, "INIbackupReissueExtensionCounter");
        }
        return backupReissueField;
    }

    /**
     * Builds the errorCounter field when the argument is null, casting its layout as above and
     * setting an 89-pixel minimum first column.
     */
    private SimpleField getErrorCounterField(SimpleField simpleField) {
        if (simpleField == null) {
            simpleField = new SimpleField("errorCounter", getErrorCounterLbl(), false, FillBehavior.HORIZONTAL, "INIerrorCounter");
            GridBagLayout gridBagLayout = (GridBagLayout) simpleField.getLayout();
            gridBagLayout.columnWidths = new int[]{89};
        }
        return simpleField;
    }

    /**
     * Builds the resyncCounter field when the argument is null, without changing its internal
     * column width.
     */
    private SimpleField getReSyncCounter(SimpleField reSyncField) {
        if (reSyncField == null) {
            reSyncField = new SimpleField("resyncCounter", getReSyncCounterLbl(), false, FillBehavior.HORIZONTAL, "INIreSyncCounter");
        }
        return reSyncField;
    }

    /**
     * Each button getter wraps an inherited button component in a SimpleField with no caption.
     * Each sets it to 100 by 22 pixels and caches it, so the same holder goes back to
     * getButtonPnl.
     */
    private SimpleField getActivateBtn() {
        if (activateBtn == null) {
            activateBtn = new SimpleField("activate", activateButton, false, FillBehavior.NONE, null);
            activateBtn.setComponentDimensions(100, 22);
        }

        return activateBtn;
    }

    private SimpleField getAuditBtn() {
        if (auditBtn == null) {
            auditBtn = new SimpleField("audit", auditButton, false, FillBehavior.NONE, null);
            auditBtn.setComponentDimensions(100, 22);
        }
        return auditBtn;
    }

    private SimpleField getReSyncBtn() {
        if (reSyncBtn == null) {
            reSyncBtn = new SimpleField("reSync", reSyncButton, false, FillBehavior.NONE, null);
            reSyncBtn.setComponentDimensions(100, 22);
        }
        return reSyncBtn;
    }

    private SimpleField getAuthoriseBtn() {
        if (authoriseBtn == null) {
            authoriseBtn = new SimpleField("authorise", authoriseButton, false, FillBehavior.NONE, null);
            authoriseBtn.setComponentDimensions(100, 22);
        }
        return authoriseBtn;
    }

    private SimpleField getLockBtn() {
        if (lockBtn == null) {
            lockBtn = new SimpleField("lock", lockButton, false, FillBehavior.NONE, null);
            lockBtn.setComponentDimensions(100, 22);
        }
        return lockBtn;
    }

    private SimpleField getDeclineBtn() {
        if (declineBtn == null) {
            declineBtn = new SimpleField("decline", declineButton, false, FillBehavior.NONE, null);
            declineBtn.setComponentDimensions(100, 22);
        }
        return declineBtn;
    }

    private SimpleField getBackupBtn() {
        if (backupBtn == null) {
            backupBtn = new SimpleField("backUp", backupButton, false, FillBehavior.NONE, null);
            backupBtn.setComponentDimensions(100, 22);
        }
        return backupBtn;
    }

    private SimpleField getDelinkBtn() {
        if (delinkBtn == null) {
            delinkBtn = new SimpleField("delink", delinkButton, false, FillBehavior.NONE, null);
            delinkBtn.setComponentDimensions(100, 22);
        }
        return delinkBtn;
    }

    private SimpleField getOrderBtn() {
        if (orderBtn == null) {
            orderBtn = new SimpleField("Order", orderButton, false, FillBehavior.NONE, null);
            orderBtn.setComponentDimensions(100, 22);
        }
        return orderBtn;
    }

    /**
     * Unlike the other button getters, this one creates its own Close navigation button. It is a
     * separate instance from the Close button on the strong-authentication tab.
     */
    private SimpleField getCloseBtn() {
        if (closeBtn == null) {
            closeBtn = new SimpleField("Close", new SBNavButton("Close", "INIclose"), false, FillBehavior.NONE, null);
            closeBtn.setComponentDimensions(100, 22);
        }
        return closeBtn;
    }
}
