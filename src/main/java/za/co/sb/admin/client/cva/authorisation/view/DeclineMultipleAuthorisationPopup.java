/*
 * Builds a reason form with Submit and Cancel buttons and turns one submitted reason into a batch
 * of decline requests, one for each event in the list passed to setAuthorisationEventListTO. On
 * Submit, notifyAction walks that list and wraps the resulting CRUDTOs in a new list CRUDTO, which
 * getCRUDTO then returns. A list CRUDTO handed back through setCRUDTO is kept separately as the
 * error list. overrideIssues fires a Cancel action before letting the superclass deal with any
 * issues, and validateScreen blocks Submit while the reason is blank.
 */
package za.co.sb.admin.client.cva.authorisation.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListCRUDTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventListTO;
import za.co.sb.admin.to.staticauthorisations.StaticAuthorisationEventTO;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Popup that captures one reason for declining several authorisation events at once.
 */
public class DeclineMultipleAuthorisationPopup extends SBPanel implements ScreenComponent
{
    private static final long serialVersionUID = 1L;

    /* panels */
    private SBPanel mainPanel = null;
    private SBPanel buttonPanel = null;

    /* components */
    private SBScrollableTextArea reasonTextArea = null;
    private SBNavButton submitButton = null;
    private SBNavButton cancelButton = null;
    private String reasonForDecline=null;

    private StaticAuthorisationEventTO authorisationEventTO = null;
    /**
     * Input list of events to decline; while it is null, notifyAction puts no list into the batch
     * at all.
     */
    private StaticAuthorisationEventListTO authorisationEventListTO = null;
    /**
     * Outgoing batch built on Submit and returned by getCRUDTO; null before the first Submit.
     */
    private StaticAuthorisationEventListCRUDTO  eventListCRUDTO = null;
    /**
     * Holds whatever list CRUDTO the framework passes to setCRUDTO; this class only stores and
     * returns it.
     */
    private StaticAuthorisationEventListCRUDTO  eventErrorListCRUDTO = null;

    /**
     * Static, so every instance shares this one list; each button getter clears it and refills it
     * with the single view name before building its button.
     */
    private static final List<String> faps =
        new ArrayList<String>();

    /**
     * Must run before validation or Submit, because validateScreenElements and notifyAction read
     * reasonTextArea, which is created here through getMainPanel.
     */
    public void initializeAndLayoutComponents()
    {
    	initialize();
    }

    protected void initialize()
    {
        // The button row in grid row 1 has no vertical weight and keeps its preferred height plus
        // 4 pixels of padding, while the main panel in row 0 takes the extra height.
        GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
        buttonPanelConstraints.insets = new Insets(2, 4, 10, 4);
        buttonPanelConstraints.gridy = 1;
        buttonPanelConstraints.ipady = 4;
        buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        buttonPanelConstraints.weightx = 1.0D;
        buttonPanelConstraints.gridx = 0;

        GridBagConstraints mainPanelConstraints = new GridBagConstraints();
        mainPanelConstraints.insets = new Insets(4, 4, 1, 4);
        mainPanelConstraints.gridy = 0;
        mainPanelConstraints.ipady = 0;
        mainPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanelConstraints.fill = GridBagConstraints.BOTH;
        mainPanelConstraints.weightx = 1.0D;
        mainPanelConstraints.weighty = 1.0D;
        mainPanelConstraints.gridx = 0;

        setLayout(new GridBagLayout());

        this.setSize(new Dimension(350,230));

        add(getMainPanel(), mainPanelConstraints);
        add(getButtonPanel(), buttonPanelConstraints);

    }

    /**
     * Null, empty and whitespace-only text all count as missing: "  " trims to "", so the text
     * area is flagged and one ERRmandatoryField message with the localised label is returned.
     * Otherwise any earlier mark is cleared and the list is empty. resetMessage runs first so
     * earlier messages are dropped.
     */
    protected List<SBMessage> validateScreenElements() {
    	List<SBMessage> message = new ArrayList<SBMessage>();
    	resetMessage();
    	if (reasonTextArea.getText()==null || reasonTextArea.getText().trim().equals("")){
    		String[] params = new String[]{Internationalizer.getInstance().retrieveValue("INIreasonForDeclineLabel")};
    		reasonTextArea.setInError("ERRmandatoryField", params );
    		message.add(new SBMessage(SBMessage.ERROR, "ERRmandatoryField", params));
    	}
    	else{
    		reasonTextArea.resetError();
    	}
    	return message;
    }

