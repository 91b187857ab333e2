package GoMenu;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints selected cells on the highlight colour, with black or white text, whichever stays
 * readable on it. Other cells keep the table's own colours.
 */
public class highlightTableCellRenderer extends JLabel implements TableCellRenderer {

	static final long serialVersionUID = 1L;

	Color highlight;
	Color highlightText;

	public highlightTableCellRenderer(Color color) {
		highlight = color;
		// Rec. 601 luma in integer per-mille weights, at most 255, so nothing overflows. Blue
		// (0,0,255) gives 29 and white text; yellow (255,255,0) gives 225 and black text.
		highlightText = (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000 < 128 ? Color.white : Color.black;
		// A JLabel is not opaque by default, so without this the background colour would never be
		// painted.
		setOpaque(true);
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// A null cell shows empty rather than the word "null".
		setText(value == null ? "" : value.toString());
		setFont(table.getFont());
		setBackground(isSelected ? highlight : table.getBackground());
		setForeground(isSelected ? highlightText : table.getForeground());
		// The same label paints every cell, so each call must set text, font and both colours
		// again.
		return this;
	}
}
