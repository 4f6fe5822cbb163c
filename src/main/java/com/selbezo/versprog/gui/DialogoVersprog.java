package com.selbezo.versprog.gui;

import com.selbezo.versprog.Conexion;
import com.selbezo.versprog.ControladorVersiones;
import com.selbezo.versprog.IModeloVersiones;
import com.selbezo.versprog.IVistaVersiones;
import com.selbezo.versprog.ModeloVersiones;
import com.selbezo.versprog.VistaVersiones;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXHeader;

/**
 * Clase principal para el versionador The main class for the version manager.
 * 
 * 
 */
public class DialogoVersprog extends JDialog implements IGui {
    /**
     * Acción cancelar The cancel action
     */
    private static final String KEY_CANCELAR = "Cancelar";

    /**
     * Acción siguiente The next action
     */
    private static final String KEY_SIGUIENTE = "Siguiente";

    /**
     * Acción termina The finish action
     */
    private static final String KEY_FINALIZAR = "Finalizar";

    /**
     * URL del servicio en producción The production service URL
     */
    public static final String URL_PRODUCCION = "https://descargas.example/sincertificados";

    /**
     * Versiones en catalán Catalan version
     */
    public static final String CATALAN = "ca";

    /**
     * Versiones en castellano Castellano version
     */
    public static final String CASTELLANO = "es";

    /**
     * IModelo para la consecución de versiones Model for the getting versions
     */
    private IModeloVersiones modeloV;

    /**
     * IVista de versiones The versions view interface
     */
    private IVistaVersiones vistaV;

    /**
     * Modelo de programa a descargar The downloading model
     */
    private final String modelo;

    /**
     * Ejercicio de programa a descargar The downloading program's fiscal year
     */
    private final String ejercicio;

    /**
     * Versión de programa a descargar The downloading programs version
     */
    private final String version;

    private JPanel jContentPane = null;

    private JXHeader jxHeader = null;

    private JPanel jPanelCentral = null;

    private JPanel jPanel2 = null;

    private JButton jButton = null;

    private JButton jButton1 = null;

    private static Cursor cursorBeg;
    
    private static Cursor cursorEnd;
    
    private Map<String, Action> actions;

    private final Bienvenida bienvenida;

    private final CancelaActualizacion cancelaActualizacion;

    private final Descarga descarga;

    private final FinDescarga finDescarga;

    private final NoVersion noVersion;
    
    private final NuevaVersion nuevaVersion;

    private final PanelError panelError;

    private JLabel jLabel1;

    private final String ejercicioV;
    
    public DialogoVersprog(final JFrame frame, final String modelo, final String ejercicio, final String version) {
	this(frame, modelo, ejercicio, version, URL_PRODUCCION, true, CASTELLANO);
    }

    public DialogoVersprog(final JFrame frame, final String modelo, final String ejercicio, final String version, 
	                   final boolean automatico) {
	this(frame, modelo, ejercicio, version, URL_PRODUCCION, automatico, CASTELLANO);
    }

    public DialogoVersprog(final JFrame frame, final String modelo, final String ejercicio, final String version, 
                           final String localizacion, final boolean automatico) {
	this(frame, modelo, ejercicio, version, localizacion, automatico, CASTELLANO);
    }

    /**
     * This method initializes jPanel2
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel2() {
	if (jPanel2 == null) {
	    FlowLayout layout = new FlowLayout();
	    jPanel2 = new JPanel();
	    jPanel2.setLayout(layout);
	    jPanel2.setPreferredSize(new Dimension(600, 50));
	    layout.setAlignment(FlowLayout.RIGHT);
	    jPanel2.add(getJButton1(), null);
	    jPanel2.add(getJButton(), null);
	}
	return jPanel2;
    }

    /**
     * This method initializes jPanelCentral
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelCentral() {
	if (jPanelCentral == null) {
	    jPanelCentral = new JPanel();
	    jPanelCentral.setLayout(new CardLayout());
	    jPanelCentral.setPreferredSize(new Dimension(250, 300));
	    jPanelCentral.add(bienvenida, "Bienvenida");
	    jPanelCentral.add(cancelaActualizacion, "CancelaActualizacion");
	    jPanelCentral.add(descarga, "Descarga");
	    jPanelCentral.add(finDescarga, "FinDescarga");
	    jPanelCentral.add(noVersion, "NoVersion");
	    jPanelCentral.add(nuevaVersion, "NuevaVersion");
	    jPanelCentral.add(panelError, "PanelError");
	}
	return jPanelCentral;
    }

    /**
     * This method initializes jButton
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton() {
	if (jButton == null) {
	    jButton = new JButton();
	    jButton.setText(Messages.getString("DialogoVersprog.11")); //$NON-NLS-1$
	    jButton.setHorizontalAlignment(SwingConstants.CENTER);
	    jButton.setHorizontalTextPosition(SwingConstants.TRAILING);
	    jButton.setComponentOrientation(ComponentOrientation.UNKNOWN);
	    jButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
	    jButton.setIcon(new ImageIcon(this.getClass().getResource("/com/selbezo/versprog/gui/imagenes/agt_stop.png")));
	}
	return jButton;
    }

    /**
     * This method initializes jButton1
     * 
     * @return javax.swing.JButton
     */
    private JButton getJButton1() {
	if (jButton1 == null) {
	    jButton1 = new JButton();
	    jButton1.setText(Messages.getString("DialogoVersprog.13")); //$NON-NLS-1$
	    jButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
	    jButton1.setIcon(new ImageIcon(this.getClass().getResource("/com/selbezo/versprog/gui/imagenes/1rightarrow.png")));
	}
	return jButton1;
    }

