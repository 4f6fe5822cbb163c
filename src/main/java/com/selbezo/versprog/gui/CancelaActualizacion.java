/*
 * Builds the panel shown when the update is cancelled: a heading label, a clickable link and a
 * closing label stacked in three GridBag rows. Clicking the link opens its current text as a URI
 * in the desktop browser. setDatos replaces that text and its tooltip with the eighth element of
 * the given list.
 */
package com.selbezo.versprog.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Este panel contiene el formulario indicando que la actualizacion se ha cancelado
 * 
 * <p> Contiene los componentes que deben aparecer en el formulario de cancelación de la actualización
 * 
 * @see ISelectorFormulario
 * @see com.selbezo.versprog.gui.SelectorFormulario
 * @see Bienvenida
 * 
 *
 */

public class CancelaActualizacion  extends JPanel {
    private JXHyperlink enlace = null;

	/**
	 * Uses the link's visible text as the address, so whatever setDatos last stored is what opens.
	 * A malformed URI or a browser I/O failure is only printed as a stack trace, and the panel
	 * carries on.
	 */
	protected void mostrarURLDesUsuario() {

        try {
            Desktop.getDesktop().browse(new URI(enlace.getText()));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

	/**
     * Constructor por defecto
     */
    public CancelaActualizacion() {
        super();
        initialize();
    }

    /**
     * Construye e inicializa el panel
     */
    private void initialize() {
        this.enlace = new JXHyperlink();
        JLabel jtPrincipio = new JLabel();
        JLabel centradoSuperior = new JLabel();
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        
        centradoSuperior.setText(Messages.getString("CancelaActualizacion.0"));
        centradoSuperior.setIconTextGap(2);
        centradoSuperior.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jtPrincipio.setText(Messages.getString("CancelaActualizacion.1"));
        enlace.setText(Messages.getString("CancelaActualizacion.2"));
        enlace.setForeground(Color.blue);
        enlace.setToolTipText("");
        enlace.setName("jLabel3");
        enlace.setEnabled(true);
        enlace.setHorizontalAlignment(SwingConstants.CENTER);
        
        // The listener is attached to the link alone, so only clicks on the link open the browser.
        enlace.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                mostrarURLDesUsuario();
            }

            public void mouseExited(MouseEvent e) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

            // setCursor here resolves to the enclosing panel, so entering the link switches the
            // whole panel to a hand cursor, and leaving it restores the default.
            public void mouseEntered(MouseEvent e) {
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        });

		this.setLayout(new GridBagLayout());
        this.setSize(467, 277);
        
        // Row 0 holds the heading. It takes 40% of spare vertical space (0.4 of the 1.0 weighty
        // total over three rows) and is anchored top-left, 10 pixels from the top and 5 from the
        // left.
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.weighty = 0.4;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.ipadx = 0;
        gridBagConstraints4.ipady = 0;
        gridBagConstraints4.insets = new Insets(10, 5, 0, 0);
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.weightx = 1.0D;
        
        // Row 1 holds the link, stretched horizontally across the full width, and takes 30% of
        // spare vertical space.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.weighty = 0.3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.ipadx = 0;
        gridBagConstraints2.ipady = 0;
        gridBagConstraints2.insets = new Insets (0, 0, 0, 0);
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.weightx = 1.0D;
        
        // Row 2 is the last row: gridheight REMAINDER closes the column, and it also takes 30% of
        // spare vertical space.
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.weighty = 0.3;
        gridBagConstraints3.ipadx = 0;
        gridBagConstraints3.ipady = 0;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints3.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
        
        // Components are added out of row order because GridBagLayout places them by gridy, not by
        // the order of add calls.
        this.add(enlace, gridBagConstraints2);
        this.add(jtPrincipio, gridBagConstraints3);

		// se fija el valor del fill para el último GridBagConstraints
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        // fill has to be set before this add, because GridBagLayout keeps its own copy of the
        // constraints when the component is added.
        this.add(centradoSuperior, gridBagConstraints4);
    }

    /**
     * Establece las variables del formulario con los datos de los parametros
     * 
     * @param datos Contiene los valores de las variables que aparecen en el formulario
     */
    public void setDatos(List datos) {
        // The list must have at least eight elements, and element 7 must be a String or null;
        // otherwise get or the cast throws. The same value becomes both the link text and its
        // tooltip.
        enlace.setText((String)datos.get(7));
        enlace.setToolTipText((String)datos.get(7));
    }
}
