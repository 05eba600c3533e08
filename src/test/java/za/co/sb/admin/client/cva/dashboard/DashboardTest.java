/*
 * Tests the home dashboard and the alert and contact-details popups that appear after sign-in,
 * which mix Swing windows and JavaFX scenes embedded in a JFXPanel. Each test signs in a chosen
 * user id, waits for the dashboard or its urgent popup, and works the popups through the fx
 * helper. That helper runs work on the JavaFX thread, waits up to ten seconds for it, and then
 * lets Swing catch up. One-time pins are read from the server's Outbox by recipient. After every
 * test, popups left showing are hidden and ADMIN01 is signed back in, so the next test starts from
 * a loaded dashboard.
 */
package za.co.sb.admin.client.cva.dashboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import za.co.sb.admin.client.cva.Gui;
import za.co.sb.admin.client.cva.dashboard.messagealerts.CheckUserDetailsFxPopup;
import za.co.sb.admin.client.cva.dashboard.messagealerts.OTPValidationFxPopup;
import za.co.sb.admin.client.cva.dashboard.messagealerts.UrgentMessageAlertFxPopup;
import za.co.sb.admin.client.cva.dashboard.provider.UrgentMessageAlertPopup;
import za.co.sb.core.client.components.button.SBButton;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.admin.client.cva.dashboard.view.ChangePassword;
import za.co.sb.admin.client.cva.dashboard.view.DashBoard;
import za.co.sb.admin.client.cva.dashboard.view.MaintainOwnDetails;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListQueryTO;
import za.co.sb.admin.messagealert.cva.to.MessageAlertListTO;
import za.co.sb.admin.to.person.PersonListQueryTO;
import za.co.sb.admin.to.person.PersonUpdateContactDetailsTO;
import za.co.sb.core.client.authentication.SignIn;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.navigation.Dashboard;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.FormScreen;
import za.co.sb.standin.server.Outbox;

class DashboardTest {

    @AfterEach
    void signTheDefaultUserBackIn() throws Exception {
        // Only the custom JavaFX popups and the Swing urgent popup that are still showing are
        // hidden; they are made invisible, not disposed.
        Gui.onSwing(() -> {
            for (Window window : Window.getWindows()) {
                if ((window instanceof za.co.sb.admin.client.cva.dashboard.provider.CustomFxPopup
                        || window instanceof UrgentMessageAlertPopup) && window.isShowing()) {
                    window.setVisible(false);
                }
            }
            return null;
        });
        SignIn.signIn("ADMIN01");
        // home() opens the dashboard again and waits until it has loaded.
        Gui.openFromMenu("DashBoard", DashBoard.class);
        home();
    }

    /** Opens the home screen and waits until its dashboard has loaded its items. */
    private static Dashboard home() throws Exception {
        DashBoard home = Gui.openFromMenu("DashBoard", DashBoard.class);
        // The second condition keeps the wait from stalling for users whose urgent popup shows up
        // before the dashboard reports it is loaded.
        Gui.waitFor(() -> !Gui.find(home, Dashboard.class).isEmpty()
                && (Gui.find(home, Dashboard.class).get(0).isLoaded() || showing(UrgentMessageAlertPopup.class) != null));
        Gui.idle();
        return Gui.find(home, Dashboard.class).get(0);
    }

    private static Dashboard homeOf(String personId) throws Exception {
        // Starts the client, signs in the given user id and returns that user's loaded dashboard.
        Gui.start();
        SignIn.signIn(personId);
        return home();
    }

    /** Hides the urgent alerts of the customer dashboard without acknowledging them, and lets the dashboard finish. */
    private static Dashboard hideUrgentAlerts(Dashboard dashboard) throws Exception {
        UrgentMessageAlertPopup popup = showing(UrgentMessageAlertPopup.class);
        if (popup != null) {
            Gui.onSwing(() -> {
                popup.setVisible(false);
                return null;
            });
        }
        Gui.waitFor(dashboard::isLoaded);
        Gui.idle();
        return dashboard;
    }

