/*
 * Screen that shows the holidays of one currency calendar and builds a printable or exportable
 * report from them. The caller sets currencyCode and lastUpdatedDateAndTime first.
 * initializeAndLayoutComponents then builds the layout, fetchInitializationData queries the
 * holiday list for that code, and setInitializationDataOnScreen fills the header labels and table
 * rows and keeps the list in currencyHolidays. Print and Export actions reach notifyAction, which
 * rebuilds calendarReportTO from that same list, sorted newest first, for callers to read through
 * getCalendarReportTO. Print also sends an audit request.
 */
package za.co.sb.admin.client.cva.currencycalendar.view;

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
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.admin.to.calendarreport.CalendarDetailsTO;
import za.co.sb.admin.to.calendarreport.CalendarReportTO;
import za.co.sb.admin.to.currencycalendar.CurrencyCalendarCRUDTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidayListQueryTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidayListTO;
import za.co.sb.admin.to.currencyholiday.CurrencyHolidayTO;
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
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * This class defines the screen layout for Currency Calendar Details.
 * 
 */

public class CurrencyCalendarDetails extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -2323251360319170294L;

	/**
	 * Model name that fetchInitializationData passes to the flow controller's getTO.
	 */
	private static final String MODEL_CURRENCY_HOLIDAY_LIST = "CurrencyHolidayList";

	//UI variables

	private SBPanel detailsPnl = null;
	/**
	 * Each component stays null until its getter first builds it; intialize calls the top-level
	 * getters, which create the nested ones.
	 */
	private SBPanel btnPnl = null;
	private SBPanel printPnl = null;
	private SBI18NLabel lblCurrencyCalendar = null;
	private SBI18NLabel lblUpdatedDateTime = null;
	private SBLabel lblValueCurrencyCalendar = null;
	private SBLabel lblValueUpdatedDateTime = null;
	private SBLabel lblRowFilter = null;
	private SBNavButton btnBackToList = null;
	private SBNavButton btnPrint = null;
	private SBNavButton btnExport = null;
	private SBI18NTitledBorder detailsBorder = null;
	private SBScrollableTable3 tblCurrencyCalendarDetails = null;

	/**
	 * Holidays from the last fetch; populateCalendarReportTo reads them, so a Print or Export
	 * before data is set gives a report with no detail list.
	 */
	private CurrencyHolidayListTO currencyHolidays;
	private CurrencyCalendarCRUDTO currencyCalendarCRUDTO = null;
	/**
	 * Replaced by a fresh object on every Print or Export; until then getCalendarReportTO returns
	 * this empty one.
	 */
	private CalendarReportTO calendarReportTO = new CalendarReportTO();
	/**
	 * Reused as the loop variable in populateCalendarReportTo, so after a report build it refers
	 * to the last detail created.
	 */
	private CalendarDetailsTO calendarDetailsTO = new CalendarDetailsTO();

	private String className = CurrencyCalendarDetails.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(
			className);

	private String currencyCode;
	/**
	 * Epoch milliseconds, boxed; new Date(...) unboxes it, so a null here throws
	 * NullPointerException in setInitializationDataOnScreen and populateCalendarReportTo.
	 */
	private Long lastUpdatedDateAndTime;

	@Override
	public void initializeAndLayoutComponents() {
		// Builds the three-row layout once; the table field used later by
		// setInitializationDataOnScreen is created here.
		this.intialize();
	}

	@Override
	public Object fetchInitializationData() {
		// The currency code must already be set, since the query carries only that code; the
		// result is cast to CurrencyHolidayListTO in setInitializationDataOnScreen.
		CurrencyHolidayListQueryTO queryTO = new CurrencyHolidayListQueryTO();
		queryTO.setCurrencyCode(this.currencyCode);
		return FlowFactory.getInstance().getFlowController()
				.getTO(MODEL_CURRENCY_HOLIDAY_LIST, queryTO);
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// Header values come from the setters, not from the fetched data; the time stamp uses LONG
		// date and time in the user's time zone.
		this.getLblValueCurrencyCalendar().setText(this.currencyCode);
		this.getLblValueUpdatedDateTime().setText(DateConverter2.renderDateAsString(
				new Date(lastUpdatedDateAndTime), SBDateFormats.LONG, SBDateFormats.LONG,
				SBTimeZones.USER));
		
		// A fetch result of another type throws ClassCastException here; a null result leaves the
		// row list empty.
		this.currencyHolidays = (CurrencyHolidayListTO) dataFromFetch;
		List<Data> currencyHolidayData = new ArrayList<Data>();
		if (this.currencyHolidays != null) {
			// One table row per holiday, keyed Date, DayOfTheWeek and Description, in the order
			// the list holds them.
			for (CurrencyHolidayTO item : this.currencyHolidays.getCurrencyHolidays()) {
				Data tableData = new DataImpl();
				// The Date cell holds the raw millisecond value as text; the table's date column
				// shows it as a SHORT date, as the report renders it.
				tableData.addValue("Date", String.valueOf(item.getHolidayDate()));
				// The weekday is computed in the server time zone, as in the report, so table and
				// report agree.
				tableData.addValue("DayOfTheWeek", getDayOfWeek(item.getHolidayDate()));
				tableData.addValue("Description", item.getDescription());
				currencyHolidayData.add(tableData);
			}
		}
		// A null or empty holiday list shows an information message; the table is still given the
		// empty list, so earlier rows are cleared.
		if(currencyHolidayData.size() == 0) {
			this.setMessage(new SBMessage(SBMessage.INFORMATION, "MSGnoDataforCurrencyCalendar"));
		}
		// Reads the field directly rather than through its getter, so
		// initializeAndLayoutComponents must have run first or this throws NullPointerException.
		this.tblCurrencyCalendarDetails.getSBTable3().setData(currencyHolidayData);
	}

	
	/**
	 * One-column grid: the details panel at row 0 stretches only horizontally, the table at row 1
	 * takes all spare space both ways through weighty 1, and the buttons sit at row 2.
	 */
	private void intialize() {
		GridBagConstraints detailsPnlConstranits = new GridBagConstraints();
		detailsPnlConstranits.insets = new Insets(5, 10, 5, 10);
		detailsPnlConstranits.gridx = 0;
		detailsPnlConstranits.gridy = 0;
		detailsPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
		detailsPnlConstranits.fill = GridBagConstraints.HORIZONTAL;
		detailsPnlConstranits.weightx = 1;

		GridBagConstraints tableConstranits = new GridBagConstraints();
		tableConstranits.insets = new Insets(5, 10, 5, 10);
		tableConstranits.gridx = 0;
		tableConstranits.gridy = 1;
		tableConstranits.anchor = GridBagConstraints.NORTHWEST;
		tableConstranits.fill = GridBagConstraints.BOTH;
		tableConstranits.weightx = 1.0;
		tableConstranits.weighty = 1.0;

		GridBagConstraints btnPnlConstranits = new GridBagConstraints();
		btnPnlConstranits.insets = new Insets(5, 10, 5, 10);
		btnPnlConstranits.gridx = 0;
		btnPnlConstranits.gridy = 2;
		btnPnlConstranits.anchor = GridBagConstraints.NORTHWEST;
		btnPnlConstranits.fill = GridBagConstraints.HORIZONTAL;
		btnPnlConstranits.weightx = 1;

        this.setLayout(new GridBagLayout());
        this.add(this.getDetailsPnl(), detailsPnlConstranits);
        this.add(this.getTblCurrencyCalendarDetails(), tableConstranits);
        this.add(this.getBtnPnl(), btnPnlConstranits);
	}

	/**
	 * Captions sit in row 0 and their values in row 1, across columns 0 and 1. Column 2 holds a
	 * blank label with weightx 1 that takes up the spare width, so the labels stay packed to the
	 * left.
	 */
	private SBPanel getDetailsPnl() {
		if (this.detailsPnl == null) {
			this.detailsPnl = new SBPanel();
			this.detailsPnl.setBorder(this.getDetailsBorder());
			this.detailsPnl.setLayout(new GridBagLayout());

			GridBagConstraints lblCurrencyCalendarConstranits = new GridBagConstraints();
			lblCurrencyCalendarConstranits.insets = new Insets(5, 10, 5, 10);
			lblCurrencyCalendarConstranits.gridx = 0;
			lblCurrencyCalendarConstranits.gridy = 0;
			lblCurrencyCalendarConstranits.anchor = GridBagConstraints.NORTHWEST;
			lblCurrencyCalendarConstranits.fill = GridBagConstraints.NONE;

			GridBagConstraints lblValueCurrencyCalendarConstranits = new GridBagConstraints();
			lblValueCurrencyCalendarConstranits.insets = new Insets(5, 10, 5,
					10);
			lblValueCurrencyCalendarConstranits.gridx = 0;
			lblValueCurrencyCalendarConstranits.gridy = 1;
			lblValueCurrencyCalendarConstranits.anchor = GridBagConstraints.NORTHWEST;
			lblValueCurrencyCalendarConstranits.fill = GridBagConstraints.NONE;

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
			rowFilterConstranits.weightx = 1;

			this.detailsPnl.add(this.getLblCurrencyCalendar(),
					lblCurrencyCalendarConstranits);
			this.detailsPnl.add(this.getLblValueCurrencyCalendar(),
					lblValueCurrencyCalendarConstranits);
			this.detailsPnl.add(this.getLblUpdatedDateTime(),
					lblUpdatedDateTimeConstranits);
			this.detailsPnl.add(this.getLblValueUpdatedDateTime(),
					lblValueUpdatedDateTimeConstranits);
			this.detailsPnl.add(this.getLblRowFilter(), rowFilterConstranits);
		}
		return this.detailsPnl;
	}

	/**
	 * Print and Export go in the centre and the back button on the east edge.
	 */
	private SBPanel getBtnPnl() {
		if (this.btnPnl == null) {
			this.btnPnl = new SBPanel();
			this.btnPnl.setLayout(new BorderLayout());

			this.btnPnl.add(this.getButtonPanel(),
					BorderLayout.CENTER);
			this.btnPnl.add(this.getBtnBackToList(),
					BorderLayout.EAST);

		}
		return this.btnPnl;
	}

	private SBI18NTitledBorder getDetailsBorder() {
		if (this.detailsBorder == null) {
			this.detailsBorder = new SBI18NTitledBorder("INIcurrencyCalendarDetails"); //$NON-NLS-1$
		}
		return this.detailsBorder;
	}

	/**
	 * Print sits at column 0 and Export at column 1, both anchored east; the right insets of 30
	 * and 15 set the gap after each.
	 */
	private SBPanel getButtonPanel() {
		if (this.printPnl == null) {
			this.printPnl = new SBPanel();
			this.printPnl.setLayout(new GridBagLayout());

			final GridBagConstraints gbc = new GridBagConstraints();

			gbc.insets = new Insets(5, 2, 2, 30);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.EAST;
			this.printPnl.add(this.getBtnPrint(), gbc);

			gbc.insets = new Insets(5, 2, 2, 15);
			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.anchor = GridBagConstraints.EAST;
			this.printPnl.add(this.getBtnExport(), gbc);

		}
		return this.printPnl;
	}

	private SBNavButton getBtnExport() {
		if (this.btnExport == null) {
			// The first argument matches the action string that notifyAction compares against.
			this.btnExport = new SBNavButton("Export", "INIexport");
		}
		return this.btnExport;
	}

	private SBNavButton getBtnPrint() {
		if (this.btnPrint == null) {
			// Its first argument is the "Print" string that notifyAction tests for.
			this.btnPrint = new SBNavButton("Print", "INIprint");
		}
		return this.btnPrint;
	}

	

	private SBNavButton getBtnBackToList() {
		if (this.btnBackToList == null) {
			this.btnBackToList = new SBNavButton("BackToList",
					"INIbackToList");
		}
		return this.btnBackToList;
	}

	private SBI18NLabel getLblCurrencyCalendar() {
		if (this.lblCurrencyCalendar == null) {
			this.lblCurrencyCalendar = new SBI18NLabel("INIcurrencyCalendar"); //$NON-NLS-1$
		}
		return this.lblCurrencyCalendar;
	}

	private SBI18NLabel getLblUpdatedDateTime() {
		if (this.lblUpdatedDateTime == null) {
			this.lblUpdatedDateTime = new SBI18NLabel("INIlastUpdatedDateAndTime"); //$NON-NLS-1$
		}
		return this.lblUpdatedDateTime;
	}

	private SBLabel getLblValueCurrencyCalendar() {
		if (this.lblValueCurrencyCalendar == null) {
			this.lblValueCurrencyCalendar = new SBLabel(""); //$NON-NLS-1$
		}
		return this.lblValueCurrencyCalendar;
	}

	private SBLabel getLblValueUpdatedDateTime() {
		if (this.lblValueUpdatedDateTime == null) {
			this.lblValueUpdatedDateTime = new SBLabel(""); //$NON-NLS-1$
		}
		return this.lblValueUpdatedDateTime;
	}

	private SBLabel getLblRowFilter() {
		if (this.lblRowFilter == null) {
			this.lblRowFilter = new SBLabel(" "); //$NON-NLS-1$
		}
		return this.lblRowFilter;
	}

	private SBScrollableTable3 getTblCurrencyCalendarDetails() {
		if (this.tblCurrencyCalendarDetails == null) {
			// Built once; the FINE-level log calls mark entry and exit under the method name
			// "setup".
			log.logp(
					Level.FINE,
					className,
					"setup",
					"Entering into getTblCurrencyCalendarDetails method");

			// Column definitions are read from a classpath resource through the thread's context
			// class loader.
			InputStream inputStream = Thread.currentThread()
					.getContextClassLoader()
					.getResourceAsStream(
							"ch_currencyCalendarViewDetailsTable.xml");
			tblCurrencyCalendarDetails = new SBScrollableTable3(
					new SBTable3(inputStream));
			log.logp(
					Level.FINE,
					className,
					"setup",
					"Exiting from getTblCurrencyCalendarDetails method");
		}
		return this.tblCurrencyCalendarDetails;
	}

	@Override
	public void notifyAction(String notifyAction) {
		// Print builds the report with a SHORT time stamp, then asks the flow controller for
		// CurrencyCalendarPrintAuditLog with a CRUD object that carries only the currency code;
		// the returned object is ignored.
		if ("Print".equalsIgnoreCase(notifyAction)) 
		{
			populateCalendarReportTo(notifyAction);
			this.currencyCalendarCRUDTO = new CurrencyCalendarCRUDTO();
			this.currencyCalendarCRUDTO.setCurrencyCalendarName(currencyCode);
			FlowFactory.getInstance().getFlowController()
			.getTO("CurrencyCalendarPrintAuditLog", currencyCalendarCRUDTO);
		}
		// Export builds the report with a LONG time stamp and sends no audit request.
		if ("Export".equalsIgnoreCase(notifyAction)) {
			populateCalendarReportTo(notifyAction);
		}
	}

	/**
	 * @param calendarReportTO
	 *            the calendarReportTO to set
	 */
	public void setCalendarReportTO(CalendarReportTO calendarReportTO) {
		this.calendarReportTO = calendarReportTO;
	}

	/**
	 * @return the calendarReportTO
	 */
	public CalendarReportTO getCalendarReportTO() {
		return calendarReportTO;
	}
	
	/**
	 * Builds a new report object on every call. The time stamp is LONG for Export and SHORT for
	 * Print, and any other action leaves it as an empty string. Each holiday becomes a
	 * CalendarDetailsTO whose date is a SHORT date with no time, and the list is then sorted
	 * newest first.
	 */
	private void populateCalendarReportTo(String notifyAction) {
		this.calendarReportTO = new CalendarReportTO();
		this.calendarReportTO.setCalendarName(currencyCode);
		String lastUpdatedDateAndTimeString = "";
		if ("Export".equalsIgnoreCase(notifyAction)) {
			lastUpdatedDateAndTimeString = DateConverter2.renderDateAsString(
					new Date(lastUpdatedDateAndTime), SBDateFormats.LONG, SBDateFormats.LONG,
					SBTimeZones.USER);
		} else if ("Print".equalsIgnoreCase(notifyAction)) {
			lastUpdatedDateAndTimeString = DateConverter2.renderDateAsString(
					new Date(lastUpdatedDateAndTime), SBDateFormats.SHORT, SBDateFormats.SHORT,
					SBTimeZones.USER);
		}
		this.calendarReportTO.setLastUpdatedDateAndTime(lastUpdatedDateAndTimeString);
		// With no fetched data or an empty list, setCalendarDetails is never called, so the new
		// report keeps whatever default its constructor gives.
		List<CurrencyHolidayTO> list = this.currencyHolidays != null
				? this.currencyHolidays.getCurrencyHolidays() : null;
		if (list != null && list.size() > 0) {
			List<CalendarDetailsTO> currencyCalendarDetailDatas = new ArrayList<CalendarDetailsTO>();
			for (Iterator<CurrencyHolidayTO> iterator = list.iterator(); iterator.hasNext();) {
				CurrencyHolidayTO currencyCalendarDetailTO = iterator.next();				
				calendarDetailsTO = new CalendarDetailsTO();
				// Rendered in the server time zone, the same zone getDayOfWeek uses, so the date
				// and the weekday name describe the same day.
				String calendarDate = DateConverter2.renderDateAsString(
						new Date(currencyCalendarDetailTO.getHolidayDate()),
						SBDateFormats.SHORT,
						SBDateFormats.NONE, SBTimeZones.SERVER);
				calendarDetailsTO.setDate(calendarDate);
				calendarDetailsTO.setDayOfTheWeek(getDayOfWeek(currencyCalendarDetailTO.getHolidayDate()));
				calendarDetailsTO.setDescription(currencyCalendarDetailTO.getDescription());
				currencyCalendarDetailDatas.add(calendarDetailsTO);
			}
			// Parses both dates as dd/MM/yyyy and compares them in reverse. If o1 is the earlier
			// day, o2Date.compareTo(o1Date) is positive, so o1 sorts after o2 and the newest
			// holiday comes first.
			Collections.sort(currencyCalendarDetailDatas, new Comparator<CalendarDetailsTO>() {
			    public int compare(CalendarDetailsTO o1, CalendarDetailsTO o2) {
			    	try {
			    		Date o1Date = new SimpleDateFormat("dd/MM/yyyy").parse(o1.getDate());
			    		Date o2Date = new SimpleDateFormat("dd/MM/yyyy").parse(o2.getDate());
						return o2Date.compareTo(o1Date);
					} catch (ParseException e) {
						log.logp(Level.FINE, CurrencyCalendarDetails.class.getName(), "populateCalendarReportTo.compare", e.getMessage());
					}				    	
					return o1.getDate().compareTo(o2.getDate());
			    }
			});
			this.calendarReportTO.setCalendarDetails(currencyCalendarDetailDatas);
		}
	}

	
	/**
	 * This method returns the day of the week
	 * @param date the date
	 * @return the day of the week
	 */
	private String getDayOfWeek(Long date) {
		// The day is taken in the server time zone, and the name is the full (LONG) form in the
		// user's locale. A null date throws NullPointerException when setTimeInMillis unboxes it.
		Calendar calendar = DateConverter2.getCalendar(SBTimeZones.SERVER);
		calendar.setTimeInMillis(date);
		return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
				UserSingleton.getLocale());
	}

	/**
	 * @param currencyCode the currencyCode to set
	 */
	public void setCurrencyCode(String currencyCode) {
		// Used as the holiday query key, the header value, the report calendar name and the audit
		// record name, so set it before the screen fetches data.
		this.currencyCode = currencyCode;
	}

	/**
	 * @return the currencyCode
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * @param lastUpdatedDateAndTime the lastUpdatedDateAndTime to set
	 */
	public void setLastUpdatedDateAndTime(Long lastUpdatedDateAndTime) {
		// Read only when data is shown or a report is built; both unbox it, so it must be non-null
		// by then.
		this.lastUpdatedDateAndTime = lastUpdatedDateAndTime;
	}
	
	/**
	 * @return the lastUpdatedDateAndTime
	 */
	public Long getLastUpdatedDateAndTime() {
		return lastUpdatedDateAndTime;
	}
}
