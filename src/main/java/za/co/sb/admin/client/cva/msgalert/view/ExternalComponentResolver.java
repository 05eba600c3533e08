/*
 * Swing table-cell renderer provider that shows one of two mail icons in a cell, according to
 * whether the cell's value is Boolean TRUE. Both icons are read from classpath resources once, in
 * the constructor, and every render call then reuses a single label by swapping its icon.
 */
package za.co.sb.admin.client.cva.msgalert.view;

import java.awt.Component;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.table.ExternalTableCellRendererProvider;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.renderers.SBExternalRenderer3;
import za.co.sb.core.datamodel.Data;

public class ExternalComponentResolver implements ExternalTableCellRendererProvider{
	
	  /**
	   * Both icons are loaded once per resolver, so rendering many rows does no further image
	   * reads.
	   */
	  private ImageIcon selectedIcon, unSelectedIcon;
      /**
       * The same label is returned for every cell, so its icon is valid only until the next call.
       */
      private SBLabel imageLabel;
      
      public ExternalComponentResolver(){	
    	  imageLabel = new SBLabel();
		try {
			 selectedIcon = new ImageIcon(ImageIO.read(Thread.currentThread().getContextClassLoader().getResourceAsStream("mail_open.png")));
			 unSelectedIcon = new ImageIcon(ImageIO.read(Thread.currentThread().getContextClassLoader().getResourceAsStream("mail.png")));
		} catch (IOException ex) {
			// Any IOException from reading either image ends construction, so no resolver exists
			// with a missing icon.
			throw new RuntimeException("unable to load image ...");
		}
	  }

	public Component getTableCellRendererComponent(SBAbstractTable3 table,
			Object value, String columnId, Data data,
			SBExternalRenderer3 renderer) {	
		
		// Null and non-Boolean values both fall through to the unselected icon: TRUE gives
		// mail_open.png, while FALSE, null or the string "true" give mail.png.
		if(Boolean.TRUE.equals(value))
			imageLabel.setIcon(selectedIcon);
		else {
			imageLabel.setIcon(unSelectedIcon);
		}
		
		return imageLabel;
	}

}
