// Stand-in for the bank framework's flow configuration: the files that flow/flow.list names, each of key=value lines.
package za.co.sb.core.client.components.navigation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys of a flow file:
 * <pre>
 * home=Screen                          the screen the main window opens on
 * menu.Screen=MenuKey ItemKey          a menu entry (i18n keys of its menu and item), in file order
 * screen.Screen=class                  the screen's class
 * action.Screen.Action=kind [Target] [pass=Getter[:Setter]]... [crud=Model]
 *                                      kind: screen (replaces the current screen), popup (opens a dialog
 *                                      over it), back (closes the popup, or returns to the previous
 *                                      screen; with a Target, closes every screen above the Target),
 *                                      report (renders the screen's fetchReportTO into a PDF named Target;
 *                                      with pass=Getter, the value of the screen's getGetter instead) or
 *                                      stay (keeps the screen, which then runs fetchNotifyData off the Swing
 *                                      thread and setNotifyDataOnScreen; a popup's stay with pass= hands the
 *                                      values to the screen under it, which runs its processPopupAdd if it is
 *                                      a PopupAddParentPanel, and the popup stays open);
 *                                      pass hands a property of this screen (getGetter, or isGetter for a flag)
 *                                      on to the target before it is
 *                                      laid out (on back, to the screen returned to, which then runs its
 *                                      processPopupAdd if it is a PopupAddParentPanel; a back without crud
 *                                      first asks the screen's abortBackEvent); crud first sends the screen's getCRUDTO to the model's doCRUD
 *                                      (the reply's transfer object goes to the setCRUDTO of the screen opened
 *                                      or returned to) and stays, showing the message, when the server refuses it
 *                                      (TanzaniteRuntimeException) or the reply's issues unless overrideIssues
 *                                      overrides them (a reply with issues and a transfer object, such as
 *                                      the items of a batch that failed, first goes to this screen's
 *                                      setCRUDTO); the screen back on top runs its notify-return
 *                                      life cycle (see FlowController.returnTo)
 * model.Name=class module function [method]
 * dashboard.Name=class [Action]        a provider of the home screen's dashboard, in file order: a
 *                                      DashboardItemProvider, or an AbstractFxDashboardItemProvider whose
 *                                      tile link fires Action; a link of a provider's item hands the
 *                                      provider's getter map on to the screen its action opens (each
 *                                      value to the screen's setter of the value's name, where it has one)
 * </pre>
 * A screen class that is not a ScreenComponent (a plain form panel) is shown as it is, after its
 * initializeAndLayoutComponents.
 */
public class FlowConfiguration {
    private final Map<String, String> entries = new LinkedHashMap<String, String>();

    public static FlowConfiguration load() {
        FlowConfiguration configuration = new FlowConfiguration();
        for (String area : configuration.read("flow/flow.list")) {
            for (String line : configuration.read("flow/" + area)) {
                int equals = line.indexOf('=');
                configuration.entries.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        return configuration;
    }

    public String get(String key) {
        return entries.get(key);
    }

    /** The entries whose key starts with the prefix, keyed by the rest of the key, in file order. */
    public Map<String, String> withPrefix(String prefix) {
        Map<String, String> found = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                found.put(entry.getKey().substring(prefix.length()), entry.getValue());
            }
        }
        return found;
    }

    private List<String> read(String resource) {
        InputStream in = FlowConfiguration.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("Missing flow configuration " + resource);
        }
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                    lines.add(line.trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
        return lines;
    }
}
