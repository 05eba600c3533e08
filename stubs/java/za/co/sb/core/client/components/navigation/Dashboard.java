// Stand-in for the bank framework's dashboard: the home screen's items from the providers that the flow configuration names (dashboard.* keys).
package za.co.sb.core.client.components.navigation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.internationalizer.Internationalizer;

public class Dashboard extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final Logger LOG = Logger.getLogger(Dashboard.class.getName());
    private final FlowController flowController;
    /** Each provider with the action of its tile (Fx providers) or null. */
    private final Map<Object, String> providers = new LinkedHashMap<Object, String>();
    private final Map<Object, DashboardItemWrapper> tiles = new LinkedHashMap<Object, DashboardItemWrapper>();
    private final List<Object> failed = new ArrayList<Object>();
    private final JPanel actionItems = section("INIactionItems");
    private final JPanel frequentTasks = section("INIfrequentTasks");
    private final JPanel generalInformation = section("INIgeneralInformation");
    private final JPanel statistics = section("INIstatistics");
    private boolean loaded;

    private Dashboard(FlowController flowController, Map<String, String> entries) {
        super(new BorderLayout());
        this.flowController = flowController;
        for (String entry : entries.values()) {
            String[] words = entry.split("\\s+");
            try {
                providers.put(Class.forName(words[0]).getConstructor().newInstance(), words.length > 1 ? words[1] : null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the dashboard item provider " + words[0], e);
            }
        }
        JPanel sections = new JPanel();
        sections.setLayout(new BoxLayout(sections, BoxLayout.Y_AXIS));
        for (JPanel section : new JPanel[] { actionItems, frequentTasks, generalInformation, statistics }) {
            sections.add(section);
        }
        JPanel top = new JPanel(new BorderLayout());
        top.add(sections, BorderLayout.NORTH);
        add(new JScrollPane(top), BorderLayout.CENTER);
    }

    /** Puts a dashboard on the home screen, if the flow configuration names providers, and loads it. */
    static void show(FlowController flowController, Container homeScreen) {
        Map<String, String> entries = flowController.getConfiguration().withPrefix("dashboard.");
        if (!entries.isEmpty()) {
            Dashboard dashboard = new Dashboard(flowController, entries);
            homeScreen.add(dashboard);
            dashboard.load();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    private void load() {
        flowController.activateGlasspane();
        new SwingWorker<Object, Void>() {
            protected Object doInBackground() {
                for (Object provider : providers.keySet()) {
                    try {
                        if (provider instanceof AbstractFxDashboardItemProvider) {
                            tiles.put(provider, ((AbstractFxDashboardItemProvider) provider).fetchData());
                        } else {
                            ((DashboardItemProvider) provider).fetchInitializationData();
                        }
                    } catch (RuntimeException e) {
                        LOG.log(Level.WARNING, "The dashboard item provider " + provider.getClass().getName() + " failed", e);
                        failed.add(provider);
                    }
                }
                return null;
            }

            protected void done() {
                try {
                    layOut();
                } finally {
                    flowController.deactivateGlasspane();
                    loaded = true;
                }
            }
        }.execute();
    }

    private void layOut() {
        for (Map.Entry<Object, String> entry : providers.entrySet()) {
            Object provider = entry.getKey();
            if (provider instanceof AbstractFxDashboardItemProvider) {
                addTile((AbstractFxDashboardItemProvider) provider, entry.getValue());
                messages(((AbstractFxDashboardItemProvider) provider).getMessages());
            } else if (!failed.contains(provider)) {
                DashboardItemProvider items = (DashboardItemProvider) provider;
                add(actionItems, items, items.getActionItems());
                add(frequentTasks, items, items.getFrequentTasks());
                add(generalInformation, items, items.getGeneralInformation());
                add(statistics, items, items.getStatistics());
                messages(items.getMessages());
            }
        }
        for (JPanel section : new JPanel[] { actionItems, frequentTasks, generalInformation, statistics }) {
            section.setVisible(section.getComponentCount() > 0);
        }
        revalidate();
        repaint();
    }

    private void addTile(final AbstractFxDashboardItemProvider provider, String action) {
        DashboardItemWrapper tile = tiles.get(provider);
        if (tile == null && !failed.contains(provider)) {
            return;
        }
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        row.setName(provider.getName());
        row.add(new JLabel(Internationalizer.getInstance().retrieveValue("INIdashboard" + provider.getName())));
        if (tile == null) {
            row.add(new JLabel(Internationalizer.getInstance().retrieveValue("ERRdashboardItemUnavailable")));
        } else {
            SBI18NNavHyperLink link = new SBI18NNavHyperLink(String.valueOf(tile.getCount()), action);
            link.setHandOver(a -> {
                provider.notifyAction(a);
                return provider.getGetterMap();
            });
            row.add(link);
        }
        row.setAlignmentX(Component.LEFT_ALIGNMENT);
        actionItems.add(row);
    }

    private void add(JPanel section, final DashboardItemProvider provider, List<DashboardItemWrapper> items) {
        for (DashboardItemWrapper item : items) {
            JComponent component = item.getComponent();
            if (component instanceof SBI18NNavHyperLink) {
                ((SBI18NNavHyperLink) component).setHandOver(a -> {
                    provider.notifyAction(a);
                    return provider.getGetterMap();
                });
            }
            component.setAlignmentX(Component.LEFT_ALIGNMENT);
            section.add(component);
        }
    }

    private void messages(List<SBMessage> messages) {
        for (SBMessage message : messages) {
            flowController.setMessage(this, message);
        }
    }

    private static JPanel section(String titleKey) {
        JPanel section = new JPanel();
        section.setLayout(new BoxLayout(section, BoxLayout.Y_AXIS));
        section.setBorder(BorderFactory.createTitledBorder(Internationalizer.getInstance().retrieveValue(titleKey)));
        section.setAlignmentX(Component.LEFT_ALIGNMENT);
        return section;
    }
}
