/*
 * Shows the user controller's text description of each user in a scrollable list. A Refresh button
 * fetches the descriptions again and replaces the list contents.
 */
package view.userdialog;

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

public final class ShowUsersDialog extends JDialog implements ActionListener {
    private MainFrame frame;
    private JList userList;

    /**
     * @param frame : Parent of the dialog
     */
    public ShowUsersDialog(MainFrame frame) {
        this.frame = frame;
        this.setTitle("Show users");

        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        String[] data = this.frame.getUserController().usersToString();
        // When the controller returns null, the list starts empty and Refresh fills it.
        userList = new JList(data != null ? data : new String[0]);
        // Nothing in this class reads the selection; the list is for display only.
        userList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        userList.setLayoutOrientation(JList.VERTICAL);
        JScrollPane scrollPane = new JScrollPane(userList);
        scrollPane.setPreferredSize(new Dimension(400, 150));
        scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(scrollPane);

        JButton refreshButton = new JButton("Refresh");
        refreshButton.addActionListener(this);
        refreshButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        pane.add(refreshButton);

        this.setContentPane(pane);
        this.setSize(400, 150);
        this.setVisible(true);
        this.setResizable(false);
    }

    /**
     * the method is called when an action is performed
     *
     * @param arg0 : the event
     */
    @Override
    public final void actionPerformed(ActionEvent arg0) {
        String[] data = this.frame.getUserController().usersToString();
        // A null result leaves the list showing its previous contents, so a refresh that returns
        // nothing does not blank it.
        if (data != null) {
            userList.setListData(data);
        }
        // validate and repaint run on every click, even when the data was not replaced.
        this.validate();
        this.repaint();
    }
}
