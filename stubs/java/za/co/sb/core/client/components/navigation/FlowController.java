// Stand-in for the bank framework's flow controller: it opens screens and popups, runs their actions and reaches the models, as the flow configuration says.
package za.co.sb.core.client.components.navigation;

import java.awt.Component;
import java.io.File;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.model.Model;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.client.printingservice.ReportFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;

public class FlowController {
    private static final Logger LOG = Logger.getLogger(FlowController.class.getName());
    private final FlowConfiguration configuration;
    private final Map<String, Model> models = new HashMap<String, Model>();
    private final Deque<ScreenHost> hosts = new ArrayDeque<ScreenHost>();
    private final Map<ScreenHost, String> openedBy = new HashMap<ScreenHost, String>();
    private MainWindow mainWindow;
    private Map<String, Object> handOverValues;

    FlowController(FlowConfiguration configuration) {
        this.configuration = configuration;
    }

    public FlowConfiguration getConfiguration() {
        return configuration;
    }

    /** Opens the main window on the home screen. */
    public MainWindow start(String title) {
        onSwingThread(() -> {
            mainWindow = new MainWindow(title, this);
            openScreen(configuration.get("home"));
            mainWindow.setVisible(true);
        });
        return mainWindow;
    }

    /** The caller's variable or cast names the transfer object's type. */
    @SuppressWarnings("unchecked")
    public <T extends TransferObject> T getTO(String modelName) {
        return (T) model(modelName).getTransferObject();
    }

    @SuppressWarnings("unchecked")
    public <T extends TransferObject> T getTO(String modelName, TransferObject query) {
        return (T) model(modelName).getTransferObject(query);
    }

    public Data getTableData(String modelName) {
        return model(modelName).getTableData();
    }

    public Data getTableData(String modelName, TransferObject query) {
        return model(modelName).getTableData(query);
    }

    /** The screen on top: the open popup, else the screen in the main window. */
    public synchronized ScreenComponent getCurrentScreen() {
        return hosts.isEmpty() ? null : hosts.peek().getScreen();
    }

    /** Opens a screen from the menu, in place of whatever was open. */
    public void openScreen(String name) {
        onSwingThread(() -> {
            while (!hosts.isEmpty()) {
                hosts.pop().close();
            }
            openedBy.clear();
            open(name, false, null, new ArrayList<String>(), null);
        });
    }

    /** The current screen validates the action first, and a false stops it; then it hears of it, and the configured move is made. */
    public void fireAction(String actionKey) {
        onSwingThread(() -> {
            ScreenHost host = hosts.peek();
            if (!host.getScreen().validateScreen(actionKey)) {
                return;
            }
            host.getScreen().notifyAction(actionKey);
            String rule = configuration.get("action." + host.getName() + "." + actionKey);
            if (rule == null) {
                return;
            }
            List<String> words = new ArrayList<String>(Arrays.asList(rule.split("\\s+")));
            String kind = words.remove(0);
            reply = null;
            String crud = crudModel(words);
            if (crud != null && !save(host, actionKey, crud)) {
                return;
            }
            if ("report".equals(kind)) {
                report(host, actionKey, words.remove(0), words);
            } else if ("stay".equals(kind)) {
                handOnToParent(host, words);
                stay(host, actionKey);
            } else if ("back".equals(kind)) {
                if (crud == null && host.getScreen().abortBackEvent()) {
                    return;
                }
                String target = words.isEmpty() || words.get(0).contains("=") ? null : words.remove(0);
                back(target, host.getScreen(), words);
            } else {
                open(words.remove(0), "popup".equals(kind), host.getScreen(), words, actionKey);
            }
            host.getScreen().notifyActionDone(actionKey);
        });
    }

    public void setMessage(Component source, SBMessage message) {
        ScreenHost host = hostOf(source);
        if (host != null) {
            onSwingThread(() -> host.addMessage(message));
        }
    }

    public void resetMessage(Component source) {
        ScreenHost host = hostOf(source);
        if (host != null) {
            onSwingThread(() -> host.clearMessages());
        }
    }

    /** Shows the messages after those the screen shows; see ScreenHost.addMessages. */
    public void setMessages(Component source, List<?> messages) {
        ScreenHost host = hostOf(source);
        if (host != null) {
            onSwingThread(() -> host.addMessages(messages));
        }
    }

