/*
 * Searches message alerts through the flow controller and lists them in a scrollable table,
 * remembering the id, status and name of the alert the user double-clicks. getFilters reads the
 * date range, message id and subject fields into a query TO, and both fetchInitializationData and
 * searchMessageAlerts send it under "MessageAlertList", keeping the reply in messageAlertListTO
 * for populateTableData to turn into rows. Fields and buttons are looked up by name through
 * findComponent, and initializeAndLayoutComponents is empty here, so components named by the
 * constants must already be registered before attachListeners or a search runs. A double-click
 * reads both the table row and the stored list, so the list must match what the table shows.
 */
package za.co.sb.admin.client.cva.msgalert.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JButton;

import za.co.sb.admin.messagealert.cva.to.MessageAlertListQueryTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Base view for searching and listing message alerts.
 */

public class AbstractMessageAlertListSearch extends SimpleFieldContainer implements ScreenComponent
{
	private static final Logger log = Logger.getLogger(AbstractMessageAlertListSearch.class.getName());

	/**
	 * Only exposed through its getter and setter; the search and table code here never read it.
	 */
	MessageAlertListTO inboxMessageAlertListTO = new MessageAlertListTO();

	private static final long serialVersionUID = 1L;

	// Components
	public static final String SUBJECT = "subject";

	public static final String MESSAGE_ID = "messageId";
	public static final String SEARCH_DATE = "searchDate";
	public static final String FROM_DATE = "fromDate";
	public static final String TO_DATE = "toDate";

	public static final String EMPTY = "";

	/**
	 * Stays 0 until a row is double-clicked.
	 */
	private long messageAlertId = 0;

	/**
	 * Starts as 'R' and is replaced by the selected alert's request status on double-click; 'R' is
	 * the only code shown as a true Status in the table.
	 */
	public char status = 'R';

	private String messageAlertName;
	
	public static final String BTN_SEARCH = "btnSearch";

	public static final String BTN_RESET = "btnReset";
	
	public static final String RESULTS_TABLE = "resultsTable";

	protected SBScrollableTable3 resultsTable;

	// Set the sizes of the combo boxes and textfields
	protected int componentWidth = 180;

	protected int componentHeight = 22;

	protected int dateComponentWidth = 120;

	protected SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchMessageAlerts");

	protected SBI18NTitledBorder dateBorder = new SBI18NTitledBorder("INImessageSentDate");

	protected Date fromDate;

	protected Date toDate;

	SimpleFieldContainer searchPanel;
	SimpleFieldContainer searchCriteriaPanel;

	MessageAlertListQueryTO messageAlertListQueryTO;

	/**
	 * Last search reply; notifyAction indexes into its list by model row, so it must be the list
	 * the table was last filled from.
	 */
	MessageAlertListTO messageAlertListTO;

	/**
	 * Overwritten in the populateTableData loop, so after a non-empty search it holds the last
	 * alert of the list.
	 */
	MessageAlertTO messageAlertTO;
	
	/**
	 * The reply is also kept in messageAlertListTO, and setInitializationDataOnScreen fills the
	 * table from that field rather than from its argument.
	 */
	public Object fetchInitializationData()
	{
		messageAlertListQueryTO = getFilters();
		
		messageAlertListTO = (MessageAlertListTO) (Object) FlowFactory.getInstance().getFlowController().getTO("MessageAlertList", messageAlertListQueryTO);
		return messageAlertListTO;
	}

	private void searchMessageAlerts()
	{
		messageAlertListTO = (MessageAlertListTO) (Object) FlowFactory.getInstance().getFlowController().getTO("MessageAlertList", getFilters());

		// Populate the table with data
		populateTableData(messageAlertListTO);
	}

