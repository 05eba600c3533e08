/*
 * Builds and holds the operation-mode controls: a Joint radio button with a numeric count field
 * beside it and a Severally radio button below, inside a titled panel. Each call to
 * getGroupedPanel creates new controls. The getters therefore return null until it has run, and
 * afterwards they return the controls of the latest panel. Listeners keep one button selected and
 * enable the count field only for Joint, clearing it when Severally is chosen. A static helper
 * sets a component's name only when it is given a non-empty name.
 */
package za.co.sb.admin.client.cva.custdetails.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.textfield.SBIntegerFormattedField;

public class CommonComponents {
	private Dimension radBtnDimensions = null;
	private Dimension txtFDimensions = null;
	private JRadioButton radBtnJoint = null;
	private JRadioButton radBtnSeverally = null;
	private SBIntegerFormattedField txtOpsMode = null;
	/**
	 * Both borders are created once per instance and share the "INIopsMode" title. The mandatory
	 * style is chosen when the panel is editable.
	 */
	private SBI18NMandatoryTitledBorder mandatoryBorderFilter = new SBI18NMandatoryTitledBorder("INIopsMode");
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIopsMode");
	/**
	 * This Constructor will initialize members.
	 */
	public CommonComponents() {
		// Both buttons are 80 by 20 and the count field is 25 by 20. These sizes are reused for
		// every panel the instance builds.
		radBtnDimensions = new Dimension(80, 20);
		txtFDimensions = new Dimension(25, 20);
	}
	
	/**
	 * Creates a JPanel that acts as a RadioButton Group. This panel contains two components.
	 * One is the a JRadioButton labeled Joint and the a JRadioButton labeled Severally. The
	 * Joint RadioButton has a value field beside it to capture numeric values.
	 * @return the grouped panel
	 */
	public JPanel getGroupedPanel(boolean enabled) {
		JPanel group = new JPanel(new GridBagLayout());
		// An editable panel gets the mandatory border, and a read-only one gets the plain border.
		if(enabled){
			group.setBorder(mandatoryBorderFilter);	
		}else{
			group.setBorder(borderFilter);	
		}
		
		Insets groupIns = new Insets(0,0,0,0);
		txtOpsMode = new SBIntegerFormattedField(2);
		txtOpsMode.setSize(17, txtFDimensions.height);
		txtOpsMode.setPreferredSize(txtFDimensions);
		txtOpsMode.setMaximumSize(txtFDimensions);
		// The count field always starts disabled, whatever enabled is; only the Joint listener
		// turns it on.
		txtOpsMode.setEnabled(false);
		radBtnSeverally = new SBI18NRadioButton("INIseverally",Boolean.TRUE);
		radBtnSeverally.setSize(radBtnDimensions);
		radBtnSeverally.setPreferredSize(radBtnDimensions);
		radBtnSeverally.setMaximumSize(radBtnDimensions);
		radBtnSeverally.setEnabled(enabled);
		radBtnJoint = new SBI18NRadioButton("INIjoint",Boolean.FALSE);
		radBtnJoint.setSize(radBtnDimensions);
		// When enabled is false both buttons are disabled, so the listeners below never fire and
		// the selection changes only through code.
		radBtnJoint.setEnabled(enabled);
		
		
		GridBagConstraints jointBtnConstraints = new GridBagConstraints();
		jointBtnConstraints.insets = groupIns;
		jointBtnConstraints.gridy = 0;
		jointBtnConstraints.gridwidth = 1;
		jointBtnConstraints.gridx = 0;
		// Row 0 holds Joint and its count field; row 1 holds Severally.
		jointBtnConstraints.anchor = GridBagConstraints.NORTHWEST;
		jointBtnConstraints.fill = GridBagConstraints.NONE;
		
		
		GridBagConstraints opsTxtFConstraints = new GridBagConstraints();
		opsTxtFConstraints.insets = groupIns;
		opsTxtFConstraints.gridy = 0;
		opsTxtFConstraints.gridx = 1;
		opsTxtFConstraints.gridwidth = 1;
		opsTxtFConstraints.fill = GridBagConstraints.NONE;
		opsTxtFConstraints.anchor = GridBagConstraints.NORTHWEST;
		
		
		GridBagConstraints severalRadBtnConstr = new GridBagConstraints();
		severalRadBtnConstr.insets = groupIns;
		severalRadBtnConstr.gridy = 1;
		severalRadBtnConstr.gridx = 0;
		severalRadBtnConstr.gridwidth = 1;
		// Severally stretches across its cell, while the Joint row keeps the natural sizes of its
		// controls.
		severalRadBtnConstr.fill = GridBagConstraints.HORIZONTAL;
		severalRadBtnConstr.anchor = GridBagConstraints.NORTHWEST;
		
		group.add(radBtnJoint, jointBtnConstraints);
		group.add(txtOpsMode, opsTxtFConstraints);
		group.add(radBtnSeverally, severalRadBtnConstr);
		// The listeners attach to the buttons just created, so each new panel's buttons get
		// exactly one listener each.
		addRadBtnListeners();
		group.setEnabled(enabled);
		return group;
	}
	
	/**
	 * Add the Actionlistener for the RadioButtons.
	 */
	
	private void addRadBtnListeners() {
		// No ButtonGroup is used, so each listener clears the other button itself to keep the
		// choice exclusive.
		if (radBtnJoint != null && radBtnSeverally != null) {
			radBtnJoint.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					radBtnJoint.setSelected(true);
					radBtnSeverally.setSelected(false);
					getTxtOpsMode().setEnabled(true);
				}
			});
			
			radBtnSeverally.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					radBtnSeverally.setSelected(true);
					radBtnJoint.setSelected(false);
					// Choosing Severally clears any typed count, so no stale joint count stays
					// behind.
					getTxtOpsMode().setText("");
					getTxtOpsMode().setEnabled(false);
				}
			});
		}
	}
	/**
	 * @return joint RadioButton
	 */
	public JRadioButton getRadBtnJoint() {
		return radBtnJoint;
	}
	
	/**
	 * 
	 * @return severally RadioButton
	 */
	public JRadioButton getRadBtnSeverally() {
		return radBtnSeverally;
	}
	
	/**
	 * @return operation mode text field
	 */
	public SBIntegerFormattedField getTxtOpsMode() {
		return txtOpsMode;
	}
	/**
	 * This method is used to set the component name
	 * @param compName
	 * @param comp
	 * @return boolean
	 */
	public static boolean setComponentsName(String compName, JComponent comp) {
		// Returns true only when a non-null component received a non-null, non-empty name;
		// otherwise nothing is changed.
		boolean isNameGiven = false;
		if (comp != null && compName != null && !compName.isEmpty()) {
			comp.setName(compName);
			isNameGiven = true;
		}
		return isNameGiven;
	}
}