    private synchronized ScreenHost hostOf(Component source) {
        for (ScreenHost host : hosts) {
            Component screen = (Component) host.getScreen();
            if (source == screen || SwingUtilities.isDescendingFrom(source, screen)) {
                return host;
            }
        }
        return null;
    }

    /** Closes the screen on top, or every screen above the target; the screen then on top hears of the return. */
    private void back(String target, ScreenComponent from, List<String> passes) {
        ScreenHost closing;
        String originalActionKey;
        boolean popupsOnly = true;
        do {
            synchronized (this) {
                closing = hosts.pop();
            }
            closing.close();
            originalActionKey = openedBy.remove(closing);
            popupsOnly &= closing.isPopup();
        } while (target != null && !hosts.isEmpty() && !target.equals(hosts.peek().getName()));
        if (!popupsOnly && !hosts.isEmpty()) {
            mainWindow.showScreen(hosts.peek());
        }
        if (!hosts.isEmpty()) {
            for (String pass : passes) {
                handOn(from, hosts.peek().getScreen(), pass.substring("pass=".length()));
            }
            if (!passes.isEmpty() && hosts.peek().getScreen() instanceof PopupAddParentPanel) {
                ((PopupAddParentPanel) hosts.peek().getScreen()).processPopupAdd();
            }
            returnTo(hosts.peek(), originalActionKey);
        }
    }

    private void open(String name, boolean popup, ScreenComponent from, List<String> passes, String actionKey) {
        String className = configuration.get("screen." + name);
        if (className == null) {
            throw new IllegalStateException("The flow configuration has no screen " + name);
        }
        Object instance = newInstance(className);
        final ScreenComponent screen = instance instanceof ScreenComponent ? (ScreenComponent) instance
                : new FormScreen((JComponent) instance);
        for (String pass : passes) {
            if (pass.startsWith("pass=")) {
                handOn(from, screen, pass.substring("pass=".length()));
            }
        }
        if (reply != null) {
            screen.setCRUDTO(reply);
        }
        screen.initializeScreen();
        screen.initializeAndLayoutComponents();
        if (handOverValues != null) {
            handOver(screen, handOverValues);
        }
        if (name.equals(configuration.get("home"))) {
            Dashboard.show(this, (Container) screen);
        }
        ScreenHost host = new ScreenHost(name, screen, popup, mainWindow);
        synchronized (this) {
            hosts.push(host);
            openedBy.put(host, actionKey);
        }
        if (popup) {
            SwingUtilities.invokeLater(host::showPopup);
        } else if (mainWindow != null) {
            mainWindow.showScreen(host);
        }
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return screen.fetchInitializationData();
            }

