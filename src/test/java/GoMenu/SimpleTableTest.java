package GoMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleTableTest {

	@Test
	public void rowsStayAtTheEndsAndRemovingSelectsTheRowAbove() {
		SimpleTable table = new SimpleTable(0, 0);
		table.addColumn("Link");
		table.addRow("one");
		table.addRow("two");
		table.addRow("three");
		table.setSelectedRow(0);
		table.moveUpSelected();
		table.setSelectedRow(2);
		table.moveDownSelected();
		assertEquals("[[one], [two], [three]]", table.getAllData().toString());
		table.removeSelected();
		assertEquals(1, table.getSelectedRow());
		table.setSelectedRow(0);
		table.removeSelected();
		assertEquals(0, table.getSelectedRow());
		assertEquals("[[two]]", table.getAllData().toString());
	}

	@Test
	public void modelColumnsAreEditableUnlessSetOtherwise() {
		SimpleTableModel model = new SimpleTableModel(1, 3);
		model.setEditable(0, false);
		model.setEditable(1, true);
		assertFalse(model.isCellEditable(0, 0));
		assertTrue(model.isCellEditable(0, 1));
		assertTrue(model.isCellEditable(0, 2));
	}
}
