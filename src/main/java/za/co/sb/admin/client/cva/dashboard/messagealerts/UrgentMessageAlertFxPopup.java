/*
 * Shows a list of urgent message alerts one at a time in a JavaFX popup, and keeps the close link
 * disabled until every alert has been acknowledged. setMessageAlertListTO resets the position to
 * the first alert and marks each alert key as unacknowledged in the inherited recordCheck map. The
 * acknowledgement checkbox stores its state for the alert at index. The previous and next handlers
 * move index and refresh the counter and message on the FX thread, while closeDialog works on the
 * Swing thread.
 */
package za.co.sb.admin.client.cva.dashboard.messagealerts;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;

import javax.swing.SwingUtilities;

import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class UrgentMessageAlertFxPopup extends MessageAlertFxPopup {

	/**
	 * Internationalizer keys whose translated texts surround the position and total in the counter
	 * label.
	 */
	private static final String INI_MESSAGE = "INImessage";

	private static final String INI_OF = "INIof";

	private static final long serialVersionUID = -7282748475159989369L;
	
	@FXML
	protected transient Hyperlink closeButton;
	
	@FXML
	protected transient Label subjectLabel;
	
	@FXML
	private transient Hyperlink prevButton;

	@FXML
	private transient Hyperlink nextButton;
	
	@FXML
	private transient Label messageCountLabel;
	
	@FXML
	protected transient CheckBox checkboxValue;
	
	/**
	 * Zero-based position in messageAlertListTO of the alert on display; reset to 0 whenever a new
	 * list is set.
	 */
	private int index=0;
	
	public UrgentMessageAlertFxPopup() {
		super("urgentMessageAlertFxPopup.fxml", 530, 510);
	}
	
	@Override
	public void setMessageAlertListTO(List<MessageAlertTO> messageAlertListTO) {
		super.setMessageAlertListTO(messageAlertListTO);
		index=0;
		// Every key starts as false, so the close link stays disabled until each alert is ticked;
		// alerts sharing a key share one map entry.
		recordCheck.clear();
		for(MessageAlertTO msg:messageAlertListTO) {
			recordCheck.put(msg.getMsgAlertKey(), false);
		}
		// The controls are updated on the FX thread; with 3 alerts the label reads the translated
		// message text, 1, the translated of text, then 3, and next stays enabled.
		Platform.runLater(() -> {
			prevButton.setDisable(true);
			nextButton.setDisable(messageAlertListTO.size()<=1);
			messageCountLabel.setText(Internationalizer.getInstance().retrieveValue(INI_MESSAGE) + " " + (index+1) + " " + Internationalizer.getInstance().retrieveValue(INI_OF)
					+ " " + messageAlertListTO.size());
			updateMessage(index);
		});
	}
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		super.initialize(location, resources);
		subjectLabel.setText(Internationalizer.getInstance().retrieveValue("INIsubject"));
		closeButton.setText(Internationalizer.getInstance().retrieveValue("gINIclose"));
		// Starts disabled; only the checkbox listener below can enable it.
		closeButton.setDisable(true);
		checkboxValue.setText(Internationalizer.getInstance().retrieveValue("INImessageAlertAcknowledgement"));
		checkboxValue.selectedProperty().bindBidirectional(messageModel.acknowledgedProperty());
		// Stores the tick against the current alert's key. On a tick it counts true values up to
		// the first false one and enables close only when that count equals the list size, e.g. 3
		// of 3; an untick always disables it.
		checkboxValue.selectedProperty().addListener((ov,oldVal,newVal)->{				
			recordCheck.put(messageAlertListTO.get(index).getMsgAlertKey(), newVal);
			//enable/disable the close button further based on the check box being selected
			if(newVal) {
				int count=0;
				for(Boolean value:recordCheck.values()) {
					if(value) {count++;}
					else {break;}
				}
				closeButton.setDisable(count!=messageAlertListTO.size());
			}
			else {
				closeButton.setDisable(true);
			}
		});
	}
	
	@FXML
	public void closeDialog(final ActionEvent event) {
		// The same count is taken again here: the detail request for each alert is sent only when
		// every recorded value is true, and the popup is hidden in either case.
		SwingUtilities.invokeLater(() -> {
			int count=0;
			for(Boolean value:recordCheck.values()) {
				if(value) {count++;}
				else {break;}
			}
				//Close button is enabled only if all messages are read and acknowledged. 
				if(count == messageAlertListTO.size()){
					for (MessageAlertTO messageAlertTO : messageAlertListTO) {
						messageAlertTO.setEntityKey(messageAlertTO.getEntityKey());
						FlowFactory.getInstance().getFlowController().getTO("MessageAlertDetail", messageAlertTO);
					}
				}
				setVisible(false);
		});
	}
	
	@FXML
	public void prevButtonClick(final ActionEvent event) {
		if(index >0) {
			index--;
			Platform.runLater(() -> {
				// Prev is disabled at the first alert and next at the last; with 3 alerts, moving
				// from 2 to 1 enables both.
				prevButton.setDisable(index<1);
				nextButton.setDisable(index>=messageAlertListTO.size()-1);
				messageCountLabel.setText(Internationalizer.getInstance().retrieveValue(INI_MESSAGE) + " " + (index+1) + " " + Internationalizer.getInstance().retrieveValue(INI_OF)
						+ " " + messageAlertListTO.size());
				updateMessage(index);
			});
		}
	}
	
	@FXML
	public void nextButtonClick(final ActionEvent event) {
		if(index < messageAlertListTO.size()) {
			index++;
			Platform.runLater(() -> {
				// With 3 alerts, moving from 1 to 2 disables next, since 2 >= 3 - 1.
				prevButton.setDisable(index<1);
				nextButton.setDisable(index>=messageAlertListTO.size()-1);
				messageCountLabel.setText(Internationalizer.getInstance().retrieveValue(INI_MESSAGE) + " " + (index+1) + " " + Internationalizer.getInstance().retrieveValue(INI_OF)
						+ " " + messageAlertListTO.size());
				updateMessage(index);
			});
		}
	}
}
