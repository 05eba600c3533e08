package za.co.sb.admin.client.cva;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.MainWindow;
import za.co.sb.core.client.components.navigation.ScreenComponent;

/**
 * Drives the program as a user does: it starts it once, signed in as the default user, and clicks
 * menu items and buttons.
 */
public final class Gui {
    private static MainWindow window;

    private Gui() {
    }

    public static synchronized MainWindow start() throws Exception {
        if (window == null) {
            window = CVAAdminClient.start(CVAAdminClient.DEFAULT_USER);
        }
        return window;
    }

    /** Clicks the menu item of a screen and waits until the screen is the current one. */
    public static <T> T openFromMenu(String screen, Class<T> type) throws Exception {
        onSwing(() -> {
            for (int i = 0; i < start().getJMenuBar().getMenuCount(); i++) {
                JMenu menu = start().getJMenuBar().getMenu(i);
                for (Component item : menu.getMenuComponents()) {
                    if (screen.equals(item.getName())) {
                        ((JMenuItem) item).doClick();
                        return null;
                    }
                }
            }
            throw new AssertionError("No menu item " + screen);
        });
        waitFor(() -> type.isInstance(current()));
        idle();
        return type.cast(current());
    }

    public static ScreenComponent current() {
        return FlowFactory.getInstance().getFlowController().getCurrentScreen();
    }

    public static void click(Container in, String name) throws Exception {
        onSwing(() -> {
            for (AbstractButton button : find(in, AbstractButton.class)) {
                if (name.equals(button.getName())) {
                    button.doClick();
                    return null;
                }
            }
            throw new AssertionError("No button " + name);
        });
        idle();
    }

    /** The modal dialog on screen, or null. */
    public static JDialog dialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()) {
                return (JDialog) window;
            }
        }
        return null;
    }

    /** The component of the type in the first dialog on screen that holds one, once there is one. */
    public static <T> T dialogWith(Class<T> type) throws Exception {
        List<T> found = new ArrayList<T>();
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && !find(window, type).isEmpty()) {
                    found.add(find(window, type).get(0));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** Does what asks a question first, then answers it with the button of the text. */
    public static void answering(String answer, Runnable action) throws Exception {
        SwingUtilities.invokeLater(action);
        waitFor(() -> dialog() != null);
        onSwing(() -> {
            find(dialog(), AbstractButton.class).stream().filter(button -> answer.equals(button.getText()))
                    .findFirst().get().doClick();
            return null;
        });
        idle();
    }

    /** Presses the button of the name, whose action asks a question first, then answers it. */
    public static void pressAndAnswer(Container in, String name, String answer) throws Exception {
        answering(answer, () -> find(in, AbstractButton.class).stream()
                .filter(button -> name.equals(button.getName())).findFirst().get().doClick());
    }

    /** The components of a type under a container, in the order they were added. */
    public static <T> List<T> find(Container in, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : in.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    /** All the text that the windows show in labels, messages included. */
    public static String shownText() throws Exception {
        return onSwing(() -> {
            StringBuilder text = new StringBuilder();
            for (Window w : Window.getWindows()) {
                for (javax.swing.JLabel label : find(w, javax.swing.JLabel.class)) {
                    text.append(label.getText()).append('\n');
                }
            }
            return text.toString();
        });
    }

    public static <T> T onSwing(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** Lets background fetches and the Swing events they post finish. */
    public static void idle() throws Exception {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(150);
            onSwing(() -> null);
        }
    }

    public static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            Thread.sleep(50);
        }
    }

    /** Double-clicks a row of a table, as a user opens it. */
    public static void doubleClickRow(javax.swing.JTable table, int row) throws Exception {
        onSwing(() -> {
            table.setRowSelectionInterval(row, row);
            java.awt.Rectangle cell = table.getCellRect(row, 0, true);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 2, false));
            return null;
        });
        idle();
    }
}
