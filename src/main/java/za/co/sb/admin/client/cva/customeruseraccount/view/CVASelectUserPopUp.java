package za.co.sb.admin.client.cva.customeruseraccount.view;

import za.co.sb.admin.client.customeruseraccount.view.SelectUserPopUp;
import za.co.sb.admin.to.customerperson.CustomerPersonFullTO;

/**
 * 
 * This popUp is used to select the User.
 * 
 * 
 */
public class CVASelectUserPopUp extends SelectUserPopUp {

        private static final long serialVersionUID = -8990853967116956282L;

        // Private fields

        private CustomerPersonFullTO customerPersonFullTO = null;

        private String screenName = null;

        /**
         * @return the customerPersonFullTO
         */
        public CustomerPersonFullTO getCustomerPersonFullTO() {
                // Returns the local copy. It matches the superclass's value only while the value
                // is set through this class's setter.
                return customerPersonFullTO;
        }

        /**
         * @param customerPersonFullTO
         *                customerPersonFullTO is used to set the
         *                customerPersonFullTO value on pop up screen
         */
        @Override
        public void setCustomerPersonFullTO(CustomerPersonFullTO customerPersonFullTO) {
                // Stored here and also passed to the superclass, so both hold the same TO as long
                // as it is set through this method.
                this.customerPersonFullTO = customerPersonFullTO;
                super.setCustomerPersonFullTO(customerPersonFullTO);
        }

        /**
         * @return the screen name
         */
        public String getScreenName() {
                return screenName;
        }

        /**
         * @param screenName
         *                the screen name to set
         */
        @Override
        public void setScreenName(String screenName) {
                // Stored here and also passed to the superclass, keeping both copies of the screen
                // name in step.
                this.screenName = screenName;
                super.setScreenName(screenName);
        }

        /**
         * Only delegates to the superclass, so the popup result is handled exactly as there.
         */
        @Override
        public void processPopupAddResult(Object popupResult) {
                super.processPopupAddResult(popupResult);
        }
        


}
