/*
 * Lists group ids and, each time Remove is clicked, removes the selected group together with the
 * timetable of the same id. The dialog stays open and reloads the list after every removal, so
 * several groups can be removed in turn. With nothing selected, the click does nothing.
 */
package view.group;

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
 * The dialog to remove a group
 *
 */
public final class RemoveGroupDialog extends JDialog implements ActionListener {

	private MainFrame mainFrame;
	
	private JScrollPane scrollPane;
	
	private JList groupList;

	/**
	 * Creates the dialog to remove a group
	 * @param mainFrame A reference to mainFrame (needed to get the group ids)  
	 */
    public RemoveGroupDialog(final MainFrame mainFrame) {
        super();

        this.mainFrame = mainFrame;
        
        this.setTitle("Select group to remove");

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));  
        
        final String[] groupsToString = this.mainFrame.getUserController().groupsIdToString();
     	// Entries are parsed as ints when removing, so they must be integer strings.
     	groupList = new JList(groupsToString);
     	groupList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
     	groupList.setLayoutOrientation(JList.VERTICAL);
     	scrollPane = new JScrollPane(groupList);
     	scrollPane.setPreferredSize(new Dimension(400, 150));
     	scrollPane.setAlignmentX(Component.CENTER_ALIGNMENT);

        final JButton button = new JButton("Remove");
        button.addActionListener(this);
        button.setAlignmentX(Component.CENTER_ALIGNMENT);
        
        panel.add(scrollPane);
        panel.add(button);

        this.setContentPane(panel);       
        this.setSize(400, 150);
        this.setVisible(true);
        this.setResizable(false);
    }

    @Override
    public final void actionPerformed(ActionEvent ev){
    	if( groupList.getSelectedValue() != null){
    		// The controller's result is not checked, and the timetable removal below runs either
    		// way.
    		mainFrame.getUserController().removeGroup(mainFrame.getUserLogin(),Integer.parseInt((String)groupList.getSelectedValue()));
    		// The selection is read again before the list is replaced, so it still names the same
    		// group.
    		mainFrame.getTimeTableController().removeTimeTable(Integer.parseInt((String)groupList.getSelectedValue()));
    		// Replacing the list data installs a new model, which clears the selection until the
    		// user picks again.
    		groupList.setListData(mainFrame.getUserController().groupsIdToString());
    		this.validate();
    		this.repaint();
    	}
    }

	
}
