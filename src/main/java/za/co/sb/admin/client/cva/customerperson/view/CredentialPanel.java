/*
 * Shows a person's token and password credentials as rows in a table and routes a row action to
 * the matching details flow. setCredentialListData reads the token and password transfer objects
 * from personTO and turns each into a row with a translated state, an endorsement status and
 * rendered dates. It hands the rows to the table, which getTblUserCredentialList creates on first
 * use. Each row carries EntityName ("VASCOGO3" or "PASSWORD") and EntityKey, which the table's
 * action handler reads back to choose the flow action and to call setEntityKey. Before firing
 * either action, areBankCustCredCombinationsPresent checks the person's customer credential names;
 * if that check fails, ERRnoBankCustomer is shown instead.
 */
package za.co.sb.admin.client.cva.customerperson.view;

import java.io.InputStream;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import za.co.sb.admin.client.user.panels.AbstractCredentialPanel;
import za.co.sb.admin.cva.to.customer.CVACustomerTO;
import za.co.sb.admin.to.credentials.PasswordCredentialsTO;
import za.co.sb.admin.to.credentials.TokenCredentialsTO;
import za.co.sb.admin.to.person.PersonCredentialTO;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.NavigationActionController;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * The CredentialPanel class is the view class for the Credentials panel.
 *
 */

public class CredentialPanel extends AbstractCredentialPanel {

	private static final long serialVersionUID = -4990295017737949766L;

	/**
	 * Returns the SBScrollableTable3 credential table. Create the table if required.
	 * 
	 * @return SBScrollableTable3 table.
	 */
	public SBScrollableTable3 getTblUserCredentialList() {
		// The table is built once and kept in tblCredentialList, so later calls return the same
		// instance and the action controller and model listener are attached only once.
		if (tblCredentialList == null) {
			// The table definition is read from ch_customerUserTokenCredential.xml through the
			// thread's context class loader.
			InputStream inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("ch_customerUserTokenCredential.xml");
			table = new SBTable3(inputStream);

			tblCredentialList = new SBScrollableTable3(table);
			// Registering the scrollable wrapper as a model listener lets it react when later
			// setData calls change the rows.
			table.getModel().addTableModelListener(tblCredentialList);
			table.enableTracking(true);

			tblCredentialList.getSBAbstractTable3().getSelectionModel();

			// model is kept in a field so the action handler below can read row values by column
			// name.
			model = tblCredentialList.getSBAbstractTable3().getTableModel();
			model.getData();

			table.setNavigationActionController(new NavigationActionController() {

				@Override
				public void actionTriggeredOnTable(Action action, Collection<Data> selectedRows,
						SBAbstractTable3 source) {

					int selectedRow = source.getSelectedRow();
					int seletecColumn = source.getSelectedColumn();

					// A selected row of -1 means nothing is selected, and the action is then
					// ignored.
					if (selectedRow != -1) {
						((Data) source.getDataForSelectedRows().get(0)).getValue("EntityName");
						// The view row is converted to the model row so the right data is read
						// even when the table is sorted or filtered.
						int modelRowIndex = tblCredentialList.getSBAbstractTable3().convertRowIndexToModel(selectedRow);
						tblCredentialList.getSBAbstractTable3().convertColumnIndexToModel(seletecColumn);

						// EntityName holds the values set in setCredentialListData: PASSWORD leads
						// to the password flow and VASCOGO3 to the token flow.
						if (model.getValueAt(modelRowIndex, "EntityName").equals("PASSWORD")) {
							// When the check fails, the error replaces any message already shown
							// and no flow action fires.
							if (false == areBankCustCredCombinationsPresent("PASSWORD")) {
								SBMessage messageError = null;

								resetMessage();
								messageError = new SBMessage(SBMessage.ERROR, "ERRnoBankCustomer", "");
								setMessage(messageError);
							} else {
								// EntityKey is stored in the row as a string, so it is parsed back
								// to a Long and set before the action fires, so that it is in
								// place when the action runs.
								setEntityKey(Long.valueOf(model.getValueAt(modelRowIndex, "EntityKey").toString()));
								FlowFactory.getInstance().getFlowController().fireAction("PasswordDoubleClickAction");
							}
						}
						// The token row follows the same pattern as the password row but fires
						// CredentialsDoubleClickAction.
						if (model.getValueAt(modelRowIndex, "EntityName").equals("VASCOGO3")) {
							if (false == areBankCustCredCombinationsPresent("VASCOGO3")) {
								SBMessage messageError = null;

								resetMessage();
								messageError = new SBMessage(SBMessage.ERROR, "ERRnoBankCustomer", "");
								setMessage(messageError);
							} else {
								setEntityKey(Long.valueOf(model.getValueAt(modelRowIndex, "EntityKey").toString()));
								FlowFactory.getInstance().getFlowController()
										.fireAction("CredentialsDoubleClickAction");
							}
						}

					}
				}

			});
		}

		return tblCredentialList;
	}

