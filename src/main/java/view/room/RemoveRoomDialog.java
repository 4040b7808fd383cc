package view.room;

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

/**
 * If the admin ask to remove a room, this open a dialog to select the room.
 */
public final class RemoveRoomDialog extends JDialog implements ActionListener {
    private MainFrame         mainFrame;
    private JList             roomList;
    private JScrollPane       scrollPane;

    /**
     * Constructor of RemoveRoomDialag
     * Buil the UI.
     * @param mainFrame which has to be notified if needed
     */
    public RemoveRoomDialog(MainFrame mainFrame) {
        // Get the frame to notice
        this.mainFrame = mainFrame;

        // Config de base
        setTitle("Select room to remove");
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        
        // Construction de la liste a afficher
        String[] roomsTS = this.mainFrame.getTimeTableController().roomsIdToString();
        
        // Each entry must be a plain integer string, because the selected entry is parsed back
        // with Integer.parseInt to get the room id.
        roomList = new JList(roomsTS);
        // Several adjacent rows can be selected, but getSelectedValue returns only the first one,
        // so one press removes one room. With no selection a press does nothing.
        roomList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        roomList.setLayoutOrientation(JList.VERTICAL);
        scrollPane = new JScrollPane(roomList);
        scrollPane.setPreferredSize(new Dimension(400, 150));
        scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Ajout d'un boutton de remove
        JButton button    = new JButton("Remove");
        // No action command is set, and actionPerformed does not test one.
        button.addActionListener(this);
        button.setAlignmentX(Component.CENTER_ALIGNMENT);

        // Creation du panel
        mainPanel.add(scrollPane);
        mainPanel.add(button);

        // Dernieres configurations de la fenetre
        setContentPane(mainPanel);
        setSize(400, 150);
        setVisible(true);
        setResizable(false);
    }

    /**
     * Remove the selected element.
     * @param ae is the event description
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // If there was a clic
        if (roomList.getSelectedValue() != null) {
            // Get the selected element
            int roomIDEl = Integer.parseInt((String) roomList.getSelectedValue());
            // Remove the selected room
            mainFrame.getTimeTableController().removeRoom(roomIDEl);
            // Uddate the list
            roomList.setListData(mainFrame.getTimeTableController().roomsIdToString());

            // Repaint de la fenetre
            validate();
            // The list is reloaded from the controller after the removal rather than edited in
            // place, so it shows what the controller holds.
            repaint();
        }
    }
}
