/*
 * A customer-facing version of the historical data search view: it rebuilds the search layout and
 * turns the on-screen filters into a query transfer object. Lazy getters build three panels once
 * and then cache them: a five-column default search grid, a date panel holding the created and
 * expired date ranges, and a small status panel placed beside those ranges. getFilters reads every
 * input into a fresh HistoricalDataRequestListQueryTO and stamps it with the CVA-selfadmin user
 * type. fetchInitializationData seeds the same query before the inherited loading runs and applies
 * any status handed over from a dashboard, so setStatusFromDashboard must be called first for that
 * preset to take effect.
 */
package za.co.sb.admin.client.cva.historicaldata.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.client.historicaldata.view.HistoricalView;
import za.co.sb.admin.client.user.view.UserUtilities;
import za.co.sb.admin.to.archiving.HistoricalDataRequestListQueryTO;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;

public class CVACustomerHistoricalView extends HistoricalView {

	/*
	 * Histrical Views for Customer Login
	 */
	private static final long serialVersionUID = -4082132744948108577L;
	/**
	 * Used as the source-class argument of every log record written by this view.
	 */
	String className = CVACustomerHistoricalView.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * Built on first call to getItemPnl and reused afterwards, so the status label and combo are
	 * added only once.
	 */
	private SBPanel itemPnl = null;
	private String externalCustomerId;
	/**
	 * Only the first character is used, as the key into statusMap and as the query's status code.
	 */
	private String statusFromDashboard;
	private Long selectedRequestKey;