	/**
	 * Rebuilds the rows from personTO, with the token row first and then the password row, one row
	 * for each credential present. Each row holds a display name, optional LastUsed and
	 * LastStateChange dates rendered in long format for the user's time zone, a translated state,
	 * an endorsement status, EntityKey and EntityName.
	 */
	public void setCredentialListData() {
		List<Data> credentialListData = new ArrayList<Data>();

		// get token credentials and set the data
		TokenCredentialsTO tokenCredentialsTO = personTO.getTokenCredentialsTO();
		Data tokenData = null;
		if (tokenCredentialsTO != null) {
			tokenData = new DataImpl();
			tokenData.addValue("Credentials", Internationalizer.getInstance().retrieveValue("INItoken"));
			if (tokenCredentialsTO.getLastLoginTime() != null) {
				Date date = tokenCredentialsTO.getLastLoginTime();
				if (date != null) {
					tokenData.addValue("LastUsed", DateConverter2.renderDateAsString(date, SBDateFormats.LONG,
							SBDateFormats.LONG, SBTimeZones.USER));
				}
			}
			tokenData.addValue("State", getStatutsDescForToken(tokenCredentialsTO.getState()));
			String statusValue = null;
			// An action of N leaves EndorsementStatus null; any other action is translated
			// together with the authorise status.
			if (String.valueOf(tokenCredentialsTO.getAction()).equals("N")) {
				statusValue = null;
			} else {
				statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(
						tokenCredentialsTO.getAction(), tokenCredentialsTO.getAuthoriseStatus());
			}
			tokenData.addValue("EndorsementStatus", statusValue);

			if (tokenCredentialsTO.getLastStateChangeTime() != null) {
				Date date = tokenCredentialsTO.getLastStateChangeTime();
				if (date != null) {
					tokenData.addValue("LastStateChange", DateConverter2.renderDateAsString(date, SBDateFormats.LONG,
							SBDateFormats.LONG, SBTimeZones.USER));
				}
			}

			// getEntityKey must not be null here, because toString is called on it.
			tokenData.addValue("EntityKey", tokenCredentialsTO.getEntityKey().toString());
			tokenData.addValue("EntityName", "VASCOGO3");
			credentialListData.add(tokenData);
		}

		// get Password credentials and set the data
		PasswordCredentialsTO passwordCredentialsTO = personTO.getPasswordCredentialsTO();
		Data passwordData = null;
		if (passwordCredentialsTO != null) {
			passwordData = new DataImpl();
			passwordData.addValue("Credentials",
					Internationalizer.getInstance().retrieveValue("INIpasswordCredentialDisplayName"));
			if (passwordCredentialsTO.getLastLoginTime() != null) {
				Date date = passwordCredentialsTO.getLastLoginTime();
				if (date != null) {
					passwordData.addValue("LastUsed", DateConverter2.renderDateAsString(date, SBDateFormats.LONG,
							SBDateFormats.LONG, SBTimeZones.USER));
				}
			}
			// The state is resolved to translated text first, and the expiry suffix below is
			// appended to that text.
			String statusDescription = getStatutsDesc(passwordCredentialsTO.getState());
			/**
			 * An expiry suffix is appended to the status only in case of the Active state.
			 * 
			 */
			if (statusDescription.equalsIgnoreCase("Active")) {
				// The enclosing check compares translated text, so this suffix logic runs only
				// when the Active state translates to "Active", ignoring case.
				Date passwordExpiryDate = null;
				Date lastPasswordChangeDate = null;
				// Without a last change date no expiry is computed and the state keeps no suffix;
				// otherwise the expiry date comes from DateUtilities.shiftDate applied to that
				// date.
				if (passwordCredentialsTO.getLastPasswordChangeDate() != null) {
					lastPasswordChangeDate = passwordCredentialsTO.getLastPasswordChangeDate();
					passwordExpiryDate = DateUtilities.shiftDate(lastPasswordChangeDate, 5, 30);
					Date currentDate = DateUtilities.getCurrentDate();
					// A past expiry gives the expired suffix and a future one gives a day count;
					// an expiry that is neither past nor future falls to the last else and reads
					// as expiring today.
					if (DateUtilities.isDateInThePast(passwordExpiryDate)) {
						statusDescription = statusDescription + " - "
								+ Internationalizer.getInstance().retrieveValue("INIpasswordExpired");
					} else {
						if (DateUtilities.isDateInTheFuture(passwordExpiryDate)) {
							// The day difference is rounded up: an expiry 3.2 days ahead counts as
							// 4 and shows "expiring in 4 days", while one 0.4 days ahead counts as
							// 1 and shows "expiring tomorrow".
							int numOfDays = DateUtilities.difference(passwordExpiryDate, currentDate,
									DateUtilities.TIME_FIELD.DAYS, 0, RoundingMode.CEILING).intValue();
							if (numOfDays == 0) {
								statusDescription = statusDescription + " - "
										+ Internationalizer.getInstance().retrieveValue("INIexpiringToday");
							} else if (numOfDays == 1) {
								statusDescription = statusDescription + " - "
										+ Internationalizer.getInstance().retrieveValue("INIexpiringTomorrow");
							} else if (numOfDays <= 14 && numOfDays != 1) {
								statusDescription = statusDescription + " - "
										+ Internationalizer.getInstance().retrieveValue("INIexpiringIn") + " "
										+ numOfDays + " "
										+ Internationalizer.getInstance().retrieveValue("INIdays");
							}
						} else {
							statusDescription = statusDescription + " - "
									+ Internationalizer.getInstance().retrieveValue("INIexpiringToday");
						}

					}
				}

			}

			passwordData.addValue("State", statusDescription);
			String statusValue = null;
			// A null action is treated like N and leaves EndorsementStatus null.
			if (passwordCredentialsTO.getAction() == null || String.valueOf(passwordCredentialsTO.getAction()).equals("N")) {
				statusValue = null;
			} else {
				statusValue = Internationalizer.getInstance().retreiveAuthorisationStatus(
						passwordCredentialsTO.getAction(), passwordCredentialsTO.getAuthoriseStatus());
			}
			passwordData.addValue("EndorsementStatus", statusValue);

			if (passwordCredentialsTO.getLastStateChangeTime() != null) {
				Date date = passwordCredentialsTO.getLastStateChangeTime();
				if (date != null) {
					passwordData.addValue("LastStateChange", DateConverter2.renderDateAsString(date, SBDateFormats.LONG,
							SBDateFormats.LONG, SBTimeZones.USER));
				}
			}

			passwordData.addValue("EntityKey", passwordCredentialsTO.getEntityKey().toString());
			passwordData.addValue("EntityName", "PASSWORD");
			credentialListData.add(passwordData);
		}

		// set data into table - only if some has been found against it.
		if (tokenCredentialsTO == null && passwordCredentialsTO == null) {
			credentialListData = null;
		}
		// Calling the getter here creates the table if it does not exist yet.
		getTblUserCredentialList().getSBTable3().setData(credentialListData);
	}