	/**
	 * Each call replaces messageAlertListQueryTO with a fresh query; dates go in as milliseconds
	 * since the epoch.
	 */
	private MessageAlertListQueryTO getFilters()
	{
		messageAlertListQueryTO = new MessageAlertListQueryTO();

		// FromDate
		
		try{
			// If reading the range throws TanzaniteBusinessException, a warning is logged and the
			// search goes on without the bound not yet set, so a from date already copied is kept.
			if (((SBDateRangePanel) findComponent(SEARCH_DATE)) != null && ((SBDateRangePanel) findComponent(SEARCH_DATE)).getFromDate() != null)
			{
				messageAlertListQueryTO.setFromDate((((SBDateRangePanel) findComponent(SEARCH_DATE)).getFromDate()).getTime());
			}
			// ToDate
			if (((SBDateRangePanel) findComponent(SEARCH_DATE)) != null && ((SBDateRangePanel) findComponent(SEARCH_DATE)).getToDate() != null)
			{
				messageAlertListQueryTO.setToDate((((SBDateRangePanel) findComponent(SEARCH_DATE)).getToDate()).getTime());
			}
		}
		catch(TanzaniteBusinessException e){
			log.warning("TanzaniteBusinessException occurred in AbstractMessageAlertListSearch.getFilters" + e.getMessage());
		}

		// Unlike the date and subject components, this field is used without a null check, so it
		// must exist. Its value is cast to BigDecimal and truncated by longValue.
		if (((SBIntegerFormattedField) findComponent(MESSAGE_ID)).getValue() != null)
		{
			// Message Id
			BigDecimal value = (BigDecimal) ((SBIntegerFormattedField) findComponent(MESSAGE_ID)).getValue();
			messageAlertListQueryTO.setEntityKey(value.longValue());
		}

		// getText is sent as is, so an empty field gives an empty subject rather than no subject.
		if (((SBTextField) findComponent(SUBJECT)) != null)
		{
			// Subject
			messageAlertListQueryTO.setSubject(((SBTextField) findComponent(SUBJECT)).getText());
		}
		return messageAlertListQueryTO;
	}

	@Override
	public void initializeAndLayoutComponents()
	{
	}

	@Override
	public void notifyAction(String actionKey)
	{
		int selectedRow;

		// Only "DoubleClickAction", in any case, is handled; a selected row of -1 means nothing is
		// selected.
		if (actionKey != null && actionKey.equalsIgnoreCase("DoubleClickAction"))
		{
			selectedRow = resultsTable.getSBTable3().getSelectedRow();
			if (selectedRow != -1)
			{

				/* Get the data object for the selected row. */
				Data row = resultsTable.getSBTable3().getDataForRow(selectedRow);

				// Set the Message Alert Id on the Screen
				setMessageAlertId(Long.valueOf(row.getValue("EntityKey")));
				// The table's Status column only holds whether the code was 'R', so the real
				// status char is taken from the stored list; convertRowIndexToModel keeps this
				// right under sorting, e.g. view row 0 showing model row 3 reads
				// getMessageAlerts().get(3).
				setStatus(messageAlertListTO.getMessageAlerts().get(resultsTable.getSBTable3().convertRowIndexToModel(selectedRow)).getRequestStatus());
				setMessageAlertName(Internationalizer.getInstance().retrieveValue("INImessage") + " " + row.getValue("MessageId"));
			}
		}

	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		populateTableData(messageAlertListTO);
	}

	/**
	 * Builds one row per alert with string values; MessageId and EntityKey are written with
	 * toString, so both must be non-null. A null TO clears the table with no message.
	 */
	private void populateTableData(MessageAlertListTO messageAlertListTO)
	{
		List<Data> messageAlertListData = new ArrayList<Data>();

		if (messageAlertListTO != null)
		{
			List messageAlertList = messageAlertListTO.getMessageAlerts();
			if (messageAlertList != null && messageAlertList.size() > 0)
			{
				Iterator iterator = messageAlertList.iterator();

				while (iterator.hasNext())
				{
					messageAlertTO = (MessageAlertTO) iterator.next();

					Data data = new DataImpl();

					if (messageAlertTO.getDateSent() != null)
					{
						// The sent time is stored as an epoch-millisecond string, e.g. 1500 ms
						// after the epoch becomes "1500"; with no sent date the Date cell is left
						// out.
						Long dateSent = messageAlertTO.getDateSent().getTime();
						data.addValue("Date", String.valueOf(dateSent));
					}

					if (messageAlertTO.getRequestStatus() == 'R')
					{
						data.addValue("Status", "true");
					}
					else
					{
						data.addValue("Status", "false");
					}
					data.addValue("MessageId", messageAlertTO.getNotificationRequestID().toString());
					data.addValue("Subject", messageAlertTO.getSubject());
					data.addValue("EntityKey", messageAlertTO.getEntityKey().toString());

					messageAlertListData.add(data);
				}
			}
			else if (messageAlertListTO.getMessageAlerts() == null || messageAlertListTO.getMessageAlerts().size() == 0)
			{
				// Reached only when the list is null or empty, so an empty search shows this
				// notice.
				SBMessage[] message = new SBMessage[1];
				message[0] = new SBMessage(SBMessage.INFORMATION, "gMSGnoMatchingResults");
				setMessage(message[0]);
			}
		}

		// Runs in every case, so previous rows are replaced even when nothing matched.
		resultsTable.getSBTable3().setData(messageAlertListData);
	}
	
