/*
 * Exports CVA agreement data through a FileProvider: writeServicesAttributes writes one record per
 * product from the print list given to setAgreementDetailsPrintListTO, and writeAccounts writes
 * one record per agreement account held by the AgreementDetailTO. The print list must be set
 * before writeServicesAttributes runs, because that method reads it directly. isBVA answers false
 * for this popup.
 */
package za.co.sb.admin.client.cva.agreements.view;

import java.util.List;

import za.co.sb.admin.client.agreement.view.AgreementDetailExportPopup;
import za.co.sb.admin.cva.to.agreement.AgreementDetailsPrintListTO;
import za.co.sb.admin.cva.to.agreement.AgreementProductDetailTO;
import za.co.sb.admin.to.agreement.AgreementAccountTO;
import za.co.sb.admin.to.agreement.AgreementDetailTO;
import za.co.sb.core.client.utils.fileformat.FileProvider;

/**
 * CVAagreementDetailPopup is used to export CVA agreement data
 */
public class CVAagreementDetailPopup extends AgreementDetailExportPopup {

	private static final long serialVersionUID = -5601686010378903807L;
	AgreementDetailsPrintListTO agreementDetailsPrintListTO;

	public boolean isBVA() {
		return false;
	}

	protected void writeServicesAttributes(
			final AgreementDetailTO agreementDetailTO,
			final FileProvider provider) {

		// Only the product list itself is checked; when it is null no service records are written.
		if (agreementDetailsPrintListTO.getAgreementProductListTO()
				.getAgreementProductList() != null) {
			for (AgreementProductDetailTO agreementProductDetailTO : agreementDetailsPrintListTO
					.getAgreementProductListTO().getAgreementProductList()) {
				// Newline-separated attribute names become a comma list and one trailing comma is
				// trimmed, so "A\nB\n" becomes "A,B," and then "A,B".
				String serviceAttributeNames = agreementProductDetailTO
						.getServiceAttributeNames().replace('\n', ',');
				if (serviceAttributeNames.endsWith(",")) {
					serviceAttributeNames = serviceAttributeNames.substring(0,
							serviceAttributeNames.length() - 1);
				}
				// Each record holds service name, module, group name and the joined attribute
				// names, in that order.
				provider.writeNext(new String[] {
						agreementProductDetailTO.getServiceName(),
						agreementProductDetailTO.getServiceModule(),
						agreementProductDetailTO.getServiceGroupName(),
						serviceAttributeNames });
			}
		}

	}

	/**
	 * Gets the agreement details print list to.
	 *
	 * @return the agreementDetailsPrintListTO
	 */
	public AgreementDetailsPrintListTO getAgreementDetailsPrintListTO() {
		return agreementDetailsPrintListTO;
	}

	/**
	 * Sets the agreement details print list to.
	 *
	 * @param agreementDetailsPrintListTO
	 *            the agreementDetailsPrintListTO to set
	 */
	public void setAgreementDetailsPrintListTO(
			final AgreementDetailsPrintListTO agreementDetailsPrintListTO) {
		this.agreementDetailsPrintListTO = agreementDetailsPrintListTO;
	}

	protected void writeAccounts(final AgreementDetailTO agreementDetailTO,
			final FileProvider provider) {

		/* Agreement accounts attributes */
		final List<AgreementAccountTO> list = agreementDetailTO
				.getListOfAgreementAccounts();
		// A null account list writes no account records.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				final AgreementAccountTO element = list.get(i);

				// Eight account columns are written, and the extra false argument is passed to the
				// provider's two-argument writeNext, unlike the service records.
				provider.writeNext(new String[] {
						element.getAccountTO().getAccountName(),
						element.getAccountTO().getDomesticAccountNumber(),
						element.getAccountTO().getInternationalAccountNumber(),
						element.getAccountTO().getAccountOwner(),
						element.getAccountTO().getSwiftBicCode(),
						element.getAccountTO().getBankName(),
						element.getAccountTO().getDomesticBranchIdentifier(),
						element.getAccountTO().getCurrency() }, false);
			}
		}
	}
}