	/**
	 * To get the description for state for Password credentials.
	 * 
	 * @param state
	 *            String
	 * 
	 * @return description String
	 * 
	 */
	public String getStatutsDesc(String state) {
		// The state code picks a translation key, and putting the literal first keeps a null state
		// from failing. A null or unrecognised code leaves the key empty, and the key is passed to
		// Internationalizer either way.
		String desc = "";
		if ("P".equals(state)) {
			desc = "INIcredentialStatePreActivationPassword";
		} else if ("L".equals(state)) {
			desc = "INIcredentialStateLocked";
		} else if ("A".equals(state)) {
			desc = "INIcredentialStateActive";
		} else if ("F".equals(state)) {
			desc = "INIcredentialStateFirstAccessPassword";
		} else if ("T".equals(state)) {
			desc = "INIcredentialStateToBePassword";
		}
		return Internationalizer.getInstance().retrieveValue(desc);
	}

	/**
	 * To get the description for state for Token credentials.
	 * 
	 * @param state
	 *            String
	 * 
	 * @return description String
	 * 
	 */
	public String getStatutsDescForToken(String state) {
		// Token states add B, R and M to the password set; L and A share keys with passwords,
		// while P, F and T use token-specific keys.
		String desc = "";
		if ("P".equals(state)) {
			desc = "INIcredentialStatePreActivationToken";
		} else if ("L".equals(state)) {
			desc = "INIcredentialStateLocked";
		} else if ("A".equals(state)) {
			desc = "INIcredentialStateActive";
		} else if ("F".equals(state)) {
			desc = "INIcredentialStateFirstAccessToken";
		} else if ("T".equals(state)) {
			desc = "INIcredentialStateToBeToken";
		} else if ("B".equals(state)) {
			desc = "INIcredentialStateBackupreissueToken";
		} else if ("R".equals(state)) {
			desc = "INIcredentialStateResync";
		} else if ("M".equals(state)) {
			desc = "INIcredentialStateBackupTemp";
		}
		return Internationalizer.getInstance().retrieveValue(desc);
	}

