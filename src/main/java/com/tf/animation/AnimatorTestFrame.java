/*
 * Builds a Swing window for trying the animators by hand. A left panel holds two play buttons and
 * text fields for delay, duration, repeat count, acceleration, deceleration and resolution; an
 * orange label inside a black panel is the target. The fields start with the values of a
 * placeholder TimedAnimator. Each button click drops the current animator, builds a new one that
 * shrinks the label from the full black panel to its middle third, applies the field values one at
 * a time and starts it. Static package-level helpers let the launcher, the button listeners and
 * the interpolator reach the private methods and the target.
 */
package com.tf.animation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * A comprehensive GUI for animation confirmation.
 */
public class AnimatorTestFrame extends JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Replaced on each play click; a running previous instance is only paused.
     */
    private Animator animator;
    /**
     * Set in buildLayout to the orange label, whose bounds the animators change inside its parent
     * panel.
     */
    private JComponent target;

    private JTextComponent delayField;
    private JTextComponent durationField;
    private JTextComponent repeatField;
    private JTextComponent accelerationField;
    private JTextComponent decelerationField;
    private JTextComponent resolutionField;


    public AnimatorTestFrame() {
        super("Animator Test");
        createAnimator();
    }


    private void createAnimator() {
        // Placeholder with no listener, because addListener drops null, and a 1000 ms duration; it
        // is never started and only supplies the initial field texts.
        this.animator = new TimedAnimator(null, 1000);
        buildLayout();
    }


    private void buildLayout() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // The same constraints object is reused for every component; GridBagLayout.setConstraints
        // stores a copy, so later changes to gridx and gridy do not move components that are
        // already placed.
        final GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 10, 0, 10);
        c.weightx = 1.0d;
        c.weighty = 1.0d;

        // settings panel
        final GridBagLayout layout = new GridBagLayout();
        final JPanel panel = new JPanel(layout);
        c.gridx = 0;
        c.gridy = 0;
        final JButton basicButton = new JButton("Play(Basic)");
        basicButton.addActionListener(new PlayBasicListener(this));
        layout.setConstraints(basicButton, c);
        panel.add(basicButton);
        c.gridx = 1;
        final JButton beansButton = new JButton("Play(Beans)");
        beansButton.addActionListener(new PlayBeansListener(this));
        layout.setConstraints(beansButton, c);
        panel.add(beansButton);

        c.gridx = 0;
        c.gridy = 1;
        panel.add(createLabel("Delay: ", layout, c));
        c.gridx = 1;
        // Each field starts with the placeholder's current value, e.g. 1000 for duration and 0.5
        // for acceleration from the default easing.
        panel.add(this.delayField = createTextField("" + this.animator.getDelay(), layout, c));
        c.gridx = 0;
        c.gridy = 2;
        panel.add(createLabel("Duration: ", layout, c));
        c.gridx = 1;
        panel.add(this.durationField = createTextField("" + this.animator.getDuration(), layout, c));
        c.gridx = 0;
        c.gridy = 3;
        panel.add(createLabel("Repeat Count: ", layout, c));
    
        c.gridx = 1;
        panel.add(this.repeatField = createTextField("" + this.animator.getRepeatCount(), layout, c));
        c.gridx = 0;
        c.gridy = 4;
        panel.add(createLabel("Acceleration: ", layout, c));
        c.gridx = 1;
        panel.add(this.accelerationField = createTextField("" + this.animator.getAcceleration(), layout, c));
        c.gridx = 0;
        c.gridy = 5;
        panel.add(createLabel("Deceleration: ", layout, c));
        c.gridx = 1;
        panel.add(this.decelerationField = createTextField("" + this.animator.getDeceleration(), layout, c));
        c.gridx = 0;
        c.gridy = 6;
        panel.add(createLabel("Resolution: ", layout, c));
        c.gridx = 1;
        panel.add(this.resolutionField = createTextField("" + this.animator.getResolution(), layout, c));
        c.gridx = 0;
        c.gridy = 7;

        add(panel, BorderLayout.WEST);

        // target
        final JLabel label = new JLabel("TARGET (JLabel)", JLabel.CENTER);
        label.setBackground(Color.orange);
        label.setOpaque(true);
        label.setPreferredSize(new Dimension(200, 100));
        this.target = label;

        // space
        final JPanel p = new JPanel(new BorderLayout());
        p.setBackground(Color.black);
        p.setOpaque(true);
        // The black panel becomes the label's parent, and the animators take its size as their
        // start rectangle.
        p.add(label);
        add(p, BorderLayout.CENTER);
    }


    private JComponent createLabel(final String text, final GridBagLayout layout,
            final GridBagConstraints constraints) {
        final JLabel c = new JLabel(text);
        layout.setConstraints(c, constraints);
        return c;
    }


    private JTextComponent createTextField(final String text, final GridBagLayout layout,
            final GridBagConstraints constraints) {
        final JTextField c = new JTextField(text);
        layout.setConstraints(c, constraints);
        return c;
    }


    private void showWindow() {
        // The preferred size is set before pack so that pack uses 600 by 400; passing null centers
        // the window on the screen.
        setPreferredSize(new Dimension(600, 400));
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }


    private void restartAnimator(final boolean basic) {
        // Only a running animator is paused; an idle one is simply dropped.
        if (this.animator.isRunning()) {
            this.animator.pause();
        }
        // true builds the listener-driven bounds animator and false the bean-property one; both
        // begin with 1000 ms and 0.5 acceleration and deceleration until the fields are applied.
        if (basic) {
            this.animator = createBoundsAnimator();
        } else {
            this.animator = createPropertyAnimator();
        }
        // Each setting has its own try, so one bad field keeps only that setting at its default.
        // Text that does not parse gives null, and unboxing it throws into the catch: Delay 'abc'
        // prints the message and leaves the delay as created, while the remaining fields still
        // apply.
        try {
            this.animator.setDelay(parseLongField(this.delayField).longValue());
        } catch (final Exception e) {
            System.out.println("[Animation] Invalid Value: 'Delay = "
                    + this.delayField.getText() + "' should be an integer.");
        }
        try {
            this.animator.setDuration(parseLongField(this.durationField).longValue());
        } catch (final Exception e) {
            System.out.println("[Animation] Invalid Value: 'Duration = "
                    + this.durationField.getText() + "' should be 0 or greater.");
        }
        try {
            this.animator.setRepeatCount(parseDoubleField(this.repeatField).doubleValue());
        } catch (final Exception e) {
            System.out.println("[Animation] Invalid Value: 'Repeat Count = "
                    + this.repeatField.getText() + "' should be 0.0 inclusive or greater.");
        }
        try {
            this.animator.setAcceleration(parseDoubleField(this.accelerationField).doubleValue());
        } catch (final Exception e) {
            System.out.println("[Animation] Invalid Value: 'Acceleration = "
                    + this.accelerationField.getText()
               
                                    + "' should be 0.0 ~ 1.0 inclusive.");
        }
        try {
            this.animator.setDeceleration(parseDoubleField(this.decelerationField).doubleValue());
        } catch (final Exception e) {
            System.out.println("[Animation] Invalid Value: 'Deceleration = "
                    + this.decelerationField.getText()
                                    + "' should be 0.0 ~ 1.0 inclusive.");
        }
        try {
            // Resolution is parsed as a long and narrowed by intValue, so values outside the int
            // range wrap around.
            this.animator.setResolution(parseLongField(this.resolutionField).intValue());
        } catch (final Exception e) {
            System.out.println("[Animation] Invalid Value: 'Resolution = "
                    + this.resolutionField.getText() + "' should be 0 or greater.");
        }
        // Prints the toString summary, which shows the settings actually applied.
        System.out.println("[Animation] player: " + this.animator);
        this.animator.start();
    }

    // animator creation. from the whole space to its middle third

    
    private TimedAnimator createBoundsAnimator() {
        // The parent's size at click time gives the start rectangle, placed at 0,0.
        final Rectangle start = new Rectangle(this.target.getParent().getSize());
        final Rectangle end = start.getBounds();
        // A negative grow shrinks every side by a third, with the division truncated toward zero:
        // a 300 by 150 parent gives start 0,0,300,150 and end 100,50,100,50.
        end.grow((int) (-start.width / 3.0d), (int) (-start.height / 3.0d));
        final BoundsInterpolator interp = new BoundsInterpolator(this, start, end);
        // The interpolator is the only listener added here, and it resizes the label on each
        // progress notification.
        return new TimedAnimator(interp, 1000L);
    }


    private PropertyAnimator createPropertyAnimator() {
        final Rectangle start = new Rectangle(this.target.getParent().getSize());
        final Rectangle end = start.getBounds();
        end.grow((int) (-start.width / 3.0d), (int) (-start.height / 3.0d));
        // Animates the label's bounds property through its bean getter and setter, from start to
        // end over 1000 ms.
        return new PropertyAnimator(this.target, "bounds", 1000L, start, end);
    }


    /**
     * Returns null rather than throwing on text such as an empty string or '1.5'; the caller turns
     * that null into its error message.
     */
    private Long parseLongField(final JTextComponent field) {
        final String text = field.getText();
        Long value;
        try {
            value = Long.parseLong(text);
        } catch (final NumberFormatException e) {
            value = null;
        }
        return value;
    }


    private Double parseDoubleField(final JTextComponent field) {
        final String text = field.getText();
        Double value;
        try {
            // Double.parseDouble also accepts text such as 'NaN' or 'Infinity', so those values
            // reach the setters.
            value = Double.parseDouble(text);
        } catch (final NumberFormatException e) {
            value = null;
        }
        return value;
    }


    public static void main(final String[] args) {
        // The frame is built and shown on the event dispatch thread through FrameLauncher.
        SwingUtilities.invokeLater(new FrameLauncher());
    }

    // for package private methods.


    // for FrameLauncher
    static void showWindow(final AnimatorTestFrame instance) {
        instance.showWindow();
    }


    // for PlayBeansListener, PlayBasicListener
    static void restartAnimator(final AnimatorTestFrame instance, final boolean basic) {
        instance.restartAnimator(basic);
    }


    // for BoundsInterpolator
    static JComponent getTarget(final AnimatorTestFrame instance) {
        return instance.target;
    }

}
