package com.selbezo.versprog.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Este panel muestra el error que ha impedido la actualización
 * 
 * @see Bienvenida
 */
public class PanelError extends JPanel {

    private JTextArea jtaError;

    /**
     * Constructor por defecto
     */
    public PanelError() {
        super();
        initialize();
    }

    /**
     * Construye e inicializa el panel
     */
    private void initialize() {
        BorderLayout blBordeLay = new BorderLayout();
        blBordeLay.setVgap(15);
        this.setLayout(blBordeLay);
        this.setSize(565, 313);
        this.add(new JLabel(Messages.getString("PanelError.0")), BorderLayout.NORTH);
        jtaError = new JTextArea();
        jtaError.setEditable(false);
        // Not editable and not opaque, so the area reads as text on the panel background, wrapped
        // at word boundaries.
        jtaError.setOpaque(false);
        jtaError.setLineWrap(true);
        jtaError.setWrapStyleWord(true);
        this.add(jtaError, BorderLayout.CENTER);
    }

    /**
     * Muestra el error: el mensaje de una excepción, o el texto de cualquier otro objeto
     * 
     * @param datos El error
     */
    public void setDatos(Object datos) {
        if (datos instanceof Throwable) {
            // Only the message is shown, not the exception class.
            jtaError.setText(((Throwable) datos).getMessage());
        } else {
            // String.valueOf turns null into the text "null".
            jtaError.setText(String.valueOf(datos));
        }
    }
}
