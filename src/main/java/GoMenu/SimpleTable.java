package GoMenu;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Convienience class for using a JTable easily.
 */
public class SimpleTable extends JPanel {

	/**
	 * UID required for serialization.
	 */
	static final long serialVersionUID = -1717976137828061244L;

	JScrollPane scrollPanel;
	JTable table;
	JTableHeader header;
	SimpleTableModel model;
	DefaultTableColumnModel columnModel;
	TableColumn TColumn;
	Vector TVector;

	Vector vTitle;
	Vector vData;

	/**
	 * Create a SimpleTable with the specified number of rows and columns.  If how many columns are needed is not known 
	 * then pass in zero.  When addColumn() is used the number of columns will be automatically adjusted.
	 * @param rows - The number of rows in the table.
	 * @param columns - The number of columns in the table.
	 */
	public SimpleTable(int rows, int columns) {
		table = new JTable(rows, columns);
		table.setModel(new SimpleTableModel(rows, columns));
		scrollPanel = new JScrollPane(table);
		header = table.getTableHeader();
		// Columns will not be dragable.
		header.setReorderingAllowed(false);

		model = (SimpleTableModel) table.getModel();
		columnModel = (DefaultTableColumnModel) table.getColumnModel();
		// GridLayout(1, 0) gives the scroll pane the whole panel; the "Center" constraint is
		// ignored by this layout.
		this.setLayout(new GridLayout(1, 0));
		add(scrollPanel, "Center");
		vTitle = new Vector();
		// One title per model column, null until named, so setColumnHeader can name any column.
		vTitle.setSize(columns);
		// vData is the model's own row vector, so setColumnHeader passes the live rows back into
		// the model.
		vData = model.getDataVector();
	}

	/**
	 * Add a column header to the last column.
	 * @param title - The text of the column header.
	 */
	public void addColumn(String title) {
		model.addColumn(title);
		vTitle.addElement(title);
	}

	/**
	 * Add a column to the table.
	 * @param title - The text of the column header.
	 * @param data - Vector of Objects that will be inserted into the empty cells of the new column.
	 */
	public void addColumn(String title, Vector data) {
		model.addColumn(title, data);
		vTitle.addElement(title);
	}

	/**
	 * Add a column header to the specified column.
	 * @param index - Column index to insert the new column at.
	 * @param title - The text of the column header.
	 */
	public void addColumn(int index, String title) {
		// vTitle tracks header names in model column order for setColumnHeader, which rebuilds
		// the model from vTitle.
		addColumn(title);

		// The new column is appended last in the view and then moved to index, which moves the
		// view column only. Model column indexes stay unchanged.
		columnModel.moveColumn(model.getColumnCount() - 1, index);
	}

	/**
	 * Set the text for a column header.
	 * @param index - Index of the column to change.
	 * @param title - Text of the new column header.
	 */
	public void setColumnHeader(int index, String title) {
		vTitle.setElementAt(title, table.convertColumnIndexToModel(index));
		// The model gets a copy, so later additions to vTitle are not made to the model twice.
		model.setDataVector(vData, (Vector) vTitle.clone());
	}

	/**
	 * Add an array of column headers.
	 * @param headers - The text of the column headers.
	 */
	public void setColumnHeaders(String headers[]) {
		for (int i = 0; i < headers.length; i++)
			addColumn(headers[i]);
	}

	/**
	 * Set the size of a column.
	 * @param column - Index of the column to change.
	 * @param width - Size of the column in pixels.
	 */
	public void setColumnWidth(int column, int width) {
		TColumn = columnModel.getColumn(column);
		
		// Setting the maximum width to the same value stops the user from widening the column past
		// it.
		TColumn.setWidth(width);
		TColumn.setMaxWidth(width);
	}

	public void setColumnWidths(int[] widths) {
		for (int i = 0; i < widths.length; i++) {
			TColumn = columnModel.getColumn(i);
			TColumn.setWidth(widths[i]);
			TColumn.setMaxWidth(widths[i]);
		}
	}

	/**
	 * Change the renderer for a cell in the table.
	 * @param column - The index of the column to change.
	 * @param type - (optional) The new renderer, if null, leave on default renderer.
	 */
	public void setColumnType(int column, Object type) {
		TColumn = columnModel.getColumn(column);
		if (type instanceof JComboBox)
			TColumn.setCellEditor(new DefaultCellEditor((JComboBox) type));
		else if (type instanceof Number || type instanceof Integer) {
			TColumn.setCellRenderer(new DefaultTableCellRenderer() {
				public void setValue(Object value) {
					setForeground(value != null && value.toString().startsWith("-")
							? Color.red
							: Color.black);
					setText((value == null) ? "0" : value.toString());
				}
			});
		}
	}

