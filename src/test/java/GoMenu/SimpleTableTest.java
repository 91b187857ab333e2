/*
 * Tests SimpleTable and SimpleTableModel on their own, without the wizard: moving and removing
 * rows, per-column editability, how headers follow columns as columns are added, and the colouring
 * of a numeric column.
 */
package GoMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JTable;

import org.junit.Test;

public class SimpleTableTest {

	@Test
	public void rowsStayAtTheEndsAndRemovingSelectsTheRowAbove() {
		SimpleTable table = new SimpleTable(0, 0);
		table.addColumn("Link");
		table.addRow("one");
		table.addRow("two");
		table.addRow("three");
		// With no row selected this move changes nothing; moving the first row up and the last row
		// down changes nothing either.
		table.moveDownSelected();
		table.setSelectedRow(0);
		table.moveUpSelected();
		table.setSelectedRow(2);
		table.moveDownSelected();
		assertEquals("[[one], [two], [three]]", table.getAllData().toString());
		// Removing row 2 (three) selects row 1; removing row 0 afterwards leaves only two, with
		// row 0 selected.
		table.removeSelected();
		assertEquals(1, table.getSelectedRow());
		table.setSelectedRow(0);
		table.removeSelected();
		assertEquals(0, table.getSelectedRow());
		assertEquals("[[two]]", table.getAllData().toString());
	}

	/**
	 * Columns are editable by default; setting column 0 back to true undoes the false before it.
	 */
	@Test
	public void modelColumnsAreEditableUnlessSetOtherwise() {
		SimpleTableModel model = new SimpleTableModel(1, 3);
		model.setEditable(1, false);
		model.setEditable(0, false);
		model.setEditable(0, true);
		assertTrue(model.isCellEditable(0, 0));
		assertFalse(model.isCellEditable(0, 1));
		assertTrue(model.isCellEditable(0, 2));
	}

	/**
	 * Builds "header=value " for every column of row 0, so the header and the cell can be checked
	 * together.
	 */
	static String columns(SimpleTable table) {
		String names = "";
		for (int i = 0; i < table.model.getColumnCount(); i++)
			names += table.model.getColumnName(i) + "=" + table.model.getValueAt(0, i) + " ";
		return names;
	}

	/**
	 * A blank table names its columns A, B and so on, and setColumnHeader renames only the given
	 * column. In the second table, the first two columns keep Link and Name with their values, and
	 * the later names land on new empty columns after them.
	 */
	@Test
	public void headersStayWithTheirColumns() {
		SimpleTable blank = new SimpleTable(1, 2);
		blank.setColumnHeader(1, "Name");
		assertEquals("A=null Name=null ", columns(blank));
		SimpleTable table = new SimpleTable(0, 0);
		table.addColumn("Link");
		table.setColumnHeaders(new String[] { "Name" });
		table.addRow(new Object[] { "a.html", "A" });
		table.addColumn(0, "Kind");
		table.setColumnHeader(0, "Type");
		table.setColumnHeaders(new String[] { "Note" });
		assertEquals("Link=a.html Name=A Type=null Note=null ", columns(table));
	}

	/**
	 * After the column type is set to Integer, -5 shows red and 2.5 black.
	 */
	@Test
	public void numberColumnsShowNegativesInRed() {
		SimpleTable table = new SimpleTable(0, 0);
		table.addColumn("Count");
		table.addRow(Integer.valueOf(-5));
		table.addRow("2.5");
		table.setColumnType(0, Integer.valueOf(0));
		JTable cells = table.getTable();
		assertEquals(Color.red, cells.prepareRenderer(cells.getCellRenderer(0, 0), 0, 0).getForeground());
		assertEquals(Color.black, cells.prepareRenderer(cells.getCellRenderer(1, 0), 1, 0).getForeground());
	}
}
