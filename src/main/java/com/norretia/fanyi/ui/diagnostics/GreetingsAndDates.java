/*
 * Collects stateless helpers that read the clock or print to standard output. The Date methods
 * return the current moment, and the check methods print one of three messages after comparing an
 * initial System.currentTimeMillis reading with later ones. The fail methods always end in a
 * RuntimeException, the static greeters print "Hello", and the loop methods only count. No state
 * is held, so any method can be called alone.
 */
package com.norretia.fanyi.ui.diagnostics;

import java.util.Date;

public class GreetingsAndDates {

    /**
     * Prints "Hello" and ignores args, which may be null.
     */
    public static void sayHowdy(String[] args) {
        System.out.println("Hello");
    }

    /**
     * If the system clock is set back between readings, the first branch fires: before is 5000,
     * the next read is 4999, and "Time travelling, woo hoo!" prints. Otherwise the equality test
     * takes yet another reading.
     */
    void checkFrozen() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date holding the current time at the call.
     */
    Date snapshotDate() {
        return new Date();
    }

    Date snapshotTime() {
        return new Date();
    }

    void checkElapsed() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws: the checked Exception is wrapped in a RuntimeException, so callers get an
     * unchecked failure with the original as its cause.
     */
    void failGently() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkRewind() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowTimestamp() {
        return new Date();
    }

    Date bootDate() {
        return new Date();
    }

    Date sampleDate() {
        return new Date();
    }

    void checkPaused() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the current time, not the epoch origin; the code is the same as nowTimestamp.
     */
    Date epochDate() {
        return new Date();
    }

    public static void sayYo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHiThere(String[] args) {
        System.out.println("Hello");
    }

    void checkLapse() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failQuietly() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loops ten times over an empty body and returns nothing.
     */
    void loopPad() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopGap() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopFill() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopHold() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
