/*
 * Walks the credential screens of customer users through sign-in, search, change, authorisation,
 * decline and audit, with two users taking turns so that one makes a change and the other decides
 * it. view signs the given user in, searches the customer users by id and opens the first row.
 * credential opens a row of the person's credential table, and token also switches to the token
 * tab. change saves a state change through its popup and returns to the person view. Dialog
 * answers come from clickAnswering, which clicks on another thread while the test thread answers
 * each modal dialog, and ADMIN01 is signed back in after every test.
 */
package za.co.sb.admin.client.cva.customerperson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.dashboard.provider.UrgentMessageAlertPopup;
import za.co.sb.admin.client.cva.dashboard.view.DashBoard;
import za.co.sb.admin.client.cva.customerperson.view.CVACredentialPasswordHistoryDetailsView;
import za.co.sb.admin.client.cva.customerperson.view.CVATokenOrderHistoryDetailsPopup;
import za.co.sb.admin.client.cva.customerperson.view.CredentialHistoryDetailsView;
import za.co.sb.admin.client.cva.customerperson.view.CredentialPasswordDetailsView;
import za.co.sb.admin.client.cva.customerperson.view.ManageTokenCredentialView;
import za.co.sb.admin.client.cva.customerperson.view.SearchListCustomerUser;
import za.co.sb.admin.client.cva.customerperson.view.TokenBackupView;
import za.co.sb.admin.client.cva.customerperson.view.ViewCustomerPerson;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.navigation.Dashboard;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textarea.SBScrollableTextArea;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;

/** The credentials of users of their own (BONGANI01, ZANELE01, KAGISO01, SECURE01, VIEWER01, NOMSA01); SECURE01 and ADMIN01 decide each other's changes. */
class CredentialsTest {

    /**
     * Every test signs other users in; signing ADMIN01 back in afterwards gives the next test the
     * same starting user, whatever the previous test left.
     */
    @AfterEach
    void signTheDefaultUserBackIn() throws Exception {
        SignIn.signIn("ADMIN01");
    }

    /** Signs the user in and opens the view of the user with the id. */
    private static ViewCustomerPerson view(String signedIn, String userId) throws Exception {
        Gui.start();
        // The wait polls until the home screen contains a Dashboard that reports it is loaded.
        // hideUrgentAlerts always returns true, so on each poll it only hides any showing urgent
        // alert popups and never holds the wait up itself.
        if (Gui.current() instanceof DashBoard) {
            // the home screen of the start may still be loading, and show the urgent alerts: hide them
            DashBoard home = (DashBoard) Gui.current();
            Gui.waitFor(() -> hideUrgentAlerts() && !Gui.find(home, Dashboard.class).isEmpty()
                    && Gui.find(home, Dashboard.class).get(0).isLoaded());
        }
        // The sign-in happens after the home screen settles, so the searched users and the
        // permissions are those of the given user.
        SignIn.signIn(signedIn);
        SearchListCustomerUser list = Gui.openFromMenu("CustomerUsers", SearchListCustomerUser.class);
        // Fills the quick user id field and searches; the test then opens row 0, relying on the
        // search returning the wanted user as the first row.
        Gui.onSwing(() -> {
            for (SBTextField field : Gui.find(list, SBTextField.class)) {
                if ("quickUserId".equals(field.getName())) {
                    field.setText(userId);
                }
            }
            return null;
        });
        Gui.click(list, "Search");
        Gui.doubleClickRow(Gui.find(list, SBTable3.class).get(0), 0);
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        Gui.idle();
        return (ViewCustomerPerson) Gui.current();
    }

