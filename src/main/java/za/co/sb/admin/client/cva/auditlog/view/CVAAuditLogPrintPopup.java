/*
 * Builds a Swing panel that asks the user to pick a summary or a detailed audit log report and
 * passes the choice to the flow controller. initialize places the report type panel and the button
 * panel, and each getter creates its component on first call and returns the same instance
 * afterwards. The two radio buttons share one ButtonGroup, so choosing one clears the other, and
 * summary starts selected. Pressing Proceed fires the matching report action and then Cancel. The
 * beneficiary, record and record list fields are only stored and returned through their accessors.
 */
package za.co.sb.admin.client.cva.auditlog.view;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;

import za.co.sb.admin.to.auditlog.AuditRecordListTO;
import za.co.sb.admin.to.auditlog.AuditRecordTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;

public class CVAAuditLogPrintPopup extends SBPanel implements ScreenComponent {

    /** serial version id */
    private static final long serialVersionUID = 7094962400009666087L;
    /**
     * Panel holding the report type selection
     */
    private SBPanel sortPanel = null;
    /**
	 * Panel for buttons
	 */
    private SBPanel buttonPanel = null;
    /**
	 * SBI18NRadioButton for the summary report
	 */
    private SBI18NRadioButton summaryReportRadioButton = null;
    /**
	 * SBI18NRadioButton for the detailed report
	 */
    private SBI18NRadioButton detailedReportRadioButton = null;
    /**
	 * ButtonGroup for radio buttons
	 */
    private ButtonGroup sortGroup = new ButtonGroup();
    /**
     * SBNavButton Cancel
     */
    private SBNavButton closeBtn = null;
    /**
	 * SBI18NButton proceed
	 */
    private SBI18NButton printBtn = null;
    /**
     * Variable selectReportType
     */
    private SBI18NTitledBorder selectReportType = new SBI18NTitledBorder("PAY_INIreportTypes");
    /**Sub Panel to hold Report Types
     * 
     */
    private SBPanel reportType = null;

    private ArrayList<Long> beneficiaryKeys;
    private String beneficiaryType = null;
    private SBI18NLabel slectReportTypeLabel = new SBI18NLabel("PAY_INIPleaseSelectReportTypetoPrint");

    private AuditRecordTO recordTO = null;

    /**
	 * audit records for the report
	 */
    private AuditRecordListTO auditRecordListForReportTO;

    /**
     * Constructor
     */
    public CVAAuditLogPrintPopup() {
        // The whole layout is built at construction, before any ScreenComponent method can be
        // called.
        initialize();
    }

    public void initialize() {
        this.setLayout(new GridBagLayout());
        // The panels sit at grid rows 2 and 3; rows 0 and 1 hold nothing, so GridBagLayout gives
        // them no height and the report panel appears at the top.
        FluentGridBagHelper fluentGridBagHelper = new FluentGridBagHelper(this);
        //Adding report type panel
        fluentGridBagHelper.x(0).y(2).anchorNW().insets(5, 10, 5, 5).weightX(1.0f).weightY(0.0f).fillHoriz().add(getSortPanel());
        //Adding button panel
        fluentGridBagHelper.x(0).y(3).anchorNW().insets(5, 10, 5, 5).weightX(1.0f).weightY(0.0f).fillHoriz().add(getButtonPanel());
    }

    public SBPanel getSortPanel() {
        // Lazy creation makes repeated calls return the same panel, so the sub-panel is never
        // added twice.
        if (sortPanel == null) {
            sortPanel = new SBPanel();
            sortPanel.setLayout(new GridBagLayout());
            FluentGridBagHelper fluentGridBagHelper = new FluentGridBagHelper(sortPanel);
            fluentGridBagHelper.x(0).y(0).anchorNW().insets(10, 10, 5, 5).weightX(1.0f).weightY(0.0f).fillHoriz().add(getsubPanel());
        }
        return sortPanel;
    }

    public SBPanel getsubPanel() {
        // Building this panel is what first creates both radio buttons and enrols them in
        // sortGroup; it uses rows 0, 2 and 4, and the empty rows between take no height.
        if (reportType == null) {
            reportType = new SBPanel();
            reportType.setLayout(new GridBagLayout());
            reportType.setBorder(selectReportType);
            FluentGridBagHelper fluentGridBagHelper = new FluentGridBagHelper(reportType);
            fluentGridBagHelper.x(0).y(0).anchorNW().insets(5, 5, 5, 30).weightX(0.50f).weightY(0.0f).fillHoriz().addSimpleField("Please select report type to print", slectReportTypeLabel, false, FillBehavior.NONE, null);
            fluentGridBagHelper.x(0).y(2).anchorNW().insets(5, 5, 5, 30).weightX(0.50f).weightY(0.0f).fillHoriz().addSimpleField("Summary report", getSummaryReportRadioButton(), false, FillBehavior.NONE, null);
            fluentGridBagHelper.x(0).y(4).anchorNW().insets(5, 5, 5, 30).weightX(0.50f).weightY(0.0f).fillHoriz().addSimpleField("Detailed report", getDetailedReportRadioButton(), false, FillBehavior.NONE, null);
        }
        return reportType;
    }