	/**
	 * Returns true when the name appears among the credentials of any customer the person is
	 * linked to, or when the person has no customers or no bank persons. It returns false only
	 * when both lists are non-empty and no customer carries the name.
	 */
	protected boolean areBankCustCredCombinationsPresent(String credentialName) {

		boolean bCombPresent = false;

		// A TreeSet drops duplicate names collected from several customers.
		Set<String> credentialNamesSet = new TreeSet<String>();

		List<PersonCredentialTO> credentialNames = null;

		List<CVACustomerTO> personCustomersList = personTO.getCustPersons();
		if (personCustomersList != null && personCustomersList.size() > 0) {

			for (CVACustomerTO customerTO : personCustomersList) {
				credentialNames = (ArrayList<PersonCredentialTO>) customerTO.getCredentailNames();

				for (int i = 0; i < credentialNames.size(); i++) {
					credentialNamesSet.add(credentialNames.get(i).getCredentialName());
				}
			}

		}
		// For example, if the customers hold only PASSWORD and the bank person list is non-empty,
		// asking for VASCOGO3 gives false, and the table handler then shows ERRnoBankCustomer.
		if (credentialNamesSet.contains(credentialName)) {
			bCombPresent = true;
		} else if (personTO.getCustPersons() == null || personTO.getCustPersons().isEmpty()
				|| personTO.getBankPersons() == null || personTO.getBankPersons().isEmpty()) {
			bCombPresent = true;
		}

		return bCombPresent;
	}
}