    private static boolean hideUrgentAlerts() {
        try {
            // Hides showing alert popups rather than closing them. A failure inside Gui.onSwing is
            // rethrown unchecked, so the method declares no checked exception and can sit in the
            // waitFor condition.
            return Gui.onSwing(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof UrgentMessageAlertPopup && window.isShowing()) {
                        window.setVisible(false);
                    }
                }
                return true;
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a credential of the view's credential table (the token is the first row, the password the next). */
    private static <T> T credential(ViewCustomerPerson view, int row, Class<T> type) throws Exception {
        // The first SBTable3 of the person view holds the credentials: row 0 is the token and row
        // 1 the password.
        Gui.doubleClickRow(Gui.find(view, SBTable3.class).get(0), row);
        return opened(type);
    }

    /** Opens the token of the view (the first credential) on its token tab. */
    private static ManageTokenCredentialView token(ViewCustomerPerson view) throws Exception {
        ManageTokenCredentialView token = credential(view, 0, ManageTokenCredentialView.class);
        Gui.onSwing(() -> {
            // Tab index 1 is the token tab. Both tabs have buttons with the same names, which is
            // why the local click prefers the showing one.
            Gui.find(token, JTabbedPane.class).get(0).setSelectedIndex(1);
            return null;
        });
        return token;
    }

    private static <T> T opened(Class<T> type) throws Exception {
        // Waits for the screen type and then for idle, so the returned screen has finished
        // building.
        Gui.waitFor(() -> type.isInstance(Gui.current()));
        Gui.idle();
        return type.cast(Gui.current());
    }

    /** The text of the labels of the windows shown. */
    private static String shown() throws Exception {
        return Gui.onSwing(() -> {
            StringBuilder text = new StringBuilder();
            // Collects label text from every showing window, not only the current screen, so
            // messages in dialogs and popups count. Each label ends with a newline, which lets a
            // test look for a label that is exactly "50" as "\n50\n", unless it is the first
            // label.
            for (Window window : Window.getWindows()) {
                if (window.isShowing()) {
                    for (JLabel label : Gui.find(window, JLabel.class)) {
                        text.append(label.getText()).append('\n');
                    }
                }
            }
            return text.toString();
        });
    }

    /** Clicks the button of the name on the tab shown (a token's two tabs have buttons of the same names). */
    private static void click(Container in, String name) throws Exception {
        Gui.onSwing(() -> {
            SBNavButton found = null;
            for (SBNavButton button : Gui.find(in, SBNavButton.class)) {
                // A match replaces the previous one only while none has been found or when it is
                // showing. So the last showing button with the name wins, and a hidden one is used
                // only when no match is showing. For example, with two "Close" buttons where the
                // first is on the hidden tab, the second, showing one is clicked.
                if (name.equals(button.getName()) && (found == null || button.isShowing())) {
                    found = button;
                }
            }
            // When no button has that name, the test fails with the name rather than with a null
            // pointer.
            if (found == null) {
                throw new AssertionError("No button " + name);
            }
            found.doClick();
            return null;
        });
        Gui.idle();
    }

    private static boolean enabled(Container in, String name) throws Exception {
        return Gui.onSwing(() -> {
            // True when any button with the name is enabled, including one on a hidden tab.
            boolean enabled = false;
            for (SBNavButton button : Gui.find(in, SBNavButton.class)) {
                enabled |= name.equals(button.getName()) && button.isEnabled();
            }
            return enabled;
        });
    }

    private static void comment(Container in, String text) throws Exception {
        Gui.onSwing(() -> {
            // The first scrollable text area of the container is taken as the comments field.
            Gui.find(in, SBScrollableTextArea.class).get(0).setText(text);
            return null;
        });
    }

    private static void reason(Container in, int index) throws Exception {
        Gui.onSwing(() -> {
            // The first combo of the container is taken as the reason list; index is a position in
            // it, not a reason text.
            Gui.find(in, SBJComboBox.class).get(0).setSelectedIndex(index);
            return null;
        });
    }

    /** Clicks a button that opens modal option dialogs, answering each with the option of that text. */
    private static void clickAnswering(Container in, String name, String... answers) throws Exception {
        // The click runs on a new thread because a modal dialog does not return until it is
        // closed, so the test thread must stay free to answer it. An exception in the click is
        // rethrown on that thread and stays there.
        new Thread(() -> {
            try {
                click(in, name);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).start();
        // Answers are taken in order. For each one, the test waits for a showing JDialog that
        // holds a JOptionPane and a button whose text is the answer, then clicks that button on
        // the event thread; a dialog without such a button keeps the wait polling.
        for (String answer : answers) {
            List<AbstractButton> found = new ArrayList<AbstractButton>();
            Gui.waitFor(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing() && !Gui.find(window, JOptionPane.class).isEmpty()) {
                        for (AbstractButton option : Gui.find(window, AbstractButton.class)) {
                            if (answer.equals(option.getText())) {
                                found.add(option);
                                return true;
                            }
                        }
                    }
                }
                return false;
            });
            SwingUtilities.invokeAndWait(() -> found.get(0).doClick());
        }
        Gui.idle();
    }

