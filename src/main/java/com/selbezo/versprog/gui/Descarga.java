/*
 * Shows the progress of one download: a grid of fixed captions, two descriptive labels, a progress
 * bar and two counters for bytes read and total size. The constructor builds the whole widget tree
 * through initialize and the lazy getters, so every field that setDatos and actualizaBytes write
 * to exists once construction ends. setDatos is meant to come first, since it sets the bar's
 * maximum from the total size. Each actualizaBytes call then adds to a running total kept for the
 * life of the panel and shows it on the bar and the read counter.
 */
package com.selbezo.versprog.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXHeader;

/**
 * Panel con ayuda al usuario y visualización de resultados en actualización de
 * versiones. Panel de descarga de una nueva versión
 * 
 */
public class Descarga extends JPanel {

    private JPanel jPanel1 = null;

    private JLabel jLabelLeidos = null;

    private JProgressBar jProgressBar = null;

    private JLabel jLabelTamano = null;

    private JLabel jLabel;

    /**
     * Running byte total built up by actualizaBytes; it is both the progress bar value and the
     * number shown in jLabelLeidos.
     */
    private int leidosHasta = 0;

    private JLabel jLabel5;

    private JXHeader jxHeader = null;

    /**
     * This method initializes jPanel1
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
	// Built only on the first call; later calls return the same panel, so the constraints and
	// labels are created once.
	if (jPanel1 == null) {
	    GridBagConstraints gbcJLabel5 = new GridBagConstraints();
	    gbcJLabel5.insets = new Insets(5, 5, 5, 5);
	    gbcJLabel5.gridx = 2;
	    gbcJLabel5.gridy = 3;
	    gbcJLabel5.ipadx = 0;
	    gbcJLabel5.ipady = 0;
	    gbcJLabel5.anchor = GridBagConstraints.WEST;
	    gbcJLabel5.fill = GridBagConstraints.HORIZONTAL;
	    gbcJLabel5.weightx = 30.0D;
	    gbcJLabel5.weighty = 0;
	    gbcJLabel5.gridwidth = 4;
	    GridBagConstraints gbcJLabel = new GridBagConstraints();
	    gbcJLabel.insets = new Insets(5, 5, 5, 5);
	    gbcJLabel.gridx = 2;
	    gbcJLabel.gridy = 2;
	    gbcJLabel.ipadx = 0;
	    gbcJLabel.ipady = 0;
	    gbcJLabel.anchor = GridBagConstraints.WEST;
	    gbcJLabel.fill = GridBagConstraints.HORIZONTAL;
	    gbcJLabel.weightx = 30.0D;
	    gbcJLabel.gridwidth = GridBagConstraints.REMAINDER;
	    GridBagConstraints gbcLabel = new GridBagConstraints();
	    gbcLabel.insets = new Insets(10, 0, 0, 0);
	    gbcLabel.gridy = 5;
	    gbcLabel.ipadx = 0;
	    gbcLabel.ipady = 0;
	    gbcLabel.weightx = .2d;
	    gbcLabel.gridx = 5;
	    GridBagConstraints gbcJLabelLeidos = new GridBagConstraints();
	    gbcJLabelLeidos.insets = new Insets(10, 0, 0, 0);
	    gbcJLabelLeidos.gridy = 5;
	    gbcJLabelLeidos.ipadx = 0;
	    gbcJLabelLeidos.ipady = 0;
	    gbcJLabelLeidos.weightx = .2d;
	    gbcJLabelLeidos.gridx = 2;
	    GridBagConstraints gbcLabel3 = new GridBagConstraints();
	    gbcLabel3.insets = new Insets(5, 0, 5, 5);
	    gbcLabel3.gridy = 3;
	    gbcLabel3.ipadx = 0;
	    gbcLabel3.ipady = 0;
	    gbcLabel3.anchor = GridBagConstraints.CENTER;
	    gbcLabel3.gridx = 1;
	    GridBagConstraints gbcLabel4 = new GridBagConstraints();
	    gbcLabel4.insets = new Insets(5, 0, 5, 0);
	    gbcLabel4.gridy = 2;
	    gbcLabel4.ipadx = 0;
	    gbcLabel4.ipady = 0;
	    gbcLabel4.anchor = GridBagConstraints.CENTER;
	    gbcLabel4.gridx = 1;
	    GridBagConstraints gbcLabel5 = new GridBagConstraints();
	    gbcLabel5.insets = new Insets(5, 0, 5, 0);
	    gbcLabel5.gridx = 1;
	    gbcLabel5.gridy = 0;
	    gbcLabel5.ipadx = 60;
	    gbcLabel5.ipady = 0;
	    gbcLabel5.anchor = GridBagConstraints.SOUTHWEST;
	    gbcLabel5.weightx = 1.0D;
	    gbcLabel5.gridwidth = 5;
	    GridBagConstraints gbcJLabelTamano = new GridBagConstraints();
	    gbcJLabelTamano.insets = new Insets(10, 0, 0, 0);
	    gbcJLabelTamano.gridy = 5;
	    gbcJLabelTamano.ipadx = 0;
	    gbcJLabelTamano.ipady = 0;
	    gbcJLabelTamano.weightx = .2d;
	    gbcJLabelTamano.gridx = 4;
	    GridBagConstraints gbcLabel1 = new GridBagConstraints();
	    gbcLabel1.insets = new Insets(10, 0, 0, 0);
	    gbcLabel1.gridy = 5;
	    gbcLabel1.ipadx = 0;
	    gbcLabel1.ipady = 0;
	    gbcLabel1.weightx = .2d;
	    gbcLabel1.gridx = 3;
	    GridBagConstraints gbcJProgressBar = new GridBagConstraints();
	    gbcJProgressBar.insets = new Insets(10, 0, 10, 0);
	    gbcJProgressBar.gridx = 1;
	    gbcJProgressBar.gridy = 4;
	    gbcJProgressBar.ipadx = 250;
	    gbcJProgressBar.ipady = 0;
	    gbcJProgressBar.weightx = 0.0D;
	    gbcJProgressBar.gridwidth = GridBagConstraints.REMAINDER;
	    GridBagConstraints gbcLabel2 = new GridBagConstraints();
	    gbcLabel2.insets = new Insets(10, 0, 0, 0);
	    gbcLabel2.gridx = 1;
	    gbcLabel2.gridy = 5;
	    gbcLabel2.ipadx = 70;
	    gbcLabel2.ipady = 0;
	    gbcLabel2.weightx = .2d;
	    gbcLabel2.anchor = GridBagConstraints.WEST;
	    gbcLabel2.gridwidth = 1;
	    // jLabel and jLabel5 are kept in fields because setDatos replaces their placeholder text,
	    // while the lblDescarga labels stay local with fixed localized captions.
	    jLabel5 = new JLabel();
	    jLabel = new JLabel();
	    JLabel lblDescarga5 = new JLabel();
	    JLabel lblDescarga4 = new JLabel();
	    JLabel lblDescarga3 = new JLabel();
	    JLabel lblDescarga2 = new JLabel();
	    JLabel lblDescarga1 = new JLabel();
	    JLabel lblDescarga0 = new JLabel();
	    jPanel1 = new JPanel();
	    // Resulting grid: row 0 holds a caption spanning five columns; rows 2 and 3 hold a caption
	    // in column 1 and a value label from column 2 on; row 4 holds the progress bar; row 5
	    // holds caption, read count, caption, size and caption in columns 1 to 5. The constraint
	    // variable names do not match the label numbers, so follow the add calls.
	    jPanel1.setLayout(new GridBagLayout());
	    jPanel1.setPreferredSize(new Dimension(250, 100));
	    jPanel1.setEnabled(false);
	    jPanel1.setSize(302, 225);
	    // Captions are looked up once, at construction, so the Messages locale must already be
	    // set; DialogoVersprog calls Messages.setLocale before creating this panel.
	    lblDescarga0.setText(Messages.getString("Descarga.0")); //$NON-NLS-1$
	    lblDescarga0.setIconTextGap(2);
	    lblDescarga1.setText(Messages.getString("Descarga.1")); //$NON-NLS-1$
	    lblDescarga1.setPreferredSize(new Dimension(31, 16));
	    lblDescarga2.setText(Messages.getString("Descarga.2")); //$NON-NLS-1$
	    lblDescarga2.setPreferredSize(new Dimension(31, 16));
	    lblDescarga3.setText(Messages.getString("Descarga.3")); //$NON-NLS-1$
	    lblDescarga4.setText(Messages.getString("Descarga.4")); //$NON-NLS-1$
	    lblDescarga4.setPreferredSize(new Dimension(35, 16));
	    lblDescarga4.setHorizontalTextPosition(SwingConstants.TRAILING);
	    lblDescarga4.setHorizontalAlignment(SwingConstants.CENTER);
	    lblDescarga5.setText(Messages.getString("Descarga.5")); //$NON-NLS-1$
	    lblDescarga5.setPreferredSize(new Dimension(57, 16));
	    jLabel.setText("JLabel"); //$NON-NLS-1$
	    jLabel.setToolTipText(""); //$NON-NLS-1$
	    jLabel5.setText("JLabel"); //$NON-NLS-1$
	    jLabel5.setDisplayedMnemonic(0);
	    jPanel1.add(lblDescarga3, gbcLabel2);
	    // This call creates jProgressBar, which setDatos and actualizaBytes use directly without a
	    // null check.
	    jPanel1.add(getJProgressBar(), gbcJProgressBar);
	    jPanel1.add(lblDescarga4, gbcLabel1);
	    // The same goes for jLabelTamano, which setDatos writes to.
	    jPanel1.add(getJLabelTamano(), gbcJLabelTamano);
	    jPanel1.add(lblDescarga0, gbcLabel5);
	    jPanel1.add(lblDescarga1, gbcLabel4);
	    jPanel1.add(lblDescarga2, gbcLabel3);
	    // The same goes for jLabelLeidos, which actualizaBytes writes to.
	    jPanel1.add(getJLabelLeidos(), gbcJLabelLeidos);
	    jPanel1.add(lblDescarga5, gbcLabel);
	    jPanel1.add(jLabel, gbcJLabel);
	    jPanel1.add(jLabel5, gbcJLabel5);
	}
	return jPanel1;
    }

    /**
     * This is the default constructor
     */
    public Descarga() {
	super();
	// After initialize returns, jLabel, jLabel5, jLabelTamano, jLabelLeidos and jProgressBar are
	// all non-null.
	initialize();
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
	setLayout(new BorderLayout());
	setSize(448, 295);
	add(getJPanel1(), java.awt.BorderLayout.CENTER);
    }

