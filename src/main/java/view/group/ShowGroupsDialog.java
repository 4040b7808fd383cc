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
 * The dialog that allows you to see the groups that are in the system
 * 
 *
 */
public final class ShowGroupsDialog extends JDialog implements ActionListener {

	private MainFrame mainFrame;
	
	private JList groupList;

	/**
	 * Creates the dialog that shows the groups
	 * @param mainFrame a reference to the mainFrame (need it to get the string to fill the list)
	 */
    public ShowGroupsDialog(final MainFrame mainFrame) {
        super();

        this.mainFrame = mainFrame;
        
        this.setTitle("Show groups");

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));  
        
        
        
        // groupsToString gives display text, unlike the groupsIdToString used by the other
        // dialogs; these entries are never parsed.
        final String[] groupsToString = this.mainFrame.getUserController().groupsToString();
        // When the database can't be read, the list starts empty and Refresh fills it.
        groupList = new JList(groupsToString != null ? groupsToString : new String[0]);
        groupList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        groupList.setLayoutOrientation(JList.VERTICAL);
        JScrollPane listScroller = new JScrollPane(groupList);
        listScroller.setPreferredSize(new Dimension(400, 150));
        listScroller.setAlignmentX(Component.CENTER_ALIGNMENT);
        panel.add(listScroller);
        
       
        // Every event from this button reloads the list; the command is not checked.
        final JButton button = new JButton("Refresh");
        button.addActionListener(this);
        button.setAlignmentX(Component.CENTER_ALIGNMENT);
        panel.add(button);

        this.setContentPane(panel);       
        this.setSize(400, 150);
        this.setVisible(true);
        this.setResizable(false);
    }

    @Override
    public final void actionPerformed(ActionEvent ev){
    	final String[] groupsToString = mainFrame.getUserController().groupsToString();
        // A failed read keeps the current entries instead of clearing them.
        if( groupsToString != null ){
        	groupList.setListData(groupsToString);
        }
        this.validate();
		this.repaint();
    }

	
}
