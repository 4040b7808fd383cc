/*
 * Lets the logged-in user link one student to one group. The constructor fills two side-by-side
 * lists from the user controller, with student logins on the left and group ids on the right, and
 * puts the Associate button after them in the same row. Clicking Associate needs a selection in
 * both lists. The group entry is parsed as an int and the pair is passed to the controller, which
 * decides whether the link is made. On success the dialog closes, and on failure it stays open
 * with its selections for another try.
 */
package view.group;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import view.MainFrame;

/**
 * The dialog that allows to associate a user with a group
 * 
 *
 */
public final class AssociateUserDialog extends JDialog implements ActionListener {

	private MainFrame mainFrame;
	
	private JList studentList;
	
	private JList groupList;

	/**
	 * Creates the dialog to associate a user with a group
	 * @param mainFrame a reference to the mainFrame (need it to get the string to fill the list)
	 */
    public AssociateUserDialog(final MainFrame mainFrame) {
        super();

        this.mainFrame = mainFrame;
        
        this.setTitle("Associate a User to a Group");

        JPanel panel = new JPanel();
        // X_AXIS places the student column, the group column and the button in one row.
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));  
        
        
        
        JPanel studentsLayout = new JPanel();
        studentsLayout.setLayout(new BoxLayout(studentsLayout, BoxLayout.Y_AXIS));  
        final String[] studToString = this.mainFrame.getUserController().studentsLoginToString();
        // When the database can't be read, the lists are empty.
        final JLabel stuLabel = new JLabel("Students");
        stuLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        studentList = new JList(studToString != null ? studToString : new String[0]);
        // A contiguous range can be selected, but getSelectedValue returns only the lowest
        // selected entry, so only one student is ever used.
        studentList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        studentList.setLayoutOrientation(JList.VERTICAL);
        JScrollPane studentScroller = new JScrollPane(studentList);
        studentScroller.setPreferredSize(new Dimension(400, 150));
        studentScroller.setAlignmentX(Component.CENTER_ALIGNMENT);
        studentsLayout.add(stuLabel);
        studentsLayout.add(studentScroller); 
              
        
        JPanel groupsLayout = new JPanel();
        groupsLayout.setLayout(new BoxLayout(groupsLayout, BoxLayout.Y_AXIS));
        final String[] groupsToString = this.mainFrame.getUserController().groupsIdToString();
        final JLabel grLabel = new JLabel("Groups");
        grLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // Each entry must be an integer string, since the action parses the selected one with
        // Integer.parseInt.
        groupList = new JList(groupsToString != null ? groupsToString : new String[0]);
        groupList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        groupList.setLayoutOrientation(JList.VERTICAL);
        JScrollPane groupScroller = new JScrollPane(groupList);
        groupScroller.setPreferredSize(new Dimension(400, 150));
        groupScroller.setAlignmentX(Component.CENTER_ALIGNMENT);
        groupsLayout.add(grLabel);
        groupsLayout.add(groupScroller);  
        
        panel.add(studentsLayout);
        
        panel.add(groupsLayout);

        final JButton button = new JButton("Associate");
        // No action command is set, and actionPerformed reacts to any event from this button.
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
    	// Both selections are required; if either is missing, nothing is sent to the controller.
    	if(groupList.getSelectedValue() != null && studentList.getSelectedValue() != null){
    		// The raw JList returns Object, hence the String casts before the login is passed and
    		// the group id is parsed.
    		final boolean done = mainFrame.getUserController().associateStudToGroup(mainFrame.getUserLogin(),(String)studentList.getSelectedValue(),Integer.parseInt((String)groupList.getSelectedValue()));
    		if(done){
    			this.dispose();
    			JOptionPane.showMessageDialog(mainFrame,"Done !");  
    		}
    		else{
    			// The dialog is not disposed here, so the user can change the selection and retry.
    			JOptionPane.showMessageDialog(mainFrame,"Error !", "Inane error", JOptionPane.ERROR_MESSAGE);  
    		}  		
    	}
    	else{
    		JOptionPane.showMessageDialog(mainFrame,"Please select a user and a group", "Inane error", JOptionPane.ERROR_MESSAGE);  

    	}
    }

	
}
