/*
 * Loads a single message alert, shows its details and prepares it for printing. The caller sets
 * messageAlertId and status before fetchInitializationData, which fetches the detail under
 * "MessageAlertDetail", then a priority under "Priority", maps the code through MessagePriority
 * and stamps the given status. setInitializationDataOnScreen writes these values into labels found
 * by name and into a read-only text area. fetchReportTO adds the customer's BIC and a formatted
 * sent date to the same messageAlertTO, so it needs fetchInitializationData to have run first.
 */
package za.co.sb.admin.client.cva.msgalert.view;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.text.DefaultCaret;

import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.admin.to.custdetails.BICCodeQueryTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBScrollPane;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBTextArea;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.to.TransferObject;

/**
 * Base view showing the details of a single message alert.
 */

public class AbstractMessageAlertView extends SimpleFieldContainer implements ScreenComponent
{

	private static final long serialVersionUID = -3085357251510107070L;

	public static final String DATE_SENT = "dateSent";
	public static final String MESSAGE_ID = "MessageId";
	public static final String SUBJECT = "subject";
	public static final String MESSAGES = "messages";

	public static final String EMPTY = "";
	
	public static final String BTN_PRINT = "btnPrint";
	public static final String BTN_BACK_TO_LIST = "btnBackToList";

	SimpleFieldContainer pnlMessageAlert;
	SimpleFieldContainer pnlMessageAlertDetails;
	SimpleFieldContainer pnlMessage;
	SimpleFieldContainer pnlBlank;

	protected int componentHeight = 22;
	int componentWidth = 80;

	private MessageAlertTO messageAlertTO;

	private MessageAlertTO messageAlertPrintTO;

	/**
	 * Sent as the entity key of the detail query; stays 0 until set.
	 */
	private long messageAlertId = 0;

	/**
	 * Copied onto the fetched TO as its request status; the char default applies if never set.
	 */
	private char status;

	private SBTextArea scrlTextDescription;

	private String messageAlertName;

	private SBScrollPane scrollPane = null;

	public static final String PRIORITY = "priority";

	@Override
	public Object fetchInitializationData()
	{

		messageAlertTO = new MessageAlertTO();
		messageAlertTO.setEntityKey(getMessageAlertId());

		// Only the entity key is set on the query.
		messageAlertTO = (MessageAlertTO) FlowFactory.getInstance().getFlowController().getTO("MessageAlertDetail", messageAlertTO);

		MessageAlertTO priorityMessageAlertTO = new MessageAlertTO();
		// The detail reply is itself the priority query, and only its priority code is used; the
		// reply must be non-null, as getPriority is called on it directly.
		priorityMessageAlertTO = (MessageAlertTO) FlowFactory.getInstance().getFlowController().getTO("Priority", messageAlertTO);

		// The codes U, N, P and D are matched ignoring case. Any other non-null code is shown as G. A
		// null priority keeps the value from the detail TO.
		if (priorityMessageAlertTO.getPriority() != null)
		{
			if (priorityMessageAlertTO.getPriority().equalsIgnoreCase("U"))
			{
				messageAlertTO.setPriority(MessagePriority.getPriorityString("U"));
			}
			else if (priorityMessageAlertTO.getPriority().equalsIgnoreCase("N"))
			{
				messageAlertTO.setPriority(MessagePriority.getPriorityString("N"));
			}
			else if (priorityMessageAlertTO.getPriority().equalsIgnoreCase("P"))
			{
				messageAlertTO.setPriority(MessagePriority.getPriorityString("P"));
			}
			else if (priorityMessageAlertTO.getPriority().equalsIgnoreCase("D"))
			{
				messageAlertTO.setPriority(MessagePriority.getPriorityString("D"));
			}
			else
			{
				messageAlertTO.setPriority(MessagePriority.getPriorityString("G"));
			}
		}
		// Applied after both fetches, so it replaces any request status the server returned.
		messageAlertTO.setRequestStatus(getStatus());
		return messageAlertTO;

	}

	@Override
	public void initializeAndLayoutComponents()
	{		
	}

