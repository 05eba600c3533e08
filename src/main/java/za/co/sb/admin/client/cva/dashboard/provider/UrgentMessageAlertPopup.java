/*
 * Shows a list of urgent message alerts in a fixed-size, centred, always-on-top modal dialog, one
 * alert at a time, with previous/next links to move between them. The layout helpers create the
 * labels, links, close button and checkbox that setInitializationData and addListeners then use,
 * so initialize must build the panels first. The static msgCount holds the 1-based position of the
 * shown alert, and checkRecord holds the acknowledged flag for each position. Once every position
 * is ticked, the close button and window close both pass each alert's entity key to the flow
 * controller's "MessageAlertDetail" flow and hide the dialog.
 */
package za.co.sb.admin.client.cva.dashboard.provider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;

import za.co.sb.admin.messagealert.cva.to.MessageAlertListTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBButton;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBDialog;
import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleFieldContainer;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Modal dialog that shows urgent message alerts one at a time; it can only be
 * closed once every alert has been acknowledged.
 * 
 */
public class UrgentMessageAlertPopup extends SBDialog implements WindowListener{
	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = 5548563602691484051L;
	
	/**
	 * Source of every alert shown. Details are read through getMessageAlerts(), while the
	 * navigation bounds use getList().size(), so both must hold the same number of entries.
	 */
	private MessageAlertListTO messageAlertListTO;
	private FluentGridBagHelper mainPanel;
	
	/**
	 * Value labels created in getMessageAlertDetailsPanel and rewritten by setMessageDetailsData
	 * on each move.
	 */
	private SBLabel messageId;
	private SBLabel dateSent;
	private SBLabel priority;
	private SBLabel subject;
	private  SBScrollableTextArea message;
	private  SBLabel messageCount;
	private SBI18NHyperLink previousLink;
	private SBI18NHyperLink nextLink;
	/**
	 * 1-based position of the alert on screen, so the list index is msgCount-1. Being static, it
	 * is shared by every instance of this dialog, and initialize resets it to 1.
	 */
	private  static int msgCount=1;
	private SBButton closeButton;
	private SBCheckbox ackReqCheckBox;
	/**
	 * Scratch transfer object rebuilt on each checkbox change and on each submit; after a submit
	 * loop it holds the result returned for the last alert.
	 */
	private MessageAlertTO messageAlertTO;
	/**
	 * Maps the position as a string ("1".."n") to "true" or "false". The dialog counts as fully
	 * acknowledged only when the number of "true" values equals the alert count.
	 */
	private Map<String , String> checkRecord = new HashMap<String, String>();
	
	/**
	 * A null list leaves checkRecord empty and nothing displayed, but the listeners read the list
	 * unguarded, so a non-null list is expected.
	 */
	public UrgentMessageAlertPopup(MessageAlertListTO messageAlertListTO) {
		this.messageAlertListTO = messageAlertListTO;
		initialize();
	}
	
