// Stand-in for the bank framework's flow controller: it opens screens and popups, runs their actions and reaches the models, as the flow configuration says.
package za.co.sb.core.client.components.navigation;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import za.co.sb.core.client.model.Model;
import za.co.sb.core.client.printingservice.ReportFactory;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;

public class FlowController {
    private static final Logger LOG = Logger.getLogger(FlowController.class.getName());
    private final FlowConfiguration configuration;
    private final Map<String, Model> models = new HashMap<String, Model>();
    private final Deque<ScreenHost> hosts = new ArrayDeque<ScreenHost>();
    private final Map<ScreenHost, String> openedBy = new HashMap<ScreenHost, String>();
    private MainWindow mainWindow;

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

    public TransferObject getTO(String modelName) {
        return model(modelName).getTransferObject();
    }

    public TransferObject getTO(String modelName, TransferObject query) {
        return model(modelName).getTransferObject(query);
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

    /** The current screen hears of the action first; then the configured move is made if the screen is valid. */
    public void fireAction(String actionKey) {
        onSwingThread(() -> {
            ScreenHost host = hosts.peek();
            host.getScreen().notifyAction(actionKey);
            String rule = configuration.get("action." + host.getName() + "." + actionKey);
            if (rule == null || !host.getScreen().validateScreen(actionKey)) {
                return;
            }
            List<String> words = new ArrayList<String>(Arrays.asList(rule.split("\\s+")));
            String kind = words.remove(0);
            if (!save(host, actionKey, words)) {
                return;
            }
            if ("report".equals(kind)) {
                report(host, actionKey, words.remove(0));
            } else if ("back".equals(kind)) {
                back(words);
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

    private synchronized ScreenHost hostOf(Component source) {
        for (ScreenHost host : hosts) {
            Component screen = (Component) host.getScreen();
            if (source == screen || SwingUtilities.isDescendingFrom(source, screen)) {
                return host;
            }
        }
        return null;
    }

    /** back [Target] [pass=...]: closes screens down to the target (else the top one); the screen returned to is notified. */
    private void back(List<String> words) {
        String target = words.isEmpty() || words.get(0).contains("=") ? null : words.remove(0);
        ScreenHost closing;
        ScreenHost last;
        synchronized (this) {
            closing = hosts.pop();
            last = closing;
            while (target != null && !hosts.isEmpty() && !target.equals(hosts.peek().getName())) {
                last.close();
                last = hosts.pop();
            }
        }
        last.close();
        if (!last.isPopup() && !hosts.isEmpty()) {
            mainWindow.showScreen(hosts.peek());
        }
        if (!hosts.isEmpty()) {
            notifyReturn(closing.getScreen(), hosts.peek(), openedBy.remove(last), words);
        }
    }

    private void open(String name, boolean popup, ScreenComponent from, List<String> passes, String actionKey) {
        String className = configuration.get("screen." + name);
        if (className == null) {
            throw new IllegalStateException("The flow configuration has no screen " + name);
        }
        final ScreenComponent screen = (ScreenComponent) newInstance(className);
        screen.initializeScreen();
        for (String pass : passes) {
            if (pass.startsWith("preset=")) {
                handOn(from, screen, pass.substring("preset=".length()));
            }
        }
        screen.initializeAndLayoutComponents();
        for (String pass : passes) {
            if (pass.startsWith("pass=")) {
                handOn(from, screen, pass.substring("pass=".length()));
            }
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
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Could not fetch the data of " + name, e);
                    host.addMessage(new SBMessage(SBMessage.ERROR, "ERRfetchFailed"));
                }
            }
        }.execute();
    }

    /** pass=Getter[:Setter] calls from.getGetter() and hands the value to to.setSetter(value). */
    private void handOn(ScreenComponent from, ScreenComponent to, String pass) {
        String[] names = pass.split(":");
        String setterName = "set" + names[names.length - 1];
        try {
            Object value = from.getClass().getMethod("get" + names[0]).invoke(from);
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

    private static void onSwingThread(Runnable work) {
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

    /** save=Model runs the model's doCRUD with the screen's CRUD TO; false when the server's issues stop the action. */
    private boolean save(ScreenHost host, String actionKey, List<String> words) {
        for (Iterator<String> it = words.iterator(); it.hasNext();) {
            String word = it.next();
            if (word.startsWith("save=")) {
                it.remove();
                ResultTO result = model(word.substring("save=".length())).doCRUD(host.getScreen().getCRUDTO());
                List<IssueTO> issues = result == null ? new ArrayList<IssueTO>() : result.getIssues();
                if (!issues.isEmpty() && !host.getScreen().overrideIssues(actionKey, issues)) {
                    host.clearMessages();
                    for (IssueTO issue : issues) {
                        host.addMessage(new SBMessage("WARNING".equals(issue.getIssueType()) ? SBMessage.WARNING
                                : SBMessage.ERROR, issue.getMessage()));
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /** report Name renders the screen's report TO into a PDF in the folder that cva.reports names (else the temp folder). */
    private void report(ScreenHost host, String actionKey, String name) {
        TransferObject reportTO = host.getScreen().fetchReportTO(null, actionKey);
        if (reportTO == null) {
            return;
        }
        File file = new File(System.getProperty("cva.reports", System.getProperty("java.io.tmpdir")),
                name + "-" + System.currentTimeMillis() + ".pdf");
        if (ReportFactory.getInstance().saveReport(name, reportTO, file.getPath())) {
            host.addMessage(new SBMessage(SBMessage.INFORMATION, "MSGreportSaved", new Object[] { file.getPath() }));
            host.getScreen().reportRendered(actionKey);
        }
    }

    /** Hands the passes of a back action on, then lets the screen returned to set itself up and fetch its data again. */
    private void notifyReturn(ScreenComponent from, ScreenHost to, String originalActionKey, List<String> passes) {
        final ScreenComponent screen = to.getScreen();
        for (String pass : passes) {
            handOn(from, screen, pass.substring(pass.indexOf('=') + 1));
        }
        screen.setupForNotifyReturn(originalActionKey);
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                return screen.fetchNotifyReturnData(originalActionKey);
            }

            protected void done() {
                try {
                    screen.setNotifyReturnDataOnScreen(originalActionKey, get());
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Could not fetch the data of " + to.getName(), e);
                    to.addMessage(new SBMessage(SBMessage.ERROR, "ERRfetchFailed"));
                }
            }
        }.execute();
    }
}
