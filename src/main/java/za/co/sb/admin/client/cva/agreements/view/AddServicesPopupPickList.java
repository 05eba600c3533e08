package za.co.sb.admin.client.cva.agreements.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.admin.to.bankingservice.BankingServiceTO;
import za.co.sb.admin.to.bankingservice.BankingServicesListQueryTO;
import za.co.sb.admin.to.bankingservice.BankingServicesListTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeListTO;
import za.co.sb.admin.to.bankingservice.ServiceAttributeTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObjectUtil;

/**
 *
 * The class implements a popup pick list that shows the banking services
 * available for selection.
 *
 */
public class AddServicesPopupPickList extends SBPanel implements ScreenComponent
{

	private static final long serialVersionUID = -7923040762270344585L;

    // constants
    private static final String ATTRIBUTE_VALUE = "AttributeValue";
    private static final String DESCRIPTION = "Description";
    private static final String SUBSERVICE = "Subservice";

	private SBI18NLabel lblSelfServiceMessage = null;
	private SBI18NLabel lblSelfServiceNote = null;
	private SBScrollableTable3 tblCustomerServices = null;
	private SBNavButton btnAccept = null;
	private SBNavButton btnClose = null;
	private SBPanel bottomPnl = null;
	private SBPanel btnPnl = null;

	private String className = ViewServiceDetailsPopup.class.getName();

    /**
     * This list starts empty, so no row is shown in its subservice form until the existing keys
     * are set.
     */
    private List<Long> existingServicesKeys = new ArrayList<>();

	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

	/** Constant scroll table variable of table. */
    protected static final String TBL_SCROLL_TABLE = "tblScrollTable";

	/** Holds the BankingServicesListTO containing all available BankingServicesTO's. */
    private BankingServicesListTO availableBankingServices = null;

    /** Holds the BankingServicesListTO listing the BankingServicesTO's selected in this popup. */
    private BankingServicesListTO activatedBankingServices = new BankingServicesListTO();

    /** Holds the subservice of a BankingService. */
    private ServiceAttributeListTO subservice = new ServiceAttributeListTO();

    /**
     * This stays null until setServicesAttributes is called, and populateServicesListTable calls
     * contains on it. It must therefore be set before setInitializationDataOnScreen whenever any
     * service has attributes.
     */
    private List<Long> servicesAttributes;

    /**
	 * This public static final field identifies message type as information
	 * type.
	 */
	public static final int INFORMATION_MESSAGE = 1 ;

	/**
	 * This method is used to initialize and layout components on the screen.
	 * This method is called as the screen is initialized.
	 */
	@Override
	public void initializeAndLayoutComponents()
	{
		// The order matters here: the table must exist before getBottomPnl adds it to the screen
		// and before setupListeners registers on its model.
		initialiseComponents();

		initialiseUI();

		setupListeners();

	}

	/**
     * Apply the layout to the <code>AddServicesPopupPickList</code> form
     */
    private void initialiseUI()
    {
        // set the parameters for the grid bag component constraints
        GridBagConstraints lblSelfServiceMessageConstraints = new GridBagConstraints();
        // The four parts stack in column 0 in rows 0 to 3. Only the bottom panel has weighty, so
        // the table takes all the spare vertical space.
        lblSelfServiceMessageConstraints.insets = new Insets(5, 5, 0, 10);
        lblSelfServiceMessageConstraints.gridx = 0;
        lblSelfServiceMessageConstraints.gridy = 0;
        lblSelfServiceMessageConstraints.anchor = GridBagConstraints.NORTHWEST;
        lblSelfServiceMessageConstraints.fill = GridBagConstraints.VERTICAL;

        GridBagConstraints lblSelfServiceNoteConstraints = new GridBagConstraints();
        lblSelfServiceNoteConstraints.insets = new Insets(10, 5, 5, 5);
        lblSelfServiceNoteConstraints.gridx = 0;
        lblSelfServiceNoteConstraints.gridy = 1;
        lblSelfServiceNoteConstraints.anchor = GridBagConstraints.NORTHWEST;
        lblSelfServiceNoteConstraints.fill = GridBagConstraints.NONE;

        GridBagConstraints bottomPnlConstraints = new GridBagConstraints();
        bottomPnlConstraints.insets = new Insets(20, 10, 10, 10);
        bottomPnlConstraints.gridx = 0;
        bottomPnlConstraints.gridy = 2;
        bottomPnlConstraints.fill = GridBagConstraints.BOTH;
        bottomPnlConstraints.anchor = GridBagConstraints.NORTHWEST;
        bottomPnlConstraints.weightx = 1.0d;
        bottomPnlConstraints.weighty = 1.0d;

        GridBagConstraints btnPnlConstraints = new GridBagConstraints();
        btnPnlConstraints.insets = new Insets(5, 10, 5, 10);
        btnPnlConstraints.gridx = 0;
        btnPnlConstraints.gridy = 3;
        btnPnlConstraints.fill = GridBagConstraints.HORIZONTAL;
        btnPnlConstraints.anchor = GridBagConstraints.NORTHEAST;
        btnPnlConstraints.weightx = 1.0d;

        // set the layout manager for the form
        setLayout(new GridBagLayout());

        // apply visible components in the correct positions using grid bag layout constraints
        add(getLblSelfServiceMessage(), lblSelfServiceMessageConstraints);
        add(getLblSelfServiceNote(), lblSelfServiceNoteConstraints);
        add(getBottomPnl(), bottomPnlConstraints);
        add(getBtnPnl(), btnPnlConstraints);
    }

