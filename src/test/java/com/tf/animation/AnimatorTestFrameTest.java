/*
 * Drives the AnimatorTestFrame demo window through its own fields and buttons. Before each test
 * FrameLauncher opens it, and the visible AnimatorTestFrame is picked out with its target label;
 * after each test the frame is disposed. Helpers search the content pane for components by type,
 * click buttons by their text, compute where the label should end, and poll its bounds until it
 * arrives. Swing calls go through Edt.run, and the waiting happens on the test thread.
 */
package com.tf.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.Edt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AnimatorTestFrameTest {
    private AnimatorTestFrame frame;
    private JComponent label;

    @Before
    public void showFrame() throws Exception {
        Edt.run(() -> {
            new FrameLauncher().run();
            // getFrames also returns frames from earlier tests, so only a visible
            // AnimatorTestFrame is taken; if several match, the last one found wins.
            for (java.awt.Frame f : java.awt.Frame.getFrames()) {
                if (f instanceof AnimatorTestFrame && f.isVisible()) {
                    frame = (AnimatorTestFrame) f;
                }
            }
            label = AnimatorTestFrame.getTarget(frame);
        });
    }

    @After
    public void closeFrame() throws Exception {
        Edt.run(() -> frame.dispose());
    }

    /**
     * Depth-first search that adds a match before descending into it, so the found list follows
     * component-tree order, which the field-text assertion relies on.
     */
    private static void collect(Container container, Class type, List found) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(c);
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    private List components(Class type) {
        List found = new ArrayList();
        collect(frame.getContentPane(), type, found);
        return found;
    }

    /**
     * Clicks every button whose text matches, not just the first; doClick fires the button's
     * action before returning.
     */
    private void press(String text) throws Exception {
        Edt.run(() -> {
            for (Object b : components(AbstractButton.class)) {
                if (text.equals(((AbstractButton) b).getText())) {
                    ((AbstractButton) b).doClick();
                }
            }
        });
    }

    // the label's end: its parent's area shrunk by a third on each side
    private Rectangle middleThird() throws Exception {
        Rectangle[] end = new Rectangle[1];
        Edt.run(() -> {
            Rectangle whole = new Rectangle(label.getParent().getSize());
            // Integer division: for a 300 x 200 parent the end is (100, 66, 100, 68), with the
            // width and height taking up the rounding.
            end[0] = new Rectangle(whole.width / 3, whole.height / 3,
                    whole.width - 2 * (whole.width / 3), whole.height - 2 * (whole.height / 3));
            // The label must not already be at the end, or the test could pass without any
            // animation.
            assertNotEquals(end[0], label.getBounds());
        });
        return end[0];
    }

    private void awaitLabelAt(Rectangle expected) throws Exception {
        Rectangle[] bounds = new Rectangle[1];
        // Polls every 50 ms for up to 5 s; after a match it waits 300 ms and checks again, so a
        // label that only passes through the end does not count.
        for (long until = System.currentTimeMillis() + 5000; System.currentTimeMillis() < until;) {
            Edt.run(() -> bounds[0] = label.getBounds());
            if (expected.equals(bounds[0])) {
                Thread.sleep(300);
                Edt.run(() -> assertEquals(expected, label.getBounds()));
                return;
            }
            Thread.sleep(50);
        }
        // On timeout this fails with the last bounds seen, which shows how far the label got.
        assertEquals(expected, bounds[0]);
    }

    @Test
    public void playBasicMovesTheLabelToTheMiddleThird() throws Exception {
        Edt.run(() -> {
            List texts = new ArrayList();
            for (Object field : components(JTextField.class)) {
                texts.add(((JTextField) field).getText());
            }
            // The six field texts in tree order; field 0 is the delay that the invalid-delay test
            // replaces.
            assertEquals(Arrays.asList("0", "1000", "1.0", "0.5", "0.5", "20"), texts);
            assertEquals("TARGET (JLabel)", ((JLabel) label).getText());
            assertEquals(Color.orange, label.getBackground());
        });
        Rectangle end = middleThird();
        press("Play(Basic)");
        awaitLabelAt(end);
    }

    @Test
    public void playBeansMovesTheLabelToTheMiddleThird() throws Exception {
        Rectangle end = middleThird();
        press("Play(Beans)");
        awaitLabelAt(end);
    }

    @Test
    public void invalidDelayPrintsItsMessageAndTheLabelStillArrives() throws Exception {
        Rectangle end = middleThird();
        // Field 0 is the delay field, as the expected message's "Delay = abc" shows.
        Edt.run(() -> ((JTextField) components(JTextField.class).get(0)).setText("abc"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured only around the click, and the finally block restores the previous
        // stream even if the click throws.
        System.setOut(new PrintStream(printed, true));
        try {
            press("Play(Basic)");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains(
                "[Animation] Invalid Value: 'Delay = abc' should be an integer."));
        // The unusable delay shows up as 0ms in the printed output, and the label must still reach
        // the end.
        assertTrue(printed.toString(), printed.toString().contains("delay=\"0ms\""));
        awaitLabelAt(end);
    }
}
