package com.selbezo.versprog.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Este panel contiene el formulario que indica que no hay ninguna versión nueva
 * 
 * @see Bienvenida
 */
public class NoVersion extends JPanel {

    /**
     * Constructor por defecto
     */
    public NoVersion() {
        super();
        initialize();
    }

    /**
     * Construye e inicializa el panel
     */
    private void initialize() {
        this.setLayout(new BorderLayout());
        this.setSize(565, 313);
        // The text is fixed when the panel is built. Changing the language afterwards does not
        // update it.
        JLabel jLabel1 = new JLabel(Messages.getString("NoVersion.0"));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setVerticalAlignment(SwingConstants.TOP);
        this.add(jLabel1, BorderLayout.CENTER);
    }
}
