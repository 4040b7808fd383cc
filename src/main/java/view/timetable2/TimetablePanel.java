package view.timetable2;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import view.MainFrame;
import view.timetable.TimeTablePanel;

/**
 * The student's panel: the weekly timetable of his group with buttons to
 * go to the previous or next week.
 */
public final class TimetablePanel extends JPanel implements ActionListener {
    private MainFrame       mainFrame;
    private TimeTablePanel    weekView;
    private JButton         previousButton;
    private JButton         nextButton;
    private Calendar        calendar;
    private int             group;
    private ImageIcon rightArrowIcon;
    private ImageIcon leftArrowIcon;

    /**
     * Constructor of TimetablePanel.
     * @param mainFrame is the frame holding this panel
     * @param group is the student's group, -1 if he has none
     */
    public TimetablePanel(MainFrame mainFrame, int group) {
        this.mainFrame = mainFrame;
        // -1 is the only value taken to mean the student has no group.
        this.group = group;
        // Calendar at actual date
        calendar = Calendar.getInstance();

        /* Arrange the layers in vertical order */
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        /* Manage week selection */
        JPanel firstLayerPanel = new JPanel();
        firstLayerPanel.setLayout(new BoxLayout(firstLayerPanel, BoxLayout.X_AXIS));


        // With no group, no buttons and no week view are added. The panel stays empty and only the
        // error message is shown.
        if (group != -1) {
            Image leftArrow = null, rightArrow = null;

            try {
                leftArrow = ImageIO.read(this.getClass().getResource("/resources/flecheGauche.png"));
                rightArrow = ImageIO.read(this.getClass().getResource("/resources/flecheDroite.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Both arrows are scaled to 30x30 pixels for the buttons.
            Image imageG = leftArrow.getScaledInstance(30, 30, Image.SCALE_DEFAULT);
            Image imageD = rightArrow.getScaledInstance(30, 30, Image.SCALE_DEFAULT);

            // Create button (nextWeek / previousWeek)
            leftArrowIcon  = new ImageIcon(imageG);
            previousButton = new JButton(leftArrowIcon);
            previousButton.setActionCommand("PreviousWeek");
            previousButton.addActionListener(this);

            rightArrowIcon     = new ImageIcon(imageD);
            nextButton     = new JButton(rightArrowIcon);	
            nextButton.setActionCommand("NextWeek");
            nextButton.addActionListener(this);

            // Add those 2 buttons
            firstLayerPanel.add(previousButton);
            firstLayerPanel.add(nextButton);

            // add it
            add(firstLayerPanel);


            // If a previous version exists, remove it
            if(weekView != null) {
                remove(weekView);
            }

            // Construct the view with date
            weekView = new TimeTablePanel(this.mainFrame.getTimeTableController(), this.group, calendar);
            // Add the weeklyView
            add(weekView);
        } else {
            // The message is shown from the constructor, so it appears before the caller has put
            // this panel on screen.
            JOptionPane.showMessageDialog(mainFrame, "Student is not associate to a group !", "Inane error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Called when the previous or next week button is pressed.
     * @param ae is the Event description
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Adding a week moves the date by seven days, into the next or previous year where the
        // week crosses New Year. The same calendar instance is passed to every new week view.
        if (ae.getActionCommand().compareTo("NextWeek") == 0) {
            // Go to the next week
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
            // If a previous version exists, remove it
            if(weekView != null) {
                // The old view is removed first. The new one is added last, which in this Y_AXIS
                // BoxLayout puts it below the arrow buttons.
                remove(weekView);
            }
            // Load the new version
            weekView = new TimeTablePanel(mainFrame.getTimeTableController(), group, calendar);
            // Add the new weekview
            add(weekView);

            // Repaint
            validate();
            // validate lays out the newly added view, and repaint clears what the removed one left
            // on screen.
            repaint();
        } else if (ae.getActionCommand().compareTo("PreviousWeek") == 0) {
            // Go to the previous week
            calendar.add(Calendar.WEEK_OF_YEAR, -1);

            // If a previous version exists, remove it
            if(weekView != null) {
                remove(weekView);
            }
            // Load the new version
            weekView = new TimeTablePanel(mainFrame.getTimeTableController(), group, calendar);
            // Add the new weekview
            add(weekView);

            // Repaint
            validate();
            repaint();
        }
    }

    /**
     * Print background image.
     * @param g is the "Graphics" to be overriden
     */
    @Override
    protected void paintComponent(Graphics g) {
        // The background is drawn as in the admin menu. It is reloaded from the classpath root on
        // each repaint and drawn unscaled at the top-left corner.
        super.paintComponent(g);
        BufferedImage img = null;
        URL url = this.getClass().getResource("/resources/fond.jpg");

        try {
            img = ImageIO.read(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        g.drawImage(img, 0, 0, null);
    }
}
