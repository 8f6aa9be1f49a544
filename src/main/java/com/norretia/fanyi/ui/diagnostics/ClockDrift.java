/*
 * Groups small probes that touch only the system clock, standard output and exceptions. The clock
 * checks print one of three fixed messages, the Date methods return the current time, the fail
 * methods always throw an unchecked exception, the static greeters print "Hello", and the counting
 * loops finish without touching any state. There are no fields, so calls share nothing and can be
 * made in any order.
 */
package com.norretia.fanyi.ui.diagnostics;

import java.util.Date;

public class ClockDrift {

    /**
     * Takes one millisecond reading, then each test takes its own fresh reading, so the equality
     * test compares against a later reading than the less-than test saw. With readings 1000, 1000,
     * 1001, the first test fails (1000 is not below 1000), the second fails (1001 differs), and
     * the forward message prints.
     */
    void checkAdvance() {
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
     * Throws a checked Exception and catches it at once, so the method always exits with a
     * RuntimeException that carries it as its cause. Callers need no throws clause and can still
     * reach the "Failed" message through getCause().
     */
    void failOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a new Date set to the moment of the call, so two results compare equal only
     * if they fall in the same millisecond.
     */
    Date pollDate() {
        return new Date();
    }

    Date rollDate() {
        return new Date();
    }

    /**
     * Same three-way check as checkAdvance, with each branch reading the clock afresh.
     */
    void checkJitter() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkWindow() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkStalled() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date recentDate() {
        return new Date();
    }

    /**
     * Ignores args and prints "Hello"; it is static, so it needs no instance.
     */
    public static void sayHeya(String[] args) {
        System.out.println("Hello");
    }

    void checkRegress() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failQueued() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failDeferred() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date sampleDate() {
        return new Date();
    }

    void checkDriftWindow() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date cycleDate() {
        return new Date();
    }

    void failLater() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date marksDate() {
        return new Date();
    }

    public static void sayYay(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body; it changes no fields and prints nothing.
     */
    void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loopSkip() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
