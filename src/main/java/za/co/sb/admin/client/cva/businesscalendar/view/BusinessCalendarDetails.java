/*
 * Swing screen panel that shows one business calendar: its name, its last-updated time, a table of
 * its day entries, and Print, Export and Back to list buttons. The screen framework calls
 * initializeAndLayoutComponents to build the components lazily through their getters, and
 * setInitializationDataOnScreen then fills them from the BusinessCalendarTO that the caller stored
 * with setBusinessCalendarTO beforehand. fetchInitializationData supplies nothing, so that setter
 * is the only way data reaches the screen. On Print or Export, notifyAction rebuilds the
 * CalendarReportTO returned by getCalendarReportTO from the same calendar, with the rows sorted
 * newest first. Print also passes a CRUD TO holding the calendar's key and name to the flow
 * controller.
 */
package za.co.sb.admin.client.cva.businesscalendar.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.to.businesscalendar.BusinessCalendarCRUDTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarDetailTO;
import za.co.sb.admin.to.businesscalendar.BusinessCalendarTO;
import za.co.sb.admin.to.calendarreport.CalendarDetailsTO;
import za.co.sb.admin.to.calendarreport.CalendarReportTO;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;

/**
 * Implements the ScreenComponent hooks; the CRUD and return hooks are empty, and state is shared
 * through the fields below.
 */
public class BusinessCalendarDetails extends SBPanel implements ScreenComponent {

	private SBPanel detailsPnl = null;
	private SBPanel btnPnl = null;
	private SBPanel printPnl = null;
	private SBI18NLabel lblBusinessCalendar = null;
	private SBI18NLabel lblUpdatedDateTime = null;
	private SBLabel lblValueBusinessCalendar = null;
	private SBLabel lblValueUpdatedDateTime = null;
	private SBLabel lblRowFilter = null;
	private SBNavButton btnBackToList = null;
	private SBNavButton btnPrint = null;
	private SBNavButton btnExport = null;
	private SBI18NTitledBorder detailsBorder = null;
	private SBScrollableTable3 tblBusinessCalendarDetails = null;
	private BusinessCalendarTO businessCalendarTO = null;
	/**
	 * Starts as an empty report, so getCalendarReportTO returns non-null before any action; each
	 * Print or Export replaces it with a new object.
	 */
	private CalendarReportTO calendarReportTO = new CalendarReportTO();
	/**
	 * Reassigned for every detail row in populateCalendarReportTo, so after a report is built it
	 * holds only the last row created.
	 */
	private CalendarDetailsTO calendarDetailsTO = new CalendarDetailsTO();
	/**
	 * Rebuilt from scratch on every Print action.
	 */
	private BusinessCalendarCRUDTO businessCalendarCRUDTO = null;


	private String className = BusinessCalendarDetails.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

	/**
	 * Must run before setInitializationDataOnScreen, because populateBusinessCalendarDetails uses
	 * the label and table fields directly rather than their getters, and they stay null until this
	 * layout has run.
	 */
	public void initializeAndLayoutComponents() {
		intialize();

	}

	/**
	 * Loads nothing; the calendar comes from setBusinessCalendarTO, and the null returned here is
	 * ignored by setInitializationDataOnScreen.
	 */
	public Object fetchInitializationData() {
		log.logp(Level.FINE, className, "fetchInitializationData", "Entering in to fetchInitializationData");
		log.logp(Level.FINE, className, "fetchInitializationData", "Exiting from fetchInitializationData");
		return null;
	}


