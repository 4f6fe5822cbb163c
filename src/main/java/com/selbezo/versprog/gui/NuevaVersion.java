package com.selbezo.versprog.gui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel que muestra la nueva versión encontrada y pide la carpeta donde se descarga
 * 
 * @see Descarga
 */
public class NuevaVersion extends JPanel {

    private JLabel jlPrograma;

    private JLabel jlVersion;

    private JLabel jlEjercicio;

    private JLabel jlFecha;

    private JLabel jlTamano;

    private JLabel jlFichero;

    private JTextField jtfCarpeta;

    /**
     * Constructor por defecto
     */
    public NuevaVersion() {
	super();
	initialize();
    }

    /**
     * Construye e inicializa el panel
     */
    private void initialize() {
	setLayout(new GridBagLayout());
	setSize(448, 295);
	GridBagConstraints gbcTitulo = new GridBagConstraints();
	gbcTitulo.gridy = 0;
	// gridx is left RELATIVE, so in each row the label and then the value fall in consecutive
	// columns. The title spans them all.
	gbcTitulo.gridwidth = GridBagConstraints.REMAINDER;
	gbcTitulo.anchor = GridBagConstraints.WEST;
	gbcTitulo.insets = new Insets(5, 5, 10, 5);
	add(new JLabel(Messages.getString("NuevaVersion.0")), gbcTitulo); //$NON-NLS-1$
	jlPrograma = anadeFila(1, "NuevaVersion.1"); //$NON-NLS-1$
	jlVersion = anadeFila(2, "NuevaVersion.2"); //$NON-NLS-1$
	jlEjercicio = anadeFila(3, "NuevaVersion.3"); //$NON-NLS-1$
	jlFecha = anadeFila(4, "NuevaVersion.4"); //$NON-NLS-1$
	jlTamano = anadeFila(5, "NuevaVersion.5"); //$NON-NLS-1$
	jlFichero = anadeFila(6, "NuevaVersion.6"); //$NON-NLS-1$
	// The folder field starts at the user's home directory.
	jtfCarpeta = new JTextField(System.getProperty("user.home"));
	anadeFila(7, "NuevaVersion.7", jtfCarpeta); //$NON-NLS-1$
	// The footer copies the title's constraints, so it also spans all columns, with top and bottom
	// spacing swapped.
	GridBagConstraints gbcPie = (GridBagConstraints) gbcTitulo.clone();
	// Row 8 follows the seven data rows, 1 to 7.
	gbcPie.gridy = 8;
	gbcPie.insets = new Insets(10, 5, 5, 5);
	add(new JLabel(Messages.getString("NuevaVersion.8")), gbcPie); //$NON-NLS-1$
    }

    /**
     * Añade una fila con su rótulo y una etiqueta para el valor
     * 
     * @return la etiqueta del valor
     */
    private JLabel anadeFila(final int fila, final String clave) {
	JLabel valor = new JLabel();
	anadeFila(fila, clave, valor);
	return valor;
    }

    private void anadeFila(final int fila, final String clave, final Component valor) {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridy = fila;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(2, 5, 2, 5);
	add(new JLabel(Messages.getString(clave)), gbc);
	// GridBagLayout copies constraints on add, so fill and weight set now apply only to the value,
	// which takes the spare width.
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0D;
	add(valor, gbc);
    }

    /**
     * Muestra la versión: 0 descripción, 1 fichero, 2 versión, 3 tamaño, 4 fecha, 5 ejercicio
     * 
     * @param datos La lista de la versión
     */
    public void setDatos(List datos) {
	// Entries 6 and 7, model and URL, are not shown. A list shorter than six entries throws.
	jlPrograma.setText((String) datos.get(0));
	jlFichero.setText((String) datos.get(1));
	jlVersion.setText((String) datos.get(2));
	jlTamano.setText((String) datos.get(3));
	jlFecha.setText((String) datos.get(4));
	jlEjercicio.setText((String) datos.get(5));
    }

    /**
     * Devuelve la carpeta de destino que ha escrito el usuario
     * 
     * @return la carpeta
     */
    public String getPath() {
	// Returned as typed. The controller trims it and rejects a blank one.
	return jtfCarpeta.getText();
    }
}