    /**
     * Builds the grid once, with labels in row 0 and their inputs directly below in row 1, using
     * columns 0 to 4 for data type, report type, request id, user id and other criteria. Later
     * calls return the cached panel unchanged.
     */
    public SBPanel getPnlDefaultSearch() {
        if (pnlDefaultSearch == null) {
            // Label insets have a top gap of 5 and no bottom gap, while the input constraints
            // below use a top gap of 2, so each label sits close above its own field.
            GridBagConstraints gbcDataTypeLbl = new GridBagConstraints();
            gbcDataTypeLbl.fill = GridBagConstraints.NONE;
            gbcDataTypeLbl.gridx = 0;
            gbcDataTypeLbl.gridy = 0;
            gbcDataTypeLbl.anchor = GridBagConstraints.NORTHWEST;
            gbcDataTypeLbl.insets = new Insets(5, 5, 0, 10);

            GridBagConstraints gbcReportTypeLbl = new GridBagConstraints();
            gbcReportTypeLbl.fill = GridBagConstraints.NONE;
            gbcReportTypeLbl.gridx = 1;
            gbcReportTypeLbl.gridy = 0;
            gbcReportTypeLbl.anchor = GridBagConstraints.NORTHWEST;
            gbcReportTypeLbl.insets = new Insets(5, 5, 0, 10);

            GridBagConstraints gbcRequestIdLbl = new GridBagConstraints();
            gbcRequestIdLbl.fill = GridBagConstraints.NONE;
            gbcRequestIdLbl.gridx = 2;
            gbcRequestIdLbl.gridy = 0;
            gbcRequestIdLbl.anchor = GridBagConstraints.NORTHWEST;
            gbcRequestIdLbl.insets = new Insets(5, 5, 0, 10);

            GridBagConstraints gbcUserIdLbl = new GridBagConstraints();
            gbcUserIdLbl.fill = GridBagConstraints.NONE;
            gbcUserIdLbl.gridx = 3;
            gbcUserIdLbl.gridy = 0;
            gbcUserIdLbl.anchor = GridBagConstraints.NORTHWEST;
            gbcUserIdLbl.insets = new Insets(5, 5, 0, 10);

            GridBagConstraints gbcOtherCriteriaLbl = new GridBagConstraints();
            gbcOtherCriteriaLbl.fill = GridBagConstraints.NONE;
            gbcOtherCriteriaLbl.gridx = 4;
            gbcOtherCriteriaLbl.gridy = 0;
            gbcOtherCriteriaLbl.anchor = GridBagConstraints.NORTHWEST;
            gbcOtherCriteriaLbl.insets = new Insets(5, 5, 0, 10);							

            GridBagConstraints gbcDataTypeCbx = new GridBagConstraints();
            gbcDataTypeCbx.fill = GridBagConstraints.NONE;
            gbcDataTypeCbx.gridx = 0;
            gbcDataTypeCbx.gridy = 1;
            gbcDataTypeCbx.anchor = GridBagConstraints.NORTHWEST;
            gbcDataTypeCbx.insets = new Insets(2, 5, 5, 15);

            GridBagConstraints gbcReportTypeCbx = new GridBagConstraints();
            gbcReportTypeCbx.fill = GridBagConstraints.NONE;
            gbcReportTypeCbx.gridx = 1;
            gbcReportTypeCbx.gridy = 1;
            gbcReportTypeCbx.anchor = GridBagConstraints.NORTHWEST;
            gbcReportTypeCbx.insets = new Insets(2, 5, 5, 15);

            GridBagConstraints gbcRequestIdTxt = new GridBagConstraints();
            gbcRequestIdTxt.fill = GridBagConstraints.NONE;
            gbcRequestIdTxt.gridx = 2;
            gbcRequestIdTxt.gridy = 1;
            gbcRequestIdTxt.anchor = GridBagConstraints.NORTHWEST;
            gbcRequestIdTxt.insets = new Insets(2, 5, 5, 15);

            GridBagConstraints gbcUserIdTxt = new GridBagConstraints();
            gbcUserIdTxt.fill = GridBagConstraints.NONE;
            gbcUserIdTxt.gridx = 3;
            gbcUserIdTxt.gridy = 1;
            gbcUserIdTxt.anchor = GridBagConstraints.NORTHWEST;
            gbcUserIdTxt.insets = new Insets(2, 5, 5, 15);

            GridBagConstraints gbcOtherCriteriaTxt = new GridBagConstraints();
            gbcOtherCriteriaTxt.fill = GridBagConstraints.NONE;
            gbcOtherCriteriaTxt.gridx = 4;
            gbcOtherCriteriaTxt.gridy = 1;
            gbcOtherCriteriaTxt.anchor = GridBagConstraints.NORTHWEST;
            gbcOtherCriteriaTxt.insets = new Insets(2, 5, 5, 15);

            // Every input is given a width of 160 before it is added, so the five columns line up
            // however long the labels are.
            UserUtilities.setSBComponetsDimension(getDataTypeCbx(), 160);
            UserUtilities.setSBComponetsDimension(getReportTypeCbx(), 160);
            UserUtilities.setSBComponetsDimension(getRequestId(), 160);
            UserUtilities.setSBComponetsDimension(getUserIdItem(), 160);
            UserUtilities.setSBComponetsDimension(getCustomerIdItem(), 160);
            UserUtilities.setSBComponetsDimension(getOtherCriteriaTxtItem(), 160);
            pnlDefaultSearch = new SBPanel();
            pnlDefaultSearch.setLayout(new GridBagLayout());
            pnlDefaultSearch.add(getDataTypeLbl(), gbcDataTypeLbl);
            pnlDefaultSearch.add(getReportTypeLbl(), gbcReportTypeLbl);
            pnlDefaultSearch.add(getRequestIdLbl(), gbcRequestIdLbl);
            pnlDefaultSearch.add(getUserIdLbl(), gbcUserIdLbl);
            pnlDefaultSearch.add(getOtherCriteriaLbl(), gbcOtherCriteriaLbl);
            pnlDefaultSearch.add(getDataTypeCbx(), gbcDataTypeCbx);
            pnlDefaultSearch.add(getReportTypeCbx(), gbcReportTypeCbx);
            pnlDefaultSearch.add(getRequestId(), gbcRequestIdTxt);
            pnlDefaultSearch.add(getUserIdItem(), gbcUserIdTxt);
            pnlDefaultSearch.add(getOtherCriteriaTxtItem(), gbcOtherCriteriaTxt);
        }
        return pnlDefaultSearch;
    }	

