/*
 * Extends the inherited contact details panel with one note row, placed in the top row of its
 * grid, that tells the user to enter phone numbers with a plus sign and country code. The note row
 * is built lazily and cached, and its two labels are cached the same way.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;

import za.co.sb.admin.client.user.panels.ContactDetailsPanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
* CVAContactDetailsPanel
* Contact details panel with a note on the phone number format.
*/

public class CVAContactDetailsPanel extends ContactDetailsPanel {
	
	private static final long serialVersionUID = -6666165048419669751L;
	
	private SBI18NLabel lblNoteValue = null;

	private SBLabel lblNote = null;
	
	private SBPanel pnlNote = null;
	
	/**
	 * <p>Method initializing the Contact Details Panel components</p>
	 *
	 * @return pnlContactDetails
	 */
	@Override
	protected SBPanel getPnlContactDetails() {
		
		// Reuses the panel built by the parent class, so the note is added on top of the standard
		// contact fields instead of replacing them.
		pnlContactDetails = super.getPnlContactDetails();
		
		GridBagConstraints lblNoteColConstraints = new GridBagConstraints();
		lblNoteColConstraints.insets = new Insets(2, 0, 5, 10);
		// The note starts in grid column 1, row 0 and spans three columns, so it sits beside the
		// first label column and stretches horizontally.
		lblNoteColConstraints.gridx = 1;
		lblNoteColConstraints.gridy = 0;
		lblNoteColConstraints.gridwidth = 3;
		lblNoteColConstraints.anchor = GridBagConstraints.NORTHWEST;
		lblNoteColConstraints.fill = GridBagConstraints.HORIZONTAL;
		pnlContactDetails.add(getNotePanel(),lblNoteColConstraints);
		
		return pnlContactDetails;
	}
	
	/**
	 * @return Returns the pnlNote panel.
	 */
	private SBPanel getNotePanel() {
		
		if(pnlNote==null){
			pnlNote = new SBPanel();
			// The recursive getNotePanel() call returns at once because pnlNote was assigned on
			// the line before; swapping these two lines would recurse without end.
			pnlNote.setLayout(new BoxLayout(getNotePanel(),BoxLayout.X_AXIS));
			// A fixed 150-pixel strut indents the note, and a 5-pixel strut separates the "note"
			// label from its text.
			pnlNote.add(Box.createHorizontalStrut(150));
			pnlNote.add(getLblNote(), null);
			pnlNote.add(Box.createHorizontalStrut(5));
			pnlNote.add(getLblNoteValue(), null);
		}
		return pnlNote;
	}
	
	/**
	 * @return Returns the lblNoteValue from the note label.
	 */
	public SBI18NLabel getLblNoteValue() {
		
		if(lblNoteValue==null){
			lblNoteValue = new SBI18NLabel();
			lblNoteValue.setText("INIincludePlusAndCountryCode");
		}
		return lblNoteValue;
	}

	/**
	 * @return Returns the lblNote from the notepanel.
	 */
	private SBLabel getLblNote() {
		
		if(lblNote==null){
			// The label text is looked up through the Internationalizer once, when the label is
			// first built.
			lblNote = new SBLabel(Internationalizer.getInstance().retrieveValue("INInote"));
		}
		return lblNote;
	}
}