    /**
     * This method initializes jLabelLeidos
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabelLeidos() {
	// Starts at "0", right-aligned, so the count reads as a number column before any bytes arrive.
	if (jLabelLeidos == null) {
	    jLabelLeidos = new JLabel();
	    jLabelLeidos.setText("0"); //$NON-NLS-1$
	    jLabelLeidos.setHorizontalTextPosition(SwingConstants.RIGHT);
	    jLabelLeidos.setPreferredSize(new Dimension(57, 16));
	    jLabelLeidos.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	return jLabelLeidos;
    }

    /**
     * This method initializes jProgressBar
     * 
     * @return javax.swing.JProgressBar
     */
    private JProgressBar getJProgressBar() {
	if (jProgressBar == null) {
	    jProgressBar = new JProgressBar();
	    jProgressBar.setPreferredSize(new Dimension(190, 14));
	}
	return jProgressBar;
    }

    /**
     * This method initializes jLabelTamano
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getJLabelTamano() {
	// Shows "0" until setDatos writes the formatted total size.
	if (jLabelTamano == null) {
	    jLabelTamano = new JLabel();
	    jLabelTamano.setText("0"); //$NON-NLS-1$
	    jLabelTamano.setHorizontalAlignment(SwingConstants.RIGHT);
	    jLabelTamano.setPreferredSize(new Dimension(57, 16));
	    jLabelTamano.setHorizontalTextPosition(SwingConstants.RIGHT);
	}
	return jLabelTamano;
    }

    /**
     * Expects at least four String elements: index 0 and 1 go to the two value labels, index 2 is
     * not read, and index 3 is the total size, which must parse as an int. A non-String element
     * raises ClassCastException and a non-numeric size raises NumberFormatException.
     * DialogoVersprog passes the list it receives for command 4.
     */
    public void setDatos(List datos) {
	jLabel.setText((String) datos.get(0));
	// The tooltip repeats the full text, so text clipped by the fixed grid width can still be
	// read.
	jLabel.setToolTipText(jLabel.getText());
	jLabel5.setText((String) datos.get(1));
	jLabel5.setToolTipText(jLabel5.getText());
	// Spanish grouping uses dots; for example "1048576" is shown as 1.048.576.
	String cadenaTamano = NumberFormat.getInstance(
	        new Locale("es", "ES")).format(Integer.parseInt((String) datos.get(3)));
	jLabelTamano.setText(cadenaTamano);
	jProgressBar.setMinimum(0);
	// The bar runs from 0 to the total size, so actualizaBytes can feed it raw byte counts without
	// scaling; with a size of 1048576, 524288 bytes read fills half the bar.
	jProgressBar.setMaximum(Integer.parseInt((String) datos.get(3)));
    }

    /**
     * bytes is an increment, not a total; DialogoVersprog.bytesLeidos forwards each chunk here.
     * For example, calls with 4096 and then 1024 leave leidosHasta at 5120, shown as 5.120.
     */
    public void actualizaBytes(int bytes) {
	leidosHasta = leidosHasta + bytes;
	String cadenaTamano = NumberFormat.getInstance(
	        new Locale("es", "ES")).format(leidosHasta);
	jLabelLeidos.setText(cadenaTamano);
	// JProgressBar clamps values to its range, so a total above the maximum set by setDatos shows
	// a full bar while the label still shows the real count.
	jProgressBar.setValue(leidosHasta);
    }

    /**
     * Cabecera del panel de descarga
     * 
     * @return JXHeader
     */
    private JXHeader getJXHeader() {
	// Builds the header once, with a fixed title, a description and an icon loaded from the
	// classpath.
	if (jxHeader == null) {
	    jxHeader = new JXHeader();
	    jxHeader.setTitle("Actualización de versiones");
	    jxHeader.setIcon(new ImageIcon(this.getClass().getResource("/com/selbezo/versprog/gui/imagenes/irkick.png")));
	    jxHeader.setDescription("Descargando  versiones...");
	}
	return jxHeader;
    }
}