    /** Saves a state change from the credential's screen: the popup of the button, its comments, Save. */
    private static void change(Container credential, String button, String comments) throws Exception {
        // The button opens a popup, and any screen other than the credential counts as that popup.
        // Its comments are filled in, and Save is expected to return to the person view.
        click(credential, button);
        Gui.waitFor(() -> Gui.current() != credential);
        Gui.idle();

        Container popup = (Container) Gui.current();
        comment(popup, comments);
        click(popup, "Save");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        Gui.idle();
    }

    @Test
    void aPasswordLockNeedsCommentsThenIsAuthorisedByAnotherUserAndAudited() throws Exception {
        // ADMIN01 changes the password of another user; for an active password, Lock must be
        // enabled and Activate must not.
        CredentialPasswordDetailsView password = credential(view("ADMIN01", "BONGANI01"), 1, CredentialPasswordDetailsView.class);
        assertTrue(enabled(password, "Lock") && !enabled(password, "Activate"));
        click(password, "Lock");
        Container lock = (Container) opened(za.co.sb.admin.client.cva.customerperson.view.PasswordLockView.class);
        // Saving the lock with no comments is refused and the lock popup stays current; both
        // screens are closed before the real change.
        click(lock, "Save");
        assertTrue(shown().contains("comments is required."), shown());
        assertTrue(Gui.current() == lock);
        click(lock, "Close");
        click(password, "Close");

        ViewCustomerPerson view = (ViewCustomerPerson) Gui.current();
        change(credential(view, 1, CredentialPasswordDetailsView.class), "Lock", "Left the company");
        // After the saved lock, the password shows its old state with a pending update. The same
        // user may not authorise it, and a second lock is refused while the first awaits
        // authorisation.
        password = credential(view, 1, CredentialPasswordDetailsView.class);
        assertTrue(shown().contains("Active - Update awaiting authorisation"), shown());
        assertFalse(enabled(password, "Authorise"));
        click(password, "Lock");
        lock = (Container) Gui.current();
        comment(lock, "Again");
        click(lock, "Save");
        assertTrue(shown().contains("A change of this credential is already awaiting authorisation."), shown());
        click(lock, "Close");
        click(password, "Close");

        // SECURE01 authorises ADMIN01's change, which moves the password to locked awaiting audit.
        // ADMIN01 then audits it, confirming with Proceed, and nothing is left awaiting.
        password = credential(view("SECURE01", "BONGANI01"), 1, CredentialPasswordDetailsView.class);
        click(password, "Authorise");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        password = credential((ViewCustomerPerson) Gui.current(), 1, CredentialPasswordDetailsView.class);
        assertTrue(shown().contains("Locked - Update awaiting audit"), shown());
        click(password, "Close");

        password = credential(view("ADMIN01", "BONGANI01"), 1, CredentialPasswordDetailsView.class);
        clickAnswering(password, "Audit", "Proceed");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        password = credential((ViewCustomerPerson) Gui.current(), 1, CredentialPasswordDetailsView.class);
        assertTrue(shown().contains("Locked") && !shown().contains("awaiting"), shown());
        click(password, "Close");
    }

    @Test
    void aPasswordResetIsDeclinedOnlyWithAReasonAndLeavesThePasswordAsItWas() throws Exception {
        // ADMIN01 asks for a reset and SECURE01 declines it; a Submit without a reason is refused
        // first.
        change(credential(view("ADMIN01", "ZANELE01"), 1, CredentialPasswordDetailsView.class), "ResetPassword", "Forgot it");

        CredentialPasswordDetailsView password = credential(view("SECURE01", "ZANELE01"), 1, CredentialPasswordDetailsView.class);
        click(password, "Decline");
        Container decline = (Container) Gui.current();
        click(decline, "Submit");
        assertTrue(shown().contains("Reason for declining is required."), shown());
        comment(decline, "Not asked for by the user");
        click(decline, "Submit");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        password = credential((ViewCustomerPerson) Gui.current(), 1, CredentialPasswordDetailsView.class);
        // After the decline the password shows Locked with nothing awaiting, and the buttons
        // offered are those of a locked password: ResetPassword enabled and Lock not.
        assertTrue(shown().contains("Locked") && !shown().contains("awaiting"), shown());
        assertTrue(enabled(password, "ResetPassword") && !enabled(password, "Lock"));
        click(password, "Close");
    }