	private void initialiseComponents()
	{
		log.logp(Level.FINE, className, "setup", "Entering into ViewServiceDetailsPopup.initialiseComponents() method");
		// instantiate an input stream instance for reading the xml of the table
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_addServicePopupTable.xml");

        // set up the scroll table and display it on the screen
        tblCustomerServices = new SBScrollableTable3(new SBTable3(inputStream));
        log.logp(Level.FINE, className, "setup", "Exiting from ViewServiceDetailsPopup.initialiseComponents() method");

	}

	/**
	 * Accept is re-evaluated only on UPDATE events for the AttributeValue column. A whole-table
	 * event reports column -1, which fails that check, so it leaves the button state unchanged.
	 */
	private void setupListeners()
	{
	    // add a listener on the table data
        tblCustomerServices.getSBTable3().getTableModel().addTableModelListener(new TableModelListener() {

            /**
             * this method is called when the table data changes
             * 
             * @param event TableModelEvent
             */
            @Override
            public void tableChanged(TableModelEvent event)
            {
                // get a reference to the table model
                SBTableModel3 tblModel = tblCustomerServices.getSBTable3().getTableModel();
                // get the index of the value column
                int attributeValueColumn = tblModel.getColumnDefinitionIndex(AddServicesPopupPickList.ATTRIBUTE_VALUE);
                // if the update type is UPDATE and the value column is changed
                if (event.getType() == TableModelEvent.UPDATE && event.getColumn() == attributeValueColumn)
                {
                    // the accept button must be enabled when at least one of the check boxes in the value column are checked
                    boolean enable = false;
                    // iterate through the list of rows in the model
                    for (Data rowData : tblModel.getData())
                    {
                        // get the data value in the value column
                        if (Boolean.valueOf(rowData.getValue(AddServicesPopupPickList.ATTRIBUTE_VALUE)))
                        {
                            // a value has been found that is set to true therefore enable the Accept button and break out of the loop
                            enable = true;
                            // Cell values are strings, and Boolean.valueOf treats anything other
                            // than "true" (ignoring case), including null, as false.
                            break;
                        }
                    }
                    // set the enabled status for the Accept button
                    getBtnAccept().setEnabled(enable);
                }
            }
        });

	}

    /**
     * Lazy loads and returns the <code>SBNavButton</code> btnClose
     *
     * @return SBNavButton The close button for the pick list Slave
     */
    private SBNavButton getBtnClose()
    {
        if (btnClose == null)
        {
            btnClose = new SBNavButton("Close", "INIclose");
        }
        return btnClose;
    }

    /**
     * Lazy loads and returns the <code>SBNavButton</code> btnAccept
     *
     * @return SBNavButton The accept button for the pick list Slave
     */
    private SBNavButton getBtnAccept()
    {
        if (btnAccept == null)
        {
            btnAccept = new SBNavButton("Accept", "INIaccept");
            // Accept starts disabled and is enabled only once the listener finds a ticked row.
            btnAccept.setEnabled(false);
        }
        return btnAccept;
    }

    /**
     * Lazy loads and returns the <code>SBPanel</code> bottomPnl
     *
     * @return SBPanel The panel containing the popup table.
     */
    private SBPanel getBottomPnl()
    {
        if (bottomPnl == null)
        {
            bottomPnl = new SBPanel();
            bottomPnl.setLayout(new BorderLayout());
            // This needs tblCustomerServices to exist already, which initialiseComponents
            // guarantees.
            bottomPnl.add(tblCustomerServices);
        }

        return bottomPnl;

    }

