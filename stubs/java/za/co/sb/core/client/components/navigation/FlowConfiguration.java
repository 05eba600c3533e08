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
 * action.Screen.Action=kind [Target] [crud=Model] [pass=Getter[:Setter]]...
 *                                      kind: screen (replaces the current screen), popup (opens a dialog
 *                                      over it) or back (closes the popup, or returns to the previous
 *                                      screen); pass hands a property of this screen on to the target
 *                                      (for back: to the screen returned to, which then runs its
 *                                      processPopupAdd if it is a PopupAddParentPanel); crud=Model runs
 *                                      the model's doCRUD on the screen's getCRUDTO() first. A back
 *                                      without crud asks the screen's abortBackEvent. The screen
 *                                      returned to runs fetchNotifyReturnData/setNotifyReturnDataOnScreen.
 * model.Name=class module function [method]
 * </pre>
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