    @Test
    void aPasswordIsActivatedByItsUsersChange() throws Exception {
        ViewCustomerPerson view = view("ADMIN01", "KAGISO01");
        // Activating the password leaves it awaiting password activation with the update awaiting
        // authorisation, and Activate is no longer offered.
        change(credential(view, 1, CredentialPasswordDetailsView.class), "Activate", "Activated at the branch");
        CredentialPasswordDetailsView password = credential(view, 1, CredentialPasswordDetailsView.class);
        assertTrue(shown().contains("Awaiting password activation - Update awaiting authorisation"), shown());
        assertFalse(enabled(password, "Activate"));
        click(password, "Close");
    }

    @Test
    void aTokenIsDelinkedOnlyWithAReasonAndLockedWhenAnotherUserAuthorises() throws Exception {
        // The first de-link carries comments but no reason and must be refused with the reason
        // message. It is cancelled and the token is locked instead.
        ManageTokenCredentialView token = token(view("SECURE01", "BONGANI01"));
        click(token, "De-link");
        Container delink = (Container) Gui.current();
        comment(delink, "Lost");
        click(delink, "Save");
        assertTrue(shown().contains("Select the Reason."), shown());
        click(delink, "Cancel");
        change(token, "Lock", "Reported stolen");

        // ADMIN01 authorises SECURE01's lock, and then SECURE01 audits it. Only then is the
        // de-link retried, with reason position 1 and a Proceed confirmation, and it leaves the
        // token locked awaiting authorisation.
        token = token(view("ADMIN01", "BONGANI01"));
        click(token, "Authorise");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);