	/**
	 * Builds the date panel once: the created range in column 0 and the expired range in column 1,
	 * each spanning two rows, and the status panel at column 4, row 0.
	 */
	protected SBPanel getPnlDate() {
    	
		if (pnlDate == null) {
			pnlDate = new SBPanel();
			pnlDate.setLayout(new GridBagLayout());
			// weighty 1.0 lets the row take spare height, and NORTHWEST keeps each range pinned to
			// the top-left instead of being centred.
			GridBagConstraints gbc = new GridBagConstraints();
			
			gbc.insets = new Insets(5, 5, 0, 10);
			gbc.gridx = 0;gbc.gridy=0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill=GridBagConstraints.NONE;
			gbc.weighty = 1.0;
			gbc.gridheight = 2;
			// Preferred, maximum, minimum and current size are all set to 336 by 100, so
			// GridBagLayout cannot shrink or stretch the range panel.
			getPnlCreatedDateRange().setPreferredSize(new Dimension(336, 100));
			getPnlCreatedDateRange().setMaximumSize(new Dimension(336, 100));
			getPnlCreatedDateRange().setMinimumSize(new Dimension(336, 100));
			getPnlCreatedDateRange().setSize(new Dimension(336, 100));
			
			pnlDate.add(getPnlCreatedDateRange(), gbc);
			// A new constraints object is needed because add reads the constraints when it is
			// called; reusing the old object would risk carrying its settings over.
			gbc =new GridBagConstraints();

			gbc.insets = new Insets(5, 5, 0, 10);
			gbc.gridx = 1;gbc.gridy=0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.fill=GridBagConstraints.NONE;
			gbc.weighty = 1.0;
			gbc.gridheight = 2;

			getPnlExpiredDateRange().setPreferredSize(new Dimension(336, 100));
			getPnlExpiredDateRange().setMaximumSize(new Dimension(336, 100));
			getPnlExpiredDateRange().setMinimumSize(new Dimension(336, 100));
			getPnlExpiredDateRange().setSize(new Dimension(336, 100));
			pnlDate.add(getPnlExpiredDateRange(), gbc);
			
			// status selection panel beside the date ranges
	        gbc = new GridBagConstraints();
	        gbc.fill = GridBagConstraints.NONE;
	        // Columns 2 and 3 hold no components and so have zero width, which places the status
	        // panel directly after the expired range.
	        gbc.gridx = 4; gbc.gridy=0;
	        gbc.anchor = GridBagConstraints.NORTHWEST;
	        gbc.insets = new Insets(5, 15, 0, 10);
	        gbc.gridheight=1;
	        pnlDate.add(getItemPnl(), gbc);
		}
		return pnlDate;
	}

    /**
     * Stacks the status label above the status combo. The grid coordinates count only inside this
     * panel, so the shared gridx 4 just gives one column, and rows 2 and 3 give label over combo.
     */
    private SBPanel getItemPnl() {
		if (itemPnl == null) {
			itemPnl = new SBPanel();
			itemPnl.setLayout(new GridBagLayout());
			GridBagConstraints gbcStatusLbl = new GridBagConstraints();
            gbcStatusLbl.fill = GridBagConstraints.NONE;
            gbcStatusLbl.gridx = 4;
            gbcStatusLbl.gridy = 2;
            gbcStatusLbl.anchor = GridBagConstraints.NORTHWEST;
            gbcStatusLbl.insets = new Insets(5, 0, 0, 10);
            gbcStatusLbl.gridheight=1;
            GridBagConstraints gbcStatusCbx = new GridBagConstraints();
            gbcStatusCbx.fill = GridBagConstraints.NONE;
            gbcStatusCbx.gridx = 4;
            gbcStatusCbx.gridy = 3;
            gbcStatusCbx.anchor = GridBagConstraints.NORTHWEST;
            gbcStatusCbx.insets = new Insets(5, 0, 0, 10);
            gbcStatusCbx.gridheight=1;
            UserUtilities.setSBComponetsDimension(getStatusCbx(), 160);
            itemPnl.add(getStatusLbl(), gbcStatusLbl);
            itemPnl.add(getStatusCbx(), gbcStatusCbx);
		}
		return itemPnl;
	}
    