	@Override
	public void notifyAction(String actionKey)
	{
		// actionKey must be non-null; for "Print" the current messageAlertTO is stored back into
		// the same field.
		if (actionKey.equalsIgnoreCase("Print"))
		{
			setMessageAlertTO(messageAlertTO);

		}

	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		// Uses the argument, not the field. The date is rendered as a long date with no time in
		// the user's time zone, and the notification request id must be non-null.
		MessageAlertTO messageAlertTO = (MessageAlertTO) dataFromFetch;

		// Set Data on Screen
		String dateSent = DateConverter2.renderDateAsString(messageAlertTO.getDateSent(), SBDateFormats.LONG, SBDateFormats.NONE, SBTimeZones.USER);
		// Date field
		((SBLabel) findComponent(DATE_SENT)).setText(dateSent);

		// Message Id field
		((SBLabel) findComponent(MESSAGE_ID)).setText(messageAlertTO.getNotificationRequestID().toString());

		// Subject field
		((SBLabel) findComponent(SUBJECT)).setText(messageAlertTO.getSubject());

		// Priority field
		((SBLabel) findComponent(PRIORITY)).setText(messageAlertTO.getPriority());

		// Message field
		// Set the message in the scrolling text area
		getScrlTextDescription().setText(messageAlertTO.getMessage());

	}

	/**
	 * Only "Print" yields a TO; any other action returns null, and objectFromSetup is not read.
	 * The BIC is looked up by the logged-in customer's key under "SWIFTBIC".
	 */
	public TransferObject fetchReportTO(Object objectFromSetup, String action)
	{
		TransferObject returnTO = null;

		String dateSent;

		if (action.equalsIgnoreCase("Print"))
		{
			BICCodeQueryTO biccodeQueryTO = new BICCodeQueryTO();
			biccodeQueryTO.setCustomerKey(UserSingleton.getCustomerKey());
			BICCodeTO bicCode = (BICCodeTO) (Object) FlowFactory.getInstance().getFlowController().getTO("SWIFTBIC", biccodeQueryTO);
			String bic = bicCode.getBicCode();

			dateSent = DateConverter2.renderDateAsString(messageAlertTO.getDateSent(), SBDateFormats.LONG, SBDateFormats.NONE, SBTimeZones.USER);

			// The getter returns the field itself, so the print values land on the TO that is
			// shown and returned.
			messageAlertPrintTO = getMessageAlertTO();

			messageAlertPrintTO.setBicCodePrint(bic);
			messageAlertPrintTO.setDateSentPrint(dateSent);

			setMessageAlertTO(messageAlertPrintTO);

			returnTO = messageAlertTO;
		}
		return returnTO;
	}

	/**
	 * Created on first use; the text area is read-only, wraps lines and copies its background and
	 * font from a new SBLabel so it looks like a label.
	 */
	public SBTextArea getScrlTextDescription()
	{
		if (scrlTextDescription == null)
		{
			scrlTextDescription = new SBTextArea();
			scrlTextDescription.setBorder(BorderFactory.createEmptyBorder());
			scrlTextDescription.setOpaque(true);
			scrlTextDescription.setLineWrap(true);
			scrlTextDescription.setEditable(false);
			scrlTextDescription.setBackground(new SBLabel().getBackground());
			scrlTextDescription.setFont(new SBLabel().getFont());

			//This causes the scrolllpane to auto scroll to the top when dealing with long messages.
			DefaultCaret caret = (DefaultCaret) scrlTextDescription.getCaret();
			caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

		}
		return scrlTextDescription;
	}

	/**
	 * Wraps the same text area returned by getScrlTextDescription, with the vertical scrollbar
	 * always visible and a preferred size of 780 by 320.
	 */
	protected SBScrollPane getScrollPane()
	{
		if (scrollPane == null)
		{
			scrollPane = new SBScrollPane(getScrlTextDescription());
			scrollPane.setVerticalScrollBarPolicy(SBScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setPreferredSize(new Dimension(780, 320));
		}
		return scrollPane;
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

	public String getMessageAlertName()
	{
		return messageAlertName;
	}

	public void setMessageAlertName(String messageAlertName)
	{
		this.messageAlertName = messageAlertName;
	}

	public char getStatus()
	{
		return status;
	}

	public void setStatus(char status)
	{
		this.status = status;
	}

}