	public void initialize() {
		// Size is pinned to 630x360 by setting minimum, maximum and preferred size as well as
		// disabling resizing.
		Dimension size = new Dimension(630, 360);
		msgCount = 1;
		setSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
		setPreferredSize(size);
		this.setResizable(false);
		this.setTitle("Message alert-Urgent");
		Dimension midPoint = Toolkit.getDefaultToolkit().getScreenSize();
		// Halves the screen size to get its centre. xObj ends up holding the vertical offset and
		// yObj the horizontal one, which is why setLocation takes yObj first. On a 1920x1080
		// screen this gives x = 960-315 = 645 and y = 540-180 = 360.
		midPoint.setSize(midPoint.getWidth() / 2, midPoint.getHeight() / 2);
		Double xObj= new Double(midPoint.getHeight()-(getHeight()/2));
		Double yObj= new Double(midPoint.getWidth()-(getWidth()/2));
		setLocation(yObj.intValue(), xObj.intValue());
	    this.setAlwaysOnTop(true);
		getRootPane().setEnabled(false);
		mainPanel = new FluentGridBagHelper(this);
		mainPanel.gridWidth(1).fillHoriz().weightX(5f)
		.addSimpleField("msgAlertDetails",getMessageAlertDetailsPanel() , false, FillBehavior.HORIZONTAL,null)
		.newRow()
		.gridWidth(5).fillHoriz()
		.addSimpleField("ackReqCheckBox",getackReqCheckBox() , false, FillBehavior.HORIZONTAL,null)
		.newRow()
		.gridWidth(3).weightX(5f)
		.addSimpleField(null,getMessagePrvNxtLink() , false, FillBehavior.HORIZONTAL,null);
		// This must run after the panels above are built, because it uses previousLink and nextLink,
		// which are created in getMessagePrvNxtLink.
		this.setInitializationData();
		// This relies on closeButton, previousLink, nextLink and ackReqCheckBox already existing from
		// the layout step.
		this.addListeners();
		// The window's close control does nothing until every alert is acknowledged; the checkbox
		// listener switches this to HIDE_ON_CLOSE once all are ticked.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// As a modal dialog, a caller's setVisible(true) blocks until the dialog is hidden by the
		// close button or the closing handler.
		this.setModal(true);
	}
	
	/**
	 * Lazily created. initialize calls it during layout, so the field is set before addListeners
	 * registers on it.
	 */
	public SBCheckbox getackReqCheckBox() {
		if (ackReqCheckBox == null) {
			ackReqCheckBox = new SBCheckbox(Internationalizer.getInstance().retrieveValue("INImessageAlertAcknowledgement"));
		}
		return ackReqCheckBox;
	}
	
	/**
	 * Marks every position unacknowledged and shows the alert at index 0. With one alert both
	 * links are disabled; otherwise only next is enabled. At least one alert is expected, because
	 * index 0 is always read.
	 */
	private void setInitializationData () {
		if (messageAlertListTO != null) {
			if (messageAlertListTO.getMessageAlerts().size() == 1) {
				for(int i=1;i<=messageAlertListTO.getMessageAlerts().size();i++){
					checkRecord.put(String.valueOf(i),"false");
				}
				previousLink.setEnabled(false);
				nextLink.setEnabled(false);
			} else {
				for(int i=1;i<=messageAlertListTO.getMessageAlerts().size();i++){
					checkRecord.put(String.valueOf(i), "false");
				}
				previousLink.setEnabled(false);
				nextLink.setEnabled(true);
			}
			setMessageDetailsData(0);
		}
	}
	