	/**
	 * If no calendar was set, nothing is filled and no "no data" message appears; that message
	 * comes only from a calendar with no detail rows.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		if (businessCalendarTO != null) {
			populateBusinessCalendarDetails();
		}
	}

	/**
	 * Stacks three rows in one column: the details panel, the table, and the button bar. Only the
	 * table has weighty 1, so all extra height on resize goes to it, while every row stretches
	 * horizontally.
	 */
	private void intialize() {

		GridBagConstraints detailsPnlConstranits = new GridBagConstraints();
		detailsPnlConstranits.insets = new Insets(5, 10, 5, 10);
		detailsPnlConstranits.gridx = 0;
		detailsPnlConstranits.gridy = 0;
		detailsPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
		detailsPnlConstranits.fill = GridBagConstraints.HORIZONTAL;
		detailsPnlConstranits.weightx = 1f;

		GridBagConstraints tableConstranits = new GridBagConstraints();
		tableConstranits.insets = new Insets(5, 10, 5, 10);
		tableConstranits.gridx = 0;
		tableConstranits.gridy = 1;
		tableConstranits.anchor = GridBagConstraints.NORTHWEST;
		tableConstranits.fill = GridBagConstraints.BOTH;
		tableConstranits.weightx = 1f;
		tableConstranits.weighty = 1f;

		GridBagConstraints btnPnlConstranits = new GridBagConstraints();
		btnPnlConstranits.insets = new Insets(5, 10, 5, 10);
		btnPnlConstranits.gridx = 0;
		btnPnlConstranits.gridy = 2;
		btnPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
		btnPnlConstranits.fill = GridBagConstraints.HORIZONTAL;
		btnPnlConstranits.weightx = 1f;

		setLayout(new GridBagLayout());

		add(getDetailsPnl(), detailsPnlConstranits);
		add(getTblBusinessCalendarDetails(), tableConstranits);
		add(getBtnPnl(), btnPnlConstranits);
	}

	/**
	 * Each caption sits on row 0 with its value below it on row 1, in columns 0 and 1. The filter
	 * label in column 2 takes all spare width (weightx 1), which keeps the captions and values
	 * packed at the left.
	 */
	private SBPanel getDetailsPnl() {

		if (detailsPnl == null) {
			detailsPnl = new SBPanel();
			detailsPnl.setBorder(getDetailsBorder());
			detailsPnl.setLayout(new GridBagLayout());

			GridBagConstraints lblBusinessCalendarConstranits = new GridBagConstraints();
			lblBusinessCalendarConstranits.insets = new Insets(5, 10, 5, 10);
			lblBusinessCalendarConstranits.gridx = 0;
			lblBusinessCalendarConstranits.gridy = 0;
			lblBusinessCalendarConstranits.anchor = GridBagConstraints.NORTHWEST;
			lblBusinessCalendarConstranits.fill = GridBagConstraints.NONE;

			GridBagConstraints lblValueBusinessCalendarConstranits = new GridBagConstraints();
			lblValueBusinessCalendarConstranits.insets = new Insets(5, 10, 5, 10);
			lblValueBusinessCalendarConstranits.gridx = 0;
			lblValueBusinessCalendarConstranits.gridy = 1;
			lblValueBusinessCalendarConstranits.anchor = GridBagConstraints.NORTHWEST;
			lblValueBusinessCalendarConstranits.fill = GridBagConstraints.NONE;

			GridBagConstraints lblUpdatedDateTimeConstranits = new GridBagConstraints();
			lblUpdatedDateTimeConstranits.insets = new Insets(5, 10, 5, 10);
			lblUpdatedDateTimeConstranits.gridx = 1;
			lblUpdatedDateTimeConstranits.gridy = 0;
			lblUpdatedDateTimeConstranits.anchor = GridBagConstraints.NORTHWEST;
			lblUpdatedDateTimeConstranits.fill = GridBagConstraints.NONE;

			GridBagConstraints lblValueUpdatedDateTimeConstranits = new GridBagConstraints();
			lblValueUpdatedDateTimeConstranits.insets = new Insets(5, 10, 5, 10);
			lblValueUpdatedDateTimeConstranits.gridx = 1;
			lblValueUpdatedDateTimeConstranits.gridy = 1;
			lblValueUpdatedDateTimeConstranits.anchor = GridBagConstraints.NORTHWEST;
			lblValueUpdatedDateTimeConstranits.fill = GridBagConstraints.NONE;

			GridBagConstraints rowFilterConstranits = new GridBagConstraints();
			rowFilterConstranits.insets = new Insets(5, 10, 5, 10);
			rowFilterConstranits.gridx = 2;
			rowFilterConstranits.gridy = 0;
			rowFilterConstranits.anchor = GridBagConstraints.NORTHWEST;
			rowFilterConstranits.fill = GridBagConstraints.HORIZONTAL;
			rowFilterConstranits.weightx = 1f;

			detailsPnl.add(getLblBusinessCalendar(), lblBusinessCalendarConstranits);
			detailsPnl.add(getLblValueBusinessCalendar(), lblValueBusinessCalendarConstranits);
			detailsPnl.add(getLblUpdatedDateTime(), lblUpdatedDateTimeConstranits);
			detailsPnl.add(getLblValueUpdatedDateTime(), lblValueUpdatedDateTimeConstranits);
			detailsPnl.add(getLblRowFilter(), rowFilterConstranits);
		}

		return detailsPnl;
	}