	/**
	 * Reset clears every filter and the column order, then searches again with the now empty
	 * filters.
	 */
	@Override
	public void attachListeners()
	{
		((JButton) findComponent(BTN_RESET)).addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				((SBDateRangePanel) findComponent(SEARCH_DATE)).setFromDate(null);
				((SBDateRangePanel) findComponent(SEARCH_DATE)).setToDate(null);
				((SBDateRangePanel) findComponent(SEARCH_DATE)).reset();
				((SBTextField) findComponent(SUBJECT)).setText(EMPTY);
				((SBIntegerFormattedField) findComponent(MESSAGE_ID)).setValue(null);
				resultsTable.getSBTable3().resetColumnOrder();
				resultsTable.resetTable();

				resetMessage();
				searchMessageAlerts();
			}
		});

		((JButton) findComponent(BTN_SEARCH)).addActionListener(new ThreadedActionListener()
		{
			// Returning false stops the search; future dates are disallowed before the range is
			// validated.
			public boolean setupForBackgroundTask(ThreadedActionContext context)
			{
				resetMessage();
				resetFieldsInError();

				List<SBMessage> messages = null;

				try
				{
					((SBDateRangePanel) findComponent(SEARCH_DATE)).setAllowFutureFromDate(false);
					((SBDateRangePanel) findComponent(SEARCH_DATE)).setAllowFutureToDate(false);

					// Validate the date range
					messages = ((SBDateRangePanel) findComponent(SEARCH_DATE)).validateFieldValues();
					// On validation errors the table is emptied so stale rows are not shown beside
					// the messages. If validateFieldValues threw or returned null, the catch logs
					// it and the search still proceeds.
					if (messages.size() > 0)
					{
						setMessages(messages);

						int rows = resultsTable.getSBTable3().getRowCount();
						if (rows > 0)
						{
							resultsTable.getSBTable3().removeAllRows();
						}
						resultsTable.resetTable();
						return false;
					}
				}
				catch (Exception e)
				{
					log.warning("TanzaniteBusinessException occurred in AbstractMessageAlertListSearch.attachListeners" + e.getMessage());
					
				}
				return true;

			}

			public void updateScreen(ThreadedActionContext context)
			{

				// The flow call happens here; performBackgroundTask only defers to the superclass.
				searchMessageAlerts();

			}

			public Object performBackgroundTask(ThreadedActionContext context)
			{
				return super.performBackgroundTask(context);

			}
		});
	}

	/**
	 * Reruns the search with the current filter fields before deferring to the superclass.
	 */
	public Object fetchNotifyReturnData(String actionKey)
	{

		// Refresh the search results
		searchMessageAlerts();

		return super.fetchNotifyReturnData(actionKey);
	}

	public MessageAlertTO getMessageAlertTO()
	{
		return messageAlertTO;
	}

	public void setMessageAlertTO(MessageAlertTO messageAlertTO)
	{
		this.messageAlertTO = messageAlertTO;
	}

	public long getMessageAlertId()
	{
		return messageAlertId;
	}

	public void setMessageAlertId(long messageAlertId)
	{
		this.messageAlertId = messageAlertId;
	}

	public char getStatus()
	{
		return status;
	}

	public void setStatus(char status)
	{
		this.status = status;
	}

	public String getMessageAlertName()
	{
		return messageAlertName;
	}

	public void setMessageAlertName(String messageAlertName)
	{
		this.messageAlertName = messageAlertName;
	}

	public MessageAlertListTO getInboxMessageAlertListTO()
	{
		return inboxMessageAlertListTO;
	}

	public void setInboxMessageAlertListTO(MessageAlertListTO inboxMessageAlertListTO)
	{
		this.inboxMessageAlertListTO = inboxMessageAlertListTO;
	}

}
