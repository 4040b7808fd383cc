/*
 * Lists one group's booking ids and removes the selected booking when Remove is pressed.
 * actionPerformed passes the id to the controller, then reloads the list from the controller so
 * the removed id disappears. The dialog stays open for further removals.
 */
package view.timetable.booking;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import view.MainFrame;

public final class RemoveBookDialog extends JDialog implements ActionListener
{
	/** fenêtre parente */
	private MainFrame frame;

	/** id du groupe */
	private int groupId;

	/** liste de réservations */
	private JList bookList;

	/** conteneur scrollable */
	private JScrollPane scrollPane;

	/** Constructeur
	 * @param frame fenêtre parente
	 * @param groupId id du groupe
	 */
	public RemoveBookDialog(final MainFrame frame, final int groupId)
	{
		this.frame = frame;
		this.groupId = groupId;

		this.setTitle("Select Book to remove");

		final JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		final String[] bookIds = this.frame.getTimeTableController().booksIdToString(this.groupId);

		this.bookList = new JList(bookIds);
		// A range can be selected, but actionPerformed uses getSelectedValue, which gives the
		// value at the lowest selected index. So one booking is removed per click.
		this.bookList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.bookList.setLayoutOrientation(JList.VERTICAL);

		this.scrollPane = new JScrollPane(this.bookList);
		this.scrollPane.setPreferredSize(new Dimension(400, 150));
		this.scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);

		final JButton removeButton = new JButton("Remove");
		removeButton.addActionListener(this);
		removeButton.setAlignmentX(Component.CENTER_ALIGNMENT);

		mainPanel.add(this.scrollPane);
		mainPanel.add(removeButton);

		this.setContentPane(mainPanel);

		this.setSize(400, 150);
		this.setVisible(true);
		this.setResizable(false);
	}

	@Override
	public final void actionPerformed(final ActionEvent event)
	{
		// With nothing selected, pressing Remove does nothing.
		if (this.bookList.getSelectedValue() != null)
		{
			// List entries are booking ids as strings, parsed back to int.
			this.frame.getTimeTableController().removeBook(this.groupId,
					Integer.parseInt((String) this.bookList.getSelectedValue()));

			// Reloading from the controller replaces the list's model, which also clears the
			// selection.
			this.bookList.setListData(this.frame.getTimeTableController().booksIdToString(this.groupId));

			this.validate();
			this.repaint();
		}
	}
}