    /**
     * Lazy loads and returns the <code>SBPanel</code> btnPnl
     *
     * @return SBPanel The button panel that contains the following buttons:
     * 1- <code>SBNavButton</code> btnClose
     * 2- <code>SBNavButton</code> btnAccept
     * 
     */
    private SBPanel getBtnPnl()
    {
        if (btnPnl == null)
        {
            btnPnl = new SBPanel();
            btnPnl.setLayout(new BorderLayout());
            // Accept sits on the left and Close on the right.
            btnPnl.add(getBtnAccept(), BorderLayout.WEST);
            btnPnl.add(getBtnClose(), BorderLayout.EAST);
        }

        return btnPnl;

    }

    /**
	 * This Method returns {@link SBI18NLabel} label for message.
	 *
	 * @return SBI18NLabel the label
	 */
	private SBI18NLabel getLblSelfServiceMessage()
	{
		if (lblSelfServiceMessage == null)
		{
			lblSelfServiceMessage = new SBI18NLabel("INIselfServiceMessage");
		}
		return lblSelfServiceMessage;
	}

	/**
	 * This Method returns {@link SBI18NLabel} label for note.
	 *
	 * @return SBI18NLabel the label
	 */
	private SBI18NLabel getLblSelfServiceNote()
	{
		if (lblSelfServiceNote == null)
		{
			lblSelfServiceNote = new SBI18NLabel("INIselfServiceNote");
			// Without setOpaque(true) the background colour set below is not painted.
			lblSelfServiceNote.setOpaque(true);
			lblSelfServiceNote.setBackground(new Color(255, 255, 153));
		}
		return lblSelfServiceNote;
	}

	/**
	 * This method is used to fetch initialization data.
	 *
	 * @return Object Fetched data from the server.
	 */
	public Object fetchInitializationData()
	{
        BankingServicesListQueryTO queryTO = new BankingServicesListQueryTO();

		// A fresh query object with its default values is sent, so no filter is set here.
		return  FlowFactory.getInstance().getFlowController().getTO("ServiceListForAgreement", queryTO);
	}

	/**
	 * This method is used to set initialization data on the screen.
	 *
	 * @param dataFromFetch Data fetched from the server.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
        // The fetched data must be a BankingServicesListTO or null, or the cast throws. A null
        // value leaves the table untouched and shows no message.
        availableBankingServices = (BankingServicesListTO) dataFromFetch;
        populateServicesListTable();
	}

	/**
	 * Shows the information message.
	 */
	public void showInformationMessage()
	{
		SBMessage[] message = new SBMessage[1];
		message[0] = new SBMessage(INFORMATION_MESSAGE, "gMSGnoMatchingResultsDefault");
		setMessage(message[0]);
	}

	/**
     * Populate the services table with available <code>BankingServiceTO</code>
     */
    private void populateServicesListTable()
    {
        if (availableBankingServices != null)
        {
            List<Data> tableData = new ArrayList<>();
            for (Object serviceTO : availableBankingServices.getList())
            {
                BankingServiceTO service = (BankingServiceTO)serviceTO;

                List<ServiceAttributeTO> serviceAttributes = service.getServiceAttributeListTO().getServiceAttributes();
                // This list is rebuilt for each service, and the service name is the same
                // throughout the inner loop. It therefore caps each service at one row. For
                // example, with attributes 10, 20 and 30 and servicesAttributes holding 10,
                // attribute 20 is handled and 30 is skipped.
                List<String> uniqueServices = new ArrayList<>();

                for (ServiceAttributeTO serviceAttribute : serviceAttributes)
                {
                    // This throws if servicesAttributes has not been set.
                    if(!getServicesAttributes().contains(serviceAttribute.getAttributeDefinitionEntityKey()) && !uniqueServices.contains(service.getServiceName()))
                    {
                        Data data = TransferObjectUtil.returnAsData(service);

                        Boolean isExistingService = false;
                        if (service.getServiceName() != null && !service.getServiceName().isEmpty())
                        {
                            // The displayed name is looked up in "gINI" using the service name as
                            // the key. Null or empty names keep their original value.
                            data.addValue("ServiceName", Internationalizer.getInstance().retrieveValue("gINI", service.getServiceName()));
                        }
                        // A subservice row needs both self-admin flags set to "Y" and the
                        // service's key among the existing keys.
                        if ("Y".equals(service.getSelfAdminEnabled()) && "Y".equals(serviceAttribute.getSelfAdminEnabled())
                            && getExistingServicesKeys().contains(service.getEntityKey()))
                        {
                            data.addValue(SUBSERVICE, serviceAttribute.getAttributeDefinitionName());
                            data.addValue(DESCRIPTION, serviceAttribute.getDescription());
                            isExistingService = true;
                        }
                        else
                        {
                            data.addValue(DESCRIPTION, service.getDescription());
                        }

                        // Every row starts unticked. The value is stored as the string "false",
                        // matching what Boolean.valueOf reads back.
                        data.addValue(ATTRIBUTE_VALUE, String.valueOf(false));

                        // Only subservice rows and services that are self-admin enabled but whose
                        // attribute is not are kept. Every other candidate is dropped.
                        if (isExistingService)
                        {
                            tableData.add(data);
                        }
                        else if ("Y".equals(service.getSelfAdminEnabled()) && !"Y".equals(serviceAttribute.getSelfAdminEnabled()))
                        {
                            tableData.add(data);
                        }
                        else
                        {
                            data = null;
                        }

                        // The name is recorded even when the row was dropped, so a later attribute
                        // of the same service can no longer produce a row.
                        uniqueServices.add(service.getServiceName());
                    }
                }
            }
            // setData replaces the table's whole contents.
            tblCustomerServices.getSBTable3().setData(tableData);

            // With no rows, the popup shows the no-results message and disables its labels and
            // panels.
            if (tblCustomerServices.getSBTable3().getTableModel().getData().isEmpty())
            {
                showInformationMessage();
                getLblSelfServiceMessage().setEnabled(false);
                getLblSelfServiceNote().setEnabled(false);
                getBottomPnl().setEnabled(false);
                getBtnPnl().setEnabled(false);
            }
        }
    }