    /**
     * Only Submit is validated; every other action returns true. Repaint and revalidate run
     * whether or not validation passes, so a cleared error mark is redrawn.
     */
    public boolean validateScreen(String action) {
    	if("Submit".equals(action)) {
    		List<SBMessage> errorMessages = validateScreenElements();
    		this.repaint();
    		this.revalidate();
    		if (!errorMessages.isEmpty()) {
    			this.setMessages(errorMessages);
    			return false;
    		}
    	}
    	return true;
    }

    public void showErrorMessage(String iniMessage){
    	SBMessage[] message = new SBMessage[1];
    	message[0] = new SBMessage(SBMessage.ERROR, iniMessage);
    	this.setMessage(message[0]);
    }

    public Object fetchInitializationData()
    {
        return null;
    }

    public void setInitializationDataOnScreen(Object object)
    {
    }

    /**
     * Null until Submit has run; afterwards it is the batch built in notifyAction.
     */
    public AbstractCRUDTO getCRUDTO() {
    	return (eventListCRUDTO);
    }

    /**
     * The argument must be a StaticAuthorisationEventListCRUDTO: the superclass stores it first,
     * and then the cast throws ClassCastException for any other type.
     */
    public void setCRUDTO(TransferObject transferObject)
    {
        super.setCRUDTO(transferObject);
        eventErrorListCRUDTO  = (StaticAuthorisationEventListCRUDTO)transferObject;
        setEventErrorListCRUDTO(eventErrorListCRUDTO);
    }

    /**
     * Each Submit replaces eventListCRUDTO with a new one. If authorisationEventListTO is null,
     * the new CRUDTO gets no list; if its event list is null or empty, it gets an empty list.
     */
    public void notifyAction(String notifyAction) {
    	if("Submit".equals(notifyAction))
    	{
              eventListCRUDTO = new StaticAuthorisationEventListCRUDTO();
              StaticAuthorisationEventCRUDTO eventCRUDTO = null;
              if(authorisationEventListTO!=null)
              {
            	  List<StaticAuthorisationEventTO> eventList = authorisationEventListTO.getAuthorisationList();
            	  List<StaticAuthorisationEventCRUDTO> crudList = new ArrayList<StaticAuthorisationEventCRUDTO>();
            	  if(eventList!=null && !eventList.isEmpty())
                  {
            		  // Every event gets its own CRUDTO with action decline, its entity name,
            		  // simple entity type, type, key and target key, and the same reason text;
            		  // for three events the batch holds three CRUDTOs that share one reason.
            		  Iterator<StaticAuthorisationEventTO> iterator = eventList.iterator();
                      while(iterator.hasNext())
                      {
                    	  eventCRUDTO = new StaticAuthorisationEventCRUDTO();
                    	  StaticAuthorisationEventTO authEventTO =iterator.next();
                    	  eventCRUDTO.setAction("decline");
                    	  eventCRUDTO.setEntityName(authEventTO.getEntityName());
                    	  eventCRUDTO.setSimpleEntityType(authEventTO.getSimpleEntityType());
                    	  eventCRUDTO.setEntityType(authEventTO.getEntityType());
                    	  eventCRUDTO.setEntityKey(authEventTO.getEntityKey());
                    	  eventCRUDTO.setTargetEntityKey(authEventTO.getTargetEntityKey());
                    	  eventCRUDTO.setDeclineReason(this.reasonTextArea.getText());
                    	  crudList.add(eventCRUDTO);
                      }
                  }
            	  eventListCRUDTO.setAuthorisationListCRUD(crudList);
            	  setEventListCRUDTO(eventListCRUDTO);
                }
    	}
    }

    /**
     * Built once and cached. Grid rows, not the order of the add calls, put the label above the
     * text area; only the text area has vertical weight, so it takes the spare height.
     */
    private SBPanel getMainPanel()
    {
        if(mainPanel == null)
        {
        	GridBagConstraints reasonLableConstraints = new GridBagConstraints();
            reasonLableConstraints.insets = new Insets(3, 4, 2, 4);
            reasonLableConstraints.gridy = 0;
            reasonLableConstraints.ipadx = 0;
            reasonLableConstraints.anchor = GridBagConstraints.NORTHWEST;
            reasonLableConstraints.fill = GridBagConstraints.HORIZONTAL;
            reasonLableConstraints.weightx = 1.0D;
            reasonLableConstraints.gridx = 0;

            GridBagConstraints reasonTextAreaConstraints = new GridBagConstraints();
            reasonTextAreaConstraints.fill = GridBagConstraints.BOTH;
            reasonTextAreaConstraints.gridx = 0;
            reasonTextAreaConstraints.gridy = 1;
            reasonTextAreaConstraints.ipady = 0;
            reasonTextAreaConstraints.weightx = 1.0D;
            reasonTextAreaConstraints.weighty = 1.0D;
            reasonTextAreaConstraints.insets = new Insets(1, 4, 3, 4);

            SBI18NLabel reasonLabel = new SBI18NLabel("INIreasonForDeclineLabel");

            mainPanel = new SBPanel();
            mainPanel.setLayout(new GridBagLayout());
            mainPanel.add(getReasonTextArea(), reasonTextAreaConstraints);
            mainPanel.add(reasonLabel, reasonLableConstraints);
       }
        return mainPanel;
    }

