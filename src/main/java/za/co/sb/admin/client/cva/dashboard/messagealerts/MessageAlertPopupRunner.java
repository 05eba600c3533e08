/*
 * Filters alerts with a predicate and, on the Swing event thread, shows a popup built from the
 * filtered list. When any alerts remain, fetchInitializationData runs behind the glass pane; it
 * returns null here and is meant to be overridden. shouldBeShown then decides display and defaults
 * to the same non-empty check. Its result feeds the popup creator.
 */
package za.co.sb.admin.client.cva.dashboard.messagealerts;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import za.co.sb.admin.messagealert.cva.to.MessageAlertTO;
import za.co.sb.core.client.components.navigation.FlowFactory;

public class MessageAlertPopupRunner<P extends MessageAlertFxPopup,I> {

	private Function<I, P> popupCreator;
	
	protected List<MessageAlertTO> alertlistTO = Collections.emptyList();

	protected I initializationData;
	
	protected boolean shown;
	
	public MessageAlertPopupRunner(List<MessageAlertTO> messageAlertList, Function<I, P> popupCreator, Predicate<MessageAlertTO> filter) {
		
		this.popupCreator = popupCreator;
		
		this.alertlistTO = messageAlertList.stream().filter(filter).collect(Collectors.toList());

		this.shown = !alertlistTO.isEmpty();
	}
	
	protected I fetchInitializationData() {
		return null;
	}

	protected boolean shouldBeShown() {
		return shown;
	}

	public void run() {
		
		SwingUtilities.invokeLater(() -> {

			if (this.shown) {
				FlowFactory.getInstance().getFlowController().activateGlasspane();

				this.initializationData = fetchInitializationData();

				FlowFactory.getInstance().getFlowController().deactivateGlasspane();
			}
			
			if (this.shouldBeShown()) {
				
				// The glass pane is deactivated again before the popup opens, including when
				// shouldBeShown is overridden and no fetch ran.
				FlowFactory.getInstance().getFlowController().deactivateGlasspane();

				MessageAlertFxPopup popup = popupCreator.apply(this.initializationData);
				
				popup.setMessageAlertListTO(this.alertlistTO);
				
				popup.setVisible(true);
				popup.setFocusable(true);
			}
		});
	}
}
