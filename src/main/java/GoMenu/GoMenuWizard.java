/*
 * Builds and runs a dialog for editing a navigation menu. Its Menu Items tab lets the user pick
 * links from four sources (site tree pages, home/up/next/previous/first-child pages, typed
 * external URLs, local files) and add them to an ordered table. Its Button Format tab picks how
 * the menu's button looks. The constructor only stores the site browser, asset manager and
 * handler; showDialog builds the whole UI on each call, shows it, and returns APPROVE_OPTION,
 * CANCEL_OPTION or ERROR_OPTION. While the dialog is open, gSelectedData holds one encoded link
 * string per row of gSelectedLinks, in the same order; OK copies them into linkData and nameData,
 * which callers read through the getters.
 */
package GoMenu;

import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DNode;
import com.netobjects.nfc.api.NFXJDialog;
import com.netobjects.nfc.api.NImageDialog;
import com.netobjects.nfx.sitebrowser.SiteBrowser;
import com.netobjects.nfx.util.ComponentExceptionHandler;
import com.netobjects.nfx.util.ExternalError;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Extends JComponent to inherit listenerList, which the add, remove and fire listener methods use.
 * The dialog's content is built from separate panels, and this component itself is not added to
 * it.
 */
public class GoMenuWizard extends JComponent {
	
	static final long serialVersionUID = 4511135938334475703L;
	
	
	// STATIC

	private static String szMoveUpButtonText = ResourceBundle.getBundle("GoMenu").getString("Move_up");
	private static String szMoveDownButtonText = ResourceBundle.getBundle("GoMenu").getString("Move_down");
	private static String szDeleteButtonText = ResourceBundle.getBundle("GoMenu").getString("Delete");
	private static String szOKButtonText = ResourceBundle.getBundle("GoMenu").getString("OK_Button");
	private static String szCancelButtonText = ResourceBundle.getBundle("GoMenu").getString("Cancel_Button");
	private static String szDefaultDialogTitle = ResourceBundle.getBundle("GoMenu").getString("Component_Name");
	private static String szMenuChoiceInternal = ResourceBundle.getBundle("GoMenu").getString("Internal_Link");
	private static String szMenuChoiceSmart = ResourceBundle.getBundle("GoMenu").getString("Smart_Link");
	private static String szMenuChoiceExternal = ResourceBundle.getBundle("GoMenu").getString("External_Link");
	private static String szMenuChoiceFile = ResourceBundle.getBundle("GoMenu").getString("File_Link");
	private static String szMenuChoicesText = ResourceBundle.getBundle("GoMenu").getString("Menu_Choices");
	private static String szMenuItemNameText = ResourceBundle.getBundle("GoMenu").getString("Menu_Item_Name");
	private static String szMenuURLText = ResourceBundle.getBundle("GoMenu").getString("Link");
	/**
	 * Each file name is appended to codebase to form a path, here for the add button's normal and
	 * disabled icons.
	 */
	private static String szAddButtonFile = "arrow.gif";
	private static String szAddButtonGreyFile = "arrow_grey.gif";
	private static Dimension buttonSize = new Dimension(72,23);
	private static String szForms = ResourceBundle.getBundle("GoMenu").getString("Use_forms_button");
	private static String szCustom = ResourceBundle.getBundle("GoMenu").getString("Use_custom_graphic");
	private static String szNone = ResourceBundle.getBundle("GoMenu").getString("No_button");

	
	/**
	 * The command strings go to listeners through fireActionPerformed; the int options are what
	 * showDialog returns.
	 */
	public static final String CANCEL_SELECTION   = "CancelSelection";
    public static final String APPROVE_SELECTION   = "ApproveSelection"; 
	public static final int CANCEL_OPTION  = 1;
	public static final int APPROVE_OPTION = 0;
	public static final int ERROR_OPTION   = -1;

	/**
	 * Starts as ERROR_OPTION, so closing the window without pressing OK or Cancel reports
	 * neither approval nor cancel.
	 */
	public int returnValue = ERROR_OPTION;
	
	/**
	 * Static, so all wizards share it. It is created on the first Browse press in the File card,
	 * with that showing's dialog as its owner, and later presses reuse it.
	 */
	public static FileDialog chooser = null;

	//Data vars
	int componentAppearance = 0;
	/**
	 * Shown in formsField when the dialog opens and replaced by formsField's text on OK.
	 */
	String textInfo = ResourceBundle.getBundle("GoMenu").getString("Default_button_name");
	/**
	 * customField starts with codebase plus this value, and OK replaces this value with whatever
	 * customField then holds.
	 */
	String graphicInfo = "goIcon.gif";

	String titleText;
	/**
	 * Filled on OK with one gSelectedData string per chosen row; nameData gets the matching entry
	 * from the name column.
	 */
	Vector linkData;
	Vector nameData;
	/**
	 * Snapshot of every gSelectedLinks row, taken when OK is pressed.
	 */
	Vector rowData;
	/**
	 * Asset IDs as decimal strings, one per smart-link row; index i belongs to row i of
	 * gSmartLinks.
	 */
	Vector smartID;