    /**
     * Built once; BorderLayout pins Submit to the left edge and Cancel to the right edge.
     */
    private SBPanel getButtonPanel()
    {
        if(buttonPanel == null)
        {
            BorderLayout borderLayout = new BorderLayout();
            buttonPanel = new SBPanel();
            buttonPanel.setLayout(borderLayout);
            buttonPanel.add(getBtnSubmit(), BorderLayout.WEST);
            buttonPanel.add(getBtnCancel(), BorderLayout.EAST);
        }

        return buttonPanel;
    }

    /**
     * Clears and refills the shared list on every call, even when the button already exists and
     * the list is not passed on.
     */
    private SBNavButton getBtnSubmit()
    {
    	faps.clear();
    	faps.add("SelfAdminAuthorisationEventView");
        if(submitButton == null)
        {
            submitButton = new SBNavButton("Submit", "INIsubmit", faps);
        }
        return submitButton;
    }

    private SBNavButton getBtnCancel()
    {
    	faps.clear();
    	faps.add("SelfAdminAuthorisationEventView");
        if(cancelButton == null)
        {
            cancelButton = new SBNavButton("Cancel", "INIcancel",faps);
        }
        return cancelButton;
    }

    /**
     * Closes the popup and leaves the issue handling to the superclass.
     */
    @SuppressWarnings("unchecked")
    public boolean overrideIssues(String actionKey, List<IssueTO> issues)
    {
        // Cancel is fired first for every action key and every issue list, empty ones included, so
        // the flow moves on before the superclass sees the issues; the superclass result is
        // returned unchanged.
        FlowFactory.getInstance().getFlowController().fireAction("Cancel");
        return super.overrideIssues(actionKey, issues);
    }


    /**
     * Created once and made editable; getMainPanel calls this first, so the text area exists
     * before validation or Submit reads it.
     */
    private SBScrollableTextArea getReasonTextArea()
    {
        if(reasonTextArea == null)
        {
            reasonTextArea = new SBScrollableTextArea(250);
            reasonTextArea.getTextArea().setEditable(true);
        }

        return reasonTextArea;
    }

	public String getReasonForDecline() {
		return reasonForDecline;
	}

	public void setReasonForDecline(String reasonForDecline) {
		this.reasonForDecline = reasonForDecline;
	}

    /**
     * Only stored and returned; the Submit logic does not use it.
     */
    public void setEndorsementTO(StaticAuthorisationEventTO authorisationEventTO){
    	this.authorisationEventTO = authorisationEventTO;
     }

    public StaticAuthorisationEventTO getAuthorisationEventTO() {
    	return authorisationEventTO;
    }


	public StaticAuthorisationEventListCRUDTO getEventListCRUDTO() {
		return eventListCRUDTO;
	}

	public void setEventListCRUDTO(StaticAuthorisationEventListCRUDTO eventListCRUDTO) {
		this.eventListCRUDTO = eventListCRUDTO;
	}

	public StaticAuthorisationEventListTO getAuthorisationEventListTO() {
		return authorisationEventListTO;
	}

	/**
	 * Must be called before Submit for the batch to contain any events, since notifyAction reads
	 * only this list.
	 */
	public void setAuthorisationEventListTO(
			StaticAuthorisationEventListTO authorisationEventListTO) {
		this.authorisationEventListTO = authorisationEventListTO;
	}

	public StaticAuthorisationEventListCRUDTO getEventErrorListCRUDTO() {
		return eventErrorListCRUDTO;
	}

	public void setEventErrorListCRUDTO(
			StaticAuthorisationEventListCRUDTO eventErrorListCRUDTO) {
		this.eventErrorListCRUDTO = eventErrorListCRUDTO;
	}
}