            protected void done() {
                try {
                    screen.setInitializationDataOnScreen(get());
                    // a screen may add components once its data is there
                    ((Component) screen).revalidate();
                    ((Component) screen).repaint();
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Could not fetch the data of " + name, e);
                    host.addMessage(new SBMessage(SBMessage.ERROR, "ERRfetchFailed"));
                }
            }
        }.execute();
    }

    /** pass=Getter[:Setter] calls from.getGetter() (or from.isGetter() for a flag) and hands the value to to.setSetter(value). */
    private void handOn(ScreenComponent from, ScreenComponent to, String pass) {
        String[] names = pass.split(":");
        String setterName = "set" + names[names.length - 1];
        try {
            Object value = getter(from, names[0]).invoke(from);
            for (Method setter : to.getClass().getMethods()) {
                if (setter.getName().equals(setterName) && setter.getParameterCount() == 1) {
                    setter.invoke(to, value);
                    return;
                }
            }
            throw new IllegalStateException(to.getClass().getName() + " has no " + setterName);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot hand " + pass + " on", e);
        }
    }

    private synchronized Model model(String name) {
        Model model = models.get(name);
        if (model == null) {
            String rule = configuration.get("model." + name);
            if (rule == null) {
                throw new IllegalStateException("The flow configuration has no model " + name);
            }
            String[] words = rule.split("\\s+");
            try {
                Class<?> type = Class.forName(words[0]);
                if (words.length > 3) {
                    model = (Model) type.getConstructor(String.class, String.class, String.class, boolean.class)
                            .newInstance(words[1], words[2], words[3], true);
                } else {
                    model = (Model) type.getConstructor(String.class, String.class).newInstance(words[1], words[2]);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the model " + name, e);
            }
            models.put(name, model);
        }
        return model;
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    /** Runs the work on the Swing thread and waits for it. */
    public static void onSwingThread(Runnable work) {
        if (SwingUtilities.isEventDispatchThread()) {
            work.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(work);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public TransferObject getTOAsync(String modelName) {
        return getTO(modelName);
    }

    /** Each model with its query (null for none), in the map's order; the answers by model name. */
    public Map<String, TransferObject> getTOs(Map<String, TransferObject> requests) {
        Map<String, TransferObject> answers = new java.util.LinkedHashMap<String, TransferObject>();
        for (Map.Entry<String, TransferObject> request : requests.entrySet()) {
            answers.put(request.getKey(), request.getValue() == null ? getTO(request.getKey())
                    : getTO(request.getKey(), request.getValue()));
        }
        return answers;
    }

    /** Fires the action; the screen it opens gets each value through its setter of the value's name. */
    public void fireAction(String actionKey, Map<String, Object> values) {
        onSwingThread(() -> {
            handOverValues = values;
            try {
                fireAction(actionKey);
            } finally {
                handOverValues = null;
            }
        });
    }

    public CustomerContext getCustomerContext() {
        return new CustomerContext();
    }

    /** While work is in progress the main window takes no input. */
    public void setWorkInProgress(boolean workInProgress) {
        if (workInProgress) {
            activateGlasspane();
        } else {
            deactivateGlasspane();
        }
    }

    public void activateGlasspane() {
        later(() -> {
            if (mainWindow != null) {
                mainWindow.setBusy(true);
            }
        });
    }

    public void deactivateGlasspane() {
        later(() -> {
            if (mainWindow != null) {
                mainWindow.setBusy(false);
            }
        });
    }

    /** Logs a failed action and tells the user on the current screen. */
    public void handleException(Exception exception) {
        LOG.log(Level.SEVERE, "An action failed", exception);
        later(() -> {
            ScreenHost host = hosts.peek();
            if (host != null) {
                host.addMessage(new SBMessage(SBMessage.ERROR, "ERRactionFailed"));
            }
        });
    }

    private void handOver(ScreenComponent to, Map<String, Object> values) {
        for (Map.Entry<String, Object> value : values.entrySet()) {
            for (Method setter : to.getClass().getMethods()) {
                if (setter.getName().equals("set" + value.getKey()) && setter.getParameterCount() == 1) {
                    try {
                        setter.invoke(to, value.getValue());
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("Cannot hand " + value.getKey() + " on", e);
                    }
                    break;
                }
            }
        }
    }

    private static void later(Runnable work) {
        if (SwingUtilities.isEventDispatchThread()) {
            work.run();
        } else {
            SwingUtilities.invokeLater(work);
        }
    }


    /** Takes crud=Model out of an action's words. */
    private static String crudModel(List<String> words) {
        for (String word : words) {
            if (word.startsWith("crud=")) {
                words.remove(word);
                return word.substring("crud=".length());
            }
        }
        return null;
    }

    /** The transfer object that the last save's reply carried, for the setCRUDTO of the screen opened or returned to. */
    private TransferObject reply;

    /**
     * Sends the screen's CRUD transfer object to the model. A refusal, or issues in the reply that the
     * screen's overrideIssues does not override, stay on the screen as its messages; a reply with issues
     * and a transfer object first hands the object to the screen's setCRUDTO.
     */
    private boolean save(ScreenHost host, String actionKey, String modelName) {
        ResultTO result;
        try {
            result = model(modelName).doCRUD(host.getScreen().getCRUDTO());
        } catch (TanzaniteRuntimeException e) {
            host.addMessage(new SBMessage(SBMessage.ERROR, e.getMessage()));
            return false;
        }
        List<IssueTO> issues = result == null ? new ArrayList<IssueTO>() : result.getIssues();
        if (!issues.isEmpty() && result.getTransferObject() != null) {
            host.getScreen().setCRUDTO((TransferObject) result.getTransferObject());
        }
        if (!issues.isEmpty() && !host.getScreen().overrideIssues(actionKey, issues)) {
            host.clearMessages();
            for (IssueTO issue : issues) {
                host.addMessage(new SBMessage("WARNING".equals(issue.getIssueType()) ? SBMessage.WARNING
                        : SBMessage.ERROR, issue.getMessage()));
            }
            return false;
        }
        reply = result == null ? null : (TransferObject) result.getTransferObject();
        return true;
    }

    /** Renders the screen's report transfer object (with pass=Getter, its getGetter's value) into a PDF in the folder -Dcva.reports names (else the temp folder). */
    private void report(ScreenHost host, String actionKey, String name, List<String> passes) {
        TransferObject reportTO = passes.isEmpty() ? host.getScreen().fetchReportTO(null, actionKey)
                : (TransferObject) property(host.getScreen(), passes.get(0).substring("pass=".length()));
        if (reportTO == null) {
            return;
        }
        File file = new File(System.getProperty("cva.reports", System.getProperty("java.io.tmpdir")),
                name + "-" + System.currentTimeMillis() + ".pdf");
        file.getParentFile().mkdirs();
        if (ReportFactory.getInstance().saveReport(name, reportTO, file.getPath())) {
            host.addMessage(new SBMessage(SBMessage.INFORMATION, "MSGreportSaved", new Object[] { file.getPath() }));
            host.getScreen().reportRendered(actionKey);
        }
    }

    /**
     * setupForNotifyReturn, fetchNotifyReturnData off the Swing thread, setNotifyReturnDataOnScreen, then
     * notifyReturn, each with the original key: the action that opened the closed screen.
     */
    private void returnTo(final ScreenHost host, final String originalActionKey) {
        final ScreenComponent screen = host.getScreen();
        if (reply != null) {
            screen.setCRUDTO(reply);
        }
        screen.setupForNotifyReturn(originalActionKey);
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return screen.fetchNotifyReturnData(originalActionKey);
            }

            protected void done() {
                try {
                    screen.setNotifyReturnDataOnScreen(originalActionKey, get());
                    screen.notifyReturn(originalActionKey);
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Could not fetch the data of " + host.getName(), e);
                    host.addMessage(new SBMessage(SBMessage.ERROR, "ERRfetchFailed"));
                }
            }
        }.execute();
    }

    /** The value of the screen's getter getName. */
    private static Object property(ScreenComponent screen, String name) {
        try {
            return getter(screen, name).invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot get " + name, e);
        }
    }

    /** The messages the screen that holds the component shows (the list itself), none where no open screen holds it. */
    public List<SBMessage> getMessages(Component source) {
        ScreenHost host = hostOf(source);
        return host == null ? new ArrayList<SBMessage>() : host.getMessages();
    }

    /** Keeps the screen: it gets the save's reply, then runs fetchNotifyData off the Swing thread and setNotifyDataOnScreen. */
    private void stay(final ScreenHost host, final String actionKey) {
        final ScreenComponent screen = host.getScreen();
        if (reply != null) {
            screen.setCRUDTO(reply);
        }
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return screen.fetchNotifyData(actionKey);
            }

            protected void done() {
                try {
                    screen.setNotifyDataOnScreen(actionKey, get());
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Could not fetch the data of " + host.getName(), e);
                    host.addMessage(new SBMessage(SBMessage.ERROR, "ERRfetchFailed"));
                }
            }
        }.execute();
    }

    /** The screen's getName(), else its isName(). */
    private static Method getter(ScreenComponent from, String name) throws NoSuchMethodException {
        try {
            return from.getClass().getMethod("get" + name);
        } catch (NoSuchMethodException e) {
            return from.getClass().getMethod("is" + name);
        }
    }

    /**
     * A stay with pass=Getter[:Setter] in a popup hands the popup's values to the screen under it, which then
     * runs its processPopupAdd if it is a PopupAddParentPanel; the popup stays open.
     */
    private void handOnToParent(ScreenHost host, List<String> passes) {
        if (passes.isEmpty() || !host.isPopup()) {
            return;
        }
        ScreenComponent parent;
        synchronized (this) {
            parent = new ArrayList<ScreenHost>(hosts).get(1).getScreen();
        }
        for (String pass : passes) {
            handOn(host.getScreen(), parent, pass.substring("pass=".length()));
        }
        if (parent instanceof PopupAddParentPanel) {
            ((PopupAddParentPanel) parent).processPopupAdd();
        }
    }
}