    /**
     *
     * Get the list of existing services ids
     * 
     * @return List<Long> the entity keys
     */
    public List<Long> getExistingServicesKeys()
    {
        return existingServicesKeys;
    }

    /**
     *
     * Set the list of existing services ids
     * 
     * @param existingServicesKeys the keys to set
     */

    public void setExistingServicesKeys(List<Long> existingServicesKeys)
    {
        // The reference itself is stored, so later changes to the caller's list show up here. A
        // null value would throw during populateServicesListTable.
        this.existingServicesKeys = existingServicesKeys;
    }

    /**
     * This method is used to notify that action is performed on the parent
     * screen and notification received on the popup slave screen.
     *
     * @param notifyAction Action performed on the parent screen
     */
    public void notifyAction(String notifyAction)
    {
        // Only "Accept" is acted on, and any other action is ignored.
        if ("Accept".equals(notifyAction))
        {
            List<Data> tableData = tblCustomerServices.getSBTable3().getTableModel().getData();
            for (Data rowData : tableData)
            {
                // a service has been selected therefore create a BankingServiceTO
                Boolean isSelected = Boolean.valueOf(rowData.getValue(ATTRIBUTE_VALUE));
                if (isSelected)
                {
                    BankingServiceTO service = new BankingServiceTO();
                    // The row's values are copied into a new BankingServiceTO, and the returned
                    // instance is the one kept.
                    service = (BankingServiceTO) TransferObjectUtil.returnInstanceFromData(service, rowData);

                    // The list is created on first use. Each Accept appends to it, and earlier
                    // entries stay in place.
                    if (activatedBankingServices.getList() == null)
                    {
                        activatedBankingServices.setBankingServices(new ArrayList<BankingServiceTO>());
                    }
                    activatedBankingServices.getList().add(service);
                }
            }
        }
    }

    /**
     * Get the selected services
     * 
     * @return BankingServicesListTO selected services
     */
    public BankingServicesListTO getSelectedBankingServices()
    {
        return activatedBankingServices;
    }

    /**
     * Set the selected services
     * 
     * @param activatedServices the selected services
     */
    public void setSelectedBankingServices(BankingServicesListTO activatedServices)
    {
        // Replacing this with null makes the next Accept throw in notifyAction.
        this.activatedBankingServices = activatedServices;
    }

    /**
     * @return the availableBankingServices
     */
    public BankingServicesListTO getAvailableBankingServices()
    {
        return availableBankingServices;
    }

    /**
     * @param availableBankingServices the availableBankingServices to set
     */
    public void setAvailableBankingServices(BankingServicesListTO availableBankingServices)
    {
        this.availableBankingServices = availableBankingServices;
    }

    /**
     * @return the subservice
     */
    public ServiceAttributeListTO getSubservice()
    {
        return subservice;
    }

    /**
     * @param subservice the subservice to set
     */
    public void setSubservice(ServiceAttributeListTO subservice)
    {
        this.subservice = subservice;
    }

    public void setServicesAttributes(List<Long> servicesAttributes)
    {
        this.servicesAttributes = servicesAttributes;
    }

    public List<Long> getServicesAttributes()
    {
        return servicesAttributes;
    }
}