        token = token(view("SECURE01", "BONGANI01"));
        assertTrue(shown().contains("Locked - Update awaiting audit"), shown());
        clickAnswering(token, "Audit", "Proceed");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        token = token((ViewCustomerPerson) Gui.current());
        click(token, "De-link");
        delink = (Container) Gui.current();
        comment(delink, "Stolen");
        reason(delink, 1);
        clickAnswering(delink, "Save", "Proceed");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        token = token((ViewCustomerPerson) Gui.current());
        assertTrue(shown().contains("Locked - Update awaiting authorisation"), shown());
        click(token, "Close");
    }

    @Test
    void aTokenActivationIsDeclinedAndALockedTokenReSyncedTooOftenIsRefusedButBackedUp() throws Exception {
        // SECURE01 asks to activate its own token, and ADMIN01 declines the request with comments.
        ManageTokenCredentialView token = token(view("SECURE01", "SECURE01"));
        click(token, "Activate");
        Container activate = (Container) Gui.current();
        comment(activate, "Handed over");
        click(activate, "Save");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        token = token(view("ADMIN01", "SECURE01"));
        click(token, "Decline");
        Container decline = (Container) Gui.current();
        comment(decline, "Not handed over yet");
        click(decline, "Submit");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);

        token = token(view("SECURE01", "KAGISO01"));
        // Re-sync of this token is refused with the limit message and the token screen stays
        // current. A backup with comments is then saved and awaits authorisation.
        click(token, "Re-sync");
        assertTrue(shown().contains("The token may be re-synchronised at most 3 times."), shown());
        assertTrue(Gui.current() == token);
        change(token, "Backup", "Travelling without the token");
        token = token((ViewCustomerPerson) Gui.current());
        assertTrue(shown().contains("Locked - Update awaiting authorisation"), shown());
        click(token, "Close");
    }

    /** The text of the label of the name on the backup popup. */
    private static String label(TokenBackupView backup, String name) throws Exception {
        // Reads the label's text by component name inside Gui.onSwing; the cast assumes the
        // component is a JLabel.
        return Gui.onSwing(() -> ((JLabel) backup.findComponent(name)).getText());
    }

    @Test
    void aTokenBackedUpAndReissuedIsAuthorisedWithTheReissuePeriodUsesAndReason() throws Exception {
        ManageTokenCredentialView token = token(view("SECURE01", "VIEWER01"));
        click(token, "Backup");
        TokenBackupView backup = opened(TokenBackupView.class);
        // Chooses backup with the token, picks the "Token lost" reason and enters comments; the
        // reason and comments fields are looked up in the panel returned by
        // createReplacementDetailsPanel.
        Gui.onSwing(() -> {
            ((AbstractButton) backup.findComponent("backupWithToken")).doClick();
            ((SBJComboBox) backup.createReplacementDetailsPanel().findComponent("reason")).setSelectedItem("Token lost");
            ((SBScrollableTextArea) backup.createReplacementDetailsPanel().findComponent("comments")).setText("Token lost on a trip");
            return null;
        });
        // With these choices the popup shows a use counter of 50 and enables Next, which saves the
        // backup and returns to the person view.
        assertEquals("50", label(backup, "backupUseCounter"));
        assertTrue(enabled(backup, "Next"));
        click(backup, "Next");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);

        token = token(view("ADMIN01", "VIEWER01"));
        click(token, "Authorise");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        ViewCustomerPerson view = (ViewCustomerPerson) Gui.current();
        token = token(view);
        // The expected expiry is 30 days from today at 23:59:59, rendered in the medium date and
        // time format of the user time zone. For example, a backup authorised on day 1 of a 31-day
        // month expects day 31 at 23:59:59. Calendar.add carries over month and year ends.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DATE, 30);
        expiry.set(expiry.get(Calendar.YEAR), expiry.get(Calendar.MONTH), expiry.get(Calendar.DATE), 23, 59, 59);
        String expires = DateConverter2.renderDateAsString(expiry.getTime(), SBDateFormats.MEDIUM, SBDateFormats.MEDIUM, SBTimeZones.USER);
        assertTrue(shown().contains("\n50\n") && shown().contains(expires) && shown().contains("awaiting audit"), shown());
        click(token, "Close");

        // The second table of the person view is the credential history. The test expects the
        // backup just authorised to be its last row, showing the change type, the reason and the
        // comments.
        SBTable3 history = Gui.find(view, SBTable3.class).get(1);
        Gui.doubleClickRow(history, history.getRowCount() - 1);
        CredentialHistoryDetailsView change = opened(CredentialHistoryDetailsView.class);
        assertTrue(shown().contains("Token backed up and re-issued") && shown().contains("Token lost"), shown());
        assertEquals("Token lost on a trip", Gui.onSwing(() -> Gui.find(change, SBScrollableTextArea.class).get(0).getText()));
        click(change, "Close");
    }

    @Test
    void aStrongAuthBackupLastsTheDaysChosenToTheEndOfTheLastDay() throws Exception {
        // Unlike token, this opens the credential without switching to the token tab.
        ManageTokenCredentialView token = credential(view("SECURE01", "NOMSA01"), 0, ManageTokenCredentialView.class);
        click(token, "BackupStrongAuth");
        TokenBackupView backup = opened(TokenBackupView.class);
        // Turns on the temporary strong-auth backup, chooses "7 days" and enters comments; the
        // popup's expiry label is read before saving so it can be compared with the expected date.
        Gui.onSwing(() -> {
            ((SBI18NCheckbox) backup.findComponent("enableStrongAuthBackupTemp")).doClick();
            ((SBJComboBox) backup.findComponent("backupExpiry")).setSelectedItem("7 days");
            ((SBScrollableTextArea) backup.createCommentsPanel().findComponent("comments")).setText("Phone in for repair");
            return null;
        });
        String expires = label(backup, "backupExpiryDate");
        click(backup, "Save");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);

        token = credential(view("ADMIN01", "NOMSA01"), 0, ManageTokenCredentialView.class);
        click(token, "Authorise");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        token = credential((ViewCustomerPerson) Gui.current(), 0, ManageTokenCredentialView.class);
        // Seven days count today as the first, so the expected end is today plus 6 at 23:59:59; a
        // backup chosen on day 10 of a month lasts through day 16 at 23:59:59. The popup's expiry
        // label must equal this rendering, and the authorised token must show it.
        Calendar seventh = Calendar.getInstance();
        seventh.add(Calendar.DATE, 6);
        seventh.set(seventh.get(Calendar.YEAR), seventh.get(Calendar.MONTH), seventh.get(Calendar.DATE), 23, 59, 59);
        assertEquals(DateConverter2.renderDateAsString(seventh.getTime(), SBDateFormats.MEDIUM, SBDateFormats.MEDIUM, SBTimeZones.USER), expires);
        assertTrue(shown().contains(expires), shown());
        click(token, "Close");
    }

    @Test
    void aUsersStrongAuthDevicesAreUnlinkedOrRemovedAndStrongAuthSwitchedOff() throws Exception {
        ManageTokenCredentialView token = credential(view("SECURE01", "ZANELE01"), 0, ManageTokenCredentialView.class);
        // The first table on the token screen lists the user's strong-auth devices, two of them
        // before the unlink.
        SBTable3 devices = Gui.find(token, SBTable3.class).get(0);
        assertEquals(2, devices.getRowCount());
        Gui.onSwing(() -> {
            // Selects row 0 and dispatches a mouse click with a click count of 2, two pixels
            // inside the cell of column 1, which opens the unlink popup for that device.
            devices.setRowSelectionInterval(0, 0);
            java.awt.Rectangle cell = devices.getCellRect(0, 1, true);
            devices.dispatchEvent(new java.awt.event.MouseEvent(devices, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 2, false));
            return null;
        });
        Container unlink = opened(za.co.sb.admin.client.cva.customerperson.view.CVAUnlinkDevicePopup.class);
        // The confirmation names the device. The unlink takes comments, reason position 2 and a
        // Proceed answer, and shows its result message before the popup is cancelled.
        assertTrue(shown().contains("Unlink Zanele phone-Phone-Android 14?"), shown());
        comment(unlink, "Phone replaced");
        reason(unlink, 2);
        clickAnswering(unlink, "Save", "Proceed");
        assertTrue(shown().contains("The device was unlinked."), shown());
        click(unlink, "Cancel");

        // When the token screen is reopened, the device table has one row left. Selecting it and
        // answering Remove removes it, and the same table object then shows no rows.
        token = credential(view("SECURE01", "ZANELE01"), 0, ManageTokenCredentialView.class);
        SBTable3 left = Gui.find(token, SBTable3.class).get(0);
        assertEquals(1, left.getRowCount());
        Gui.onSwing(() -> {
            left.setRowSelectionInterval(0, 0);
            return null;
        });
        clickAnswering(token, "RemoveDevice", "Remove");
        assertTrue(shown().contains("The device was removed."), shown());
        assertEquals(0, left.getRowCount());

        ManageTokenCredentialView strongAuth = token;
        // token is reassigned in this test, so it is copied into strongAuth to be usable in the
        // lambda. Every strong-auth checkbox is unticked before switchStrongAuth is confirmed with
        // Proceed, and the token then shows an active state with the update awaiting
        // authorisation.
        Gui.onSwing(() -> {
            for (SBI18NCheckbox box : Gui.find(strongAuth, SBI18NCheckbox.class)) {
                box.setSelected(false);
            }
            return null;
        });
        clickAnswering(token, "switchStrongAuth", "Proceed");
        Gui.waitFor(() -> Gui.current() instanceof ViewCustomerPerson);
        token = credential((ViewCustomerPerson) Gui.current(), 0, ManageTokenCredentialView.class);
        assertTrue(shown().contains("Active - Update awaiting authorisation"), shown());
        click(token, "Close");
    }

    @Test
    void aPasswordAndATokenChangeOfTheHistoryShowTheirDetails() throws Exception {
        // The history table is the person view's second table. Row 1 of ADMIN01's history opens
        // the password history popup, and row 0 of CLERK01's opens the token history view.
        ViewCustomerPerson view = view("ADMIN01", "ADMIN01");
        SBTable3 history = Gui.find(view, SBTable3.class).get(1);
        Gui.doubleClickRow(history, 1);
        CVACredentialPasswordHistoryDetailsView password = opened(CVACredentialPasswordHistoryDetailsView.class);
        assertTrue(shown().contains("Password activated") && shown().contains("Acacia Trading (Pty) Ltd"), shown());
        click(password, "Close");

        view = view("ADMIN01", "CLERK01");
        Gui.doubleClickRow(Gui.find(view, SBTable3.class).get(1), 0);
        CredentialHistoryDetailsView token = opened(CredentialHistoryDetailsView.class);
        assertTrue(shown().contains("Token activated"), shown());
        click(token, "Close");
    }

    @Test
    void aTokenOrderOfTheUsersOrderHistoryShowsItsDetails() throws Exception {
        ViewCustomerPerson view = view("ADMIN01", "CLERK01");
        // The third table of the person view is the token order history; its row 0 is expected to
        // be order 9001, pending customer approval.
        Gui.doubleClickRow(Gui.find(view, SBTable3.class).get(2), 0);
        CVATokenOrderHistoryDetailsPopup order = opened(CVATokenOrderHistoryDetailsPopup.class);
        assertTrue(shown().contains("9001") && shown().contains("Pending customer approval"), shown());
        click(order, "Close");
    }
}