	/**
	 * The Print/Export panel fills the centre and the back button is pinned to the east edge.
	 */
	private SBPanel getBtnPnl() {
		if(btnPnl == null) {
			btnPnl = new SBPanel();
			btnPnl.setLayout(new BorderLayout());
			btnPnl.add(getButtonPanel(), BorderLayout.CENTER);
			btnPnl.add(getBtnBackToList(), BorderLayout.EAST);
		}
		return btnPnl;
	}

	private SBI18NTitledBorder getDetailsBorder() {
		if(detailsBorder == null) {
			detailsBorder = new SBI18NTitledBorder("INIbusinessCalendarDetails");
		}
		return detailsBorder;
	}

	/**
	 * Print and Export sit side by side on one row; the right insets of 30 and 15 set the gap
	 * after each button.
	 */
	private SBPanel getButtonPanel(){
	if(printPnl == null){
			printPnl = new SBPanel();

			GridBagConstraints gbc = null;
			printPnl.setLayout(new GridBagLayout());

			gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 2, 2, 30);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.EAST;
			printPnl.add(getBtnPrint(), gbc);

			gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 2, 2, 15);
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.EAST;
			printPnl.add(getBtnExport(), gbc);
		}

		return printPnl;
	}

	/**
	 * The first constructor argument, "Export", is the same text that notifyAction compares
	 * against, ignoring case.
	 */
	private SBNavButton getBtnExport() {
		if(btnExport == null) {
			btnExport = new SBNavButton("Export", "INIexport");
		}
		return btnExport;
	}

	private SBNavButton getBtnPrint() {
		if(btnPrint == null) {
			btnPrint = new SBNavButton("Print", "INIprint");
		}
		return btnPrint;
	}

	private SBNavButton getBtnBackToList() {
		if(btnBackToList == null) {
			// notifyAction has no branch for "BackToList", so this button does nothing on this
			// screen.
			btnBackToList = new SBNavButton("BackToList", "INIbackToList");
		}
		return btnBackToList;
	}

	private SBI18NLabel getLblBusinessCalendar() {
		if (lblBusinessCalendar == null) {
			lblBusinessCalendar = new SBI18NLabel("INIbusinessCalendar");
		}
		return lblBusinessCalendar;
	}

	private SBI18NLabel getLblUpdatedDateTime() {
		if (lblUpdatedDateTime == null) {
			lblUpdatedDateTime = new SBI18NLabel("INIlastUpdatedDateAndTime");
		}
		return lblUpdatedDateTime;
	}

	private SBLabel getLblValueBusinessCalendar() {
		if (lblValueBusinessCalendar == null) {
			lblValueBusinessCalendar = new SBLabel("");
		}
		return lblValueBusinessCalendar;
	}

	private SBLabel getLblValueUpdatedDateTime() {
		if (lblValueUpdatedDateTime == null) {
			lblValueUpdatedDateTime = new SBLabel("");
		}
		return lblValueUpdatedDateTime;
	}

	private SBLabel getLblRowFilter() {
		if (lblRowFilter == null) {
            lblRowFilter = new SBLabel(" ");
        }
        return lblRowFilter;
	}

	/**
	 * Table columns come from an XML resource loaded through the thread's context class loader.
	 * The log calls give "setup" as the method name, not this getter's name.
	 */
	private SBScrollableTable3 getTblBusinessCalendarDetails() {
		if(tblBusinessCalendarDetails == null) {
			log.logp(Level.FINE, className, "setup", "Entering into getTblBusinessCalendarDetails method");

			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("ch_businessCalendarViewDetailsTable.xml");
			tblBusinessCalendarDetails = new SBScrollableTable3(new SBTable3(inputStream));

			log.logp(Level.FINE, className, "setup", "Exiting from getTblBusinessCalendarDetails method");
		}
		return tblBusinessCalendarDetails;
	}

	public void initializeScreen() {
	}

	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	public void setCRUDTO(TransferObject transferObject) {
	}

	/**
	 * Both branches read businessCalendarTO without a null check, so a calendar must be set before
	 * either button is used. Print builds the report first and then the CRUD TO; Export only
	 * builds the report.
	 */
	public void notifyAction(String notifyAction) {
		 if ("Print".equalsIgnoreCase(notifyAction)) {
			populateCalendarReportTo(notifyAction);

			businessCalendarCRUDTO = new BusinessCalendarCRUDTO();
			businessCalendarCRUDTO.setEntityKey(businessCalendarTO.getEntityKey());
			businessCalendarCRUDTO.setBusinessCalendarName(businessCalendarTO.getBusinessCalendarName());

			// The returned transfer object is discarded; only the call itself, with the key
			// "BusinessCalendarPrintAuditLog", matters here.
			FlowFactory.getInstance().getFlowController().getTO("BusinessCalendarPrintAuditLog",  businessCalendarCRUDTO);
		}
		if ("Export".equalsIgnoreCase(notifyAction)) {
			populateCalendarReportTo(notifyAction);
		}
	}

	public void notifyReturn(String returnValue) {
	}

	/**
	 * Any report set here is overwritten by the next Print or Export.
	 */
	public void setCalendarReportTO(CalendarReportTO calendarReportTO) {
		this.calendarReportTO = calendarReportTO;
	}

	public CalendarReportTO getCalendarReportTO() {
		return calendarReportTO;
	}

	public BusinessCalendarTO getBusinessCalendarTO() {
		return businessCalendarTO;
	}

	public void setBusinessCalendarTO(BusinessCalendarTO businessCalendarTO) {
		this.businessCalendarTO = businessCalendarTO;
	}

	/**
	 * The header time format depends on the action: Export uses LONG date and time, Print uses
	 * SHORT for both, and both use the user's time zone. Any other action leaves the time as an
	 * empty string. Row dates are always SHORT date only, in the server's zone. If the calendar
	 * has no detail rows, the new report gets no details list at all.
	 */
	private void populateCalendarReportTo(String notifyAction){
		calendarReportTO = new CalendarReportTO();
		calendarReportTO.setCalendarName(businessCalendarTO.getBusinessCalendarName());
		String lastUpdatedDateAndTime = "";
		if("Export".equalsIgnoreCase(notifyAction)){
			// getLastUpdatedDateAndTime is unboxed through longValue, so a null timestamp throws
			// here.
			lastUpdatedDateAndTime = DateConverter2.renderDateAsString(new Date(businessCalendarTO.getLastUpdatedDateAndTime().longValue()),
					SBDateFormats.LONG, SBDateFormats.LONG, SBTimeZones.USER);
		} else if("Print".equalsIgnoreCase(notifyAction)){
			lastUpdatedDateAndTime = DateConverter2.renderDateAsString(new Date(businessCalendarTO.getLastUpdatedDateAndTime().longValue()),
					SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.USER);
		}
		calendarReportTO.setLastUpdatedDateAndTime(lastUpdatedDateAndTime);

		List<BusinessCalendarDetailTO> businessCalendarDetailTOs = businessCalendarTO.getBusinessCalendarDetail();

		if (businessCalendarDetailTOs != null && businessCalendarDetailTOs.size() > 0) {
			List<CalendarDetailsTO> businessCalendarDetailDatas = new ArrayList<CalendarDetailsTO>();
			for (BusinessCalendarDetailTO businessCalendarDetailTO : businessCalendarDetailTOs) {
				calendarDetailsTO = new CalendarDetailsTO();
				String calendarDate = DateConverter2.renderDateAsString(new Date(businessCalendarDetailTO.getDate().longValue()),
						SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
				// The row holds the rendered date text, which the comparator below has to parse
				// back.
				calendarDetailsTO.setDate(calendarDate);
				// The weekday is computed in the server zone, matching the zone of the rendered
				// date above.
				calendarDetailsTO.setDayOfTheWeek(this.getDayOfWeek(businessCalendarDetailTO.getDate()));
				calendarDetailsTO.setDescription((businessCalendarDetailTO.getDescription()));

				businessCalendarDetailDatas.add(calendarDetailsTO);
			}

			// Orders rows by date, newest first. Each date string is parsed as dd/MM/yyyy and the
			// comparison is reversed: given entries for day 5 and day 12 of the same month,
			// o2.compareTo(o1) puts day 12 first.
			Collections.sort(businessCalendarDetailDatas, new Comparator<CalendarDetailsTO>() {
                public int compare(CalendarDetailsTO o1, CalendarDetailsTO o2) {
                    //sort the dates, newest first.
                    try {
                        // A new formatter is created on every comparison instead of sharing one
                        // across calls.
                        Date o1Date = new SimpleDateFormat("dd/MM/yyyy").parse(o1.getDate());
                        Date o2Date = new SimpleDateFormat("dd/MM/yyyy").parse(o2.getDate());

                        return o2Date.compareTo(o1Date);
                    } catch (ParseException e) {
                        log.logp(Level.FINE, BusinessCalendarDetails.class.getName(), "populateCalendarReportTo.compare", e.getMessage());
                    }
                    // Reached only when either date fails to parse; the fallback is ascending
                    // plain string order, the opposite of the parsed order.
                    return o1.getDate().compareTo(o2.getDate());
                }
            });

			calendarReportTO.setCalendarDetails(businessCalendarDetailDatas);
		}
	}

	/**
	 * Fills the header labels and the table from businessCalendarTO. Each table row holds the raw
	 * date, the server-zone weekday, a localized description, the holiday flag, the entity key and
	 * the version. An empty or null detail list shows an information message and leaves the
	 * table's existing rows in place.
	 */
	private void populateBusinessCalendarDetails(){
		lblValueBusinessCalendar.setText(businessCalendarTO.getBusinessCalendarName());

		// Same LONG/LONG user-zone format that Export uses in the report.
		String lastUpdatedDateAndTime = DateConverter2.renderDateAsString(new Date(businessCalendarTO.getLastUpdatedDateAndTime().longValue()),
																		  SBDateFormats.LONG, SBDateFormats.LONG, SBTimeZones.USER);
		lblValueUpdatedDateTime.setText(lastUpdatedDateAndTime);
		List<BusinessCalendarDetailTO> businessCalendarDetailTOs = businessCalendarTO.getBusinessCalendarDetail();

		if (businessCalendarDetailTOs != null && businessCalendarDetailTOs.size() > 0) {
			List<Data> businessCalendarDetailDatas = new ArrayList<Data>();
			for (BusinessCalendarDetailTO businessCalendarDetailTO : businessCalendarDetailTOs) {

				Data detailData = new DataImpl();
				// Stores the date as its milliseconds in decimal text, e.g. 86400000 becomes
				// "86400000"; no date formatting is applied here, unlike the report.
				detailData.addValue("Date", String.valueOf(businessCalendarDetailTO.getDate()));
				detailData.addValue("DayOfTheWeek", this.getDayOfWeek(businessCalendarDetailTO.getDate()));
				// The stored description is used as a lookup key into the "gINI" bundle, and the
				// looked-up text is shown.
				detailData.addValue("Description", Internationalizer.getInstance().retrieveValue("gINI", businessCalendarDetailTO.getDescription()));
				detailData.addValue("PublicHoliday", String.valueOf(businessCalendarDetailTO.isHoliday()));
				// A detail with no entity key gets the fixed value "23" in place of its key.
				if(businessCalendarDetailTO.getEntityKey() == null){
					detailData.addValue("EntityKey", "23");
				} else {
					detailData.addValue("EntityKey", businessCalendarDetailTO.getEntityKey().toString());
				}
				detailData.addValue("VersionNo", Long.valueOf(businessCalendarDetailTO.getVersion()).toString());

				businessCalendarDetailDatas.add(detailData);
			}
			// Replaces the table's rows with the newly built list.
			tblBusinessCalendarDetails.getSBTable3().setData(businessCalendarDetailDatas);
		}else{
			// Only one message is created; the array holds just that entry, and only element 0 is
			// passed on.
			SBMessage[] message = new SBMessage[1];
			message[0] = new SBMessage(SBMessage.INFORMATION,"MSGnoDataforBusinessCalendar");
			setMessage(message[0]);
		}
	}

	/**
	 * The calendar uses the server time zone, as the report's date column does, while the weekday
	 * name follows the user's locale. The Long argument is unboxed by setTimeInMillis, so a null
	 * date throws.
	 */
	private String getDayOfWeek(Long date){
		// localized weekday name for the given time in millis
		   Calendar calendar = DateConverter2.getCalendar(SBTimeZones.SERVER);
		   calendar.setTimeInMillis(date);
		   return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, UserSingleton.getLocale());
	}

}
