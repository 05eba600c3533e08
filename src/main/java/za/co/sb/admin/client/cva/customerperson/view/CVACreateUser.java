package za.co.sb.admin.client.cva.customerperson.view;

import za.co.sb.admin.client.user.view.AbstractCreateUser;

/**
* CVACreateUser
* Create User
*/

public class CVACreateUser extends AbstractCreateUser {
	
	
	private static final long serialVersionUID = 1L;

	/**
	 * <p>Method to return the label name for titled border. </p>
	 *
	 * @return the key for getting the titled border name.
	 */
	public String getTitledBorderName() {
		// This value is a message key for the border title, so changing it needs a matching entry.
		return "INIUserDetails";
	}
}