    /**
     * Finds the navigation link by its action key, not its text, since the text carries the count;
     * a missing link fails with an AssertionError naming the action.
     */
    private static SBI18NNavHyperLink link(Dashboard dashboard, String action) {
        for (SBI18NNavHyperLink link : Gui.find(dashboard, SBI18NNavHyperLink.class)) {
            if (action.equals(link.getActionKey())) {
                return link;
            }
        }
        throw new AssertionError("No link " + action);
    }

    private static <T extends Window> T popup(Class<T> type) throws Exception {
        // Waits until a window of the type is showing and its first JFXPanel has a scene; the
        // empty fx call then flushes pending JavaFX work and Gui.idle the Swing events, so later
        // lookups find filled nodes.
        Gui.waitFor(() -> showing(type) != null && Gui.find(showing(type), JFXPanel.class).get(0).getScene() != null);
        T popup = showing(type);
        fx(() -> null);
        Gui.idle();
        return popup;
    }

    /**
     * Returns the first showing window of the type among all open windows, or null when none is
     * showing.
     */
    private static <T extends Window> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return type.cast(window);
            }
        }
        return null;
    }

    /**
     * Looks the node up with a CSS selector in the scene of the popup's first JFXPanel; the cast
     * is unchecked, so the wrong node type fails at the caller's assignment, and no match gives
     * null.
     */
    @SuppressWarnings("unchecked")
    private static <N extends Node> N node(Window popup, String selector) {
        return (N) Gui.find(popup, JFXPanel.class).get(0).getScene().lookup(selector);
    }

    /** Runs the work on the JavaFX thread and waits for it and for the Swing events it posts. */
    private static <T> T fx(Callable<T> work) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<T>();
        Platform.runLater(() -> {
            try {
                result.complete(work.call());
            } catch (Exception e) {
                // An exception from the work is stored in the future, so get rethrows it on the
                // test thread wrapped in an ExecutionException instead of losing it on the JavaFX
                // thread.
                result.completeExceptionally(e);
            }
        });
        // Waits at most ten seconds; a longer wait ends with a TimeoutException.
        T value = result.get(10, TimeUnit.SECONDS);
        Gui.idle();
        return value;
    }

    private static void click(Node button) throws Exception {
        fx(() -> {
            // Fires a primary-button single click straight at the node, for controls that listen
            // for mouse clicks rather than action events; the flags mark the primary button as
            // down and the event as synthesized, with no pick result.
            Event.fireEvent(button, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, false, null));
            return null;
        });
    }

    private static PersonUpdateContactDetailsTO savedContactDetails() {
        PersonListQueryTO query = new PersonListQueryTO();
        // Reads the signed-in user's saved contact details from the server by person and customer
        // key, so the check sees what was stored rather than what the popup shows.
        query.setPersonKey(UserSingleton.getPersonKey());
        query.setCustomerKey(UserSingleton.getCustomerKey());
        return (PersonUpdateContactDetailsTO) FlowFactory.getInstance().getFlowController()
                .getTO("FindPersonForUpdateContactDetails", query);
    }

    @Test
    void theHomeScreenShowsEachProvidersItemWithTheCountsOfTheServer() throws Exception {
        Dashboard dashboard = homeOf("ADMIN01");
        String text = Gui.shownText();

        // The short links show only the server's count, while the long ones put it in a sentence
        // whose noun follows the number: 1 gives "event", 3 gives "events", and 0 still gives
        // "alert".
        assertEquals("3", link(dashboard, "AdminAuth").getLinkText());
        assertEquals("1", link(dashboard, "AdminAudit").getLinkText());
        assertEquals("1 maintenance event for audit", link(dashboard, "ViewAudit").getLinkText());
        assertEquals("3 maintenance events to authorise", link(dashboard, "ViewAuthorisation").getLinkText());
        assertEquals("0 new message alert", link(dashboard, "ViewNewMessageAlerts").getLinkText());
        assertEquals("1", link(dashboard, "viewStopPayment").getLinkText());
        assertEquals("2", link(dashboard, "ReReleasePayments").getLinkText());
        assertEquals("1", link(dashboard, "ReReleaseTransfers").getLinkText());
        assertEquals("1 historical data request", link(dashboard, "viewHistoricalData").getLinkText());
        assertEquals("2 payment instructions held for insufficient funds",
                link(dashboard, "viewPaymentsInsufficientData").getLinkText());
        assertEquals("1 own transfer held for insufficient funds",
                link(dashboard, "viewOwnTransfersInsufficientData").getLinkText());
        assertTrue(text.contains("Your password expires in 10 days."), text);
        assertTrue(text.contains("Stop payments to authorise:"), text);
    }

    @Test
    void aLinkFiresItsActionAndOpensItsScreenWhereOneIsInTheBuild() throws Exception {
        Dashboard dashboard = homeOf("ADMIN01");
        Gui.onSwing(() -> {
            link(dashboard, "ReReleasePayments").doClick();
            return null;
        });
        Gui.idle();
        // ReReleasePayments fires its action but no screen opens for it, so the dashboard stays
        // current.
        assertTrue(Gui.current() instanceof DashBoard);

        Gui.onSwing(() -> {
            link(dashboard, "MyDetails").doClick();
            return null;
        });
        Gui.waitFor(() -> Gui.current() instanceof FormScreen);
        // MyDetails opens a form screen whose form is the own-details view.
        assertTrue(((FormScreen) Gui.current()).getForm() instanceof MaintainOwnDetails);
    }

    @Test
    void changePasswordAndMyDetailsOpenFromTheMenu() throws Exception {
        Gui.start();
        FormScreen screen = Gui.openFromMenu("ChangePassword", FormScreen.class);
        assertTrue(screen.getForm() instanceof ChangePassword);
        assertTrue(Gui.shownText().contains("Re-enter new password"));

        screen = Gui.openFromMenu("MaintainOwnDetails", FormScreen.class);
        assertTrue(screen.getForm() instanceof MaintainOwnDetails);
        assertTrue(Gui.shownText().contains("Password last changed on"));
    }

    @Test
    void unacknowledgedAlertsPopUpUntilEachIsAcknowledged() throws Exception {
        // CLERK01 has unacknowledged urgent alerts, so the Swing urgent popup opens first.
        Dashboard dashboard = homeOf("CLERK01");
        Gui.waitFor(() -> showing(UrgentMessageAlertPopup.class) != null);
        UrgentMessageAlertPopup urgent = showing(UrgentMessageAlertPopup.class);
        SBButton closeUrgent = Gui.find(urgent.getContentPane(), SBButton.class).get(0);
        // Its close button stays disabled until the checkbox is ticked.
        assertFalse(closeUrgent.isEnabled());
        Gui.onSwing(() -> {
            Gui.find(urgent.getContentPane(), SBCheckbox.class).get(0).doClick();
            closeUrgent.doClick();
            return null;
        });
        Gui.waitFor(() -> !urgent.isShowing());

        // The JavaFX alerts popup follows, holding two messages and starting on the first.
        UrgentMessageAlertFxPopup alerts = popup(UrgentMessageAlertFxPopup.class);
        Hyperlink close = node(alerts, "#closeButton");
        Label count = node(alerts, "#messageCountLabel");
        assertEquals("Message 1 of 2", count.getText());
        assertEquals("Scheduled system maintenance", ((Label) node(alerts, "#subjectValue")).getText());

        fx(() -> {
            ((CheckBox) node(alerts, "#checkboxValue")).setSelected(true);
            return null;
        });
        // With only the first message acknowledged the close link is still disabled.
        assertTrue(close.isDisabled());
        fx(() -> {
            ((Hyperlink) node(alerts, "#nextButton")).fire();
            return null;
        });
        // An extra empty fx call lets the updates posted by the next link run before the labels
        // are read.
        fx(() -> null);
        assertEquals("Message 2 of 2", count.getText());
        assertEquals("New facility", ((Label) node(alerts, "#priorityValue")).getText());
        fx(() -> {
            ((CheckBox) node(alerts, "#checkboxValue")).setSelected(true);
            return null;
        });
        // Close is enabled only once both messages have been acknowledged.
        assertFalse(close.isDisabled());
        fx(() -> {
            close.fire();
            return null;
        });
        Gui.waitFor(() -> !alerts.isShowing());
        Gui.waitFor(dashboard::isLoaded);

        // The details alert is not urgent: its own popup follows, and stays until the details are seen to.
        popup(CheckUserDetailsFxPopup.class).setVisible(false);
        // Signing in again shows the details alert as one new message, the details popup returns,
        // and neither urgent popup reappears because both alerts were acknowledged.
        assertEquals("1 new message alert", link(homeOf("CLERK01"), "ViewNewMessageAlerts").getLinkText());
        popup(CheckUserDetailsFxPopup.class);
        assertTrue(showing(UrgentMessageAlertFxPopup.class) == null);
        assertTrue(showing(UrgentMessageAlertPopup.class) == null);
    }

    @Test
    void aClickOnTheGreyedPreviousLinkOfTheFirstUrgentAlertLeavesItAcknowledgeable() throws Exception {
        Gui.start();
        SignIn.signIn("VIEWER01");
        MessageAlertListQueryTO query = new MessageAlertListQueryTO();
        query.setPriority("URGENT");
        // The urgent popup is built directly from the server's urgent alerts for VIEWER01, without
        // going through the dashboard.
        UrgentMessageAlertPopup urgent = Gui.onSwing(() -> new UrgentMessageAlertPopup((MessageAlertListTO)
                FlowFactory.getInstance().getFlowController().getTO("UrgentMessageAlertList", query)));
        SBI18NHyperLink previous = Gui.find(urgent.getContentPane(), SBI18NHyperLink.class).get(0);
        // On the first message the previous link starts disabled.
        assertFalse(previous.isEnabled());
        Gui.onSwing(() -> {
            previous.dispatchEvent(new java.awt.event.MouseEvent(previous, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 1, false));
            Gui.find(urgent.getContentPane(), SBCheckbox.class).get(0).doClick();
            return null;
        });
        // Even after a click on the disabled link, ticking the checkbox still enables the close
        // button, so the click has not changed which message is shown or its acknowledgement.
        assertTrue(Gui.find(urgent.getContentPane(), SBButton.class).get(0).isEnabled());
    }

    @Test
    void theUserDetailsPopupShowsTheContactDetailsAndSavesACorrectedEmail() throws Exception {
        // Any urgent popups are hidden without acknowledging them, since only the details popup
        // matters here.
        hideUrgentAlerts(homeOf("CLERK01"));
        UrgentMessageAlertFxPopup alerts = showing(UrgentMessageAlertFxPopup.class);
        if (alerts != null) {
            Gui.onSwing(() -> {
                alerts.setVisible(false);
                return null;
            });
        }
        CheckUserDetailsFxPopup details = popup(CheckUserDetailsFxPopup.class);
        assertEquals("CLERK01", ((Label) node(details, "#personNameValue")).getText());
        assertEquals("821234567", ((TextField) node(details, "#mobilePanel #value")).getText());
        TextField email = node(details, "#emailPanel #value");
        // The popup starts with the mobile number and email address stored for CLERK01.
        assertEquals("pieter.vanwyk@acacia.example", email.getText());

        fx(() -> {
            email.setText("pieter@acacia.example");
            return null;
        });
        CheckBox updated = node(details, "#emailPanel #updated");
        AtomicBoolean tickedOnFxThread = new AtomicBoolean();
        // Records whether the updated box is ticked on the JavaFX thread, since the tick comes
        // after the server call that checks the pin.
        updated.selectedProperty().addListener((observable, was, is) -> tickedOnFxThread.set(Platform.isFxApplicationThread()));
        click(node(details, "#emailPanel #updateButton"));
        OTPValidationFxPopup otp = popup(OTPValidationFxPopup.class);
        fx(() -> {
            ((TextField) node(otp, "#otpValue")).setText(Outbox.lastSentTo("pieter@acacia.example"));
            ((Hyperlink) node(otp, "#submitButton")).fire();
            return null;
        });
        // The updated box is ticked only after the pin is accepted.
        Gui.waitFor(() -> updated.isSelected());
        assertTrue(tickedOnFxThread.get());
        fx(() -> {
            ((Hyperlink) node(details, "#closeButton")).fire();
            return null;
        });
        Gui.waitFor(() -> !details.isShowing());

        PersonUpdateContactDetailsTO saved = savedContactDetails();
        assertEquals("pieter@acacia.example", saved.getEmailAddress());
        // The server stores the new address and marks the email as updated.
        assertTrue(saved.isEmailUpdated());
    }

    @Test
    void theOneTimePinIsRefusedWhenWrongAndReplacedOnResend() throws Exception {
        hideUrgentAlerts(homeOf("CLERK01"));
        UrgentMessageAlertFxPopup alerts = showing(UrgentMessageAlertFxPopup.class);
        if (alerts != null) {
            Gui.onSwing(() -> {
                alerts.setVisible(false);
                return null;
            });
        }
        CheckUserDetailsFxPopup details = popup(CheckUserDetailsFxPopup.class);
        // Confirming the mobile number sends a pin to the number in its international form.
        click(node(details, "#mobilePanel #confirmButton"));
        OTPValidationFxPopup otp = popup(OTPValidationFxPopup.class);
        String first = Outbox.lastSentTo("27821234567");
        TextField pin = node(otp, "#otpValue");
        Label error = node(otp, "#errorOtpMessageLabel");

        fx(() -> {
            // The wrong pin is picked to differ from the one sent: if the sent pin is 123456 the
            // test enters 654321, otherwise it enters 123456.
            pin.setText(first.equals("123456") ? "654321" : "123456");
            ((Hyperlink) node(otp, "#submitButton")).fire();
            return null;
        });
        assertTrue(otp.isShowing());
        assertTrue(error.isVisible());
        // A refused pin keeps the popup open, shows the error and clears the field.
        assertEquals("", pin.getText());

        fx(() -> {
            ((Hyperlink) node(otp, "#resendButton")).fire();
            return null;
        });
        String second = Outbox.lastSentTo("27821234567");
        // Resend sends a new pin that differs from the first one.
        assertNotEquals(first, second);
        fx(() -> {
            pin.setText(first);
            ((Hyperlink) node(otp, "#submitButton")).fire();
            return null;
        });
        // The first pin no longer works once a new one has been sent.
        assertTrue(otp.isShowing());

        fx(() -> {
            pin.setText(second);
            ((Hyperlink) node(otp, "#submitButton")).fire();
            return null;
        });
        Gui.waitFor(() -> !otp.isShowing());
        // The right pin closes the popup and ticks the mobile number as confirmed in the details
        // popup.
        Gui.waitFor(() -> ((CheckBox) node(details, "#mobilePanel #confirmed")).isSelected());
    }

    @Test
    void aProviderWhoseCountIsMissingShowsItAsNotAvailable() throws Exception {
        Dashboard dashboard = hideUrgentAlerts(homeOf("CLERK01"));
        String text = Gui.shownText();
        // For CLERK01 the stop payment count is missing, so the label is followed by "not
        // available" instead of a count.
        assertTrue(text.contains("Stop payments to authorise:\nnot available"), text);
        assertEquals("3", link(dashboard, "AdminAuth").getLinkText());
        // Neither the stop payment link nor the historical data link is shown for this user.
        assertTrue(Gui.find(dashboard, SBI18NNavHyperLink.class).stream()
                .noneMatch(l -> "viewStopPayment".equals(l.getActionKey()) || "viewHistoricalData".equals(l.getActionKey())));
    }
}