	/**
	 * A new query object replaces searchQuertTO on every call, so filters from an earlier search
	 * never carry over. Empty text fields are stored as null.
	 */
	public HistoricalDataRequestListQueryTO getFilters() {
		searchQuertTO = new HistoricalDataRequestListQueryTO();
		if (getDataTypeValue() != null)
			getSearchQuertTO().setHistoricalDataTypeKey(getDataTypeValue());
		if (getReportTypeValue() != null) {
			getSearchQuertTO().setReportType(getReportTypeValue());
		}
		if(getStatusValue() != null) {
			getSearchQuertTO().setStatus(getStatusValue().getStatus());
		}
		// Long.valueOf parses the request id. Text such as "12a" throws NumberFormatException,
		// which is not caught here.
		if (notEmpty(getRequestId().getText())) {
			searchQuertTO.setRequestId(Long.valueOf(getRequestId().getText()));
        } else {
			getSearchQuertTO().setRequestId(null);
		}
		 // Text made only of spaces counts as empty, so "   " gives a null person id rather than a
		 // blank one.
		 if (getUserIdTxt() != null && !(getUserIdTxt().trim().equals("")))
				getSearchQuertTO().setPersonId(getUserIdTxt());
		 else{
			 getSearchQuertTO().setPersonId(null);
		 }
		
		if (getOtherCriteriaTxt() != null && !(getOtherCriteriaTxt().trim().equals("")))
			getSearchQuertTO().setCriteria(getOtherCriteriaTxt());
		else{ getSearchQuertTO().setCriteria(null);
		}

		// The fields are reset first, so a date that fails to parse below stays null instead of
		// keeping the value from the previous search.
		fromDate = null; toDate = null; expiryFromDate = null; expiryToDate = null;
		// Each date is read in its own try block, so one invalid date is logged and skipped
		// without stopping the other three from being read.
		try {
			fromDate = getPnlCreatedDateRange().getFromDate();
		} catch (TanzaniteBusinessException e1) {
			log.logp(Level.SEVERE, className, "get FromDate ", CommonLogUtil.stack2string(e1));
		}
		try {
			toDate = getPnlCreatedDateRange().getToDate();
		} catch (TanzaniteBusinessException e) {
			log.logp(Level.SEVERE, className, "get ToDate ", CommonLogUtil.stack2string(e));
		}
		try {
			expiryFromDate = getPnlExpiredDateRange().getFromDate();
		} catch (TanzaniteBusinessException e) {
			log.logp(Level.SEVERE, className, "get ExpiryFromDate ", CommonLogUtil.stack2string(e));
		}
		try {
			expiryToDate = getPnlExpiredDateRange().getToDate();
		} catch (TanzaniteBusinessException e) {
			log.logp(Level.SEVERE, className, "get ExpiryToDate ", CommonLogUtil.stack2string(e));
		}
		// Dates are copied only when present; because the query object is new, an absent bound
		// stays unset on it.
		if (fromDate != null) {
			getSearchQuertTO().setFromCreationDate(fromDate);
		}
		if (toDate != null) {
			getSearchQuertTO().setToCreationDate(toDate);
		}
		if (expiryFromDate != null)
			searchQuertTO.setFromExpirationDate(expiryFromDate);
		if (expiryToDate != null) {
			getSearchQuertTO().setToExpirationDate(expiryToDate);
		}
		// The user type is applied to every query this view builds, whatever filters were chosen.
		getSearchQuertTO().setUserType("CVA-selfadmin");
		return getSearchQuertTO();
	}
    
    @Override
    public Object fetchInitializationData() {
    	if(searchQuertTO==null) {
	    	searchQuertTO = new HistoricalDataRequestListQueryTO();
	    	searchQuertTO.setUserType("CVA-selfadmin");
    	}
    	if(statusFromDashboard!=null) {
    		// An empty dashboard status string would make charAt(0) throw
    		// StringIndexOutOfBoundsException.
    		getStatusCbx().setSelectedItem(statusMap.get(statusFromDashboard.charAt(0)));
    		searchQuertTO.setStatus(statusFromDashboard.charAt(0));
    	}
    	return super.fetchInitializationData();
    }

	public String getExternalCustomerId() {
		return externalCustomerId;
	}

	/**
	 * Only stores the value. Nothing else in this class reads it.
	 */
	public void setExternalCustomerId(String externalCustomerId) {
		this.externalCustomerId = externalCustomerId;
	}

	public String getStatusFromDashboard() {
		return statusFromDashboard;
	}

	/**
	 * Takes effect only if called before fetchInitializationData runs.
	 */
	public void setStatusFromDashboard(String statusFromDashboard) {
		this.statusFromDashboard = statusFromDashboard;
	}

	public Long getRequestKey() {
		return selectedRequestKey;
	}

}
