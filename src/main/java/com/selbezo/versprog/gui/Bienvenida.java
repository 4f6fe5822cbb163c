/*
 * Builds the welcome panel. A centered, top-aligned label fills the center and shows seven message
 * entries joined together. A second, initially empty bold label sits on the east side.
 */
package com.selbezo.versprog.gui;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** 
 * Este panel contiene el formulario de bienvenida
 * 
 * <p>Contiene los componentes que deben aparecer en el formulario de bienvenida
 * 
 * @see ISelectorFormulario
 * @see com.selbezo.versprog.gui.SelectorFormulario
 * @see CancelaActualizacion
 * 
 */

public class Bienvenida extends JPanel {
    /**
     * Package-visible so other code in the package can set the east label's text. It is created in
     * initialize, which the constructor always calls, so it is non-null once the panel exists.
     */
    JLabel jLabel = null;

    /**
     * Constructor por defecto
     */
    public Bienvenida() {
        super();
        initialize();
    }

    /*
     * Construye e inicializa el panel
     */
    private void initialize() {
    	// The 15-pixel gaps keep the east label apart from the centered text.
    	BorderLayout blBordeLay = new BorderLayout();
    	blBordeLay.setVgap( 15 );
    	blBordeLay.setHgap( 15 );
    	
		jLabel = new JLabel();

        this.setLayout(blBordeLay);
        this.setSize(565, 313);

        JLabel jLabel1 = new JLabel();
        // The seven parts are joined with no separator, so any spacing or line breaks must come
        // from the message texts themselves.
        jLabel1.setText(Messages.getString("Bienvenida.0")+
                Messages.getString("Bienvenida.1")+
                Messages.getString("Bienvenida.2")+
                Messages.getString("Bienvenida.3")+
                Messages.getString("Bienvenida.4")+
                Messages.getString("Bienvenida.5")+
                Messages.getString("Bienvenida.6"));
        jLabel1.setComponentOrientation(ComponentOrientation.UNKNOWN);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel1.setName("jLabel1");
        jLabel1.setVerticalAlignment(SwingConstants.TOP);
        // This label starts empty with bold 14-point Dialog text, aligned to the bottom of its
        // east cell, so it takes no visible space until text is set.
        this.jLabel.setText("");
        this.jLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        this.jLabel.setVerticalTextPosition(SwingConstants.TOP);
        this.jLabel.setFont(new Font("Dialog", Font.BOLD, 14));
        this.add(jLabel1, BorderLayout.CENTER);
        this.add(this.jLabel, BorderLayout.EAST);
    }
}