    /**
     * Metodo principal
     * 
     * @param args
     */
    public static void main(final String[] args) {

	try {
	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	} catch (Exception e) {
	}

	// These entries route HTTP and HTTPS through a proxy for this test launcher only.
	System.getProperties().put("https.proxySet", "true");
	System.getProperties().put("https.proxyHost", "proxy.example");
	System.getProperties().put("https.proxyPort", "8889");
	System.getProperties().put("http.proxySet", "true");
	System.getProperties().put("http.proxyHost", "proxy.example");
	System.getProperties().put("http.proxyPort", "8889");

	// The dialog is modal, so setVisible blocks until it is closed. Only after that does exit run.
	new DialogoVersprog(null, "131W", "2011", "1.00").setVisible(true);
	System.exit(0);
    }

    /**
     * Constructor del panel principal
     * 
     * @param frame
     * @param modelo
     * @param ejercicio
     * @param version
     * @param localizacion
     * @param automatico
     * @param localizacionIdioma
     */
    public DialogoVersprog(final JFrame frame, final String modelo, final String ejercicio, final String version,
                           final String localizacion, final boolean automatico, final String localizacionIdioma, 
                           final String... aejercicio) {
	super(frame, true);
	// Only the first extra argument is used. When it is present, it replaces entry 5 of the
	// new-version data in showDisplay.
	ejercicioV = aejercicio.length > 0 ? aejercicio[0] : null;
	// The locale must be set before any panel is created, because the panels read their texts from
	// Messages when they are built.
	Messages.setLocale(localizacionIdioma);
	bienvenida = new Bienvenida();
	cancelaActualizacion = new CancelaActualizacion();
	descarga = new Descarga();
	finDescarga = new FinDescarga();
	noVersion = new NoVersion();
	nuevaVersion = new NuevaVersion();
	panelError = new PanelError();
	// initialize lays out the panels created above, so it must run after them.
	initialize();
	this.modelo = modelo;
	this.version = version;
	this.ejercicio = ejercicio;
	// The controller is built last, once the panels exist. It is expected to register its actions
	// through addActions, and the show methods rely on those actions.
	this.modeloV = new ModeloVersiones(new Conexion(), localizacion);
	this.vistaV = new VistaVersiones(this, this.modeloV);
	new ControladorVersiones(this.modeloV, this.vistaV, automatico);
	// Centres the dialog on the screen. The size used here comes from the pack() call in
	// initialize.
	Dimension dSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension dDialog = this.getSize();
	this.setLocation((dSize.width - dDialog.width) / 2, (dSize.height - dDialog.height) / 2);
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
	jLabel1 = new JLabel();
	this.setLayout(new GridBagLayout());
	this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	this.setSize(565, 313);
	this.setTitle(Messages.getString("DialogoVersprog.30")); //$NON-NLS-1$
	// DISPOSE_ON_CLOSE frees the dialog. Because it is modal, this also releases the caller
	// blocked in setVisible.
	this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	this.setContentPane(getJContentPane());
	// setContentPane was called just before, so this add goes to the BorderLayout content pane and
	// not to the GridBagLayout set earlier.
	this.add(getJXHeader(), java.awt.BorderLayout.NORTH);
	jLabel1.setText(""); //$NON-NLS-1$
	jLabel1.setHorizontalTextPosition(SwingConstants.RIGHT);
	jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
	// The label set through ponEtiqueta shows only on the welcome panel.
	bienvenida.add(jLabel1, java.awt.BorderLayout.SOUTH);
	pack();
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
	if (jContentPane == null) {
	    jContentPane = new JPanel();
	    jContentPane.setLayout(new BorderLayout());
	    JLabel label = new JLabel(" ");
	    label.setPreferredSize(new Dimension(10, 300));
	    jContentPane.add(label, java.awt.BorderLayout.WEST);
	    jContentPane.add(getJPanelCentral(), java.awt.BorderLayout.CENTER);
	    jContentPane.add(getJPanel2(), java.awt.BorderLayout.SOUTH);
	}
	return jContentPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selbezo.versprog.gui.IGui#showDisplay(int, java.lang.Object)
     */
    @Override
    public final void showDisplay(final int comando, final Object datos) {
	// Command codes: 0 welcome, 1 new version, 2 no version, 3 cancelled, 4 downloading, 5
	// finished, 6 error, 7 close. Any other value only revalidates the button bar.
	switch (comando) {
	case 0:
	    mostrarPanelBienvenida();
	    break;
	case 1:
	    // The list is changed in place, so the caller must supply a mutable list with at least six
	    // entries, or set throws an exception.
	    @SuppressWarnings("unchecked")
	    List<Object> alDatos = (List<Object>) datos;
	    if (ejercicioV != null) {
		alDatos.set(5, ejercicioV);
	    }
	    mostrarPanelNuevaVersion(alDatos);
	    showReloj(false);
	    break;
	case 2:
	    mostrarPanelNoVersion();
	    break;
	case 3:
	    mostrarPanelCancela((List<?>) datos);
	    break;
	case 4:
	    mostrarPanelDescarga((List<?>) datos);
	    break;
	case 5:
	    mostrarPanelFinDescarga();
	    break;
	case 6:
	    mostrarPanelError(datos);
	    break;
	case 7:
	    dispose();
	    break;
	default:
	    break;
	}
	// The buttons swap actions and visibility above, so the bar is revalidated to lay them out
	// again.
	getJPanel2().validate();
    }

    /**
     * @param panel
     */
    private void mostrarPanel(final String panel) {
	((CardLayout) getJPanelCentral().getLayout()).show(getJPanelCentral(), panel);
    }

    /**
     * Pone reloj del ratón
     * 
     * Put mouse clock
     */
    public final void comienzaReloj() {
	// Both cursors are cached in static fields and shared by every instance of this dialog.
	if (cursorBeg == null){
	    cursorBeg = new Cursor(Cursor.WAIT_CURSOR);
	}
	this.setCursor(cursorBeg);
    }

    /**
     * 
     * Quita reloj del ratón Stop clock
     */
    public final void finalizaReloj() {
	if (cursorEnd == null) {
	    cursorEnd = new Cursor(Cursor.DEFAULT_CURSOR);
	}
	this.setCursor(cursorEnd);
    }

    /**
     * Muestra panel de error Show panel errors
     * 
     * @param o
     */
    private void mostrarPanelError(final Object o) {
	showReloj(false);
	panelError.setDatos(o);
	mostrarPanel("PanelError");
	// actions is null until addActions has run, and any show method called before that throws
	// NullPointerException.
	Action action = actions.get(KEY_FINALIZAR);
	getJButton1().setAction(action);
	// Hiding the second button leaves a single button, which finishes the process.
	getJButton().setVisible(false);

    }

    /**
     * Muestra panel de nueva versión. Shows the new version panel
     * 
     * @param datos
     *            Que contiene el programa a descargar. Containing the program
     *            to load
     */
    private void mostrarPanelNuevaVersion(final List<?> datos) {
	nuevaVersion.setDatos(datos);
	mostrarPanel("NuevaVersion");
	Action action = actions.get(KEY_SIGUIENTE);
	getJButton1().setAction(action);
	Action action1 = actions.get(KEY_CANCELAR);
	getJButton().setAction(action1);
    }

    /**
     * Muestra panel de que no hay nuevas versiones que descargar Panel for known
     * if there are any version to download
     */
    private void mostrarPanelNoVersion() {
	showReloj(false);
	mostrarPanel("NoVersion");
	Action action = actions.get(KEY_FINALIZAR);
	getJButton1().setAction(action);
	getJButton().setVisible(false);
    }

    /**
     * Muestra panel de fin de descarga. Panel that shows the download has
     * finished
     */
    private void mostrarPanelFinDescarga() {
	showReloj(false);
	mostrarPanel("FinDescarga");
	
	// The buttons are set on a later turn of the event queue, so they change after the card switch
	// has been handled. This also matters when the call comes from a thread other than the event
	// thread.
	EventQueue.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		Action action = actions.get(KEY_FINALIZAR);
		getJButton1().setAction(action);
		Action action1 = actions.get(KEY_CANCELAR);
		getJButton().setAction(action1);
		getJButton().setVisible(true);
		}
	    });
    }

    /**
     * Muestra panel de descarga de programa Download progress panel
     * 
     * @param datos
     *            Descarga
     */
    private void mostrarPanelDescarga(final List<?> datos) {
	descarga.setDatos(datos);
	mostrarPanel("Descarga");
	// While downloading, the first button cancels and the second is hidden.
	Action action = actions.get(KEY_CANCELAR);
	getJButton1().setAction(action);
	getJButton().setVisible(false);
    }

    /**
     * Muestra panel de cancela actualización. Panel shows that download it's
     * been cancel
     * 
     * @param datos
     *            datos a mostrar en panel Data to be shown
     */
    private void mostrarPanelCancela(final List<?> datos) {
	showReloj(false);
	cancelaActualizacion.setDatos(datos);
	mostrarPanel("CancelaActualizacion");
	Action action = actions.get(KEY_FINALIZAR);
	getJButton1().setAction(action);
	getJButton().setVisible(false);
    }

    /**
     * Muestra panel de bienvenida Welcome panel to the programma download
     */
    private void mostrarPanelBienvenida() {
	mostrarPanel("Bienvenida");
	Action action = actions.get(KEY_SIGUIENTE);
	getJButton1().setAction(action);
	Action action1 = actions.get(KEY_CANCELAR);
	getJButton().setAction(action1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selbezo.versprog.gui.IGui#addActions(java.util.Map)
     */
    @Override
    public final void addActions(final Map<String, Action> actions) {
	// The map is stored before it is checked, so a failed check still leaves it in place. A
	// missing key also fails, because instanceof is false for null.
	this.actions = actions;
	if (!(actions.get(KEY_SIGUIENTE) instanceof Action)) {
	    throw new IllegalArgumentException("Se requiere un objeto Action");
	}
	Action action = actions.get(KEY_SIGUIENTE);
	getJButton1().setAction(action);
	if (!(actions.get(KEY_CANCELAR) instanceof Action)) {
	    throw new IllegalArgumentException("Se requiere un objeto Action");
	}
	Action action1 = actions.get(KEY_CANCELAR);
	getJButton().setAction(action1);
	getJPanel2().validate();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selbezo.versprog.gui.IGui#getDatosDescarga()
     */
    @Override
    public final Object getDatosDescarga() {
	// The result depends on which card is showing. On the welcome card it is the list [modelo,
	// ejercicio, version]; on the new-version card it is the chosen path; otherwise it is null.
	if (bienvenida.isShowing()) {
	    List<Object> datos = new ArrayList<Object>();
	    datos.add(modelo);
	    datos.add(ejercicio);
	    datos.add(version);
	    return datos;
	}
	if (nuevaVersion.isShowing()) {
	    return nuevaVersion.getPath();
	}
	return null;
    }

    /**
     * Método que devuelve el panel superior This panel shows to the upper desk
     * 
     * @return JXHeader
     */
    private JXHeader getJXHeader() {
	if (jxHeader == null) {
	    jxHeader = new JXHeader();
	    jxHeader.setTitle("Actualización de versiones");
	    jxHeader.setIcon(new ImageIcon(this.getClass().getResource("/com/selbezo/versprog/gui/imagenes/irkick.png")));
	    jxHeader.setIconPosition(JXHeader.IconPosition.LEFT);
	    jxHeader.setDescription("Actualizar versión por Internet");
	}
	return jxHeader;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selbezo.versprog.gui.IGui#bytesLeidos(int)
     */
    @Override
    public final void bytesLeidos(final int nBytes) {
	// nBytes is the size of the latest chunk. Descarga adds it to its own running total.
	descarga.actualizaBytes(nBytes);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selbezo.versprog.gui.IGui#showReloj(boolean)
     */
    @Override
    public final void showReloj(final boolean muestrareloj) {
	if (muestrareloj) {
	    comienzaReloj();
	} else {
	    finalizaReloj();
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selbezo.versprog.gui.IGui#ponEtiqueta(java.lang.String)
     */
    @Override
    public final void ponEtiqueta(final String cEtiqueta) {
	jLabel1.setText(cEtiqueta);
    }

    /**
     * Muestra el panel de nueva versión con los datos dados
     * 
     * @param datos
     */
    public final void setNuevaVersion(final List<?> datos) {
	mostrarPanelNuevaVersion(datos);
    }

    /**
     * Pone el nuevo modelo y vista Sets the new model and view
     * 
     * @param vista
     * @param modelo
     */
    public final void setMVC(final IVistaVersiones vista, final IModeloVersiones modelo) {
	// This only replaces the references held here. The controller created in the constructor keeps
	// the ones it was given.
	this.modeloV = modelo;
	this.vistaV = vista;
    }

}
