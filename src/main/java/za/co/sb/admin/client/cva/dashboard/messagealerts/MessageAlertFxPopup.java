/*
 * Base popup for message alerts. The inner MessageModel holds the displayed fields as JavaFX
 * properties, and initialize binds the labels and text area to them one way. updateMessage copies
 * one alert from the stored list into the model, which updates the bound controls and the title.
 * setMessageAlertListTO stores the list and centres the window. Subclasses fill recordCheck with
 * acknowledged flags, which updateMessage reads.
 */
package za.co.sb.admin.client.cva.dashboard.messagealerts;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;

import za.co.sb.admin.client.cva.dashboard.provider.CustomFxPopup;
import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class MessageAlertFxPopup extends CustomFxPopup {
	
	/**
	 * Set by setMessageAlertListTO; updateMessage indexes into it, so it must be set before any
	 * update.
	 */
	protected transient List<MessageAlertTO> messageAlertListTO;
	protected transient MessageModel messageModel;

	@FXML
	protected transient Label messageIDLabel;
	@FXML
	protected transient Label dateSentLabel;
	@FXML
	protected transient Label priorityLabel;

	@FXML
	protected transient Label messageIDValue;
	@FXML
	protected transient Label dateSentValue;
	@FXML
	protected transient Label priorityValue;
	@FXML
	protected transient Label subjectValue;
	@FXML
	protected transient TextArea messageValue;

	/**
	 * Keyed by msgAlertKey. Each displayed alert needs an entry, because updateMessage unboxes the
	 * value into the acknowledged property.
	 */
	protected transient Map<Long, Boolean> recordCheck = new HashMap<>();

	private static final long serialVersionUID = 1559110970361175516L;

	public MessageAlertFxPopup(String fxmlTemplate, int width, int height) {
		super(fxmlTemplate, width, height);
		// Created in the constructor so the model exists before initialize binds controls to it.
		messageModel = new MessageModel();
	}

	public MessageAlertFxPopup(String fxmlTemplate, int width, int height, Frame frame) {
		super(fxmlTemplate, width, height, frame);

		messageModel = new MessageModel();
	}

	public void setMessageAlertListTO(List<MessageAlertTO> messageAlertListTO) {
		this.messageAlertListTO = messageAlertListTO;
		// The screen size is halved to its midpoint, then half the window size is subtracted. For
		// a 1920x1080 screen and a 700x590 window: yObj = 960 − 350 = 610 and xObj = 540 − 295 =
		// 245. yObj is the horizontal offset, so it is passed first.
		Dimension midPoint = Toolkit.getDefaultToolkit().getScreenSize();
		midPoint.setSize(midPoint.getWidth() / 2.0, midPoint.getHeight() / 2.0);

		Double xObj = midPoint.getHeight() - this.getHeight() / 2.0;
		Double yObj = midPoint.getWidth() - this.getWidth() / 2.0;

		this.setLocation(yObj.intValue(), xObj.intValue());
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		messageIDLabel.setText(Internationalizer.getInstance().retrieveValue("INImessageIDFx"));
		dateSentLabel.setText(Internationalizer.getInstance().retrieveValue("INIdateSent"));
		priorityLabel.setText(Internationalizer.getInstance().retrieveValue("INIpriority"));

		// The bindings are one-way, so these controls change only through the model; setting a
		// bound text property directly throws.
		messageIDValue.textProperty().bind(messageModel.messageIdProperty());
		dateSentValue.textProperty().bind(messageModel.dateSentProperty());
		priorityValue.textProperty().bind(messageModel.priorityProperty());
		subjectValue.textProperty().bind(messageModel.subjectProperty());
		messageValue.textProperty().bind(messageModel.messageProperty());
	}

	/**
	 * The index must be in range and the alert's sent date non-null, because the formatter
	 * dereferences it.
	 */
	protected void updateMessage(int index) {
		MessageAlertTO msg = messageAlertListTO.get(index);

		messageModel.setMessageId(msg.getMsgAlertKey().toString());
		// Two-digit day, full month name and four-digit year, in the default locale.
		SimpleDateFormat ddMMMMyyyyFormat = new SimpleDateFormat("dd MMMM yyyy");
		String date = ddMMMMyyyyFormat.format(msg.getDateSent());
		messageModel.setDateSent(date);

		// A null priority leaves an empty string, so the title ends with " - ". Any other non-null
		// code besides U, N, P and D falls back to the general text.
		String priority = "";
		if (msg.getPriority() != null) {
			if ("U".equalsIgnoreCase(msg.getPriority())) {
				priority = Internationalizer.getInstance().retrieveValue("INIurgent");
			} else if ("N".equalsIgnoreCase(msg.getPriority())) {
				priority = Internationalizer.getInstance().retrieveValue("INInewFacility");
			} else if ("P".equalsIgnoreCase(msg.getPriority())) {
				priority = Internationalizer.getInstance().retrieveValue("INIproductInformation");
			} else if ("D".equalsIgnoreCase(msg.getPriority())) {
				priority = Internationalizer.getInstance().retrieveValue("INIdetailsUpdate");
			} else {
				priority = Internationalizer.getInstance().retrieveValue("INIgeneral");
			}
		}

		messageModel.setPriority(priority);
		messageModel.setSubject(msg.getSubject());
		messageModel.setMessage(msg.getMessage());
		messageModel.setAcknowledged(recordCheck.get(msg.getMsgAlertKey()));

		// Example: priority "U" gives the message-alert text, " - ", and the urgent text.
		titleLabel.setText(Internationalizer.getInstance().retrieveValue("INImessageAlert").concat(" - ").concat(priority));
	}

	/**
	 * Inner class, so each model belongs to one popup; each property names the model as its bean.
	 */
	public class MessageModel {

		private StringProperty messageId;
		private StringProperty dateSent;
		private StringProperty priority;
		private StringProperty subject;
		private StringProperty message;
		private BooleanProperty acknowledged;

		/**
		 * The properties start empty or false, so the bound controls are blank until updateMessage
		 * runs.
		 */
		public MessageModel() {
			messageId = new SimpleStringProperty(this, "messageId", "");
			dateSent = new SimpleStringProperty(this, "dateSent", "");
			priority = new SimpleStringProperty(this, "priority", "");
			subject = new SimpleStringProperty(this, "subject", "");
			message = new SimpleStringProperty(this, "message", "");
			acknowledged = new SimpleBooleanProperty(this, "acknowledged", false);
		}

		public String getMessageId() {
			return messageId.get();
		}

		public void setMessageId(String messageId) {
			this.messageId.set(messageId);
		}

		public StringProperty messageIdProperty() {
			return messageId;
		}

		public String getDateSent() {
			return this.dateSent.get();
		}

		public void setDateSent(String dateSent) {
			this.dateSent.set(dateSent);
		}

		public StringProperty dateSentProperty() {
			return dateSent;
		}

		public String getPriority() {
			return priority.get();
		}

		public void setPriority(String priority) {
			this.priority.set(priority);
		}

		public StringProperty priorityProperty() {
			return priority;
		}

		public String getSubject() {
			return subject.get();
		}

		public void setSubject(String subject) {
			this.subject.set(subject);
		}

		public StringProperty subjectProperty() {
			return subject;
		}

		public String getMessage() {
			return message.get();
		}

		public void setMessage(String message) {
			this.message.set(message);
		}

		public StringProperty messageProperty() {
			return message;
		}

		public Boolean getAcknowledged() {
			return acknowledged.get();
		}

		public void setAcknowledged(Boolean acknowledged) {
			this.acknowledged.set(acknowledged);
		}

		public BooleanProperty acknowledgedProperty() {
			return acknowledged;
		}
	}
}