	//Properties page UI
	JRadioButton formsButton;
	JRadioButton customButton;
	JRadioButton noButton;
	JTextField formsField;
	JTextField customField;
	JTabbedPane tabPane;
	JButton graphicButton;

	
	//UI elements
	JButton gMoveUpButton;
	JButton gMoveDownButton;
	JButton gDeleteButton;
	JButton gOKButton;
	JButton gCancelButton;
    
    // String for holding information about our environment
    String codebase;

	SiteBrowser sbTree;
	DAssetManager asm;

	/**
	 * Set while the smart links are built and set back to null after the dialog closes.
	 */
	DNode thisNode;
	DNode homeNode;
	DNode upNode;
	DNode prevNode;
	DNode nextNode;
	DNode childNode;
	DNode blankNode;

	ComponentExceptionHandler handler;

	//Child dialogs:
	NImageDialog imageDialog;

//	Parent & Properties dialogs

	NFXJDialog jDialog = null;
	
	//UI elements
    //Labels
	private JLabel gMenuURLLabel;
	private JLabel gMenuItemLabel;
	private JLabel gMenuChoicesLabel;
	
	
	JComboBox gLinkChooser;
	JButton gAddButton;
	JPanel gLinkCardPanel;
	CardLayout gLinkLayout;

    /**
     * Holds one row per relative page found, in the same order as smartID.
     */
    SimpleTable gSmartLinks;
    JPanel SmartPanel;

	JPanel ExternalPanel;
	JComboBox gExternalLinkProtocolChooser;
	JTextField gExternalLinkURLField;
	private static String szExternalAssetText = ResourceBundle.getBundle("GoMenu").getString("Asset_Name");
	JTextField gExternalLinkAssetField;
	JLabel gExternalLinkAssetLabel;
	SimpleTable gExternalLinks;

	JPanel FilePanel;
	JLabel gFilePathLabel;
	private static String szFilePathText = ResourceBundle.getBundle("GoMenu").getString("Path");
	JTextField gFileLinkPath;
	JLabel gFileAssetLabel;
	private static String szFileAssetText = ResourceBundle.getBundle("GoMenu").getString("Asset_Name");
	JTextField gFileLinkAssetField;
	JButton gFileLinkBrowseButton;
	private static String szFileButtonText = ResourceBundle.getBundle("GoMenu").getString("Browse");
	SimpleTable gFileLinks;

	SimpleTable gSelectedLinks;
	/**
	 * Invariant: entry i is the encoded link for row i of gSelectedLinks. The add, move and delete
	 * handlers change both together so the OK handler can pair them by index.
	 */
	Vector gSelectedData;

	
	//enable or disable the move up, move down and delete buttons; disabling also clears the selection
	public void enableLinkButtons(boolean val) {
		gMoveUpButton.setEnabled(val);
		gMoveDownButton.setEnabled(val);
		gDeleteButton.setEnabled(val);
		// Clearing fires gSelectedLinks' listener only with an empty selection, which it ignores,
		// so this does not re-enable the buttons.
		if (!val) gSelectedLinks.clearSelection();
	}

	
	
	// Utility method to set up SmartLinks
	public void initSmartLinks() {
		// Every smart link is derived from this new DNode. A relative that comes back null gets no
		// row and no ID, which keeps smartID aligned with the table rows. This needs asm,
		// gSmartLinks and smartID to be set before it is called.
		thisNode = new DNode();

		gSmartLinks.addColumn(ResourceBundle.getBundle("GoMenu").getString("Smart_Links"));
		//Home
		homeNode = thisNode.getHomeNode();
		if (homeNode != null) {
			gSmartLinks.addRow(ResourceBundle.getBundle("GoMenu").getString("Home"));
			// AddAsset registers the node and returns its int ID. The ID is stored as text and
			// later goes into the "smart(id)" string.
			smartID.addElement(Integer.toString(asm.AddAsset(homeNode)));
		}

		//Up
		upNode = thisNode.getParentNode();
		if(upNode != null) {
			gSmartLinks.addRow(ResourceBundle.getBundle("GoMenu").getString("Up"));
			smartID.addElement(Integer.toString(asm.AddAsset(upNode)));
		}
		
		//Next
		nextNode = thisNode.getNextSiblingNode();
		if(nextNode != null) {
			gSmartLinks.addRow(ResourceBundle.getBundle("GoMenu").getString("Next_Page"));
			smartID.addElement(Integer.toString(asm.AddAsset(nextNode)));
		}
		
		//Prev
		prevNode = thisNode.getPreviousSiblingNode();
		if (prevNode != null) {
			gSmartLinks.addRow(ResourceBundle.getBundle("GoMenu").getString("Previous_Page"));
			smartID.addElement(Integer.toString(asm.AddAsset(prevNode)));
		}
		
		//First Child
		childNode = thisNode.getFirstChildNode();
		if (childNode != null) {
			gSmartLinks.addRow(ResourceBundle.getBundle("GoMenu").getString("First_Child_Page"));
			smartID.addElement(Integer.toString(asm.AddAsset(childNode)));
		}
	}