	/**
	 * Add a new row to the table.
	 * @param row - The value of a single cell in the row.
	 * @see addRow(Object[])
	 * @see addRow(Object[][])
	 * @see addRow(Vector)
	 */
	public void addRow(Object row) {
		Vector newRow = new Vector(1);
		newRow.addElement(row);
		addRow(newRow);
	}

	/**
	 * Add a new row to the table.
	 * @param row - Vector of objects that will be inserted in a row of the table.
	 * @see addRow(Object[])
	 * @see addRow(Object[][])
	 */
	public void addRow(Vector row) {
		model.addRow(row);
	}

	/**
	 * Add a new row to the table.
	 * @param row - Array of objects that will be inserted in a row of the table.
	 * @see addRow(Vector)
	 * @see addRow(Object[][])
	 */
	public void addRow(Object row[]) {
		model.addRow(row);
	}

	/**
	 * Add a new row to the table at the specifed index.
	 * @param index - Row index to insert the new row at.
	 * @param row - Array of objects that will be inserted in a row of the table.
	 */
	public void addRowAt(int index, Object row[]) {
		model.insertRow(index, row);
	}

	/**
	 * Add multiple rows to the table.
	 * @param rows - 2D Object array of new rows.
	 * @see addRow(Vector)
	 * @see addRow(Object[])
	 */
	public void addRow(Object rows[][]) {
		for (int i = 0; i < rows.length; i++)
			model.addRow(rows[i]);
	}

	/**
	 * Make sure the row specified represents the row viewable in the table.
	 * @param row - The index of the row that is selected.
	 */
	public void ensureIndexIsVisible(int row) {
		Rectangle cellRect = table.getCellRect(row, 0, true);
		if (cellRect != null)
			table.scrollRectToVisible(cellRect);
	}
	
	/**
	 * Move a row from one index to another.
	 * @param srcIndex - The original index of the row to move.
	 * @param dstIndex - The index to move the row, to.
	 */
	public void moveRow(int srcIndex, int dstIndex) {
		// moveRow moves the single row range srcIndex..srcIndex so that it starts at dstIndex.
		model.moveRow(srcIndex, srcIndex, dstIndex);
	}

	/**
	 * Move a row up one index.
	 * @param row - The index of the row to move.
	 */
	public void moveRowUp(int row) {
		moveRow(row, row - 1);
	}

	/**
	 * Move the selected row up one index.
	 */
	public void moveUpSelected() {
		int row = table.getSelectedRow();
		// Make sure not first row
		if (row > 0) {
			moveRowUp(row);
			table.setRowSelectionInterval(row - 1, row - 1);
			ensureIndexIsVisible(row - 1);

		}
	}

	/**
	 * Move the selected row down one index.
	 */
	public void moveDownSelected() {
		int row = table.getSelectedRow();
		// Make sure not last row
		if (row >= 0 && row < table.getRowCount() - 1) {
			moveRowDown(row);
			table.setRowSelectionInterval(row + 1, row + 1);
			ensureIndexIsVisible(row + 1);
		}
	}

	/**
	 * Move a row down one index.
	 * @param row - The index of the row to move.
	 */
	public void moveRowDown(int row) {
		moveRow(row, row + 1);
	}

	/**
	 * Remove the selected row.
	 */
	public void removeSelected() {
		removeRow(table.getSelectedRow());
	}

	/**
	 * Remove a row from the table.
	 * @param row - The index of the row to remove.
	 */
	public void removeRow(int row) {
		// The row index must still be valid. After removal, the row above is selected, or row 0
		// when the first row was removed and rows remain.
		if (table.getRowCount() > 0) {
			model.removeRow(row);
			if (row > 0) {
				table.setRowSelectionInterval(row - 1, row - 1);
				ensureIndexIsVisible(row - 1);
			} else {
				if (table.getRowCount() > 0) {
					table.setRowSelectionInterval(0, 0);
					ensureIndexIsVisible(0);
				}
			}
		}

	}

	/**
	 * Set the value in a cell in the table.
	 * @param newValue - The new value of the cell.
	 * @param row - The row index of the cell.
	 * @param column - The column index of the cell.
	 */
	public void setValueAt(Object newValue, int row, int column) {
		table.setValueAt(newValue, row, column);
	}

