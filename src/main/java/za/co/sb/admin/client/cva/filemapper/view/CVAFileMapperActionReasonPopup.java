/*
 * Shows a small form that collects a free-text reason for a file mapper flow action and stores it
 * on the FileMapperCRUDTO handed to it through setFileMapperCRUDTO. The label's text key is built
 * from that object's flow action key, so the object must be set before
 * initializeAndLayoutComponents runs. validateScreen rejects "Submit" while the trimmed reason is
 * empty. notifyAction copies the text into the object's action reason on "Submit", and getCRUDTO
 * returns that same object.
 */
package za.co.sb.admin.client.cva.filemapper.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.filemapper.to.FileMapperCRUDTO;
import za.co.sb.core.to.AbstractCRUDTO;

public class CVAFileMapperActionReasonPopup extends SBPanel implements ScreenComponent{

	private static final long serialVersionUID = -2228126199800778006L;
	private SBScrollableTextArea txtReason = null;
	private SBNavButton btnCancel = null;
	protected SBNavButton btnSubmit = null;
	protected SBI18NLabel lblReason = null;
	/**
	 * Only stored and returned by the title getter and setter; the layout never reads it.
	 */
	private String reasonTitle = null;
	/**
	 * Shared with the caller. getLblReason reads its flow action key during layout and
	 * notifyAction writes the reason into it, so a null here fails at either point.
	 */
	private FileMapperCRUDTO fileMapperCRUDTO;

	public CVAFileMapperActionReasonPopup() {
	}

	@Override
	public void initializeAndLayoutComponents() {
		// Any failure while building the form is rethrown as a TanzaniteRuntimeException with key
		// "ERRloadingFailure". That includes a NullPointerException from getLblReason when no
		// transfer object was set.
		try {
			initialize();
		} catch (Exception _x) {
			throw new TanzaniteRuntimeException("ERRloadingFailure", _x);
		}
	}

	protected void initialize() {
		// Three rows: the label and the text area each span both columns, then Submit sits left in
		// column 0 and Cancel right in column 1, with 10 px outer side margins.
		GridBagConstraints gbcLabel = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0);
		GridBagConstraints gbcTxaReason = new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 10, 0, 10), 0, 0);
		GridBagConstraints gbcBtnSubmit = new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0);
		GridBagConstraints gbcBtnCancel = new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 5, 10), 0, 0);
		setLayout(new GridBagLayout());
		//Label
		add(getLblReason(), gbcLabel);
		//TxtReason
		add(getTxtReason(), gbcTxaReason);
		//Submit
		add(getBtnSubmit(), gbcBtnSubmit);
		//Cancel
		add(getBtnCancel(), gbcBtnCancel);
	}

	protected SBScrollableTextArea getTxtReason() {
		if (txtReason == null) {
			txtReason = new SBScrollableTextArea(250);
			// One 200x100 dimension is applied as size, minimum, maximum and preferred to both the
			// scroll wrapper and its inner text area, so the layout starts from the same footprint
			// for both.
			Dimension dimensions = new Dimension(200, 100);
			txtReason.setSize(dimensions);
			txtReason.setMinimumSize(dimensions);
			txtReason.setMaximumSize(dimensions);
			txtReason.setPreferredSize(dimensions);
			txtReason.getTextArea().setEditable(true);
			txtReason.getTextArea().setEnabled(true);
			txtReason.getTextArea().setSize(dimensions);
			txtReason.getTextArea().setMinimumSize(dimensions);
			txtReason.getTextArea().setMaximumSize(dimensions);
			txtReason.getTextArea().setPreferredSize(dimensions);
		}
		return txtReason;
	}

	@Override
	public Object fetchInitializationData() {
		return null;
	}

	@Override
	public void setInitializationDataOnScreen(final Object dataFromFetch) {
	}

	@Override
	public void notifyAction(final String actionKey) {
		// Only "Submit" writes the reason, and it is stored untrimmed. "Close" from the cancel
		// button and any other key leave the transfer object unchanged.
		if ("Submit".equals(actionKey)) {
			fileMapperCRUDTO.setActionReason(getReason());
		}
	}

	@Override
	public boolean validateScreen(final String action) {
		// Only "Submit" is validated; every other action passes. Repaint and revalidate run after
		// validation so that any in-error marking set on the text area is shown.
		if ("Submit".equals(action)) {
			ArrayList<SBMessage> _errorMessages = validateScreenElements();
			repaint();
			revalidate();
			if (_errorMessages.size() == 0) {
				return true;
			} else {
				// The messages are displayed and false is returned, which blocks the submit.
				setMessages(_errorMessages);
				return false;
			}
		}
		return true;
	}

	protected ArrayList<SBMessage> validateScreenElements() {
		ArrayList<SBMessage> message = new ArrayList<>();
		// Whitespace counts as empty: "   " trims to "". In that case the field is marked with
		// gERRmandatoryField, using the localized "INIreason" text as its parameter, and the same
		// message is returned.
		if (getTxtReason().getText().trim().equals("")) {
			String[] params = {Internationalizer.getInstance().retrieveValue("INIreason")};
			getTxtReason().setInError("gERRmandatoryField", params);
			message.add(new SBMessage(SBMessage.ERROR, "gERRmandatoryField", params));
		}
		return message;
	}

	public SBI18NLabel getLblReason() {
		if (lblReason == null)
			lblReason = new SBI18NLabel("INIreasonFor" + getFileMapperCRUDTO().getFlowActionKey() + "Label", true, 0);
		return lblReason;
	}

	public SBNavButton getBtnSubmit() {
		if (btnSubmit == null)
			btnSubmit = new SBNavButton("Submit", "INIsubmit");
		return btnSubmit;
	}

	private SBNavButton getBtnCancel() {
		if (btnCancel == null)
			btnCancel = new SBNavButton("Close", "INIcancel");
		return btnCancel;
	}

	/**
	 * Returns the raw text; trimming happens only inside validation.
	 */
	public String getReason() {
		return getTxtReason().getText();
	}

	public String getReasonTitle() {
		return reasonTitle;
	}

	public void setReasonPopupTitle(String reasonTitle) {
		this.reasonTitle = reasonTitle;
	}

	public FileMapperCRUDTO getFileMapperCRUDTO() {
		return fileMapperCRUDTO;
	}

	public void setFileMapperCRUDTO(FileMapperCRUDTO fileMapperCRUDTO) {
		this.fileMapperCRUDTO = fileMapperCRUDTO;
	}


	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Returns the same instance as getFileMapperCRUDTO, so the caller sees the reason written
		// by notifyAction.
		return fileMapperCRUDTO;
	}


}