	// delegation methods
	public void approveSelection() {
        // Disposes only if a dialog exists, then tells every listener with APPROVE_SELECTION.
        returnValue = APPROVE_OPTION;
		if (jDialog != null) dispose();
        fireActionPerformed(APPROVE_SELECTION);

    }

    public void cancelSelection() {
        // Mirrors approveSelection, with CANCEL_OPTION and CANCEL_SELECTION.
        returnValue = CANCEL_OPTION;
		if (jDialog != null) dispose();
        fireActionPerformed(CANCEL_SELECTION);
    }
	
	/**
	 * ActionListener.class is the key used to add, remove and match listeners.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
	
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}
	
	/**
	 * listenerList alternates class and listener entries, so the loop starts at length-2 and steps
	 * by 2. With three listeners (array length 6) it visits 4, 2, 0. One event is created on the
	 * first match and shared by all later listeners.
	 */
	protected void fireActionPerformed(String command) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        ActionEvent e = null;
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ActionListener.class) {
                if (e == null) e = new ActionEvent(this,
						ActionEvent.ACTION_PERFORMED,
						command);
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
    }
	
  	/**
  	 * Only stores references. The UI is built in showDialog, so fields such as gSelectedLinks stay
  	 * null until then. gSelectedData is created once here, per wizard, and not per showing.
  	 */
  	public GoMenuWizard(String dialogTitle, ComponentExceptionHandler handler, SiteBrowser sb, String base, DAssetManager asm) throws com.netobjects.nfx.util.InternalError {

        //store some information about the environment that we are running
        //in for later
        this.codebase = base;
		this.sbTree = sb;
		this.asm = asm;
		this.handler = handler;
		this.titleText = dialogTitle;
		gSelectedData = new Vector();
  	}


	/**
	 * Detaches the shared site tree from the card panel and drops the node references.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		System.err.println("Finalizing the GoMenuWizard");
		gLinkCardPanel.remove(sbTree);
		sbTree = null;
	
		thisNode = null;
		homeNode = null;
		upNode = null;
		prevNode = null;
		nextNode = null;
		childNode = null;
		blankNode = null;
	}

	
	/**
	 * Needs showDialog to have created jDialog; approveSelection and cancelSelection check for
	 * null before calling here.
	 */
	public void dispose() {
		jDialog.dispose();
	}


	
	// Show the dialog
	public int showDialog(Frame parent) {

		//setup dialog
		jDialog = new NFXJDialog(parent,titleText);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog using half of its fixed 495 by 357 size. On a 1024 by 768 screen:
		// 512-247 gives 265 and 384-178 gives 206.
		jDialog.setLocation(d.width/2-247, d.height/2-178);

		// Closing the window only disposes it, so returnValue keeps the ERROR_OPTION set below
		// unless OK or Cancel ran first.
		jDialog.addWindowListener(new WindowAdapter () {
					  public void windowClosing(WindowEvent ev) {
						  dispose();
					  }
				  });
		Container contentPane = jDialog.getContentPane();
		// With no layout manager, every component below gets explicit bounds.
		contentPane.setLayout(null);
		returnValue = ERROR_OPTION;
		// linkData, nameData and smartID start empty on every showing, so the getters report only
		// this showing's OK.
		linkData = new Vector();
		nameData = new Vector();
		smartID = new Vector();

		JPanel menuItemsPanel = new JPanel();
		menuItemsPanel.setLayout(null);
		menuItemsPanel.setBounds(0,0,492,296);

		//put this on a CardLayout panel
		gLinkLayout = new CardLayout();
		// Each card is registered under the same string that gLinkChooser offers, so
		// gLinkLayout.show(panel, choice) can switch straight to the chosen card.
		menuItemsPanel.add(gLinkCardPanel = new JPanel(gLinkLayout, true));

		//start forming the panel here
		sbTree.setSize(184,224);
		sbTree.getTree().clearSelection();  //kill any existing selection when redisplayed
		// The site tree is shared with the caller. It is added here as the Internal card and
		// removed again after the dialog closes.
		gLinkCardPanel.add(szMenuChoiceInternal, sbTree);
		sbTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// Any choice in a source list enables the add button and drops the selection in
				// the chosen-links table. The Move and Delete buttons then never act while a
				// source item is pending. Clearing the tree's selection is no choice.
				if (sbTree.getTree().isSelectionEmpty()) return;
				gAddButton.setEnabled(true);
				enableLinkButtons(false);
			}
		});

		//2	
            //Put this in its own panel for formatting
            SmartPanel = new JPanel();
            SmartPanel.setLayout(null);
		// Built before initSmartLinks, which adds the column and rows to it.
		gSmartLinks = new SimpleTable(0,0);
		initSmartLinks();
		gSmartLinks.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		gSmartLinks.setEditable(0,false);

		// Selecting a smart link arms the add button and releases the chosen-links buttons. An
		// emptied selection changes nothing.
		gSmartLinks.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!((ListSelectionModel)e.getSource()).isSelectionEmpty()) {
					gAddButton.setEnabled(true);
					enableLinkButtons(false);
				}
			}
		});
            SmartPanel.add(gSmartLinks);
            gSmartLinks.setSize(184,224);
            gLinkCardPanel.add(szMenuChoiceSmart, SmartPanel);

		//3
            ExternalPanel = new JPanel();
            ExternalPanel.setLayout(null);

		// The first entry, from the resource bundle, means "no prefix"; every other entry is put
		// in front of the typed text.
		Object protocols[]={ResourceBundle.getBundle("GoMenu").getString("URL_format_none"),"http://","ftp://","mailto:","news:","shttp://","https://","file:///","javascript:","gopher://","snews://","telnet://","rlogin://","tn3270://","wais://","       "};
		gExternalLinkProtocolChooser= new JComboBox(protocols);
		gExternalLinkProtocolChooser.setSelectedItem("http://");
            ExternalPanel.add(gExternalLinkProtocolChooser);
            gExternalLinkProtocolChooser.setBounds(0,0,72,23);
		gExternalLinkURLField = new JTextField(128);
            ExternalPanel.add(gExternalLinkURLField);
            gExternalLinkURLField.setBounds(76,0,108,23);

		gExternalLinkAssetLabel = new JLabel(szExternalAssetText, SwingConstants.LEFT);
            ExternalPanel.add(gExternalLinkAssetLabel);
            gExternalLinkAssetLabel.setBounds(0,23,76,23);
		gExternalLinkAssetField = new JTextField(128);
            ExternalPanel.add(gExternalLinkAssetField);
            gExternalLinkAssetField.setBounds(0,46,184,23);
		gExternalLinkAssetField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Add something to the table
				gExternalLinks.clearSelection();
				if (gExternalLinkURLField.getText().equals("")) return;
				String protocol = (String)gExternalLinkProtocolChooser.getSelectedItem(),url, name;
				if (protocol.equals(ResourceBundle.getBundle("GoMenu").getString("URL_format_none"))) {
					url = gExternalLinkURLField.getText();
				}
				else {
					url=protocol+gExternalLinkURLField.getText();
				}
				if (gExternalLinkAssetField.getText().equals("")) {
					name = gExternalLinkURLField.getText();
				}
				else {
					name = gExternalLinkAssetField.getText();
				}
				Vector newRow = new Vector(2);
				newRow.addElement(url);
				newRow.addElement(name);
				// Selecting the new last row fires the table's listener, which loads it back into
				// the fields and enables the add button.
				gExternalLinks.addRow((Vector)newRow.clone());
				//select it
				gExternalLinks.setSelectedRow(gExternalLinks.getRowCount()-1);
				
			}
		});


		// Same as the name field's handler, so Enter in either field adds the link.
		gExternalLinkURLField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Add something to the table
				gExternalLinks.clearSelection();
				if (gExternalLinkURLField.getText().equals("")) return;
				String protocol = (String)gExternalLinkProtocolChooser.getSelectedItem(),url, name;
				if (protocol.equals(ResourceBundle.getBundle("GoMenu").getString("URL_format_none"))) {
					url = gExternalLinkURLField.getText();
				}
				else {
					url = protocol+gExternalLinkURLField.getText();
				}
				if (gExternalLinkAssetField.getText().equals("")) {
					name = gExternalLinkURLField.getText();
				}
				else {
					name = gExternalLinkAssetField.getText();
				}
				Vector newRow = new Vector(2);
				newRow.addElement(url);
				newRow.addElement(name);
				gExternalLinks.addRow((Vector)newRow.clone());
				//select it
				gExternalLinks.setSelectedRow(gExternalLinks.getRowCount()-1);
				
			}
		});
		// Created after the field listeners that use it; they read this field only when fired, by
		// which time it is set.
		gExternalLinks = new SimpleTable(0,0);
		gExternalLinks.addColumn(ResourceBundle.getBundle("GoMenu").getString("URL"));
		gExternalLinks.addColumn(ResourceBundle.getBundle("GoMenu").getString("Name_for_URL"));
		gExternalLinks.setEditable(0,false);
		gExternalLinks.setEditable(1,false);
		gExternalLinks.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ExternalPanel.add(gExternalLinks);
            gExternalLinks.setBounds(0,75,184,149);
		gExternalLinks.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				if (!((ListSelectionModel)e.getSource()).isSelectionEmpty()) {
					gExternalLinkAssetField.setText((String)gExternalLinks.getSelectedRowData().elementAt(1));
					String url = (String)gExternalLinks.getSelectedRowData().elementAt(0);
					int index = url.indexOf(":");
					if (url.charAt(index+1)=='/') {
						if (url.charAt(index+2)=='/') {
							if (url.charAt(index+3)=='/') {
								index+=3;
							}
							else index+=2;
						}
						else index++;
					}
					gExternalLinkURLField.setText(url.substring(index+1));
					gExternalLinkProtocolChooser.setSelectedItem(url.substring(0,index+1));
					// Choosing an existing external row arms the add button and releases the
					// chosen-links buttons.
					gAddButton.setEnabled(true);
					enableLinkButtons(false);
				}
			}
		});
            gLinkCardPanel.add(szMenuChoiceExternal, ExternalPanel);


		//4

            FilePanel = new JPanel();
            FilePanel.setLayout(null);
            FilePanel.add(gFilePathLabel = new JLabel(szFilePathText));
            gFilePathLabel.setBounds(0,0,40,23);
		gFileLinkPath = new JTextField(128);
            FilePanel.add(gFileLinkPath);
            gFileLinkPath.setBounds(40,0,144,23);
		gFileLinkBrowseButton = new JButton(szFileButtonText);
            FilePanel.add(gFileLinkBrowseButton);
            gFileLinkBrowseButton.setMargin(new Insets(1,1,1,1));
            gFileLinkBrowseButton.setBounds(112,27,72,23);
		gFileLinkBrowseButton.setEnabled(true);
		// java.awt.FileDialog is modal, so show() returns only after the user picks or cancels.
		// getFile() is null on cancel, which leaves the path field unchanged.
		gFileLinkBrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The chosen file's full path goes into the Path field; Enter then adds it.
				if (chooser == null)
					chooser = new FileDialog(jDialog);
				chooser.show();
				if (chooser.getFile() != null)
					gFileLinkPath.setText(chooser.getDirectory() + chooser.getFile());
			}
		});
            FilePanel.add(gFileAssetLabel = new JLabel(szFileAssetText));
            gFileAssetLabel.setBounds(0,50,112,23);
		gFileLinkAssetField = new JTextField(128);
            FilePanel.add(gFileLinkAssetField);
            gFileLinkAssetField.setBounds(0,73,184,23);
		// Enter in the file name field adds (path, name) to the File table, using the path as the
		// name when the name field is empty. An empty path adds nothing.
		gFileLinkAssetField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Add something to the table
				gFileLinks.clearSelection();
				if (gFileLinkPath.getText().equals("")) return;
				String url = gFileLinkPath.getText(), name;
				if (gFileLinkAssetField.getText().equals("")) {
					name = gFileLinkPath.getText();
				}
				else {
					name = gFileLinkAssetField.getText();
				}
				Vector newRow = new Vector(2);
				newRow.addElement(url);
				newRow.addElement(name);
				gFileLinks.addRow((Vector)newRow.clone());
				//select it
				gFileLinks.setSelectedRow(gFileLinks.getRowCount()-1);
			}
		});

		// Same as the name field's handler, so Enter in either file field adds the row.
		gFileLinkPath.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Add something to the table
				gFileLinks.clearSelection();
				if (gFileLinkPath.getText().equals("")) return;
				String url = gFileLinkPath.getText(), name;
				if (gFileLinkAssetField.getText().equals("")) {
					name = gFileLinkPath.getText();
				}
				else {
					name = gFileLinkAssetField.getText();
				}
				Vector newRow = new Vector(2);
				newRow.addElement(url);
				newRow.addElement(name);
				gFileLinks.addRow((Vector)newRow.clone());
				//select it
				gFileLinks.setSelectedRow(gFileLinks.getRowCount()-1);
			}
		});
		// Like the External table, created after the handlers that use it.
		gFileLinks = new SimpleTable(0,0);
		gFileLinks.addColumn(ResourceBundle.getBundle("GoMenu").getString("File"));
		gFileLinks.addColumn(ResourceBundle.getBundle("GoMenu").getString("Name_of_File"));
		gFileLinks.setEditable(0,false);
		gFileLinks.setEditable(1,false);
		gFileLinks.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            FilePanel.add(gFileLinks);
            gFileLinks.setBounds(0,102,184,122);
		// Choosing a file row puts its path and name back into the fields and arms the add button.
		gFileLinks.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!((ListSelectionModel)e.getSource()).isSelectionEmpty()) {
					gFileLinkAssetField.setText((String)gFileLinks.getSelectedRowData().elementAt(1));
					gFileLinkPath.setText((String)gFileLinks.getSelectedRowData().elementAt(0));
					gAddButton.setEnabled(true);
					enableLinkButtons(false);
				}
			}
		});
            gLinkCardPanel.add(szMenuChoiceFile, FilePanel);
            gLinkCardPanel.setBounds(18,36,184,224);
            // Starts on the Internal card, matching the combo box's first item.
            gLinkLayout.first(gLinkCardPanel);

            menuItemsPanel.add(gLinkChooser = new JComboBox());
            gLinkChooser.addItem(szMenuChoiceInternal);
            gLinkChooser.addItem(szMenuChoiceSmart);
            gLinkChooser.addItem(szMenuChoiceExternal);
            gLinkChooser.addItem(szMenuChoiceFile);
            gLinkChooser.setBounds(18,5,184,20);
		// One change of choice can fire this for both the deselected and the selected item. Each
		// run reads the current selection, so the result is the same. It moves the add button to a
		// per-card height, clears that card's selection, and disables add until something is
		// picked again.
		gLinkChooser.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				String choice = (String) gLinkChooser.getSelectedItem();
				if (choice.equals(szMenuChoiceInternal)) {
					gAddButton.setLocation(212,36);
					sbTree.getTree().clearSelection();
				}
				else if (choice.equals(szMenuChoiceSmart)) {
					gAddButton.setLocation(212,36);
					gSmartLinks.clearSelection();
				}
				else if (choice.equals(szMenuChoiceExternal)) {
					gAddButton.setLocation(212,131);
					gExternalLinks.clearSelection();
				}
				else if (choice.equals(szMenuChoiceFile)) {
					gAddButton.setLocation(212,158);
					gFileLinks.clearSelection();
				}
				//forces user to re-decide what it is they'd like to do
				gAddButton.setEnabled(false);
				//select the appropriate view
				gLinkLayout.show(gLinkCardPanel, choice);
			}
		});
           // The icon paths come from codebase plus the file names; the grey icon is shown while
           // the button is disabled.
           menuItemsPanel.add(gAddButton = new JButton(new ImageIcon(codebase+szAddButtonFile, ResourceBundle.getBundle("GoMenu").getString("Add_Link"))));
           gAddButton.setBounds(212,36,28,23);
           gAddButton.setMargin(new Insets(1,1,1,1));
		gAddButton.setEnabled(false);
            gAddButton.setDisabledIcon(new ImageIcon(codebase+szAddButtonGreyFile));
		// Adds the pending choice from the visible card to gSelectedLinks and, in step, an encoded
		// string to gSelectedData.
		gAddButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				//determine which component is this one is
				String choice = (String) gLinkChooser.getSelectedItem();
				if (choice.equals(szMenuChoiceInternal)) {
					 // Every selected tree node becomes one row, so a multiple selection adds
					 // several rows. Each row is stored as location + "......internal(" + assetID
					 // + ")"; with ID 12 it ends "internal(12)".
					 DNode nodes[] = sbTree.getSelectedNodes();
					for(int i=0; i<nodes.length; i++) {

						Vector newRow = new Vector(2);
						DNode node = nodes[i];
						int assetID = asm.AddAsset(node);
						newRow.addElement(asm.GetAssetRelativeLocation(assetID,1,1));
						gSelectedData.addElement(asm.GetAssetRelativeLocation(assetID,1,1)+"......" + "internal(" + assetID + ")");
						newRow.addElement(node.getNodeName());
						
						gSelectedLinks.addRow(newRow);
						
					}
				}
				else if (choice.equals(szMenuChoiceSmart)) {
					Vector newRow = new Vector(2);
					// The page label fills both the URL and the name column. The asset ID comes
					// from smartID at the selected row's index.
					String nodeName = (String)gSmartLinks.getSelectedRowData().elementAt(0);
					newRow.addElement(nodeName);
					gSelectedData.addElement(nodeName + "......" + "smart(" + smartID.elementAt(gSmartLinks.getSelectedRow()) + ")");
					newRow.addElement(nodeName);
					gSelectedLinks.addRow((Vector)newRow.clone());
				}
				else if (choice.equals(szMenuChoiceExternal)) {
					// External links are stored as the bare URL, with no separator or asset
					// suffix.
					gSelectedData.addElement((gExternalLinks.getSelectedRowData().elementAt(0)));
					gSelectedLinks.addRow((Vector)gExternalLinks.getSelectedRowData().clone());
				}
				else if (choice.equals(szMenuChoiceFile)) {
					// The file path is registered as an "Image" asset, and its location plus
					// "......file(id)" is stored.
					int assetID = asm.AddAsset((String)gFileLinks.getSelectedRowData().elementAt(0), "Image", "");
					gSelectedData.addElement(asm.GetAssetRelativeLocation(assetID,1,1)+"......"+"file(" + assetID + ")");
					gSelectedLinks.addRow((Vector)gFileLinks.getSelectedRowData().clone());
				}
			}
		});


		// URL column is read-only; the name column stays editable, and OK reads those edited
		// names.
		gSelectedLinks = new SimpleTable(0,0);
		gSelectedLinks.addColumn(szMenuURLText);
		gSelectedLinks.addColumn(szMenuItemNameText);
		gSelectedLinks.setEditable(0,false);
		gSelectedLinks.setEditable(1,true);
		gSelectedLinks.setHighlightColor(Color.black);
		gSelectedLinks.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Choosing a row in this table clears every source selection and disables add. The source
		// listeners ignore the emptied selections, so they do not re-arm add.
		gSelectedLinks.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!((ListSelectionModel)e.getSource()).isSelectionEmpty()) {
					enableLinkButtons(true);
					gAddButton.setEnabled(false);
					sbTree.getTree().clearSelection();
					gSmartLinks.clearSelection();
					gExternalLinks.clearSelection();
					gFileLinks.clearSelection();
				}
			}
		});
		menuItemsPanel.add(gSelectedLinks);
		gSelectedLinks.setBounds(250,5,225,229);
		
		contentPane.add(gOKButton = new JButton(szOKButtonText));
		contentPane.add(gCancelButton = new JButton(szCancelButtonText));
       menuItemsPanel.add(gDeleteButton = new JButton(szDeleteButtonText));
       menuItemsPanel.add(gMoveUpButton = new JButton(szMoveUpButtonText));
       menuItemsPanel.add(gMoveDownButton = new JButton(szMoveDownButtonText));

		tabPane = new JTabbedPane(JTabbedPane.TOP);
		tabPane.addTab(ResourceBundle.getBundle("GoMenu").getString("Menu_Items"), menuItemsPanel);


		
		//Add a new tabbed pane pane for handling button information
		JPanel buttonFormatPanel = new JPanel();
		buttonFormatPanel.setLayout(null);
		buttonFormatPanel.setBounds(0,0,492,296);
		// The group keeps exactly one of the three selected. Forms is selected first, matching
		// componentAppearance 0.
		formsButton = new JRadioButton(szForms);
		customButton = new JRadioButton(szCustom);
		noButton = new JRadioButton(szNone);
		ButtonGroup group = new ButtonGroup();
		group.add(formsButton);
		group.add(customButton);
		group.add(noButton);
		buttonFormatPanel.add(formsButton);
		buttonFormatPanel.add(customButton);
		buttonFormatPanel.add(noButton);
		formsButton.setSelected(true);

		JLabel gChooseAppearanceLabel = new JLabel(ResourceBundle.getBundle("GoMenu").getString("Choose_format"));
		JLabel gExampleLabel = new JLabel(ResourceBundle.getBundle("GoMenu").getString("Example"));

		buttonFormatPanel.add(gExampleLabel);
		gExampleLabel.setBounds(10,5,100,23);
		buttonFormatPanel.add(gChooseAppearanceLabel);
		gChooseAppearanceLabel.setBounds(140,5,350,23);

		JLabel gTextLabel = new JLabel(ResourceBundle.getBundle("GoMenu").getString("Text"));
		buttonFormatPanel.add(gTextLabel);
    gTextLabel.setBounds(170,70,45,23);
    
    //images
		JLabel gFormsImage = new JLabel(new ImageIcon(codebase+"go_menu_form.gif"));
		JLabel gGraphicImage = new JLabel(new ImageIcon(codebase+"go_menu_graphic.gif"));
		JLabel gNoImage = new JLabel(new ImageIcon(codebase+"go_menu_none.gif"));

		buttonFormatPanel.add(gFormsImage);
		buttonFormatPanel.add(gGraphicImage);
		buttonFormatPanel.add(gNoImage);

		gFormsImage.setBounds(10,37,120,36);
		gGraphicImage.setBounds(10,107,120,36);
		gNoImage.setBounds(10,177,120,36);
		
		//TextFields
		formsField = new JTextField(50);
		formsField.setText(textInfo);
		buttonFormatPanel.add(formsField);
		formsField.setBounds(210,70,100,23);
		
		customField = new JTextField(50);
		customField.setText(codebase+graphicInfo);
		buttonFormatPanel.add(customField);
		customField.setEnabled(false);
		customField.setBounds(210,140,100,23);


		//Button
		graphicButton = new JButton(ResourceBundle.getBundle("GoMenu").getString("Browse"));
		buttonFormatPanel.add(graphicButton);
		graphicButton.setEnabled(false);
		graphicButton.setMargin(new Insets(1,1,1,1));
		graphicButton.setBounds(320,140,72,23);
		graphicButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                  // show() returns an image asset ID. Only its relative location text is kept, and
                  // the asset is removed right away.
                  imageDialog = new NImageDialog();
                  int imageID = imageDialog.show();  
                  
                  customField.setText(asm.GetAssetRelativeLocation(imageID,0,1));
                                    
                  asm.RemoveAsset(imageID);
			}
		});		  


		formsButton.setBounds(145,50,350,15);
		customButton.setBounds(145,120,350,15);
		noButton.setBounds(145,190,350,15);

	
		// With no action command set, a radio button's command is its label text, so the labels
		// are compared. Forms sets 0 and enables only formsField, custom sets 1 and enables the
		// field and Browse, and any other button sets 2 and disables all three.
		class RadioListener implements ActionListener {
       		public void actionPerformed(ActionEvent e) {
				//determine which radio button was chosen
				String buttonSelected = e.getActionCommand();
				if (buttonSelected.equals(szForms)) {
					graphicButton.setEnabled(false);
					customField.setEnabled(false);
					formsField.setEnabled(true);
					componentAppearance = 0;
				} else if (buttonSelected.equals(szCustom)) {
					graphicButton.setEnabled(true);
					customField.setEnabled(true);
					formsField.setEnabled(false);
					componentAppearance = 1;
				}
				else {
					graphicButton.setEnabled(false);
					customField.setEnabled(false);
					formsField.setEnabled(false);
					componentAppearance = 2;
				}
			}
		}
		RadioListener myListener = new RadioListener();
		formsButton.addActionListener(myListener);
		customButton.addActionListener(myListener);
		noButton.addActionListener(myListener);
		     

		tabPane.addTab(ResourceBundle.getBundle("GoMenu").getString("Button_Format"), buttonFormatPanel);
		contentPane.add(tabPane);
		tabPane.setBounds(0,0,493,296);
			 
		gOKButton.setBounds(326,300,74,23);
		gOKButton.setMargin(new Insets(1,1,1,1));
		gCancelButton.setBounds(404,300,73,23);
		gCancelButton.setMargin(new Insets(1,1,1,1));
		gMoveUpButton.setBounds(250,237,72,23);
		gMoveUpButton.setMargin(new Insets(1,1,1,1));
		gMoveUpButton.setEnabled(false);
		gMoveDownButton.setBounds(326,237,74,23);
		gMoveDownButton.setMargin(new Insets(1,1,1,1));
		gMoveDownButton.setEnabled(false);
		gDeleteButton.setBounds(404,237,73,23);
		gDeleteButton.setMargin(new Insets(1,1,1,1));
		gDeleteButton.setEnabled(false);
		  

		// Pairs row i of the table with gSelectedData entry i, taking the name column (index 1) as
		// the menu label. The button text and graphic are read from their fields before approving.
		gOKButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Set the return value to "accept the input"
				rowData = gSelectedLinks.getAllData();
				for (int i = 0; i < rowData.size(); i++) {
					linkData.addElement(gSelectedData.elementAt(i));
					nameData.addElement(((Vector) rowData.elementAt(i)).elementAt(1));
				}
				//places information from this Tab's widgets into a local variable
				textInfo = formsField.getText();
				graphicInfo = customField.getText();

				returnValue = APPROVE_OPTION;
				approveSelection();
			}
		});
		  
		gCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				returnValue = CANCEL_OPTION;
				cancelSelection();
			}
		});
		  
		// Moving up re-enables Move Down, since the row can no longer be last.
		gMoveUpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				gMoveDownButton.setEnabled(true);
				// Swap a[i] with a[i-1]
				int position = gSelectedLinks.getSelectedRow();
				// The first row has nothing above it to swap with.
				if (position < 1) return;
				// Swapping entries position and position-1 in the data, then moving the table row,
				// keeps both in the same order; for position 3 entries 3 and 2 trade places.
				Object  hold = gSelectedData.elementAt(position);
				Object  swap = gSelectedData.elementAt(position-1);
				gSelectedData.setElementAt(swap, position);
				gSelectedData.setElementAt(hold, position-1);
				gSelectedLinks.moveUpSelected();
			}
		});

		gMoveDownButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Moving down re-enables Move Up, since the row can no longer be first.
				gMoveUpButton.setEnabled(true);
				// Swap a[i] with a[i+1]
				int position = gSelectedLinks.getSelectedRow();
				// The last row has nothing below it to swap with.
				if (position < 0 || position >= gSelectedData.size()-1) return;
				Object  hold = gSelectedData.elementAt(position);
				Object  swap = gSelectedData.elementAt(position+1);
				gSelectedData.setElementAt(swap, position);
				gSelectedData.setElementAt(hold, position+1);
				gSelectedLinks.moveDownSelected();
			}
		});

		gDeleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Remove the ith element
				gSelectedData.removeElementAt(gSelectedLinks.getSelectedRow());
				gSelectedLinks.removeSelected();
				if (gSelectedLinks.getRowCount() < 1)
				{
					enableLinkButtons(false);
				}
			}
		});


		// Packs, then forces the fixed 495 by 357 size that the centring above assumes. Selecting
		// the second tab and then the first leaves Menu Items showing.
		jDialog.pack();
		tabPane.setSelectedIndex(1);
		tabPane.setSelectedIndex(0);
		jDialog.setSize(495,357);
		jDialog.setResizable(false);

		// Everything below runs after show() returns. The node references are dropped at that
		// point, and returnValue holds whatever OK or Cancel set during this showing.
		jDialog.show();
		
		//cleanup; the site tree is kept for the next showing
		gLinkCardPanel.remove(sbTree);
	
		
		// The node references are dropped so the next showing builds its smart links fresh.
		thisNode = null;
		homeNode = null;
		upNode = null;
		prevNode = null;
		nextNode = null;
		childNode = null;
		blankNode = null;		

		// APPROVE_OPTION or CANCEL_OPTION if OK or Cancel ran, otherwise ERROR_OPTION.
		return returnValue;
	}



	// UTILITY METHODS
	
	public Window getWindowAncestor(Component c) {
		// The walk starts at c's parent, so c itself is never returned even if it is a Window; it
		// returns null when no ancestor is a Window.
		Container p = c.getParent();
		while (p != null) {
			if (p instanceof Window)
				return (Window)p;
			p = p.getParent();
		}
		return null;
	}

	public void Alert(String error) {
		// Wraps the message in an ExternalError and passes it to the handler given to the
		// constructor.
		ExternalError msg=new ExternalError(error);
		handler.handleException(msg);
	}
	

	public Vector getNameData() {
		// Returns a shallow copy, so callers can change the list without changing the wizard's
		// list. nameData is created by showDialog, so call this after it.
		return (Vector)nameData.clone();
	}

	public Vector getLinkData() {
		// Each entry is a location, separator and kind with asset ID, or a bare external URL.
		return (Vector)linkData.clone();
	}

	public int getAppearance() {
		// 0 for the forms button, 1 for a custom graphic, 2 for no button.
		return componentAppearance;
	}

	public String getButtonText() {
		// Holds formsField's text from the last OK, or the bundle's default name if OK was not
		// pressed.
		return textInfo;
	}

	public String getButtonGraphic() {
		// Holds customField's text from the last OK, or the initial icon file name if OK was not
		// pressed.
		return graphicInfo;
	}

}