    /**
     * getter for summaryReportRadioButton
     */
    public SBI18NRadioButton getSummaryReportRadioButton() {
        if (summaryReportRadioButton == null) {
            summaryReportRadioButton = new SBI18NRadioButton("PAY_INIsummaryReport");
            // Starting with summary selected means Proceed fires the summary report unless the
            // user picks detailed.
            summaryReportRadioButton.setSelected(true);
            // Adding to the group only inside the null check keeps each button in sortGroup
            // exactly once.
            sortGroup.add(summaryReportRadioButton);
        }
        return summaryReportRadioButton;
    }

    /**
     * getter for detailedReportRadioButton
     */
    public SBI18NRadioButton getDetailedReportRadioButton() {
        if (detailedReportRadioButton == null) {
            detailedReportRadioButton = new SBI18NRadioButton("PAY_INIdetailedReport");
            sortGroup.add(detailedReportRadioButton);
        }
        return detailedReportRadioButton;
    }

    /**
     * getter for buttonPanel
     */
    private SBPanel getButtonPanel() {
        // A 1x2 GridLayout splits the width into two equal cells: Proceed is left-aligned in the
        // first, Cancel right-aligned in the second.
        if (null == this.buttonPanel) {
            /** Sub panel to hold proceed & Cancel buttons **/
            this.buttonPanel = new SBPanel(new GridLayout(1, 2));
            /** sub panel to hold proceed button on left of this screen **/
            SBPanel buttonLeft = new SBPanel(new FlowLayout(FlowLayout.LEFT));
            /** proceed button **/
            buttonLeft.add(this.getPrintButton());
            /** sub panel to hold Cancel button on right of this screen **/
            SBPanel buttonRight = new SBPanel(new FlowLayout(FlowLayout.RIGHT));
            /** Cancel button **/
            buttonRight.add(this.getCancelButton());
            buttonPanel.add(buttonLeft);
            buttonPanel.add(buttonRight);
        }
        return this.buttonPanel;
    }

    /**
     * getter for closeBtn
     */
    public SBNavButton getCancelButton() {
        if (closeBtn == null) {
            closeBtn = new SBNavButton("Cancel", "INIcancel");
        }
        return closeBtn;
    }

    /**
     * getter for printBtn
     */
    public SBI18NButton getPrintButton() {
        if (printBtn == null) {
            printBtn = new SBI18NButton("PAY_INIproceed");

            // The handler reads the radio buttons through their getters, which return the
            // instances already shown on screen.
            printBtn.addActionListener(new ThreadedActionListener() {

                @Override
                public void actionPerformed(ActionEvent actionEvent) {
                    // Summary is tested first; if neither button is selected no report action is
                    // fired, though Cancel still is.
                    if (getSummaryReportRadioButton().isSelected()) {
                        FlowFactory.getInstance().getFlowController().fireAction("SummaryReport");
                    } else if (getDetailedReportRadioButton().isSelected()) {
                        FlowFactory.getInstance().getFlowController().fireAction("DetailReport");
                    }
                    // Cancel always fires after any report action, so the flow controller receives
                    // the report request first.
                    FlowFactory.getInstance().getFlowController().fireAction("Cancel");
                }
            });


            }
        return printBtn;
            }

    /**
    * (non-Javadoc)
    *
    * @see za.co.sb.core.client.components.navigation.
    * ScreenComponent#fetchInitializationData()
    */
   public Object fetchInitializationData() {
       // Supplies no initialization data; the other ScreenComponent methods below do nothing, and
       // the layout comes from the constructor instead.
       return null;
       }

   /**
    * (non-Javadoc)
    *
    * @see za.co.sb.core.client.components.navigation.
    * ScreenComponent#initializeAndLayoutComponents()
    */
   public void initializeAndLayoutComponents() {
       //there are no additional initialize/layout steps here
       }

   /**
    * (non-Javadoc)
    *
    * @see za.co.sb.core.client.components.navigation.
    * ScreenComponent#notifyAction(java.lang.String)
    */
   public void notifyAction(String actionKey) {
       }

   /**
    * (non-Javadoc)
    *
    * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
    */

    public void setInitializationDataOnScreen(Object o) {
       }

    /**
     * getter for beneficiaryKeys
     */
    public ArrayList<Long> getBeneficiaryKeys() {
         return beneficiaryKeys;
     }

    /**
     * Setter for beneficiaryKeys
     * @param beneficiaryKeys
     */
    public void setBeneficiaryKeys(ArrayList<Long> beneficiaryKeys) {
         this.beneficiaryKeys = beneficiaryKeys;
     }

    /**
     * getter for beneficiaryType
     */
    public String getBeneficiaryType() {
         return beneficiaryType;
     }

    /**
     * setter for beneficiaryType
     */
    public void setBeneficiaryType(String beneficiaryType) {
         this.beneficiaryType = beneficiaryType;
     }

    public AuditRecordTO getAuditRecordTO() {
        return recordTO;
    }

    /**
     * The record set here is held only for callers; no method of this panel reads it.
     */
    public void setAuditRecordTO(AuditRecordTO recordTO) {
        this.recordTO = recordTO;
    }

    /**
     * Return the audit records for the report
     *
     * @return
     */
    public AuditRecordListTO getAuditRecordListForReportTO() {
        return auditRecordListForReportTO;
    }

    /**
     * Setter for the audit records for the report
     *
     * @param auditRecordListForReportTO
     */
    public void setAuditRecordListForReportTO(
            AuditRecordListTO auditRecordListForReportTO) {
        this.auditRecordListForReportTO = auditRecordListForReportTO;
    }

   }