	/**
	 * Get the value in a cell in the table.
	 * @param row - The row index of the cell.
	 * @param column - The column index of the cell.
	 * @return The value in the cell.
	 */
	public Object getValueAt(int row, int column) {
		return table.getValueAt(row, column);
	}

	/**
	 * Set the editability of a column.
	 * @param column - The Column index to change.
	 * @param value - The editability of the column, true = editable.
	 */
	public void setEditable(int column, boolean value) {
		model.setEditable(column, value);
	}

	/**
	 * Set the selected row in the table.
	 * @param row - The row to make the selected row.
	 * @see clearSelection()
	 */
	public void setSelectedRow(int row) {
		table.setRowSelectionInterval(row, row);
	}

	/**
	 * Set the seleciton mode for the table. ListSelectionModel. SINGLE_SELECTION = 0 & MULTIPLE_INTERVAL_SELECTION = 2
	 * @see ListSelectionModel
	 */
	public void setSelectionMode(int intSelection) {
		table.setSelectionMode(intSelection);
	}

	/**
	 * Sets whether the columns are resized when the table changes size. JTable.AUTO_RESIZE_OFF = 0, JTable.AUTO_RESIZE_ALL_COLUMNS = 4
	 */
	public void setAutoResizeMode(int intMode) {
		table.setAutoResizeMode(intMode);
	}

	/**
	 * Use this function to change the background color of selected rows in the table.
	 * @param clrColor - The Color to make highlighted rows.
	 */
	public void setHighlightColor(Color clrColor) {
		setHighlightColor(Object.class, clrColor);
	}

	/**
	 * Use this function to change the background color a class of data selected in the table.
	 * @param cls - The class of data to apply the highlight color to.
	 * @param color - The Color to make highlighted rows.
	 */
	public void setHighlightColor(Class cls, Color color) {
		setDefaultRenderer(cls, new highlightTableCellRenderer(color));
	}

	/**
	 * Sets the default cell renderer to be used if no renderer has been set in
	 * a TableColumn.
	 * @param cls - The class of data to apply the renderer to.
	 * @param renderer - The rendered to make cells.
	 */
	public void setDefaultRenderer(Class cls, TableCellRenderer renderer) {
		table.setDefaultRenderer(cls, renderer);
	}

	/**
	 * Return the number of rows in the table.
	 * @return The number of rows in the table.
	 */
	public int getRowCount() {
		return table.getRowCount();
	}

	/**
	 * Gets the JTable itself, usefull for the JTable's many functions.
	 * @return The table.
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * Gets the SelectionModel from the table.
	 * @return The SelectionModel from the table.
	 * @see addListSelectionListener(ListSelectionListener)
	 * @see removeListSelectionListener(ListSelectionListener)		
	 */
	public ListSelectionModel getSelectionModel() {
		return table.getSelectionModel();
	}

	/**
	 * Adds a ListSelectionListener to the selection model of the table.
	 * @param listener - ListSelectionListener to add to the model.
	 * @see getSelectionModel()
	 * @see removeListSelectionListener(ListSelectionListener)		
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
		table.getSelectionModel().addListSelectionListener(listener);
	}

	/**
	 * Removes a ListSelectionListener from the selection model of the table.
	 * @param listener - ListSelectionListener to remove from the model.
	 * @see getSelectionModel()
	 * @see addListSelectionListener(ListSelectionListener)	
	 */
	public void removeListSelectionListener(ListSelectionListener listener) {
		table.getSelectionModel().removeListSelectionListener(listener);
	}

	/**
	 * Retrieves a clone of the data in the vector.
	 * @return The clone of the vector.
	 */
	public Vector getAllData() {
		// The clone is shallow: each row Vector is still shared with the model.
		return (Vector) model.getDataVector().clone();
	}

	/**
	 * Clears any selected rows in the table.
	 * @see setSelectedRow(int)
	 */
	public void clearSelection() {
		table.clearSelection();
	}

	/**
	 * Gets the index of the current row selected.
	 * @return The index of the selected row.
	 */
	public int getSelectedRow() {
		return table.getSelectedRow();
	}

	/**
	 * Gets the Vector of data in a selected row.
	 * @return The Vector of data in the selected row.
	 */
	public Vector getSelectedRowData() {
		// Needs a selected row; with no selection the index is -1 and elementAt throws.
		return (Vector) model.getDataVector().elementAt(table.getSelectedRow());
	}

	/**
	 * Gets the row at based on the specified point.
	 * @param point - The point to get the row from.
	 * @return The index of the row at the specified point.
	 */
	public int rowAtPoint(Point point) {
		return table.rowAtPoint(point);
	}
}
