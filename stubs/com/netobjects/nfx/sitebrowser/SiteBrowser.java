// Stand-in for the host program's API: shows the site's page tree from the home page, several
// pages selectable at once.
package com.netobjects.nfx.sitebrowser;

import com.netobjects.nfc.api.DNode;
import com.netobjects.nfx.util.ComponentExceptionHandler;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class SiteBrowser extends JPanel {

	JTree tree;

	public SiteBrowser(String codebase, String imagebase, ComponentExceptionHandler handler) {
		tree = new JTree(branch(new DNode().getHomeNode()));
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
		setLayout(new GridLayout(1, 0));
		add(new JScrollPane(tree));
	}

	DefaultMutableTreeNode branch(DNode page) {
		DefaultMutableTreeNode branch = new DefaultMutableTreeNode(page);
		for (DNode child = page.getFirstChildNode(); child != null; child = child.getNextSiblingNode())
			branch.add(branch(child));
		return branch;
	}

	public JTree getTree() {
		return tree;
	}

	public void addTreeSelectionListener(TreeSelectionListener l) {
		tree.addTreeSelectionListener(l);
	}

	public DNode[] getSelectedNodes() {
		TreePath paths[] = tree.getSelectionPaths();
		DNode nodes[] = new DNode[paths == null ? 0 : paths.length];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = (DNode) ((DefaultMutableTreeNode) paths[i].getLastPathComponent()).getUserObject();
		return nodes;
	}
}
