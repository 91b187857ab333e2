/*
 * Extends DefaultTableModel with per-column edit flags kept as "1" or "0" strings in vEdit;
 * isCellEditable ignores the row.
 */
package GoMenu;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class SimpleTableModel
	extends DefaultTableModel {
	
	/**
	 * UID required for serialization.
	 */
	static final long serialVersionUID = 1919435700257730573L;

	Vector vEdit = new Vector();
	String val;

	public SimpleTableModel() {
	}

	public SimpleTableModel(int rows, int cols) {
		super(rows, cols);
	}

	public boolean isCellEditable(int row, int column) {
		try {
			val = (String) vEdit.elementAt(column);
		} catch (Exception e) {
			// A column past the end of vEdit throws here and counts as editable.
			return true;
		}
		if (val.equals("1"))
			return true;
		else
			return false;
	}

	public void setEditable(int column, boolean status) {
		// Columns before this one that have no flag yet stay editable.
		while (vEdit.size() <= column)
			vEdit.addElement("1");
		vEdit.setElementAt(status ? "1" : "0", column);
	}

}