	/**
	 * Wires the acknowledgement, close, navigation and window-closing behaviour. It depends on
	 * every control already having been built by the layout methods.
	 */
	protected void addListeners() {
		ackReqCheckBox.addItemListener(new ItemListener() {
			public void itemStateChanged(final ItemEvent e) {
				messageAlertTO = new MessageAlertTO();
				// The entity key is taken from the alert now on screen, msgCount-1, so msgCount
				// must already point at the shown alert.
				messageAlertTO.setEntityKey(messageAlertListTO.getMessageAlerts().get(msgCount-1).getEntityKey());
				int st = e.getStateChange();
				if(st == ItemEvent.SELECTED){
					for(String key :checkRecord.keySet()){
						String value = checkRecord.get(key);
						if(key.equals( String.valueOf(msgCount))){
							value = "true";
							checkRecord.put(key,value);
						}
					} 
					// Recounts the ticked positions after the update. For example, with 3 alerts,
					// ticking positions 1 and 3 gives 2 and the dialog stays locked; ticking
					// position 2 as well gives 3, which enables closing.
					int i=0;
					for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
						Map.Entry<String, String> e1 = iterator.next();
						String val = e1.getValue();
						if("true".equals(val)){
							i++;
						}
					}
					if(i==messageAlertListTO.getMessageAlerts().size()){
						setDefaultCloseOperation(HIDE_ON_CLOSE);
						closeButton.setEnabled(true);
					}
				}
				
				if(st == ItemEvent.DESELECTED){
					for(String key :checkRecord.keySet()){
						String value = checkRecord.get(key);
						if(key.equals( String.valueOf(msgCount))){
							value = "false";
							checkRecord.put(key,value);
						}
					} 
					int i=0;
					for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
						Map.Entry<String, String> e1 = iterator.next();
						String val = e1.getValue();
						if("true".equals(val)){
							i++;
						}
					}
					// The count is rechecked rather than assumed, so the close button and close
					// operation always reflect the current set of ticks.
					if(i==messageAlertListTO.getMessageAlerts().size()){
						setDefaultCloseOperation(HIDE_ON_CLOSE);
						closeButton.setEnabled(true);
					}else{
						setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
						closeButton.setEnabled(false);
					}
				}
			}
		});
		
		// The button is only enabled when all alerts are ticked, but the count is checked again
		// before submitting. Each alert's entity key goes to the "MessageAlertDetail" flow in list
		// order, and the dialog is then hidden.
		closeButton.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent e) {
				int i=0;
				for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String, String> e1 = iterator.next();
					String val = e1.getValue();
					if("true".equals(val)){
						i++;
					}
				}
				if(i==messageAlertListTO.getMessageAlerts().size()){
					for(i=0; i<messageAlertListTO.getMessageAlerts().size(); i++){
						messageAlertTO = new MessageAlertTO();
						messageAlertTO.setEntityKey(messageAlertListTO.getMessageAlerts().get(i).getEntityKey());
						messageAlertTO = (MessageAlertTO) FlowFactory.getInstance().getFlowController().getTO("MessageAlertDetail", messageAlertTO);
					}
				}
				setVisible(false);
			}
	    });
		
		// Only mouseClicked acts; the other MouseListener methods are required by the interface
		// and left empty.
		previousLink.addMouseListener(new MouseListener() {
			
			public void mouseReleased(MouseEvent e) {
			}
			
			public void mousePressed(MouseEvent e) {
			}
			
			public void mouseExited(MouseEvent e) {
			}
			
			public void mouseEntered(MouseEvent e) {
			}
			
			public void mouseClicked(MouseEvent e) {
				// This guard, not the link's enabled state, keeps msgCount at 1 or above.
				if(msgCount>1){
					msgCount--;
					if(msgCount!=0){
						
					// msgCount is moved before the checkbox is set. Any item event that
					// setSelected raises therefore rewrites the new alert's own entry with the
					// value it already holds. Both blocks end with the checkbox showing the stored
					// flag for the new position.
					if(ackReqCheckBox.isSelected()==true){
						int matchCount = 0;
						for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
							Map.Entry<String, String> e1 = iterator.next();
							String key = e1.getKey();
							String val = e1.getValue();
							if(key.equals(String.valueOf(msgCount))){
								if("true".equals(val)){
									ackReqCheckBox.setSelected(true);
									matchCount++;
									break;
								}
							}
						}
						if(matchCount==0){
							ackReqCheckBox.setSelected(false);
						}
					}if(ackReqCheckBox.isSelected()==false){
						int matchCount = 0;
						for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
							Map.Entry<String, String> e1 = iterator.next();
							String key = e1.getKey();
							String val = e1.getValue();
							if(key.equals(String.valueOf(msgCount))){
								if("true".equals(val)){
									ackReqCheckBox.setSelected(true);
									matchCount++;
									break;
								}
							}
						}
						if(matchCount==0){
							ackReqCheckBox.setSelected(false);
						}
					}
					
					setMessageDetailsData(msgCount-1);
					}
					
					// Both links are enabled only strictly between the ends. For example, with 3
					// alerts, moving back from 3 to 2 enables both, and reaching 1 disables
					// previous.
					if(msgCount>1&&msgCount<messageAlertListTO.getList().size()){
						previousLink.setEnabled(true);
						nextLink.setEnabled(true);
					}
				}
				if(msgCount==1){
					previousLink.setEnabled(false);
					nextLink.setEnabled(true);
				}
			}
		});
		
		nextLink.addMouseListener(new MouseListener() {
			
			public void mouseReleased(MouseEvent e) {
			}
			
			public void mousePressed(MouseEvent e) {
			}
			
			public void mouseExited(MouseEvent e) {
			}
			
			public void mouseEntered(MouseEvent e) {
			}
			
			public void mouseClicked(MouseEvent e) {
				// Mirrors the previous link. msgCount only advances while below the alert count,
				// so a single alert never moves.
				if(msgCount < messageAlertListTO.getList().size()){
					msgCount++;
					if(msgCount<=messageAlertListTO.getList().size()){
						
						if(ackReqCheckBox.isSelected()==true){
							int matchCount = 0;
							for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
								Map.Entry<String, String> e1 = iterator.next();
								String key = e1.getKey();
								String val = e1.getValue();
								if(key.equals(String.valueOf(msgCount))){
									if("true".equals(val)){
										ackReqCheckBox.setSelected(true);
										matchCount++;
										break;
									}
								}
							}
							if(matchCount==0){
								ackReqCheckBox.setSelected(false);
							}
						}if(ackReqCheckBox.isSelected()==false){
							int matchCount = 0;
							for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
								Map.Entry<String, String> e1 = iterator.next();
								String key = e1.getKey();
								String val = e1.getValue();
								if(key.equals(String.valueOf(msgCount))){
									if("true".equals(val)){
										ackReqCheckBox.setSelected(true);
										matchCount++;
										break;
									}
								}
							}
							if(matchCount==0){
								ackReqCheckBox.setSelected(false);
							}
						}
						
						setMessageDetailsData(msgCount-1);
						}
					if(msgCount>1&&msgCount<messageAlertListTO.getList().size()){
						previousLink.setEnabled(true);
						nextLink.setEnabled(true);
					}
				}
				
				// At the last position next is disabled and previous is enabled. For example, with
				// 3 alerts, moving from 2 to 3 triggers this.
				if(msgCount == messageAlertListTO.getList().size()){
					nextLink.setEnabled(false);
					previousLink.setEnabled(true);
				}
			}
		});
		
		this.addWindowListener(new WindowAdapter() {
			
			// Runs on every close attempt, even under DO_NOTHING_ON_CLOSE. If any alert is
			// unticked nothing happens and the dialog stays open. Otherwise it submits every
			// alert's key, as the close button does, then hides the dialog and reactivates the
			// flow controller's glasspane.
			public void windowClosing(final WindowEvent e) {
				int i=0;
				for (Iterator<Map.Entry<String, String>> iterator = checkRecord.entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String, String> e1 = iterator.next();
					String val = e1.getValue();
					if("true".equals(val)){
						i++;
					}
				}
				if(i==messageAlertListTO.getMessageAlerts().size()){
					for(i=0; i<messageAlertListTO.getMessageAlerts().size(); i++){
						messageAlertTO = new MessageAlertTO();
						messageAlertTO.setEntityKey(messageAlertListTO.getMessageAlerts().get(i).getEntityKey());
						messageAlertTO = (MessageAlertTO) FlowFactory.getInstance().getFlowController().getTO("MessageAlertDetail", messageAlertTO);
					}
					setVisible(false);
					FlowFactory.getInstance().getFlowController().activateGlasspane();
				}
			}

			public void windowClosed(final WindowEvent e) {
				
			}
		});
		
	}
	
	/**
	 * Takes a 0-based index and fills every detail label from that alert. The count label uses the
	 * static msgCount, so callers set msgCount to index+1 first.
	 */
	private void setMessageDetailsData(int index){
		messageId.setText(messageAlertListTO.getMessageAlerts().get(index).getMsgAlertKey().toString());
		// Formats the sent date as a two-digit day, the full month name and a four-digit year, in
		// the default locale.
		SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
		String date = format.format(messageAlertListTO.getMessageAlerts().get(index).getDateSent());
		dateSent.setText(date);
		// Maps the priority code case-insensitively: U, N and P get their own localized labels and
		// any other code gets the general label. A null priority leaves the label holding the
		// previous alert's text, which the title below then reuses.
		if(messageAlertListTO.getMessageAlerts().get(index).getPriority() != null){
			if(messageAlertListTO.getMessageAlerts().get(index).getPriority().toString().equalsIgnoreCase("U")){
				priority.setText(Internationalizer.getInstance().retrieveValue("INIurgent"));
			} else if(messageAlertListTO.getMessageAlerts().get(index).getPriority().toString().equalsIgnoreCase("N")){
				priority.setText(Internationalizer.getInstance().retrieveValue("INInewFacility"));
			} else if(messageAlertListTO.getMessageAlerts().get(index).getPriority().toString().equalsIgnoreCase("P")){
				priority.setText(Internationalizer.getInstance().retrieveValue("INIproductInformation"));
			} else {
				priority.setText(Internationalizer.getInstance().retrieveValue("INIgeneral"));
			}
		}
		subject.setText(messageAlertListTO.getMessageAlerts().get(index).getSubject());
		message.setText(messageAlertListTO.getMessageAlerts().get(index).getMessage().toString());
		// Builds the position text, e.g. with msgCount 2 and 5 alerts: "2", the localized "of"
		// word, then "5".
		messageCount.setText(msgCount+" "+Internationalizer.getInstance().retrieveValue("INIof")+" "+messageAlertListTO.getList().size());
		// Replaces the fixed title set in initialize with the localized message-alert text plus
		// the current priority label.
		this.setTitle(Internationalizer.getInstance().retrieveValue("INImessageAlert").concat(" - ").concat(priority.getText()));
	}
	
	/**
	 * Creates messageCount, previousLink, nextLink and closeButton. These fields stay null until
	 * this runs, so it must come before setInitializationData and addListeners. The close button
	 * starts disabled until every alert is ticked.
	 */
	private SBPanel getMessagePrvNxtLink(){
		SimpleFieldContainer  detailsPanel = new SimpleFieldContainer();
		FluentGridBagHelper msgPrvNxtLink = new FluentGridBagHelper(detailsPanel);
		SBLabel messagIdLbl = new SBLabel();
		messagIdLbl.setText(Internationalizer.getInstance().retrieveValue("INImessage"));
		messageCount = new SBLabel();	
		previousLink = new SBI18NHyperLink("gINIprevious",80,50);
		nextLink = new SBI18NHyperLink("gINInext",100,50);
		closeButton = new SBButton("gINIclose");
		closeButton.setEnabled(false);
		
		// Places a blank label, the "message" caption, the count, and the previous and next links
		// on one row, with a negative left inset pulling next toward previous. The close button
		// sits on a later row.
		msgPrvNxtLink.gridWidth(1).anchorW().x(0).insetLeft(10).
		addSimpleField("", new SBLabel(), false, FillBehavior.HORIZONTAL,null).
		x(1).insets(0, 225, 0, 0).addSimpleField(null, messagIdLbl, false, FillBehavior.HORIZONTAL,null).
		gridWidth(1).weightX(1.0f).
		x(2).insets(0, 10, 0, 0).addSimpleField("messageCount", messageCount, false, FillBehavior.HORIZONTAL,null).
		gridWidth(1).weightX(1.0f).
		x(3).anchorW().insets(0, 10, 0, 0).addSimpleField("previous", previousLink, false, FillBehavior.HORIZONTAL,null).
		weightX(1.0f).x(4).insets(0, -20, 0, 0).addSimpleField("next", nextLink, false, FillBehavior.HORIZONTAL,null).
		newRow().newRow().gridWidth(1).gridHeight(1).weightX(1.0f).x(60).insetBottom(20).addSimpleField("close", closeButton, false, FillBehavior.HORIZONTAL,null);
		return detailsPanel;
	}
	
	/**
	 * Creates the detail labels and message area that setMessageDetailsData fills, so it must run
	 * before any alert is displayed.
	 */
	private SimpleFieldContainer getMessageAlertDetailsPanel(){
		SimpleFieldContainer  detailsPanel = new SimpleFieldContainer ();
		detailsPanel.setBorder(new SBI18NTitledBorder(new LineBorder(new Color(189, 183, 107), 1, true), "INImessageAlertDetail"));
		
		messageId = new SBLabel();
		dateSent = new SBLabel();
		priority = new SBLabel();
		subject = new SBLabel();
		Dimension size = new Dimension(600, 20);
		subject.setSize(size);
		subject.setMinimumSize(size);
		subject.setMaximumSize(size);
		subject.setPreferredSize(size);
		
		message = new SBScrollableTextArea(4, 5);
		message.setBorder(BorderFactory.createLineBorder(new Color(189, 183, 107)));
		// The text area is disabled, so the alert body can be read but not edited.
		message.setEnabled(false);
		size = new Dimension(300, 100);
		message.setSize(size);
		message.setMinimumSize(size);
		message.setMaximumSize(size);
		message.setPreferredSize(size);
		
		FluentGridBagHelper searchPanelHelper = new FluentGridBagHelper(detailsPanel);
		// A row of captions over a row of values (id, date sent, priority), then the subject
		// caption and a fixed 600x20 subject label, then the message area stretched to fill the
		// rest.
		searchPanelHelper.gridHeight(13).gridWidth(2).weightX(2.0f).fillHoriz()
		.addSimpleField(null, new SBLabel(), false, FillBehavior.NONE, "INImessageId")
		.gridWidth(1).gridHeight(1).weightX(1.0f).addSimpleField(null, new SBLabel(), false, FillBehavior.NONE, "INIdateSent")
		.weightX(1.0f).addSimpleField("priority", new SBLabel(), false, FillBehavior.NONE, "INIpriority").x(2).newRow()
		.gridHeight(2).gridWidth(2).weightX(2.0f).addSimpleField("messageId", messageId, false, FillBehavior.HORIZONTAL,null)
		.gridWidth(1).gridHeight(1).weightX(1.0f).addSimpleField("dateSent", dateSent, false, FillBehavior.NONE,null)
		.weightX(1.0f).addSimpleField("priority", priority, false, FillBehavior.NONE,null).x(2).newRow()
		.addSimpleField(null, new SBLabel(), false, FillBehavior.NONE, "INIsubject").x(2).gridWidth(1).newRow()
		.gridWidth(5).weightY(3.0f).addSimpleField("subject", subject, false, FillBehavior.NONE,null).x(2).gridWidth(1).newRow()
		.gridWidth(5).fillBoth().x(0).weightX(1.0f).gridHeight(5).weightY(1.0f).addSimpleField("message", message, false, FillBehavior.HORIZONTAL, "INImessage");
		
		return detailsPanel;
	}

	public MessageAlertListTO getMessageAlertListTO() {
		return messageAlertListTO;
	}

	/**
	 * Only replaces the reference. The shown alert, checkRecord and the link states stay as built
	 * from the list given to the constructor.
	 */
	public void setMessageAlertListTO(MessageAlertListTO messageAlertListTO) {
		this.messageAlertListTO = messageAlertListTO;
	}

	public void windowOpened(WindowEvent arg0) {
	}

	/**
	 * These WindowListener methods hide the dialog and reactivate the glasspane unconditionally.
	 * They run only if this object is itself registered as a window listener; the adapter added in
	 * addListeners is a separate listener.
	 */
	public void windowClosing(WindowEvent arg0) {
	    this.setVisible(false);
	    FlowFactory.getInstance().getFlowController().activateGlasspane();
	}

	public void windowClosed(WindowEvent arg0) {
	    this.setVisible(false);
	    FlowFactory.getInstance().getFlowController().activateGlasspane();
	}

	public void windowIconified(WindowEvent arg0) {
	}

	public void windowDeiconified(WindowEvent arg0) {
	}

	public void windowActivated(WindowEvent arg0) {
	}

	public void windowDeactivated(WindowEvent arg0) {
	}

}
